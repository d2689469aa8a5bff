/*
 * Pairs an int request code with a message name for each interaction feature, with no request URLs
 * held here. List features get separate codes for their down and up loads, and codes are grouped
 * by hundreds: lists and expert data in the 100s, the user's own lists in the 200s, and detail and
 * action requests in the 300s.
 */
package com.evnedor.linxia.base;

public interface MutualAPI extends API {
	///////////////////////////////////////////////////////////////////////////
	// 互动交流
	///////////////////////////////////////////////////////////////////////////

	int MUTUAL_HOTSPOT_DOWN_API = 101;
	/**
	 * The down and up loads of one list each get their own code and message, for example 101 and
	 * 102 for the hotspot list.
	 */
	String MUTUAL_HOTSPOT_DOWN_MESSAGE = "com.evnedor.linxia.hotspot.down.message";

	int MUTUAL_HOTSPOT_UP_API = 102;
	String MUTUAL_HOTSPOT_UP_MESSAGE = "com.evnedor.linxia.hotspot.up.message";

	int MUTUAL_COOP_DOWN_API = 103;
	String MUTUAL_COOP_DOWN_MESSAGE = "com.evnedor.linxia.coop.down.message";

	int MUTUAL_COOP_UP_API = 104;
	String MUTUAL_COOP_UP_MESSAGE = "com.evnedor.linxia.coop.up.message";

	int MUTUAL_PROFESSIONER_API = 105;
	String MUTUAL_PROFESSIONER_MESSAGE = "com.evnedor.linxia.professioner.message";

	int MUTUAL_PROFESSIONER_HELP_DOWN_API = 106;
	String MUTUAL_PROFESSIONER_HELP_DOWN_MESSAGE = "com.evnedor.linxia.professioner.help.down.message";

	int MUTUAL_PROFESSIONER_HELP_UP_API = 107;
	String MUTUAL_PROFESSIONER_HELP_UP_MESSAGE = "com.evnedor.linxia.professioner.help.up.message";

	int MUTUAL_PROFESSIONER_INFO_API = 108;
	String MUTUAL_PROFESSIONER_INFO_MESSAGE = "com.evnedor.linxia.professioner.info.message";

	int MUTUAL_PUSH_MUTUAL_API = 109;
	String MUTUAL_PUSH_MUTUAL_MESSAGE = "com.evnedor.linxia.push.mutual.message";

	/**
	 * Codes run 101–109, 201–203 and 302–306, and none of them repeats within this interface.
	 */
	int MUTUAL_MYCONCERN_API = 201;
	String MUTUAL_MYCONCERN_MESSAGE = "com.evnedor.linxia.hotspot.myconcern.message";

	int MUTUAL_MYREPLY_API = 202;
	String MUTUAL_MYREPLY_MESSAGE = "com.evnedor.linxia.hotspot.myreply.message";

	int MUTUAL_MYAPPEAL_API = 203;
	String MUTUAL_MYAPPEAL_MESSAGE = "com.evnedor.linxia.hotspot.myappeal.message";

	int MUTUAL_DETAIL_API = 302;
	String MUTUAL_DETAIL_MESSAGE = "com.evnedor.linxia.hotspot.mutualdetail.message";

	/**
	 * This string constant and the three like it below end in _MESSENGER instead of _MESSAGE, so a
	 * search for the _MESSAGE pattern misses them.
	 */
	int MUTUAL_GET_COMMENT = 303;
	String MUTUAL_GET_COMMENT_MESSENGER = "com.evnedor.linxia.hotspot.mutualcomment.message";

	int MUTUAL_ATTENTION_API = 304;
	String MUTUAL_ATTENTION_API_MESSENGER = "com.evnedor.linxia.hotspot.mutualattention.message";

	//添加评论
	int MUTUAL_INSERTCOMMENT = 305;
	String MUTUAL_INSERTCOMMENT_MESSENGER = "com.evnedor.linxia.hotspot.mutualinsertcomment.message";

	//添加点赞
	int MUTUAL_ADD_PRAISE = 306;
	String MUTUAL_ADD_PRAISE_MESSENGER = "com.evnedor.linxia.hotspot.MUTUAL_ADD_PRAISE_MESSENGER.message";
}
