/*
 * Holds one search history record, with id settable and the other fields readable and writable.
 * Two fields start filled: user_code as "0" and create_time as the current time in milliseconds at
 * construction, so a record saved without further setting still has both values.
 */
package com.dramevik.lineyour.bean;

/**
 * 搜索历史记录，字段与表列同名
 */
public class SearchHistoricalRecordsBean {

	private String id;
	private String longitude;
	private String latitude;
	/** "0" until set: no logged-in user, as the search requests send it */
	private String user_code = "0";
	private String style;
	/**
	 * key and historical_records_content are separate fields; nothing here fills one from the
	 * other, and style is independent of both.
	 */
	private String key;
	private String historical_records_content;
	/** Creation time in milliseconds, kept in update_time */
	private String create_time = System.currentTimeMillis() + "";

	public void setId(String id) {
		this.id = id;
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

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getHistorical_records_content() {
		return historical_records_content;
	}

	public void setHistorical_records_content(String historical_records_content) {
		this.historical_records_content = historical_records_content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
