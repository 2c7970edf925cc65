/*
 * Holds the SQLite schema for the app's local store as plain strings. The outer class names twelve
 * tables. For each table, a nested class gives its column names as constants, and its CREATE_TABLE
 * joins those names into one CREATE TABLE statement. Nothing here opens a database or runs SQL, so
 * these statements only take effect once they are handed to SQLite. Code that reuses the column
 * constants in queries and content values stays in step with the schema when a value changes.
 * Every statement ends with update_time TEXT NOT NULL, so an insert into any of these tables must
 * supply update_time or SQLite rejects the row.
 */
package com.dramevik.lineyour.dataprovider;

import android.provider.BaseColumns;

/**
 * The TABLE_ fields are static but not final, so each CREATE_TABLE reads its table name when its
 * nested class is first initialized. A value assigned before that point lands in the statement;
 * one assigned later leaves the built string as it was. The nested classes implement BaseColumns,
 * which brings _ID and _COUNT, but no statement here creates an _id column. The key is id, except
 * in COLLECTION_LIST, where spot_id is the INTEGER key and id is a nullable text column. For
 * example, USER_STATUS yields CREATE TABLE user_status (id INTEGER NOT NULL PRIMARY KEY, status
 * TEXT NOT NULL, update_time TEXT NOT NULL);.
 */
public final class Tables {

	// 定义表名
	/** 景点列表 */
	public static String TABLE_SPOT_LIST = "spot_list";

	/** 景点详细信息 */
	public static String TABLE_SPOT_DETAIL = "spot_detail";

	/** 评论列表 */
	public static String TABLE_CHAT_LIST = "chat_list";

	/** 收藏夹 */
	public static String TABLE_COLLECTS = "collects";

	/** 订单列表 */
	public static String TABLE_ORDER_LIST = "order_list";

	/** 订单详细信息 */
	public static String TABLE_ORDER_DETAILS = "order_details";

	/** 用户状态 */
	public static String TABLE_USER_STATUS = "user_status";

	/** 发送消息 */
	public static String TABLE_SEND_MSG = "send_Msg";

	/** 图片缓存 */
	public static String TABLE_IMG_CACHE = "img_cache";

	/** 搜索历史记录 */
	public static String TABLE_SEARCH_HISTORICAL_RECORDS = "search_historical_records";

	/** 用户 */
	public static String TABLE_USER = "user";

	/** 列表收藏 */
	public static String TABLE_COLLECTION_LIST = "collection_list";

	// 各表的列

	/**
	 * 景点列表
	 */
	public static class SPOT_LIST implements BaseColumns {
		/** 编号 */
		public static final String ID = "id";

		/** 景点编号 */
		public static final String CODE = "code";

		/** 景点名 */
		public static final String NAME = "name";

		/** 标题 */
		public static final String TITLE = "title";

		/** 地址 */
		public static final String ADDRESS = "address";

		/** 活动图片 */
		public static final String EVENT_IMG = "event_img";

		/** 神券1 */
		public static final String ON_SALE1 = "on_sale1";

		/** 神券2 */
		public static final String ON_SALE2 = "on_sale2";

		/** 神券类型 */
		public static final String ON_SALE_STYLE = "on_sale_style";

		/** 好评数 */
		public static final String COMMENT = "comment";

		/** 距离 */
		public static final String DISTANCE = "distance";

		/** 纬度 */
		public static final String LATITUDE = "latitude";

		/** 经度 */
		public static final String LONGITUDE = "longitude";

		/** 收藏数 */
		public static final String COLLECT = "collect";

		/** 是否已收藏 */
		public static final String IS_COLLECTS = "is_collect";

		/** 更新时间 */
		public static final String UPDATE_TIME = "update_time";

		/**
		 * 创建表
		 */
		public static final String CREATE_TABLE = "CREATE TABLE "
				+ TABLE_SPOT_LIST + " (" + ID
				+ " INTEGER NOT NULL PRIMARY KEY, " + CODE + " TEXT NULL,"
				+ NAME + " TEXT NULL," + TITLE + " TEXT NULL," + ADDRESS
				+ " TEXT NULL," + EVENT_IMG + " TEXT NULL," + ON_SALE1
				+ " TEXT NULL," + ON_SALE2 + " TEXT NULL," + ON_SALE_STYLE
				+ " TEXT NULL," + COMMENT + " TEXT NULL," + DISTANCE
				+ " TEXT NULL," + LATITUDE + " TEXT NULL," + LONGITUDE
				+ " TEXT NULL," + COLLECT + " INTEGER NULL," + IS_COLLECTS
				+ " INTEGER NULL," + UPDATE_TIME + " TEXT NOT NULL" + ");";

	}

	/**
	 * 景点详细信息
	 */
	public static class SPOT_DETAIL implements BaseColumns {
		/**
		 * 表ID
		 */
		public static final String ID = "id";

		/**
		 * 添加时间
		 */
		public static final String ADD_TIME = "add_time";

		/**
		 * 更新时间
		 */
		public static final String EDIT_TIME = "edit_time";

		/**
		 * 景点编号
		 */
		public static final String CODE = "code";

		/**
		 * 景点名
		 */
		public static final String NAME = "name";

		/**
		 * 副标题
		 */
		public static final String SUBTITLE = "subtitle";

		/**
		 * 地址
		 */
		public static final String ADDRESS = "address";

		/**
		 * 详细地址
		 */
		public static final String ADDRESS_DETAIL = "address_detail";

		/**
		 * 营业开始时间(月)1
		 */
		public static final String MONTH_SATRT1 = "month_satrt1";

		/**
		 * 营业终了时间(月)1
		 */
		public static final String MONTH_END1 = "month_end1";

		/**
		 * 营业开始时间1
		 */
		public static final String OPEN_TIME1 = "open_time1";

		/**
		 * 营业终了时间1
		 */
		public static final String END_TIME1 = "end_time1";

