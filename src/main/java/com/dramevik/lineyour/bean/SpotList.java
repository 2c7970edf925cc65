package com.dramevik.lineyour.bean;

import java.io.Serializable;

/**
 * 景点列表项，字段与表列同名
 */
public class SpotList implements Serializable {

	/**
	 * Serialized rows only load into a class with the same serialVersionUID, so changing it breaks
	 * reading any instance written before the change.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String code;
	private String name;
	private String title;
	private String address;
	private String event_img_url;
	private String on_sale1;
	private String on_sale2;
	private String on_sale_style;
	private String comment;
	private String distance;
	private String latitude;
	private String longitude;
	/**
	 * collect is the only primitive field, so it reads 0 rather than null until set.
	 */
	private int collect;
	private String isCollects;

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEvent_img_url() {
		return event_img_url;
	}

	public void setEvent_img_url(String event_img_url) {
		this.event_img_url = event_img_url;
	}

	public String getOn_sale1() {
		return on_sale1;
	}

	public void setOn_sale1(String on_sale1) {
		this.on_sale1 = on_sale1;
	}

	public String getOn_sale2() {
		return on_sale2;
	}

	public void setOn_sale2(String on_sale2) {
		this.on_sale2 = on_sale2;
	}

	public String getOn_sale_style() {
		return on_sale_style;
	}

	public void setOn_sale_style(String on_sale_style) {
		this.on_sale_style = on_sale_style;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public int getCollect() {
		return collect;
	}

	public void setCollect(int collect) {
		this.collect = collect;
	}

	public String getIsCollects() {
		return isCollects;
	}

	public void setIsCollects(String isCollects) {
		this.isCollects = isCollects;
	}

	/**
	 * Parses on every call with no caching, so a later setLatitude is seen at once.
	 */
	public double getLatitudeDouble() {
		return toDouble(latitude);
	}

	public double getLongitudeDouble() {
		return toDouble(longitude);
	}

	/**
	 * As in Spot: null, empty or unparseable text gives 0.
	 */
	static double toDouble(String value) {
		// Double.parseDouble trims surrounding whitespace, so " 12.5 " gives 12.5, while null or
		// "abc" throw and are caught; since failures give 0.0, a real zero coordinate and bad text
		// look the same to callers.
		try {
			return Double.parseDouble(value);
		} catch (Exception e) {
			return 0;
		}
	}
}
