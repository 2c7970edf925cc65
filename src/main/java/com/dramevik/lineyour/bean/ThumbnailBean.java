/*
 * Pairs a thumbnail mode, defaulting to NONE, with an Integer-to-String map and per-mode maximum
 * constants; all fields are public and mutable, with nothing tying them together.
 */
package com.dramevik.lineyour.bean;

import java.util.HashMap;
import java.util.Map;

public class ThumbnailBean {
	
	public ThumbnailType thumbnailType = ThumbnailType.NONE;
	public Map<Integer, String> thumbnailInfoMap = new HashMap<Integer, String>();
	
	/**
	 * 缩略图格式，NONE表示不启用
	 */
	public enum ThumbnailType {
		NONE, THUMBNAIL_MODE1, THUMBNAIL_MODE2, THUMBNAIL_MODE3
	}
	
	public ThumbnailType[] ThumbnailTypeList;
	
	public static final int THUMBNAIL_MODE1_MAX = 10;
	public static final int THUMBNAIL_MODE2_MAX = 10;
	public static final int THUMBNAIL_MODE3_MAX = 70;
	

}