		/**
		 * 营业开始时间(月)2
		 */
		public static final String MONTH_SATRT2 = "month_satrt2";

		/**
		 * 营业终了时间(月)2
		 */
		public static final String MONTH_END2 = "month_end2";

		/**
		 * 营业开始时间2
		 */
		public static final String OPEN_TIME2 = "open_time2";

		/**
		 * 营业终了时间2
		 */
		public static final String END_TIME2 = "end_time2";

		/**
		 * 经度
		 */
		public static final String LONGITUDE = "longitude";

		/**
		 * 纬度
		 */
		public static final String LATITUDE = "latitude";

		/**
		 * 省
		 */
		public static final String PROVINCE = "province";

		/**
		 * 市
		 */
		public static final String CITY = "city";

		/**
		 * 区
		 */
		public static final String AREA = "area";

		/**
		 * 活动图片
		 */
		public static final String EVENT_IMG = "event_img";

		/**
		 * 图片1
		 */
		public static final String IMG1 = "img1";

		/**
		 * 图片2
		 */
		public static final String IMG2 = "img2";

		/**
		 * 图片3
		 */
		public static final String IMG3 = "img3";

		/**
		 * 图片4
		 */
		public static final String IMG4 = "img4";

		/**
		 * 图片5
		 */
		public static final String IMG5 = "img5";

		/**
		 * 图片6
		 */
		public static final String IMG6 = "img6";

		/**
		 * 图片7
		 */
		public static final String IMG7 = "img7";

		/**
		 * 图片8
		 */
		public static final String IMG8 = "img8";

		/**
		 * 图片9
		 */
		public static final String IMG9 = "img9";

		/**
		 * 神券类型
		 */
		public static final String ON_SALE_STYLE = "on_sale_style";

		/**
		 * 神券1
		 */
		public static final String ON_SALE1 = "on_sale1";

		/**
		 * 神券2
		 */
		public static final String ON_SALE2 = "on_sale2";

		/**
		 * 神券3
		 */
		public static final String ON_SALE3 = "on_sale3";

		/**
		 * 神券4
		 */
		public static final String ON_SALE4 = "on_sale4";

		/**
		 * 神券5
		 */
		public static final String ON_SALE5 = "on_sale5";

		/**
		 * 门票费
		 */
		public static final String PRICE = "price";

		/**
		 * 是否活动
		 */
		public static final String IS_EVENT = "is_event";

		/**
		 * 活动门票费
		 */
		public static final String EVENT_PRICE = "event_price";

		/**
		 * 标题
		 */
		public static final String TITLE = "title";

		/**
		 * 好评数
		 */
		public static final String COMMENT = "comment";

		/**
		 * 好评数1
		 */
		public static final String COMMENT1 = "comment1";

		/**
		 * 好评数2
		 */
		public static final String COMMENT2 = "comment2";

		/**
		 * 好评数3
		 */
		public static final String COMMENT3 = "comment3";

		/**
		 * 好评数4
		 */
		public static final String COMMENT4 = "comment4";

		/**
		 * 好评数5
		 */
		public static final String COMMENT5 = "comment5";

		/**
		 * 好评数6
		 */
		public static final String COMMENT6 = "comment6";

		/**
		 * 好评数7
		 */
		public static final String COMMENT7 = "comment7";

		/**
		 * 好评数8
		 */
		public static final String COMMENT8 = "comment8";

		/**
		 * 好评数9
		 */
		public static final String COMMENT9 = "comment9";

		/**
		 * 评论图片1
		 */
		public static final String COMMENT_IMG1 = "comment_img1";

		/**
		 * 评论图片2
		 */
		public static final String COMMENT_IMG2 = "comment_img2";

		/**
		 * 评论图片3
		 */
		public static final String COMMENT_IMG3 = "comment_img3";

		/**
		 * 评论图片4
		 */
		public static final String COMMENT_IMG4 = "comment_img4";

		/**
		 * 评论图片5
		 */
		public static final String COMMENT_IMG5 = "comment_img5";

		/**
		 * 评论图片6
		 */
		public static final String COMMENT_IMG6 = "comment_img6";

		/**
		 * 评论图片7
		 */
		public static final String COMMENT_IMG7 = "comment_img7";

		/**
		 * 评论图片8
		 */
		public static final String COMMENT_IMG8 = "comment_img8";

		/**
		 * 评论图片9
		 */
		public static final String COMMENT_IMG9 = "comment_img9";

		/**
		 * 包含物品
		 */
		public static final String CONTAIN_ITEMS = "contain_items";

		/**
		 * 等级
		 */
		public static final String GRADE = "grade";

		/**
		 * 地域ID
		 */
		public static final String AREA_ID = "area_id";

		/**
		 * 级别
		 */
		public static final String LEVEL = "level";

		/**
		 * 服务
		 */
		public static final String SERVICE = "service";

		/**
		 * 推荐
		 */
		public static final String RECOMMEND = "recommend";

		/**
		 * 景点类型
		 */
		public static final String SPOT_STYLE = "spot_style";

		/**
		 * 删除标志
		 */
		public static final String DELETED = "deleted";

		/**
		 * 人脸数
		 */
		public static final String FACE_COUNT = "face_count";

		/**
		 * 人脸
		 */
		public static final String FACES = "faces";

		/**
		 * 组合要素
		 */
		public static final String ICONS = "icons";

		/**
		 * 收藏标记
		 */
		public static final String COLLECTED = "collected";

		/**
		 * 时间
		 */
		public static final String UPDATE_TIME = "update_time";

