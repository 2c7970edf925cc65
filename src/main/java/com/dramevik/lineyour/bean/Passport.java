/*
 * Holds one order list row as plain strings, a getter and setter per column of the same name, with
 * every field null until set. MPassFragment reads spot_name, add_time, status and rest_time to
 * draw each row. It passes spot_code and user_code on to the spot detail page and sends code to
 * the delete request.
 */
package com.dramevik.lineyour.bean;

/**
 * 订单列表项，字段与表列同名
 */
public class Passport {

	private String id;
	private String add_time;
	private String edit_time;
	private String code;
	private String spot_id;
	private String spot_code;
	private String spot_name;
	private String user_id;
	private String user_code;
	private String user_name;
	/**
	 * longitude and latitude stay as text; unlike SpotList, no helper here parses them to double.
	 */
	private String longitude;
	private String latitude;
	private String deleted;
	private String comment;
	/**
	 * rest_time is shown unchanged inside the remaining-minutes label, e.g. "30" reads as 30
	 * minutes left.
	 */
	private String rest_time;
	/**
	 * status is compared with the text "1"; any other value, null included, makes MPassFragment
	 * show the row as expired.
	 */
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getEdit_time() {
		return edit_time;
	}

	public void setEdit_time(String edit_time) {
		this.edit_time = edit_time;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSpot_id() {
		return spot_id;
	}

	public void setSpot_id(String spot_id) {
		this.spot_id = spot_id;
	}

	public String getSpot_code() {
		return spot_code;
	}

	public void setSpot_code(String spot_code) {
		this.spot_code = spot_code;
	}

	public String getSpot_name() {
		return spot_name;
	}

	public void setSpot_name(String spot_name) {
		this.spot_name = spot_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_code() {
		return user_code;
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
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

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getRest_time() {
		return rest_time;
	}

	public void setRest_time(String rest_time) {
		this.rest_time = rest_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
