package com.dramevik.lineyour.bean;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 点赞的聊天记录
 *
 *
 */
public class ChatDetail implements Serializable{
	/**
	 * 该记录用户名
	 */
	private String user_name;
	/**
	 * 回复内容
	 */
	private String comment;
	
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	/**
	 * 将类变量转为字符串
	 * @return
	 */
	public String ChatDetail2String(){
		// Stored as a two-element array, user name first and then comment. String2ChatDetail reads
		// them back in the same order.
		JSONArray jsonArray = new JSONArray();
		jsonArray.put(user_name);
		jsonArray.put(comment);
		return jsonArray.toString();
	}
	
	/**
	 * 将字符串转为本类对象
	 * @return
	 */
	public static ChatDetail String2ChatDetail(String json){
		// Returns null when the text is not a JSON array; missing elements leave their fields null.
		ChatDetail chatDetail = null;
		try {
			JSONArray jsonArray = new JSONArray(json);
			chatDetail = new ChatDetail();
			chatDetail.setUser_name(jsonArray.get(0).toString());
			chatDetail.setComment(jsonArray.get(1).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return chatDetail;
	}
}