		/**
		 * 创建表
		 */
		public static final String CREATE_TABLE = "CREATE TABLE "
				+ TABLE_SPOT_DETAIL + " (" + ID
				+ " INTEGER NOT NULL PRIMARY KEY, " + ADD_TIME + " TEXT NULL,"
				+ EDIT_TIME + " TEXT NULL," + CODE + " TEXT NULL," + NAME
				+ " TEXT NULL," + SUBTITLE + " TEXT NULL," + ADDRESS
				+ " TEXT NULL," + ADDRESS_DETAIL + " TEXT NULL,"
				+ MONTH_SATRT1 + " TEXT NULL," + MONTH_END1 + " TEXT NULL,"
				+ OPEN_TIME1 + " TEXT NULL," + END_TIME1 + " TEXT NULL,"
				+ MONTH_SATRT2 + " TEXT NULL," + MONTH_END2 + " TEXT NULL,"
				+ OPEN_TIME2 + " TEXT NULL," + END_TIME2 + " TEXT NULL,"
				+ LONGITUDE + " TEXT NULL," + LATITUDE + " TEXT NULL,"
				+ PROVINCE + " TEXT NULL," + CITY + " TEXT NULL," + AREA
				+ " TEXT NULL," + EVENT_IMG + " TEXT NULL," + IMG1
				+ " TEXT NULL," + IMG2 + " TEXT NULL," + IMG3 + " TEXT NULL,"
				+ IMG4 + " TEXT NULL," + IMG5 + " TEXT NULL," + IMG6
				+ " TEXT NULL," + IMG7 + " TEXT NULL," + IMG8 + " TEXT NULL,"
				+ IMG9 + " TEXT NULL," + ON_SALE_STYLE + " TEXT NULL,"
				+ ON_SALE1 + " TEXT NULL," + ON_SALE2 + " TEXT NULL,"
				+ ON_SALE3 + " TEXT NULL," + ON_SALE4 + " TEXT NULL,"
				+ ON_SALE5 + " TEXT NULL," + PRICE + " TEXT NULL," + IS_EVENT
				+ " TEXT NULL," + EVENT_PRICE + " TEXT NULL," + TITLE
				+ " TEXT NULL," + COMMENT + " TEXT NULL," + COMMENT1
				+ " TEXT NULL," + COMMENT2 + " TEXT NULL," + COMMENT3
				+ " TEXT NULL," + COMMENT4 + " TEXT NULL," + COMMENT5
				+ " TEXT NULL," + COMMENT6 + " TEXT NULL," + COMMENT7
				+ " TEXT NULL," + COMMENT8 + " TEXT NULL," + COMMENT9
				+ " TEXT NULL," + COMMENT_IMG1 + " TEXT NULL," + COMMENT_IMG2
				+ " TEXT NULL," + COMMENT_IMG3 + " TEXT NULL," + COMMENT_IMG4
				+ " TEXT NULL," + COMMENT_IMG5 + " TEXT NULL," + COMMENT_IMG6
				+ " TEXT NULL," + COMMENT_IMG7 + " TEXT NULL," + COMMENT_IMG8
				+ " TEXT NULL," + COMMENT_IMG9 + " TEXT NULL," + CONTAIN_ITEMS
				+ " TEXT NULL," + GRADE + " TEXT NULL," + AREA_ID
				+ " TEXT NULL," + LEVEL + " TEXT NULL," + SERVICE
				+ " TEXT NULL," + RECOMMEND + " TEXT NULL," + SPOT_STYLE
				+ " TEXT NULL," + DELETED + " TEXT NULL," + FACE_COUNT
				+ " TEXT NULL," + FACES + " TEXT NULL," + ICONS + " TEXT NULL,"
				+ COLLECTED + " TEXT NULL," + UPDATE_TIME + " TEXT NOT NULL"
				+ ");";

	}

	/**
	 * 评论列表
	 */
	public static class CHAT_LIST implements BaseColumns {
		/**
		 * 编号
		 */
		public static final String ID = "id";

		/**
		 * 评论编号
		 */
		public static final String CHAT_ID = "chat_id";

		/**
		 * 评论编号
		 */
		public static final String CHAT_CODE = "chat_code";

		/**
		 * 景点编号
		 */
		public static final String SPOT_CODE = "spot_code";

		/**
		 * 添加时间
		 */
		public static final String ADD_TIME = "add_time";

		/**
		 * 用户名
		 */
		public static final String USER_NAME = "user_name";

		/**
		 * 用户ID
		 */
		public static final String USER_ID = "user_id";

		/**
		 * 性别
		 */
		public static final String SEX = "sex";

		/**
		 *评论
		 */
		public static final String COMMENT = "comment";

		/**
		 * 赞数
		 */
		public static final String ZAN_COUNT = "zan_count";

		/**
		 * 赞数表
		 */
		public static final String ZAN_CONTENT = "zan_content";

		/**
		 * 评数
		 */
		public static final String PING_COUNT = "ping_count";

		/**
		 * 评数表
		 */
		public static final String PING_CONTENT = "ping_content";

		/**
		 * 头像
		 */
		public static final String ICON = "icon";

		/**
		 * 图片1
		 */
		public static final String IMG1 = "img1";

		/**
		 * 图片2
		 */
		public static final String IMG2 = "img2";

		/**
		 * 图片3
		 */
		public static final String IMG3 = "img3";
		/**
		 * 图片4
		 */
		public static final String IMG4 = "img4";

		/**
		 * 图片5
		 */
		public static final String IMG5 = "img5";

		/**
		 * 图片6
		 */
		public static final String IMG6 = "img6";

		/**
		 * 图片7
		 */
		public static final String IMG7 = "img7";

		/**
		 * 图片8
		 */
		public static final String IMG8 = "img8";

		/**
		 * 图片9
		 */
		public static final String IMG9 = "img9";

		/**
		 * 时间
		 */
		public static final String UPDATE_TIME = "update_time";

