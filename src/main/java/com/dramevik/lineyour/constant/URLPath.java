/*
 * Server endpoint URLs held as interface constants, which are implicitly public, static and final.
 * All but the weather URL are built by appending a controller/action path to BASE_PATH. Because
 * BASE_PATH ends with a slash, the suffixes start without one, and the concatenations are constant
 * expressions fixed at compile time.
 */
package com.dramevik.lineyour.constant;

public interface URLPath {
	/**
	 * Holds the host alone and is not used to build BASE_PATH, so moving the server means editing
	 * both.
	 */
	public final static String IP = "server.example";
	// 服务器地址
	public final static String BASE_PATH = "http://server.example/";
	
	
	// 行程查询
	public final static String ORDER_INQUIRY = BASE_PATH+"Orders/order_edit";
	//游客注册（包含登陆）
	public final static String LOGIN_PATH = BASE_PATH+"Users/user_save";
	//签票 & 注册证件接口
	public final static String REGISTER_PASSPORT = BASE_PATH+ "Orders/order_save";
	//验证码请求
	public final static String PHONE_CAPTCHA = BASE_PATH+"Users/user_security_code";

	//spot详细信息
	public final static String SPOT_PATH = BASE_PATH+"Spots/spot_edit";
	
	//spot收藏
	public final static String SOPT_COLLECTION = BASE_PATH+"Collections/collection_edit";
	//spot收藏列表
	public final static String SOPT_COLLECTION_LIST = BASE_PATH+"Collections/collections_list";
	
	//spot对应的评论
	public final static String DISCUSS_PATH = BASE_PATH+"Spots/chat_list";
	//comment 从spot页面评论
	public final static String SOPT_COMMENT_ADD = BASE_PATH+"Spots/chat_save";
	
	//某个景点的实时播报
	public final static String BROADCAST_PATH = BASE_PATH+"Spots/real_time";
	
	//用户信息修改
	public final static String USER_UPDATE =  BASE_PATH+"Users/user_edit";
	public final static String PASSPORT_LIST=  BASE_PATH+"Orders/order_list";
	
	public final static String ORDER_DELETE = BASE_PATH+"Orders/order_delete";
	
	/**
	 * Stands apart from BASE_PATH and points at a different host, so it is unaffected by changes
	 * to the server address.
	 */
	public final static String WEATHER_URL = "http://m.weather.com.cn/atad/";
	
	public final static String SPOT_ORDER_DATA = BASE_PATH+"Orders/order_enable";
	
	//更新时版本检测
	public final static String UPDATE_CHECK = BASE_PATH+"Users/version_update_check";
	
	public final static String SPOT_LIST =BASE_PATH+ "Spots/spot_list";
	
	public final static String POSITION_JUDGE = BASE_PATH+ "Orders/order_position_enable";
	
}
