/*
 * Holds one record as plain String fields grouped by prefix: order_ fields, the record's own times
 * and code, a face value with nine face_info slots, a sale_style with five sale slots, two prices,
 * an expiry and a status. Every getter and setter only reads or writes its field, with no parsing,
 * validation or defaulting. Any field may therefore be null until set, and numeric-looking values
 * such as prices and coordinates stay text for callers to convert. The class implements
 * Serializable without declaring serialVersionUID, so the runtime derives the id from the class
 * shape, and adding, removing or retyping a field makes earlier serialized forms unreadable.
 */
package com.dramevik.lineyour.bean;

import java.io.Serializable;

public class PassportBean implements Serializable{

	/**
	 * The order_ fields form a set separate from the unprefixed add_time, edit_time and code
	 * below; no setter copies between them, so each set must be filled on its own.
	 */
	private String order_id;
	private String order_add_time;
	private String order_edit_time;
	private String order_code;
	private String order_spot_id;
	private String order_spot_code;
	private String order_spot_name;
	private String order_user_id;
	private String order_user_code;
	private String order_user_name;
	/**
	 * Longitude and latitude are kept as strings; unlike Spot, this bean has no numeric accessor,
	 * so callers parse them and handle empty or malformed text themselves.
	 */
	private String order_longitude;
	private String order_latitude;
	
	private String add_time;
	private String edit_time;
	private String code;
	private String face;
	/**
	 * The nine face_info slots are independent fields rather than an array, so a tenth slot means
	 * adding a field plus its getter and setter, and code reading them must name each accessor.
	 */
	private String face_info1;
	private String face_info2;
	private String face_info3;
	private String face_info4;
	private String face_info5;
	private String face_info6;
	private String face_info7;
	private String face_info8;
	private String face_info9;
	
	private String sale_style;
	/**
	 * The sale1 to sale5 slots follow the same pattern as face_info: fixed, separately named
	 * fields with no count stored alongside them.
	 */
	private String sale1;
	private String sale2;
	private String sale3;
	private String sale4;
	private String sale5;

	/**
	 * Both prices are plain strings; nothing here relates event_price to price or chooses between
	 * them.
	 */
	private String price;
	private String event_price;

	/**
	 * exp_date and status are stored exactly as given, with no date format or allowed values
	 * enforced here.
	 */
	private String exp_date;
	private String status;
	
	public String getOrder_add_time() {
		return order_add_time;
	}
	public void setOrder_add_time(String order_add_time) {
		this.order_add_time = order_add_time;
	}
	public String getOrder_edit_time() {
		return order_edit_time;
	}
	public void setOrder_edit_time(String order_edit_time) {
		this.order_edit_time = order_edit_time;
	}
	public String getOrder_code() {
		return order_code;
	}
	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}
	public String getOrder_spot_id() {
		return order_spot_id;
	}
	public void setOrder_spot_id(String order_spot_id) {
		this.order_spot_id = order_spot_id;
	}
	public String getOrder_spot_code() {
		return order_spot_code;
	}
	public void setOrder_spot_code(String order_spot_code) {
		this.order_spot_code = order_spot_code;
	}
	public String getOrder_spot_name() {
		return order_spot_name;
	}
	public void setOrder_spot_name(String order_spot_name) {
		this.order_spot_name = order_spot_name;
	}
	public String getOrder_user_id() {
		return order_user_id;
	}
	public void setOrder_user_id(String order_user_id) {
		this.order_user_id = order_user_id;
	}
	public String getOrder_user_code() {
		return order_user_code;
	}
	public void setOrder_user_code(String order_user_code) {
		this.order_user_code = order_user_code;
	}
	public String getOrder_user_name() {
		return order_user_name;
	}
	public void setOrder_user_name(String order_user_name) {
		this.order_user_name = order_user_name;
	}
	public String getOrder_longitude() {
		return order_longitude;
	}
	public void setOrder_longitude(String order_longitude) {
		this.order_longitude = order_longitude;
	}
	public String getOrder_latitude() {
		return order_latitude;
	}
	public void setOrder_latitude(String order_latitude) {
		this.order_latitude = order_latitude;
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
	public String getFace() {
		return face;
	}
	public void setFace(String face) {
		this.face = face;
	}
	
	public String getFace_info1() {
		return face_info1;
	}
	public void setFace_info1(String face_info1) {
		this.face_info1 = face_info1;
	}
	public String getFace_info2() {
		return face_info2;
	}
	public void setFace_info2(String face_info2) {
		this.face_info2 = face_info2;
	}
	public String getFace_info3() {
		return face_info3;
	}
	public void setFace_info3(String face_info3) {
		this.face_info3 = face_info3;
	}
	public String getFace_info4() {
		return face_info4;
	}
	public void setFace_info4(String face_info4) {
		this.face_info4 = face_info4;
	}
	public String getFace_info5() {
		return face_info5;
	}
	public void setFace_info5(String face_info5) {
		this.face_info5 = face_info5;
	}
	public String getFace_info6() {
		return face_info6;
	}
	public void setFace_info6(String face_info6) {
		this.face_info6 = face_info6;
	}
	public String getFace_info7() {
		return face_info7;
	}
	public void setFace_info7(String face_info7) {
		this.face_info7 = face_info7;
	}
	public String getFace_info8() {
		return face_info8;
	}
	public void setFace_info8(String face_info8) {
		this.face_info8 = face_info8;
	}
	public String getFace_info9() {
		return face_info9;
	}
	public void setFace_info9(String face_info9) {
		this.face_info9 = face_info9;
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
	public String getSale4() {
		return sale4;
	}
	public void setSale4(String sale4) {
		this.sale4 = sale4;
	}
	public String getSale5() {
		return sale5;
	}
	public void setSale5(String sale5) {
		this.sale5 = sale5;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getEvent_price() {
		return event_price;
	}
	public void setEvent_price(String event_price) {
		this.event_price = event_price;
	}
	public String getExp_date() {
		return exp_date;
	}
	public void setExp_date(String exp_date) {
		this.exp_date = exp_date;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	
}