		/**
		 * 创建表
		 */
		public static final String CREATE_TABLE = "CREATE TABLE "
				+ TABLE_CHAT_LIST + " (" + ID
				+ " INTEGER NOT NULL PRIMARY KEY, " + CHAT_ID + " TEXT ,"
				+ CHAT_CODE + " TEXT NOT NULL," + SPOT_CODE
				+ " TEXT NOT NULL," + ADD_TIME + " TEXT NOT NULL," + USER_NAME
				+ " TEXT NOT NULL," + USER_ID + " TEXT NOT NULL," + SEX
				+ " TEXT NOT NULL," + COMMENT + " TEXT NOT NULL," + ZAN_COUNT
				+ " TEXT NOT NULL," + ZAN_CONTENT + " TEXT NOT NULL,"
				+ PING_COUNT + " TEXT NOT NULL," + PING_CONTENT
				+ " TEXT NOT NULL," + ICON + " TEXT NOT NULL," + IMG1
				+ " TEXT NOT NULL," + IMG2 + " TEXT NOT NULL," + IMG3
				+ " TEXT NOT NULL," + IMG4 + " TEXT NOT NULL," + IMG5
				+ " TEXT NOT NULL," + IMG6 + " TEXT NOT NULL," + IMG7
				+ " TEXT NOT NULL," + IMG8 + " TEXT NOT NULL," + IMG9
				+ " TEXT NOT NULL," + UPDATE_TIME + " TEXT NOT NULL" + ");";

	}

	/**
	 * 收藏列表
	 */
	public static class COLLECTION_LIST implements BaseColumns {
		/** 景点编号 */
		public static final String SPOT_ID = "spot_id";

		/**
		 * 添加时间
		 */
		public static final String ADD_TIME = "add_time";

		/**
		 * 更新时间
		 */
		public static final String EDIT_TIME = "edit_time";

		/**
		 * 编号
		 */
		public static final String CODE = "code";

		/**
		 * 用户ID
		 */
		public static final String USER_ID = "user_id";

		/**
		 * 用户CODE
		 */
		public static final String USER_CODE = "user_code";

		/**
		 * 用户姓名
		 */
		public static final String USER_NAME = "user_name";

		/**
		 * ID用
		 */
		public static final String ID = "id";

		/**
		 * 景点编号
		 */
		public static final String SPOT_CODE = "spot_code";

		/**
		 * 景点名
		 */
		public static final String SPOT_NAME = "spot_name";

		/**
		 * 状态
		 */
		public static final String STATUS = "status";

		/**
		 * 删除标记
		 */
		public static final String DELETED = "deleted";

		/**
		 * 景点图
		 */
		public static final String EVENT_IMG = "event_img";

		/**
		 * 景点地址
		 */
		public static final String SPOT_ADDRESS = "spot_address";

		/**
		 * 神券类型
		 */
		public static final String SALE_STYLE = "sale_style";

		/**
		 * 神券1
		 */
		public static final String SALE1 = "sale1";

		/**
		 * 神券2
		 */
		public static final String SALE2 = "sale2";

		/**
		 * 神券3
		 */
		public static final String SALE3 = "sale3";

		/**
		 * 收藏数
		 */
		public static final String COLLECT = "collect";

		/**
		 * 经度
		 */
		public static final String LONGITUDE = "longitude";

		/**
		 * 纬度
		 */
		public static final String LATITUDE = "latitude";

		/**
		 * 距离
		 */
		public static final String DISTANCE = "distance";

		/**
		 * 标题
		 */
		public static final String TITLE = "title";

		/**
		 * 更新时间
		 */
		public static final String UPDATE_TIME = "update_time";

		/**
		 * 创建表
		 */
		public static final String CREATE_TABLE = "CREATE TABLE "
				+ TABLE_COLLECTION_LIST + " (" + SPOT_ID
				+ " INTEGER NOT NULL PRIMARY KEY, " + ADD_TIME + " TEXT NULL,"
				+ EDIT_TIME + " TEXT NULL," + CODE + " TEXT NULL," + USER_ID
				+ " TEXT NULL," + USER_CODE + " TEXT NULL," + USER_NAME
				+ " TEXT NULL," + ID + " TEXT NULL," + SPOT_CODE
				+ " TEXT NULL," + SPOT_NAME + " TEXT NULL," + STATUS
				+ " TEXT NULL," + DELETED + " TEXT NULL," + EVENT_IMG
				+ " TEXT NULL," + SPOT_ADDRESS + " TEXT NULL," + SALE_STYLE
				+ " TEXT NULL," + SALE1 + " TEXT NULL," + SALE2
				+ " TEXT NULL," + SALE3 + " TEXT NULL," + COLLECT
				+ " TEXT NULL," + LONGITUDE + " TEXT NULL," + LATITUDE
				+ " TEXT NULL," + DISTANCE + " TEXT NULL," + TITLE
				+ " TEXT NULL," + UPDATE_TIME + " TEXT NOT NULL" + ");";

	}

	/**
	 * 收藏列表
	 */
	public static class COLLECTS implements BaseColumns {
		/**
		 * ID用
		 */
		public static final String ID = "id";

		/**
		 * 添加时间
		 */
		public static final String ADD_TIME = "add_time";

		/**
		 * 更新时间
		 */
		public static final String EDIT_TIME = "edit_time";

		/**
		 * 编号
		 */
		public static final String CODE = "code";

		/**
		 * 用户ID
		 */
		public static final String USER_ID = "user_id";

		/**
		 * 用户CODE
		 */
		public static final String USER_CODE = "user_code";

		/**
		 * 用户姓名
		 */
		public static final String USER_NAME = "user_name";

		/** 景点编号 */
		public static final String SPOT_ID = "spot_id";

		/**
		 * 景点编号
		 */
		public static final String SPOT_CODE = "spot_code";

		/**
		 * 景点名
		 */
		public static final String SPOT_NAME = "spot_name";

		/**
		 * 状态
		 */
		public static final String STATUS = "status";

		/**
		 * 删除标记
		 */
		public static final String DELETED = "deleted";

