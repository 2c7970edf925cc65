/*
 * Holds one user's record as plain strings, a getter and setter pair per column of the same name,
 * every field null until set. Nothing here parses or checks a value, so dates, point, level and
 * counts all stay as text. The fragments shown take the logged-in user from BaseApplication and
 * send its code as user_code to the server, so code is the field those requests depend on.
 */
package com.dramevik.lineyour.bean;

/**
 * 用户，字段与表列同名
 */
public class User {

	/**
	 * id and code are separate fields; the collection and passport requests name the user by code,
	 * not id.
	 */
	private String id;
	private String add_time;
	private String edit_time;
	private String code;
	private String pwd;
	private String name;
	private String icon;
	/**
	 * pinyin is a field of its own; nothing here derives it from name.
	 */
	private String pinyin;
	private String sex;
	private String mail;
	private String tel;
	private String birthday;
	/**
	 * point, level and people_cnt are strings, so comparing or adding them needs parsing by the
	 * caller, which must also handle null or non-numeric text.
	 */
	private String point;
	private String level;
	/**
	 * auth, type, status, register and deleted are independent fields; setting one never updates
	 * another.
	 */
	private String auth;
	/**
	 * The columns from plate_no to people_cnt are stored exactly as given; no length or format
	 * check applies, so a vin or file_no of any length is accepted.
	 */
	private String plate_no;
	private String vehicle_type;
	private String owner;
	private String address;
	private String user_character;
	private String model;
	private String vin;
	private String engine_no;
	/**
	 * register_data and issue_date are text; no date parsing and no order between them is
	 * enforced.
	 */
	private String register_data;
	private String issue_date;
	private String file_no;
	private String people_cnt;
	private String type;
	private String status;
	/**
	 * face and face_info1 to face_info9 match the same-named columns in OrderForm; each is a
	 * separate field, so a tenth would need its own field and accessors.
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
	 * id_card_type and id_card_no are kept apart; nothing here checks that a number suits its
	 * type.
	 */
	private String id_card_type;
	private String id_card_no;
	private String deleted;
	/**
	 * comment is free text with no length limit in this class.
	 */
	private String comment;
	private String register;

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

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getPlate_no() {
		return plate_no;
	}

	public void setPlate_no(String plate_no) {
		this.plate_no = plate_no;
	}

	public String getVehicle_type() {
		return vehicle_type;
	}

	public void setVehicle_type(String vehicle_type) {
		this.vehicle_type = vehicle_type;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getUser_character() {
		return user_character;
	}

	public void setUser_character(String user_character) {
		this.user_character = user_character;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getEngine_no() {
		return engine_no;
	}

	public void setEngine_no(String engine_no) {
		this.engine_no = engine_no;
	}

	public String getRegister_data() {
		return register_data;
	}

	public void setRegister_data(String register_data) {
		this.register_data = register_data;
	}

	public String getIssue_date() {
		return issue_date;
	}

	public void setIssue_date(String issue_date) {
		this.issue_date = issue_date;
	}

	public String getFile_no() {
		return file_no;
	}

	public void setFile_no(String file_no) {
		this.file_no = file_no;
	}

	public String getPeople_cnt() {
		return people_cnt;
	}

	public void setPeople_cnt(String people_cnt) {
		this.people_cnt = people_cnt;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getId_card_type() {
		return id_card_type;
	}

	public void setId_card_type(String id_card_type) {
		this.id_card_type = id_card_type;
	}

	public String getId_card_no() {
		return id_card_no;
	}

	public void setId_card_no(String id_card_no) {
		this.id_card_no = id_card_no;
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

	public String getRegister() {
		return register;
	}

	public void setRegister(String register) {
		this.register = register;
	}
}
