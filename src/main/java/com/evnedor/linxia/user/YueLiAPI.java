/*
 * Shared constants for the reading-calendar feature: the download-list endpoint, string keys for
 * messages about group insert, group delete, all-children and GUANGBO data, and the request codes
 * 301 to 304.
 */
package com.evnedor.linxia.user;

import com.evnedor.linxia.base.API;

public interface YueLiAPI extends API{
	
	public static final String YUELI = "http://reader-api.example/Interface/ReadAndUserMTMAPI.ashx?action=GetDownList";
	
	public static final String INSERT_YUELI_MSG = "com.evnedor.linxia.yueli.groups.messeger";
	
	public static final String DEL_YUELI_MSG = "com.evnedor.linxia.yueli.group.messeger";
	
	public static final String ALL_YUELI_MSG = "com.evnedor.linxia.yueli.allchild.messeger";
	
	/**
	 * These codes tell apart the get, delete, insert and GUANGBO requests.
	 */
	public static final int GET_ALL_YUELI = 301;
	
	public static final int DEL_YUELI = 302;
	
	public static final int INSERT_YUELI = 303;
	
	public static final int GET_GUANGBO = 304;
	
	public static final String GUANGBO_MSG = "com.evnedor.guangbo.messager";
}