		/**
		 * 景点图
		 */
		public static final String EVENT_IMG = "event_img";

		/**
		 * 景点地址
		 */
		public static final String SPOT_ADDRESS = "spot_address";

		/**
		 * 神券类型
		 */
		public static final String SALE_STYLE = "sale_style";

		/**
		 * 神券1
		 */
		public static final String SALE1 = "sale1";

		/**
		 * 神券2
		 */
		public static final String SALE2 = "sale2";

		/**
		 * 神券3
		 */
		public static final String SALE3 = "sale3";

		/**
		 * 收藏数
		 */
		public static final String COLLECT = "collect";

		/**
		 * 距离
		 */
		public static final String DISTANCE = "distance";

		/**
		 * 更新时间
		 */
		public static final String UPDATE_TIME = "update_time";

		/**
		 * 创建表
		 */
		public static final String CREATE_TABLE = "CREATE TABLE "
				+ TABLE_COLLECTS + " (" + ID
				+ " INTEGER NOT NULL PRIMARY KEY, " + ADD_TIME
				+ " TEXT NOT NULL," + EDIT_TIME + " TEXT NOT NULL," + CODE
				+ " TEXT NOT NULL," + USER_ID + " TEXT NOT NULL," + USER_CODE
				+ " TEXT NOT NULL," + USER_NAME + " TEXT NOT NULL," + SPOT_ID
				+ " TEXT NOT NULL," + SPOT_CODE + " TEXT NOT NULL,"
				+ SPOT_NAME + " TEXT NOT NULL," + STATUS + " TEXT NOT NULL,"
				+ DELETED + " TEXT NOT NULL," + EVENT_IMG + " TEXT NOT NULL,"
				+ SPOT_ADDRESS + " TEXT NOT NULL," + SALE_STYLE
				+ " TEXT NOT NULL," + SALE1 + " TEXT NOT NULL," + SALE2
				+ " TEXT NOT NULL," + SALE3 + " TEXT NOT NULL," + COLLECT
				+ " TEXT NOT NULL," + DISTANCE + " TEXT NOT NULL,"
				+ UPDATE_TIME + " TEXT NOT NULL" + ");";

	}

	/**
	 * 订单列表
	 */
	public static class ORDER_LIST implements BaseColumns {
		/**
		 * 编号
		 */
		public static final String ID = "id";

		/**
		 * 添加时间
		 */
		public static final String ADD_TIME = "add_time";

		/**
		 * 更新时间
		 */
		public static final String EDIT_TIME = "edit_time";

		/**
		 * 编号
		 */
		public static final String CODE = "code";

		/** 景点编号 */
		public static final String SPOT_ID = "spot_id";

		/**
		 * 景点编号
		 */
		public static final String SPOT_CODE = "spot_code";

		/**
		 * 景点名
		 */
		public static final String SPOT_NAME = "spot_name";

		/**
		 * 用户ID
		 */
		public static final String USER_ID = "user_id";

		/**
		 * 用户CODE
		 */
		public static final String USER_CODE = "user_code";

		/**
		 * 用户姓名
		 */
		public static final String USER_NAME = "user_name";

		/**
		 * 经度
		 */
		public static final String LONGITUDE = "longitude";

		/**
		 * 纬度
		 */
		public static final String LATITUDE = "latitude";

		/**
		 * 删除标记
		 */
		public static final String DELETED = "deleted";

		/**
		 * 评论
		 */
		public static final String COMMENT = "comment";

		/**
		 * 剩余时间
		 */
		public static final String REST_TIME = "rest_time";

		/**
		 * 状态
		 */
		public static final String STATUS = "status";

		/**
		 * 更新时间
		 */
		public static final String UPDATE_TIME = "update_time";

		/**
		 * 创建表
		 */
		public static final String CREATE_TABLE = "CREATE TABLE "
				+ TABLE_ORDER_LIST + " (" + ID
				+ " INTEGER NOT NULL PRIMARY KEY, " + ADD_TIME
				+ " TEXT NOT NULL," + EDIT_TIME + " TEXT NOT NULL," + CODE
				+ " TEXT NOT NULL," + SPOT_ID + " TEXT NOT NULL," + SPOT_CODE
				+ " TEXT NOT NULL," + SPOT_NAME + " TEXT NOT NULL," + USER_ID
				+ " TEXT NOT NULL," + USER_CODE + " TEXT NOT NULL,"
				+ USER_NAME + " TEXT NOT NULL," + LONGITUDE
				+ " TEXT NOT NULL," + LATITUDE + " TEXT NOT NULL," + DELETED
				+ " TEXT NOT NULL," + COMMENT + " TEXT NOT NULL," + REST_TIME
				+ " TEXT NOT NULL," + STATUS + " TEXT NOT NULL," + UPDATE_TIME
				+ " TEXT NOT NULL" + ");";

	}

	/**
	 * 订单详细
	 */
	public static class ORDER_DETAILS implements BaseColumns {
		/**
		 * 编号
		 */
		public static final String ID = "id";

		/**
		 * 添加时间
		 */
		public static final String ADD_TIME = "add_time";

		/**
		 * 更新时间
		 */
		public static final String EDIT_TIME = "edit_time";

		/**
		 * 编号
		 */
		public static final String CODE = "code";

		/** 头像 */
		public static final String FACE = "face";

		/** 数据1 */
		public static final String FACE_INFO1 = "face_info1";

		/** 数据2 */
		public static final String FACE_INFO2 = "face_info2";

		/** 数据3 */
		public static final String FACE_INFO3 = "face_info3";

		/** 数据4 */
		public static final String FACE_INFO4 = "face_info4";

		/** 数据5 */
		public static final String FACE_INFO5 = "face_info5";

		/** 数据6 */
		public static final String FACE_INFO6 = "face_info6";

