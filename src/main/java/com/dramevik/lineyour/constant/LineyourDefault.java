/*
 * Compile-time constants shared across the app: boolean switches, a cache lifetime, integer codes
 * and string keys, with no state or behaviour. The cache lifetime works out to 1000·60·60·24·10 =
 * 864,000,000 ms, which is ten days. The product is computed in int arithmetic and stays below the
 * int maximum of 2,147,483,647 before it widens to long.
 */
package com.dramevik.lineyour.constant;

/**
 * 存储一些默认值
 */
public class LineyourDefault {
	// 是否启动自动获取验证码
	public static final boolean AUTO_YZM_CODE = false;
	// 模拟器模式
	public static final boolean SIMULATOR_MODE = false;
	// debug模式下是否不关心重复进入相同的位置信息
	public static final boolean LOCATION_CHECK = true;
	// 缓存的保存时间
	public static final long CACHE_SAVE_TIMES = 1000 * 60 * 60 * 24 * 10;
	
	// 相机图片请求
	public static final int INTENT_REQUEST_CAMERA_IMG = 1;
	// 从免验证入口进入
	public static final int PASS_CARD_NO_LOGIN = 2;
	// 发送chat评论
	public static final int INTENT_REQUEST_SEND_CHAT = 3;
	
	public static final String FACE_SWIPING_IMG = "FACE_SWIPING_IMG";
	// 定位成功
	public static final int LOCATION_OK = 101;
	// 定位失败
	public static final int LOCATION_ER = 102;
	// 自动登录成功
	public static final int LOGIN_OK = 103;
	// 自动登录失败
	public static final int LOGIN_ER = 104;
	
	// 开始更新
	public static final int START_UPDATE = 99;
	// 有新版本
	public static final int NEW_VERSION = 98;
	// 下载完成该掉安装界面
	public static final int UPDATE_FINISH = 110;
	// 已经是最新
	public static final int UPDATE_NO_EXIST = 112;
	/**
	 * Pairs with UPDATE_NO_EXIST (112) as the other outcome of an update check; every int code in
	 * this class differs from the others, so any of them can share one switch without clashing.
	 */
	public static final int UPDATE_EXIST = 113;

	// 缓存根目录
	public static final String IMG_CACHE_DIR = "/";
	// 操作成功
	public static final int SUCCESS = 201;
	// 操作失败
	public static final int FAIL = 202;
	
	public static final int DATA_LOAD = 111;
	public static final int DIALOG_SHOW = 121;
	public static final int DIALOG_DISMISS = 122;
	
	/**
	 * Key strings whose value is their own name in lower case.
	 */
	public static final String USER_CODE = "user_code";
	public static final String SPOT_CODE = "spot_code";
	public static final String COLLECTION = "collection";
	public static final String ACTION = "action";
	public static final String TITLE = "title";
}
