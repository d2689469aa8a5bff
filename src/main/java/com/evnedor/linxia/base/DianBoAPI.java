/*
 * Constants for the on-demand video and bus requests, on top of API. Each int is an api code put
 * in a request Intent, and each string is the extra key for the matching reply Messenger. The
 * codes here cover 101 to 110 with no repeats, so the receiving service can tell every request
 * apart.
 */
package com.evnedor.linxia.base;

public interface DianBoAPI extends API{
	
	public final static int GET_VIDEO_LIST = 103;
	public final static String VIDEO_LIST_MESSENGER = "com.evnedor.linxia.dianbo.video.messeger";
	

	public final static int GET_DIANBO_ALL = 101;
	public final static String DIANBO_GET_ALL_MESSEGER = "com.evnedor.linxia.dianbo.allchannel.messeger";
	/**
	 * The all-channel request has the only URL defined in this interface.
	 */
	public final static String DIANBO_ALL_URL = "http://portal.example/Interface/VodAPI.ashx?action=GetProgramContent&id=1";
	
	public final static int GET_TUIJIAN_PROGRAM = 102;
	public final static String TUIJIAN_PROGRAM_MESSENGER = "com.evnedor.linxia.dianbo.tuijian.messeger";
	
		
	public final static int GET_DIANBO_ALL_COMMENT = 104;
	public final static String DIANBO_ALL_COMMENT_MESSENGER = "com.evnedor.linxia.dianbo.ALLCOMMENT.message";
	
	/**
	 *  discuss
	 */
	public final static int INSERT_COMMENT = 106;
	public final static String INSERT_COMMENT_MESSENGER = "com.evnedor.linxia.dianbo.COMMENT.message";
	/**
	 * Reply is 105 and comment is 106, so the numbers do not follow the declaration order.
	 */
	public final static int INSERT_REPLAY = 105;
	public final static String INSERT_REPLAY_MESSENGER = "com.evnedor.linxia.dianbo.REPLAY.message";
	
	//公交车数据
	public final static int GET_BUSCOLLECTION = 109;
	public final static String GET_BUSLINE_MESSAGE= "com.evnedor.linxia.bus.GETBUSLINE.message";
	public final static int SEND_BUSCOLLECTION = 107;
	public final static String SEND_BUSLINE_MESSAGE= "com.evnedor.linxia.bus.SENDBUS.message";
	public final static int IS_COLLECTION_BUSCOLLECTION = 110;
	public final static String IS_COLLECTION__BUSLINE_MESSAGE= "com.evnedor.linxia.bus.ISCOLLECTION.message";
	public final static int DELETE_BUSCOLLECTION = 108;
	public final static String DELETE_BUSLINE_MESSAGE= "com.evnedor.linxia.bus.DELETEBUSLINE.message";
}