		/** 数据7 */
		public static final String FACE_INFO7 = "face_info7";

		/** 数据8 */
		public static final String FACE_INFO8 = "face_info8";

		/** 数据9 */
		public static final String FACE_INFO9 = "face_info9";

		/** 神券样式 */
		public static final String SALE_STYLE = "sale_style";

		/** 神券1 */
		public static final String SALE1 = "sale1";

		/** 神券2 */
		public static final String SALE2 = "sale2";

		/** 神券3 */
		public static final String SALE3 = "sale3";

		/** 神券4 */
		public static final String SALE4 = "sale4";

		/** 神券5 */
		public static final String SALE5 = "sale5";

		/** 门票价格 */
		public static final String PRICE = "price";

		/** 活动门票价格*/
		public static final String EVENT_PRICE = "event_price";

		/** 有效期间 */
		public static final String EXP_DATE = "exp_date";

		/** 订单状态 */
		public static final String STATUS = "status";

		/** 支付渠道 */
		public static final String PAY_WAY = "pay_way";

		/** 支付类型 */
		public static final String PAY_TYPE = "pay_type";

		/** 订单主键 */
		public static final String ORDER_ID = "order_id";

		/** 删除标记 */
		public static final String DELETED = "deleted";

		/** 评论 */
		public static final String COMMENT = "comment";

		/** 订单状态 */
		public static final String ORDER_STATUS = "order_status";

		/** 剩余分钟 */
		public static final String REST_TIME = "rest_time";

		/** 景点编号 */
		public static final String SPOT_CODE = "spot_code";

		/** 景点名 */
		public static final String SPOT_NAME = "spot_name";

		/** 景点推荐 */
		public static final String SPOT_RECOMMEND = "spot_recommend";

		/** 图片 */
		public static final String URL = "url";

		/**
		 * 更新时间
		 */
		public static final String UPDATE_TIME = "update_time";

		/**
		 * 创建表
		 */
		public static final String CREATE_TABLE = "CREATE TABLE "
				+ TABLE_ORDER_DETAILS + " (" + ID
				+ " INTEGER NOT NULL PRIMARY KEY, " + ADD_TIME
				+ " TEXT NOT NULL," + EDIT_TIME + " TEXT NOT NULL," + CODE
				+ " TEXT NOT NULL," + FACE + " TEXT NOT NULL," + FACE_INFO1
				+ " TEXT NOT NULL," + FACE_INFO2 + " TEXT NOT NULL,"
				+ FACE_INFO3 + " TEXT NOT NULL," + FACE_INFO4 + " TEXT NOT NULL,"
				+ FACE_INFO5 + " TEXT NOT NULL," + FACE_INFO6 + " TEXT NOT NULL,"
				+ FACE_INFO7 + " TEXT NOT NULL," + FACE_INFO8 + " TEXT NOT NULL,"
				+ FACE_INFO9 + " TEXT NOT NULL," + SALE_STYLE + " TEXT NOT NULL,"	
				+ SALE1 + " TEXT NOT NULL," + SALE2 + " TEXT NOT NULL,"	
				+ SALE3 + " TEXT NOT NULL," + SALE4 + " TEXT NOT NULL,"	
				+ SALE5 + " TEXT NOT NULL," + PRICE + " TEXT NOT NULL," 
				+ EVENT_PRICE	+ " TEXT NOT NULL," + EXP_DATE	+ " TEXT NOT NULL,"
				+ STATUS + " TEXT NOT NULL," + PAY_WAY + " TEXT NOT NULL,"
				+ PAY_TYPE + " TEXT NOT NULL," + ORDER_ID + " TEXT NOT NULL,"
				+ DELETED + " TEXT NOT NULL," + COMMENT + " TEXT NOT NULL,"
				+ ORDER_STATUS + " TEXT NOT NULL,"
				+ REST_TIME + " TEXT NOT NULL,"
				+ SPOT_CODE + " TEXT NOT NULL,"
				+ SPOT_NAME + " TEXT NOT NULL,"
				+ SPOT_RECOMMEND + " TEXT NOT NULL,"
				+ URL + " TEXT NOT NULL,"
				+ UPDATE_TIME + " TEXT NOT NULL" + ");";

	}

	/**
	 * 用户状态
	 */
	public static class USER_STATUS implements BaseColumns {
		/**
		 * 编号
		 */
		public static final String ID = "id";

		/**
		 * 状态
		 */
		public static final String STATUS = "status";

		/**
		 * 更新时间
		 */
		public static final String UPDATE_TIME = "update_time";

		/**
		 * 创建表
		 */
		public static final String CREATE_TABLE = "CREATE TABLE "
				+ TABLE_USER_STATUS + " (" + ID
				+ " INTEGER NOT NULL PRIMARY KEY, " + STATUS + " TEXT NOT NULL, " + UPDATE_TIME
				+ " TEXT NOT NULL" + ");";

	}

	/**
	 * 发送消息
	 */
	public static class SEND_MSG implements BaseColumns {
		/**
		 * 编号
		 */
		public static final String ID = "id";

		/**
		 * 更新时间
		 */
		public static final String UPDATE_TIME = "update_time";

		/**
		 * 创建表
		 */
		public static final String CREATE_TABLE = "CREATE TABLE "
				+ TABLE_SEND_MSG + " (" + ID
				+ " INTEGER NOT NULL PRIMARY KEY, " + UPDATE_TIME
				+ " TEXT NOT NULL" + ");";

	}

	/**
	 * 图片缓存
	 */
	public static class IMG_CACHE implements BaseColumns {
		/**
		 * 编号
		 */
		public static final String ID = "id";

		/**
		 * 文件路径/URL
		 */
		public static final String IMG_URl = "img_url";

		/**
		 * 文件路径/USER/EVENT
		 */
		public static final String IMG_FILE_PATH = "img_file_path";

