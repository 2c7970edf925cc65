/*
 * Holds one post: author, sex, text, like count and likers, comment count and details, plus an
 * avatar and up to nine images, each kept both as a URL and as a transient Bitmap. Java
 * serialization keeps only the strings, lists and flags, so icon and imgs are null on a
 * deserialized copy and must be reloaded from icon_url and imgs_url. getDiscussList builds these
 * from the server's JSON text through JsonUtil and wraps them in a Discuss.
 */
package com.dramevik.lineyour.bean;

import android.graphics.Bitmap;

import com.dramevik.lineyour.http.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说说实体类
 *
 */
public class DiscussList implements Serializable{
	
	private static final long serialVersionUID = 5248099698168409127L;
	/**
	 * 聊天id
	 */
	private String chatId;
	
	/**
	 * 景点编号
	 */
	private String spot_code;
	/**
	 * 用户名称
	 */
	private String name;
	/**
	 * 用户性别
	 */
	private String sex;
	/**
	 * 用户头像
	 */
	private transient Bitmap icon;
	/**
	 * 用户头像网络地址
	 */
	private String icon_url;
	/**
	 * 评论内容
	 */
	private String comment;
	/**
	 * 所有的点赞数量 
	 */
	private String scount;
	/**
	 * 所有的点赞员名字
	 */
	private List<HashMap<String, String>> sname;
	/**
	 * 所有的评论数量
	 */
	private String dcount;
	/**
	 * 所有的评论详细
	 */
	private List<HashMap<String, String>> detail;
	/**
	 * 添加图片总数量
	 */
	private String imgCount;
	/**
	 * 图片
	 */
	private transient Bitmap[] imgs;
	/**
	 * 图片网络地址
	 */
	private String[] imgs_url;
	/**
	 * 是否展开全部评论
	 */
	private boolean flg;
	/**
	 * 定位请求标志
	 */
	private boolean locationMsg = false;
	
	private String zan;
	
	public boolean isLocationMsg() {
		return locationMsg;
	}
	public void setLocationMsg(boolean locationMsg) {
		this.locationMsg = locationMsg;
	}
	public String getSpot_code() {
		return spot_code;
	}
	public void setSpot_code(String spot_code) {
		this.spot_code = spot_code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public Bitmap getIcon() {
		return icon;
	}
	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}
	public String getIcon_url() {
		return icon_url;
	}
	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	/**
	 * Allocates both arrays at the given size and discards any URLs already set; setImg and getImg
	 * need an index below that size.
	 */
	public void initImgs(int size) {
		imgs = new Bitmap[size];
		imgs_url = new String[size];
	}
	public void setImg(int index, Bitmap mBitmap) {
		imgs[index] = mBitmap;
	}
	public Bitmap getImg(int index) {
		return imgs[index];
	}
	public Bitmap[] getImgs(){
		return imgs;
	}
	/**
	 * Replaces only the URL array; imgs keeps its old length, so the two arrays can differ in
	 * size.
	 */
	public void initImgs_url(int size) {
		imgs_url = new String[size];
	}
	public void setImg_url(int index, String mBitmap_url) {
		imgs_url[index] = mBitmap_url;
	}
	public String getImg_url(int index) {
		return imgs_url[index];
	}
	public String[] getImgs_url(){
		return imgs_url;
	}
	public String getZan() {
		return zan;
	}
	public void setZan(String zan) {
		this.zan = zan;
	}
	public String getChatId() {
		return chatId;
	}
	public void setChatId(String chatId) {
		this.chatId = chatId;
	}
	public String getScount() {
		return scount;
	}
	public void setScount(String scount) {
		this.scount = scount;
	}
	public List<HashMap<String, String>> getSname() {
		return sname;
	}
	public void setSname(List<HashMap<String, String>> sname) {
		this.sname = sname;
	}
	public String getDcount() {
		return dcount;
	}
	public void setDcount(String dcount) {
		this.dcount = dcount;
	}
	public List<HashMap<String, String>> getDetail() {
		return detail;
	}
	public void setDetail(List<HashMap<String, String>> detail) {
		this.detail = detail;
	}
	public String getImgCount() {
		return imgCount;
	}
	public void setImgCount(String imgCount) {
		this.imgCount = imgCount;
	}
	public boolean isFlg() {
		return flg;
	}
	public void setFlg(boolean flg) {
		this.flg = flg;
	}
	
	/**
	 * 删除所有图片
	 */
	public void removeAll(){
		// Drops only the Bitmaps; the URLs stay so the images can be fetched again, and getImg
		// throws until initImgs runs.
		imgs = null;
	}
	
	/**
	 * 将json转为说说列表
	 * @param ju
	 * @param disJson
	 * @return
	 */
	public static Discuss getDiscussList(JsonUtil ju, String disJson){
		Discuss ds = new Discuss();
		List<DiscussList> dl = new ArrayList<DiscussList>();
		// The text "0" means no posts and yields null rather than an empty Discuss, so callers
		// must check for null.
		if(!disJson.equals("0")){
			// 说说
			JSONArray jarray = ju.getJsonArray(disJson);
			for(int i=0; i<jarray.length();i++){
				JSONObject json = ju.getJson(jarray, i);
				DiscussList dis = new DiscussList();
				dis.setChatId(ju.jsonToString(json, "chat_id"));
				dis.setName(ju.jsonToString(json, "user_name"));
				dis.setSex(ju.jsonToString(json, "sex"));
				dis.setComment(ju.jsonToString(json, "comment"));
				dis.setScount(ju.jsonToString(json, "zan_count"));
				dis.setFlg(false);
				// 点赞的用户
				JSONArray zanArray = ju.getJsonArray(ju.jsonToString(json, "zan_content"));
				List<HashMap<String, String>> zanUsers = new ArrayList<HashMap<String, String>>();
				for(int j=0; j<zanArray.length();j++){
					JSONObject zanEntry = ju.getJson(zanArray, j);
					
					JSONObject zanDetail = ju.getDataFromTable(zanEntry, "ChatDetail");
					HashMap<String, String> zanUser = new HashMap<String, String>();
					
					zanUser.put("user_id", ju.jsonToString(zanDetail, "user_id"));
					zanUser.put("user_name", ju.jsonToString(zanDetail, "user_name"));
					
					zanUsers.add(zanUser);
				}
				// 添加头像
				dis.setIcon_url(ju.jsonToString(json, "icon"));
				// 添加图片地址
				dis.initImgs_url(9);
				dis.setImg_url(0, ju.jsonToString(json, "img1"));	
				dis.setImg_url(1, ju.jsonToString(json, "img2"));
				dis.setImg_url(2, ju.jsonToString(json, "img3"));
				dis.setImg_url(3, ju.jsonToString(json, "img4"));
				dis.setImg_url(4, ju.jsonToString(json, "img5"));
				dis.setImg_url(5, ju.jsonToString(json, "img6"));
				dis.setImg_url(6, ju.jsonToString(json, "img7"));
				dis.setImg_url(7, ju.jsonToString(json, "img8"));
				dis.setImg_url(8, ju.jsonToString(json, "img9"));
				
				// The liker list goes in as sname, while scount keeps the server's zan_count as
				// given rather than the list size.
				dis.setSname(zanUsers);
				// 添加说说
				dl.add(dis);
			}
			// dcount, detail, imgCount and zan are not filled by this parser and stay null.
			ds.setList(dl);
			return ds;
		}
		return null;
	}
}
