/*
 * Describes one cached image: server URL, local file path, server-side size, mode, file name, type
 * and creation time, plus an optional thumbnail. Every string field except id passes through
 * nullToEmpty in both its setter and its getter, so none of them reads back as null. id and
 * thumbnailBean are returned exactly as stored.
 */
package com.dramevik.lineyour.bean;

import java.io.Serializable;

/**
 * 图片信息实体类
 *
 */
public class ImgCacheBean implements Serializable{
	/**
	 * 自增长ID
	 */
	private String id;
	/**
	 * 服务端地址
	 */
	private String img_url;
	/**
	 * 本地地址
	 */
	private String img_file_path;
	/**
	 * 服务端大小
	 */
	private String img_file_size;
	/**
	 * 状态01
	 */
	private String mode;
	/**
	 * 文件名称
	 */
	private String file_name;
	/**
	 * 类型
	 */
	private String file_type;
	/**
	 * 时间
	 */
	private String create_time;
	/**
	 * 缩略图
	 */
	private ThumbnailBean thumbnailBean = null;
	
	public ThumbnailBean getThumbnailBean() {
		return thumbnailBean;
	}
	public void setThumbnailBean(ThumbnailBean thumbnailBean) {
		this.thumbnailBean = thumbnailBean;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getImg_url() {
		return nullToEmpty(img_url);
	}
	public void setImg_url(String img_url) {
		this.img_url = nullToEmpty(img_url);
	}
	public String getImg_file_path() {
		return nullToEmpty(img_file_path);
	}
	public void setImg_file_path(String img_file_path) {
		this.img_file_path = nullToEmpty(img_file_path);
	}
	public String getImg_file_size() {
		return nullToEmpty(img_file_size);
	}
	public void setImg_file_size(String img_file_size) {
		this.img_file_size = nullToEmpty(img_file_size);
	}
	public String getMode() {
		return nullToEmpty(mode);
	}
	public void setMode(String mode) {
		this.mode = nullToEmpty(mode);
	}
	public String getFile_name() {
		return nullToEmpty(file_name);
	}
	public void setFile_name(String file_name) {
		this.file_name = nullToEmpty(file_name);
	}
	public String getFile_type() {
		return nullToEmpty(file_type);
	}
	public void setFile_type(String file_type) {
		this.file_type = nullToEmpty(file_type);
	}
	public String getCreate_time() {
		return nullToEmpty(create_time);
	}
	public void setCreate_time() {
		// Stamps the current time as a decimal count of milliseconds since the epoch; for example,
		// 1000 ms after the epoch gives "1000".
		this.create_time = System.currentTimeMillis() + "";
	}
	public void setCreate_time(String create_time) {
		this.create_time = nullToEmpty(create_time);
	}
	
	/**
	 * 将值不能为null转成String类型为空
	 * @param value 需要判断的值
	 * @return 判断后的返回值
	 */
	String nullToEmpty(String value){
		// Maps both null and "" to ""; any other string, whitespace-only ones included, passes
		// through unchanged.
		return (value == null || value.isEmpty()) ? "" : value;
	}
}