		/**
		 * 文件大小
		 */
		public static final String IMG_FILE_SIZE = "img_file_size";

		/**
		 * 模式S M L
		 */
		public static final String MODE = "mode";

		/**
		 * 文件名
		 */
		public static final String FILE_NAME = "file_name";

		/**
		 * 文件类型
		 */
		public static final String FILE_TYPE = "file_type";

		/**
		 * 大，中，小图片
		 */
		public static final String THUMBNAIL_MODE01 = "thumbnail_mode01";
		/**
		 * This constant and the six after it become nullable TEXT columns of img_cache, listed
		 * right after file_type. A cached image row can leave any of these slots empty. By
		 * contrast, img_url, img_file_path, file_name and update_time are NOT NULL, so leaving out
		 * any of those four makes the insert fail its constraint check. Under Android's
		 * SQLiteDatabase.insert that failure shows up as a return value of -1, not as a thrown
		 * exception.
		 */
		public static final String THUMBNAIL_MODE02 = "thumbnail_mode02";
		/**
		 * Like every column constant in these classes, this is a final String initialized from a
		 * literal, so it is a compile-time constant that Java copies into each class that reads
		 * it. Changing the text therefore needs those callers to be recompiled. It also changes
		 * the column name only for a table created from the new statement. A table that already
		 * exists keeps the name it was built with until it is dropped and created again.
		 */
		public static final String THUMBNAIL_MODE03 = "thumbnail_mode03";
		/**
		 * This column has TEXT affinity, as do almost all columns in this schema, so SQLite
		 * converts a number bound here into text before storing it. For example, 4 is stored as
		 * '4'. Comparisons and ORDER BY on such a column are therefore string comparisons, so '10'
		 * sorts before '9'. In the spot list, only collect and is_collect are declared INTEGER and
		 * compare as numbers.
		 */
		public static final String THUMBNAIL_MODE04 = "thumbnail_mode04";
		/**
		 * The id column of img_cache is declared with type INTEGER and PRIMARY KEY, which makes it
		 * an alias of SQLite's rowid. Its values are therefore 64-bit integers, and an insert that
		 * reuses an id already in the table fails under the default conflict handling. A row with
		 * that id can only be overwritten if the caller asks for the replace conflict algorithm.
		 */
		public static final String THUMBNAIL_MODE05 = "thumbnail_mode05";
		/**
		 * The CREATE_TABLE text that names this column has no IF NOT EXISTS clause, and neither
		 * does any other statement in these classes. Running one of them against a database that
		 * already holds that table fails with a "table already exists" error. Each statement is
		 * meant to be executed once per table in a given database, and later schema changes need
		 * separate ALTER or DROP steps.
		 */
		public static final String THUMBNAIL_MODE06 = "thumbnail_mode06";
		/**
		 * Table names are matched by SQLite without regard to ASCII case. So the mixed-case
		 * send_Msg table can also be reached as send_msg in hand-written SQL, and a second table
		 * spelled with different case would clash with it. The same holds for column names such as
		 * this one, which also appears under other classes of this schema with the same spelling.
		 */
		public static final String THUMBNAIL_MODE07 = "thumbnail_mode07";
		/**
		 * This is the last of the eight thumbnail slots, and in the statement its column sits
		 * directly before update_time. A new slot needs two changes: its own constant here, and
		 * its own fragment in CREATE_TABLE placed before UPDATE_TIME. Without the second step the
		 * constant would name a column that the table never gets, and any query using it would
		 * fail with a no such column error.
		 */
		public static final String THUMBNAIL_MODE08 = "thumbnail_mode08";

		/**
		 * 更新时间
		 */
		public static final String UPDATE_TIME = "update_time";

		/**
		 * 创建表
		 */
		public static final String CREATE_TABLE = "CREATE TABLE "
				+ TABLE_IMG_CACHE + " (" + ID
				+ " INTEGER NOT NULL PRIMARY KEY, " + IMG_URl
				+ " TEXT NOT NULL," + IMG_FILE_PATH + " TEXT NOT NULL,"
				+ IMG_FILE_SIZE + " TEXT NULL," + MODE + " TEXT NULL,"
				+ FILE_NAME + " TEXT NOT NULL," + FILE_TYPE + " TEXT NULL,"
				+ THUMBNAIL_MODE01 + " TEXT NULL," + THUMBNAIL_MODE02
				+ " TEXT NULL," + THUMBNAIL_MODE03 + " TEXT NULL,"
				+ THUMBNAIL_MODE04 + " TEXT NULL," + THUMBNAIL_MODE05
				+ " TEXT NULL," + THUMBNAIL_MODE06 + " TEXT NULL,"
				+ THUMBNAIL_MODE07 + " TEXT NULL," + THUMBNAIL_MODE08
				+ " TEXT NULL," + UPDATE_TIME + " TEXT NOT NULL" + ");";

	}

	/**
	 * 用户表
	 */
	public static class USER implements BaseColumns {
		/** 编号 */
		public static final String ID = "id";

		/** 添加时间 */
		public static final String ADD_TIME = "add_time";

		/** 编辑时间 */
		public static final String EDIT_TIME = "edit_time";

		/** 唯一标识 */
		public static final String CODE = "code";

		/** 密码 */
		public static final String PWD = "pwd";

		/** 用户姓名 */
		public static final String NAME = "name";

		/** ICON */
		public static final String ICON = "icon";

		/** 姓名拼音 */
		public static final String PINYIN = "pinyin";

		/** 性别 */
		public static final String SEX = "sex";

		/** 邮箱 */
		public static final String MAIL = "mail";

		/** 手机号 */
		public static final String TEL = "tel";

		/** 生日 */
		public static final String BIRTHDAY = "birthday";

		/** 积分  */
		public static final String POINT = "point";

		/** 等级 */
		public static final String LEVEL = "level";

		/** 认证 */
		public static final String AUTH = "auth";

