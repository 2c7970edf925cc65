/*
 * Carries the record the server sends back after a comment is posted, one String per response
 * field with the same name. Values enter only through the setters, and nothing here parses,
 * converts or defaults them, so add_time, edit_time and the ids stay exactly as the server's text,
 * and any field that is never set stays null.
 */
package com.dramevik.lineyour.bean;

/**
 * 发表评论后服务器返回的 Chat，字段与其同名
 */
public class CommentBack {

	private String add_time;
	private String edit_time;
	private String code;
	private String user_id;
	private String user_code;
	private String user_name;
	private String spot_id;
	private String spot_code;
	private String spot_name;
	private String comment;
	private String id;

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setEdit_time(String edit_time) {
		this.edit_time = edit_time;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setSpot_id(String spot_id) {
		this.spot_id = spot_id;
	}

	public void setSpot_code(String spot_code) {
		this.spot_code = spot_code;
	}

	public void setSpot_name(String spot_name) {
		this.spot_name = spot_name;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setId(String id) {
		this.id = id;
	}
}
