/*
 * Holds the parameters of one search request as text, each named like the request field it fills:
 * the search key, the caller's longitude and latitude, user_code, style and a start and end pair.
 * Nothing here parses or checks a value, so coordinates stay as given.
 */
package com.dramevik.lineyour.bean;

/**
 * 搜索条件，字段与请求参数同名
 */
public class SearchParametersBean {

	private String key;
	private String longitude;
	private String latitude;
	private String user_code;
	private String style;
	private String start;
	private String end;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getUser_code() {
		return user_code;
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getStart() {
		return start;
	}

	public String getEnd() {
		return end;
	}
}