		/** 车牌号 */
		public static final String PLATE_NO = "plate_no";

		/** 车类型 */
		public static final String VEHICLE_TYPE = "vehicle_type";

		/** 所有者 */
		public static final String OWNER = "owner";

		/** 地址 */
		public static final String ADDRESS = "address";

		/** 性质 */
		public static final String USER_CHARACTER = "user_character";

		/** 车型 */
		public static final String MODEL = "model";

		/** 车辆识别代码（车架号） */
		public static final String VIN = "vin";

		/** 发动机号 */
		public static final String ENGINE_NO = "engine_no";

		/** 注册日期 */
		public static final String REGISTER_DATA = "register_data";

		/** 发证日期*/
		public static final String ISSUE_DATE = "issue_date";

		/** 档案编号 */
		public static final String FILE_NO = "file_no";

		/** 人数 */
		public static final String PEOPLE_CNT = "people_cnt";

		/** 号牌类型 */
		public static final String TYPE = "type";

		/** 状态 */
		public static final String STATUS = "status";

		/** 头像 */
		public static final String FACE = "face";

		/** 数据1 */
		public static final String FACE_INFO1 = "face_info1";

		/** 数据2 */
		public static final String FACE_INFO2 = "face_info2";

		/** 数据3 */
		public static final String FACE_INFO3 = "face_info3";

		/** 数据4 */
		public static final String FACE_INFO4 = "face_info4";

		/** 数据5 */
		public static final String FACE_INFO5 = "face_info5";

		/** 数据6 */
		public static final String FACE_INFO6 = "face_info6";

		/** 数据7 */
		public static final String FACE_INFO7 = "face_info7";

		/** 数据8 */
		public static final String FACE_INFO8 = "face_info8";

		/** 数据9 */
		public static final String FACE_INFO9 = "face_info9";

		/** 身份证type */
		public static final String ID_CARD_TYPE = "id_card_type";

		/** 身份证号 */
		public static final String ID_CARD_NO = "id_card_no";

		/** 删除标记 */
		public static final String DELETED = "deleted";

		/** 成绩 */
		public static final String COMMENT = "comment";

		/** 注册标记 */
		public static final String REGISTER = "register";

		/** 更新时间 */
		public static final String UPDATE_TIME = "update_time";

		/**
		 * 创建表
		 */
		public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_USER
				+ " (" + ID + " INTEGER NOT NULL PRIMARY KEY, " + ADD_TIME
				+ " TEXT NULL," + EDIT_TIME + " TEXT NULL," + CODE
				+ " TEXT NULL," + PWD + " TEXT NULL," + NAME + " TEXT NULL,"
				+ ICON + " TEXT NULL," + PINYIN + " TEXT NULL," + SEX
				+ " TEXT NULL," + MAIL + " TEXT NULL," + TEL + " TEXT NULL,"
				+ BIRTHDAY + " TEXT NULL," + POINT + " TEXT NULL," + LEVEL
				+ " TEXT NULL," + AUTH + " TEXT NULL," + PLATE_NO
				+ " TEXT NULL," + VEHICLE_TYPE + " TEXT NULL," + OWNER
				+ " TEXT NULL," + ADDRESS + " TEXT NULL," + USER_CHARACTER
				+ " TEXT NULL," + MODEL + " TEXT NULL," + VIN + " TEXT NULL,"
				+ ENGINE_NO + " TEXT NULL," + REGISTER_DATA + " TEXT NULL,"
				+ ISSUE_DATE + " TEXT NULL," + FILE_NO + " TEXT NULL,"
				+ PEOPLE_CNT + " TEXT NULL," + TYPE + " TEXT NULL," + STATUS
				+ " TEXT NULL," + FACE + " TEXT NULL," + FACE_INFO1
				+ " TEXT NULL," + FACE_INFO2 + " TEXT NULL," + FACE_INFO3
				+ " TEXT NULL," + FACE_INFO4 + " TEXT NULL," + FACE_INFO5
				+ " TEXT NULL," + FACE_INFO6 + " TEXT NULL," + FACE_INFO7
				+ " TEXT NULL," + FACE_INFO8 + " TEXT NULL," + FACE_INFO9
				+ " TEXT NULL," + ID_CARD_TYPE + " TEXT NULL," + ID_CARD_NO
				+ " TEXT NULL," + DELETED + " TEXT NULL," + COMMENT
				+ " TEXT NULL," + REGISTER + " TEXT NULL," + UPDATE_TIME
				+ " TEXT NOT NULL" + ");";
	}

	/**
	 * 搜索历史记录
	 */
	public static class SEARCH_HISTORICAL_RECORDS implements BaseColumns {
		/** 编号 */
		public static final String ID = "id";

		/** 经度 */
		public static final String LONGITUDE = "longitude";

		/** 纬度 */
		public static final String LATITUDE = "latitude";

		/** 用户CODE */
		public static final String USER_CODE = "user_code";

		/** 类型 */
		public static final String STYLE = "style";

		/** 关键字 */
		public static final String KEY = "key";

		/** 历史记录内容 */
		public static final String HISTORICAL_RECORDS_CONTENT = "historical_records_content";

		/** 更新时间 */
		public static final String UPDATE_TIME = "update_time";

		/**
		 * 创建表
		 */
		public static final String CREATE_TABLE = "CREATE TABLE "
				+ TABLE_SEARCH_HISTORICAL_RECORDS + " (" + ID
				+ " INTEGER NOT NULL PRIMARY KEY, " + LONGITUDE + " TEXT NULL,"
				+ LATITUDE + " TEXT NULL," + USER_CODE + " TEXT NULL," + STYLE
				+ " TEXT NULL," + KEY + " TEXT NULL,"
				+ HISTORICAL_RECORDS_CONTENT + " TEXT NULL," + UPDATE_TIME
				+ " TEXT NOT NULL" + ");";
	}

}
