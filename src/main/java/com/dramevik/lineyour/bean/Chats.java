/*
 * Carries one comment on a spot: its author, its text, up to nine image fields, and its likes and
 * replies together with their counts. The counts are stored apart from the lists, so nothing here
 * keeps them equal. The like and reply lists start out null. initZan_content or initPing_content
 * has to be called before the matching add method, which would otherwise throw a
 * NullPointerException.
 */
package com.dramevik.lineyour.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 景点评论，字段与表列同名
 */
public class Chats implements Serializable {

	/**
	 * A fixed version id for Java serialization of this class.
	 */
	private static final long serialVersionUID = 1L;

	private String chat_id;
	private String chat_code;
	private String add_time;
	private String user_name;
	private String sex;
	private String comment;
	/**
	 * Number of likes, set separately from the size of zan_content.
	 */
	private int zan_count;
	private List<String> zan_content;
	private int ping_count;
	private List<ChatDetail> ping_content;
	private String icon;
	/**
	 * Nine separate image fields rather than a list, and any of them may be null.
	 */
	private String img1;
	private String img2;
	private String img3;
	private String img4;
	private String img5;
	private String img6;
	private String img7;
	private String img8;
	private String img9;

	public String getChat_id() {
		return chat_id;
	}

	public void setChat_id(String chat_id) {
		this.chat_id = chat_id;
	}

	public String getChat_code() {
		return chat_code;
	}

	public void setChat_code(String chat_code) {
		this.chat_code = chat_code;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getZan_count() {
		return zan_count;
	}

	public void setZan_count(int zan_count) {
		this.zan_count = zan_count;
	}

	/**
	 * Returns null until initZan_content has been called.
	 */
	public List<String> getZan_content() {
		return zan_content;
	}

	public int getPing_count() {
		return ping_count;
	}

	public void setPing_count(int ping_count) {
		this.ping_count = ping_count;
	}

	/**
	 * Returns null until initPing_content has been called.
	 */
	public List<ChatDetail> getPing_content() {
		return ping_content;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getImg2() {
		return img2;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getImg3() {
		return img3;
	}

	public void setImg3(String img3) {
		this.img3 = img3;
	}

	public String getImg4() {
		return img4;
	}

	public void setImg4(String img4) {
		this.img4 = img4;
	}

	public String getImg5() {
		return img5;
	}

	public void setImg5(String img5) {
		this.img5 = img5;
	}

	public String getImg6() {
		return img6;
	}

	public void setImg6(String img6) {
		this.img6 = img6;
	}

	public String getImg7() {
		return img7;
	}

	public void setImg7(String img7) {
		this.img7 = img7;
	}

	public String getImg8() {
		return img8;
	}

	public void setImg8(String img8) {
		this.img8 = img8;
	}

	public String getImg9() {
		return img9;
	}

	public void setImg9(String img9) {
		this.img9 = img9;
	}

	/**
	 * Replaces any existing list, so calling it a second time drops the earlier replies.
	 */
	public void initPing_content() {
		ping_content = new ArrayList<ChatDetail>();
	}

	/**
	 * Requires initPing_content to have been called first.
	 */
	public void addPing_content(ChatDetail chatDetail) {
		ping_content.add(chatDetail);
	}

	/**
	 * Replaces any existing list, dropping the likes already added.
	 */
	public void initZan_content() {
		zan_content = new ArrayList<String>();
	}

	/**
	 * Requires initZan_content to have been called first.
	 */
	public void addZan_content(String zan) {
		zan_content.add(zan);
	}
}
