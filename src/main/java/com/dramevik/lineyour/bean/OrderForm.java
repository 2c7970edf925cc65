/*
 * Holds one order's full record as plain strings, one field per table column of the same name,
 * each with its own accessors. Nothing here parses, validates or defaults a value, so every field
 * starts null, and dates, prices and flags stay exactly as the text they were set to. Callers that
 * need numbers or dates must convert them themselves. The order's own columns come first, followed
 * by spot columns carried on the same row.
 */
package com.dramevik.lineyour.bean;

/**
 * 订单详细，字段与表列同名
 */
public class OrderForm {

	private String id;
	private String add_time;
	private String edit_time;
	private String code;
	/**
	 * face and the nine numbered face_info fields are separate columns; each has its own accessor
	 * pair, so adding a tenth means a new field plus a getter and a setter.
	 */
	private String face;
	private String face_info1;
	private String face_info2;
	private String face_info3;
	private String face_info4;
	private String face_info5;
	private String face_info6;
	private String face_info7;
	private String face_info8;
	private String face_info9;
	/**
	 * sale_style sits beside five numbered sale fields; the class does not tie them together, so
	 * any link between the style and which of sale1 to sale5 are filled is left to the caller.
	 */
	private String sale_style;
	private String sale1;
	private String sale2;
	private String sale3;
	private String sale4;
	private String sale5;
	/**
	 * price and event_price are both text; no number format is enforced, so code that compares or
	 * adds them must parse them and handle null or non-numeric values itself.
	 */
	private String price;
	private String event_price;
	/**
	 * exp_date is kept as the text given, with no date parsing or check against add_time.
	 */
	private String exp_date;
	/**
	 * status, order_status and deleted are three independent fields; setting one never changes the
	 * others.
	 */
	private String status;
	private String pay_way;
	private String pay_type;
	/**
	 * order_id is a column apart from id and code; the class keeps all three without relating
	 * them.
	 */
	private String order_id;
	private String deleted;
	private String comment;
	private String order_status;
	/**
	 * rest_time is text; MPassFragment shows the same-named Passport field as minutes, but nothing
	 * here fixes a unit.
	 */
	private String rest_time;
	/**
	 * spot_code, spot_name, spot_recommend, url and spot_id are held on the order alongside its
	 * own columns; nothing here looks them up from a spot.
	 */
	private String spot_code;
	private String spot_name;
	private String spot_recommend;
	private String url;
	private String spot_id;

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

	public String getPay_way() {
		return pay_way;
	}

	public void setPay_way(String pay_way) {
		this.pay_way = pay_way;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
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

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getRest_time() {
		return rest_time;
	}

	public void setRest_time(String rest_time) {
		this.rest_time = rest_time;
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

	public String getSpot_recommend() {
		return spot_recommend;
	}

	public void setSpot_recommend(String spot_recommend) {
		this.spot_recommend = spot_recommend;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSpot_id(String spot_id) {
		this.spot_id = spot_id;
	}
}
