package com.dramevik.lineyour.bean;

/**
 * 收藏的景点，字段与表列同名
 */
public class Collection {

	private String spot_id;
	private String add_time;
	private String edit_time;
	private String code;
	private String user_id;
	private String user_code;
	private String user_name;
	/**
	 * This record's own id, which is distinct from spot_id.
	 */
	private String id;
	private String spot_code;
	private String spot_name;
	private String status;
	private String deleted;
	private String event_img;
	private String spot_address;
	/**
	 * sale_style and sale1 to sale3 use the same names as the sale fields that FaceSwipingActivity
	 * sends with an order.
	 */
	private String sale_style;
	private String sale1;
	private String sale2;
	private String sale3;
	/**
	 * Kept as text, and this class does not interpret it.
	 */
	private String collect;
	/**
	 * Text form of the coordinate. Use the double getters when arithmetic is needed.
	 */
	private String longitude;
	private String latitude;
	/**
	 * Stored as given and not computed here from the coordinates.
	 */
	private String distance;
	private String title;

	public String getSpot_id() {
		return spot_id;
	}

	public void setSpot_id(String spot_id) {
		this.spot_id = spot_id;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	public String getEvent_img() {
		return event_img;
	}

	public void setEvent_img(String event_img) {
		this.event_img = event_img;
	}

	public String getSpot_address() {
		return spot_address;
	}

	public void setSpot_address(String spot_address) {
		this.spot_address = spot_address;
	}

	public String getSale_style() {
		return sale_style;
	}

	public void setSale_style(String sale_style) {
		this.sale_style = sale_style;
	}

	public String getSale1() {
		return sale1;
	}

	public void setSale1(String sale1) {
		this.sale1 = sale1;
	}

	public String getSale2() {
		return sale2;
	}

	public void setSale2(String sale2) {
		this.sale2 = sale2;
	}

	public String getSale3() {
		return sale3;
	}

	public void setSale3(String sale3) {
		this.sale3 = sale3;
	}

	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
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

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getLatitudeDouble() {
		return SpotList.toDouble(latitude);
	}

	public double getLongitudeDouble() {
		return SpotList.toDouble(longitude);
	}
}
