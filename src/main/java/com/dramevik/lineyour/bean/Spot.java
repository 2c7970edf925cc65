/*
 * Carries one spot's details as String fields plus several collections that are built up in steps.
 * The List fields are created by their init methods and then filled through add methods, while the
 * arrays are sized by initImgs, initOn_sales and initComments and then filled by index. clear
 * empties five of the lists in place, and removeAll drops the arrays, so the two reset different
 * state. Bitmaps sit in transient fields, so Java serialization carries the image URLs but not the
 * decoded images, and both bitmap fields are null on a deserialized copy. Latitude and longitude
 * are held as text, with double accessors that turn missing or unparsable values into 0.
 */
package com.dramevik.lineyour.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Spot implements Serializable {

	/**
	 * The fixed id keeps streams written by earlier builds readable as long as field changes stay
	 * compatible; a changed value makes them fail to deserialize.
	 */
	private static final long serialVersionUID = -3422601057773763769L;
	
	//城市地点信息
	private String id;
	private String code;
	private String name;
	private String address;
	private String month_start1;
	private String month_end1;
	private String open_time1;
	private String end_time1;
	private String month_start2;
	private String month_end2;
	private String open_time2;
	private String end_time2;
	private String longitude;
	private String latitude;
	private String province;
	private String city;
	private String area_id;
	private String area;
	private String level;
	private String on_sale_style;
	
	private String recommend;
	private String face_count;
	private String spot_style;
	private String service;
	
	//景区项目photo url
	private String[] imgs_url;
	/**
	 * Being transient, imgs is skipped by serialization and is null after a Spot is read back,
	 * while imgs_url, at the same index positions, is kept.
	 */
	private transient Bitmap[] imgs;
	private List<String> icons;
	
	//人脸标号
	private List<String> faces;
	//景区项目
	private List<String> projects;
	//游园寄语
	private List<Chats> chats;
	private String collected;
	//游园评论图片
	private List<String> comment_imgs;

	//景区门票在售
	private String[] on_sales;
	//景区项目服务评级
	private String[] comments;
	//景区活动
	
	private String event_price;
	private String event_img_url;
	/**
	 * event_img is transient like imgs, so only event_img_url survives serialization.
	 */
	private transient Bitmap event_img;
	
	private String price;
	private String is_event;
	
	//简介
	private String title;
	private String comment;
	private String grade;
	//操作时间
	private String add_time;
	private String edit_time;
	
	//用于显示地址
	private String address_detail;
	private String subtitle;//副标题
	
	private String deleted;
	
	//距离
	private String distance;
	
	/**
	 * list holds SpotList entries and is emptied by clear but left alone by removeAll.
	 */
	private List<SpotList> list;
	
	public String getCollected() {
		return collected;
	}

	public void setCollected(String collected) {
		this.collected = collected;
	}

	/**
	 * 清空各列表内容
	 * 
	 */
	public void clear()
	{
		// Each list is checked for null because it exists only after its init method or setter
		// ran; emptying rather than nulling keeps the add methods usable afterwards. comment_imgs
		// is not among the lists emptied here.
		if(faces!=null)
			faces.clear();
		if(list!=null)
			list.clear();
		if(chats!=null)
			chats.clear();
		if(projects!=null)
			projects.clear();
		if(icons!=null)
			icons.clear();
	}
	public void initChats()
	{
		chats = new ArrayList<Chats>();
	}
	//添加游园寄语
	public void addChats(Chats mChats)
	{
		// chats must be created first by initChats or setChats; calling this on a fresh Spot
		// throws NullPointerException.
		chats.add(mChats);
	}
	public List<Chats> getChats() {
		return chats;
	}

	public void setChats(List<Chats> chats) {
		this.chats = chats;
	}
	public void initComment_imgs()
	{
		comment_imgs = new ArrayList<String>();
	}
	//添加游园评论图片
	public void addComment_imgs(String img)
	{
		// The argument is copied with new String before it is stored, and a null img throws
		// NullPointerException from that constructor; initComment_imgs must have run first.
		comment_imgs.add(new String(img));
	}
	public List<String> getComment_imgs() {
		return comment_imgs;
	}

	public void setComment_imgs(List<String> comment_imgs) {
		this.comment_imgs = comment_imgs;
	}
	public void initFaces()
	{
		faces = new ArrayList<String>();
	}
	//添加定集券faces
	public void addFaces(String face)
	{
		// Same rules as addComment_imgs: initFaces must run first, and the face text is copied
		// before storing.
		faces.add(new String(face));
	}
	
	public List<String> getFaces() {
		return faces;
	}

	public void setFaces(List<String> faces) {
		this.faces = faces;
	}

	public void initIcons()
	{
		icons = new ArrayList<String>();
	}
	//添加icons
	public void addIcons(String icon)
	{
		icons.add(new String(icon));
	}
	
	public List<String> getIcons() {
		return icons;
	}

	public void setIcons(List<String> icons) {
		this.icons = icons;
	}
	public String getFace_count() {
		return face_count;
	}

	public void setFace_count(String face_count) {
		this.face_count = face_count;
	}
	
	public String getSpot_style() {
		return spot_style;
	}

	public void setSpot_style(String spot_style) {
		this.spot_style = spot_style;
	}
	
	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}
	
	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}
	
	public String getEvent_price() {
		return event_price;
	}

	public void setEvent_price(String event_price) {
		this.event_price = event_price;
	}
	
	public String getOn_sale_style() {
		return on_sale_style;
	}

	public void setOn_sale_style(String on_sale_style) {
		this.on_sale_style = on_sale_style;
	}
	
	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}
	
	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getAddress_detail() {
		return address_detail;
	}

	public void setAddress_detail(String address_detail) {
		this.address_detail = address_detail;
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
	public String getEvent_img_url() {
		return event_img_url;
	}
	public void setEvent_img_url(String event_img_url) {
		this.event_img_url = event_img_url;
	}
	
	public String getId() {
		return id;
	}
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
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getMonth_start1() {
		return month_start1;
	}
	public void setMonth_start1(String month_start1) {
		this.month_start1 = month_start1;
	}
	public String getMonth_end1() {
		return month_end1;
	}
	public void setMonth_end1(String month_end1) {
		this.month_end1 = month_end1;
	}
	public String getOpen_time1() {
		return open_time1;
	}
	public void setOpen_time1(String open_time1) {
		this.open_time1 = open_time1;
	}
	public String getEnd_time1() {
		return end_time1;
	}
	public void setEnd_time1(String end_time1) {
		this.end_time1 = end_time1;
	}
	public String getMonth_start2() {
		return month_start2;
	}
	public void setMonth_start2(String month_start2) {
		this.month_start2 = month_start2;
	}
	public String getMonth_end2() {
		return month_end2;
	}
	public void setMonth_end2(String month_end2) {
		this.month_end2 = month_end2;
	}
	public String getOpen_time2() {
		return open_time2;
	}
	public void setOpen_time2(String open_time2) {
		this.open_time2 = open_time2;
	}
	public String getEnd_time2() {
		return end_time2;
	}
	public void setEnd_time2(String end_time2) {
		this.end_time2 = end_time2;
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
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}

	public Bitmap getEvent_img() {
		return event_img;
	}

	public void setEvent_img(Bitmap event_img) {
		this.event_img = event_img;
	}

	public String getPrice() {
		return price;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}

	public String getIs_event() {
		return is_event;
	}

	public void setIs_event(String is_event) {
		this.is_event = is_event;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getGrade() {
		return grade;
	}
	public void initImgs(int size)
	{
		// imgs and imgs_url are allocated together with the same size, so index i in one matches
		// index i in the other; initImgs(3) gives two arrays of three null slots. Calling it again
		// discards any bitmaps and URLs already stored.
		imgs = new Bitmap[size];
		initImgs_url(size);
	}
	public void initOn_sales(int size)
	{
		on_sales = new String[size];
	}
	public void initComments(int size)
	{
		comments = new String[size];
	}
	public Bitmap[] getImgs() {
		return imgs;
	}

	public void setImgs(int index, Bitmap mBitmap) {
		// index must lie in 0 to size-1 of the last initImgs call, else
		// ArrayIndexOutOfBoundsException; before any initImgs or after removeAll, imgs is null and
		// this throws NullPointerException.
		this.imgs[index] = mBitmap;
	}
	public Bitmap getImgs(int index)
	{
		return this.imgs[index];
	}
	public void initImgs_url(int size)
	{
		// Called alone, this resizes only imgs_url and leaves imgs at its old size, so the two
		// arrays can then differ in length.
		imgs_url = new String[size];
	}
	public String[] getImgs_url() {
		return imgs_url;
	}

	public void setImgs_url(int index, String mBitmapUrl) {
		this.imgs_url[index] = mBitmapUrl;
	}
	public String getImgs_url(int index) {
		return this.imgs_url[index];
	}
	
	public String[] getOn_sales() {
		return on_sales;
	}
	
	public String getOn_sales(int index)
	{
		return on_sales[index];
	}

	
	public void setOn_sales(int index, String on_sale) {
		// on_sales is fixed-size after initOn_sales; this only writes a slot and cannot grow the
		// array.
		this.on_sales[index] = on_sale;
	}
	
	public String[] getComments() {
		return comments;
	}
	
	public String getComment(int index)
	{
		return comments[index];
	}

	
	/**
	 * This indexed setter writes the comments array and is separate from setComment(String), which
	 * sets the single comment field.
	 */
	public void setComment(int index, String comment) {
		this.comments[index] = comment;
	}
	
	public void setGrade(String grade) {
		this.grade = grade;
	}

	/**
	 * 获得纬度的数值型
	 * 
	 * @return 返回纬度的数值型
	 */
	public double getLatitudeDouble() {
		// Starts at 0 so that a null, empty or unparsable latitude all return 0.0. For example,
		// "31.5" gives 31.5, while "abc" prints a stack trace and gives 0.0, so callers cannot
		// tell a missing value from a real zero.
		double latitudeDouble = 0;
		if (latitude != null && !latitude.isEmpty()) {
			try {
				latitudeDouble = Double.parseDouble(latitude);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return latitudeDouble;
	}

	/**
	 * 获得经度的数值型
	 * 
	 * @return 返回经度的数值型
	 */
	public double getLongitudeDouble() {
		// Same handling as getLatitudeDouble: a null, empty or unparsable longitude yields 0.0.
		double longitudeDouble = 0;
		if (longitude != null && !longitude.isEmpty()) {
			try {
				longitudeDouble = Double.parseDouble(longitude);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return longitudeDouble;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	/**
	 * 景区等级
	 */
	public String getLevel() {
		return level;
	}
	
	public void setLevel(String level) {
		this.level = level;
	}
	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public List<SpotList> getList() {
		return list;
	}

	public void setList(List<SpotList> list) {
		this.list = list;
	}

	public void initProjects()
	{
		projects = new ArrayList<String>();
	}
	
	public void addProject(String mProject)
	{
		projects.add(mProject);
	}
	
	public List<String> getProjects() {
		return projects;
	}

	public void setProjects(List<String> projects) {
		this.projects = projects;
	}

	public void removeAll() {
		// Only the four arrays are set to null here; the lists are untouched. Indexed getters and
		// setters throw NullPointerException until the matching init method runs again.
		on_sales = null;
		this.imgs = null;
		this.imgs_url = null;
		this.comments = null;
	}

}
