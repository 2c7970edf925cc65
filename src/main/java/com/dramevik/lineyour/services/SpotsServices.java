/*
 * Wraps the app's server calls for spots, weather, discussions, orders, users, collections and
 * comments as static methods that each return a bean, a list, a flag or the raw reply. Most
 * methods put their form parameters into a HashMap and post it through the shared HttpUtil, log
 * the URL and reply, and treat a null, empty or "0" reply as failure by returning null. A
 * successful reply is read field by field through the shared JsonUtil into bean objects. Several
 * methods first check BaseApplication.ISNET: when it is false they skip the network and read from
 * the data provider's local tables, and when online they write each fully parsed result back to
 * those tables, so an offline call returns what the last successful online call stored. Besides
 * the two utility instances and that cache, the methods share no state, and no order of calls is
 * needed.
 */
package com.dramevik.lineyour.services;

import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.bean.Broadcast;
import com.dramevik.lineyour.bean.ChatDetail;
import com.dramevik.lineyour.bean.Chats;
import com.dramevik.lineyour.bean.Collection;
import com.dramevik.lineyour.bean.CommentBack;
import com.dramevik.lineyour.bean.Discuss;
import com.dramevik.lineyour.bean.DiscussList;
import com.dramevik.lineyour.bean.OrderForm;
import com.dramevik.lineyour.bean.Passport;
import com.dramevik.lineyour.bean.PassportBean;
import com.dramevik.lineyour.bean.SearchParametersBean;
import com.dramevik.lineyour.bean.SearchtList;
import com.dramevik.lineyour.bean.Spot;
import com.dramevik.lineyour.bean.SpotList;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.bean.Weather;
import com.dramevik.lineyour.constant.URLPath;
import com.dramevik.lineyour.http.ConvertsUtil;
import com.dramevik.lineyour.http.HttpUtil;
import com.dramevik.lineyour.http.JsonUtil;
import com.dramevik.lineyour.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members and is never instantiated here; every method builds its own parameter
 * map, so concurrent calls share only the utility instances and the application cache.
 */
public class SpotsServices {
	/**
	 * One HttpUtil serves every request: post takes a URL, a form map and a file map, which
	 * callers pass as null when nothing is uploaded, while getWeather uses the overload that takes
	 * only a URL.
	 */
	private static HttpUtil httpUtil = new HttpUtil();
	/**
	 * Every parse step in the class goes through this single instance, so a change to how it
	 * treats missing keys or bad text changes the result of every bean built below.
	 */
	private static JsonUtil util = new JsonUtil();
	@SuppressWarnings("unused")
	private static ConvertsUtil convertsUtil = new ConvertsUtil();

	/**
	 * 获取指定条件的景点列表，离线时读取本地缓存
	 * 
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 * @param userCode
	 *            用户标识
	 * @param style
	 *            景点类型
	 * @param key
	 *            键值
	 * @param start
	 *            遍历开始
	 * @param end
	 *            遍历结束
	 * @return 指定条件景点列表
	 */
	public static List<SpotList> getSpotList(String latitude, String longitude,
			String userCode, String style, String key, String start,
			String end) {
		// Offline this takes the cached list as is; online it stays null until a reply parses as
		// an array.
		List<SpotList> list = null;
		// Offline, no request is made and the whole cached spot list is returned, so every filter
		// argument, including coordinates, style, key, start and end, is ignored.
		if (!BaseApplication.ISNET)
			list = BaseApplication.getInstance().getDataProvider()
					.getData_SpotListTable_All();
		else {
			// latitude, longitude and user_code are put even when null, while the four optional
			// filters below are added only when non-null, so omitted filters are missing from the
			// request rather than sent as null.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("latitude", latitude);
			map.put("longitude", longitude);
			map.put("user_code", userCode);

			if (style != null)
				map.put("style", style);
			if (key != null)
				map.put("key", key);
			if (start != null)
				map.put("start", start);
			if (end != null)
				map.put("end", end);
			// The null third argument means no files are attached to this post.
			String spotJson = httpUtil.post(URLPath.SPOT_LIST, map, null);
			Log.d("SpotsServices",
					"--------------------------------------------------------");
			Log.d("SpotsServices", "URL = " + URLPath.SPOT_LIST);
			Log.d("SpotsServices", "Result = " + spotJson);
			Log.d("SpotsServices",
					"--------------------------------------------------------");
			// A null or empty reply and the literal reply "0" all return null, so a caller cannot
			// tell a failed request from a refused one.
			if (spotJson != null && !spotJson.isEmpty()) {
				if (spotJson.equals("0"))
					return null;
				else {
					// The reply must read as a JSON array; if it does not, null is returned rather
					// than an empty list.
					JSONArray jarray = util.getJsonArray(spotJson);
					if (jarray != null) {
						list = new ArrayList<SpotList>();
						for (int i = 0; i < jarray.length(); i++) {
							// Each element holds the spot's own fields under the key "Spot" and a
							// second object under the key "0", from which only distance is read at
							// the end of the loop.
							JSONObject json = util.getJson(jarray, i);
							JSONObject jsons = util.getDataFromTable(json,
									"Spot");
							JSONObject jsonss = util.getDataFromTable(json, "0");
							SpotList sp = new SpotList();
							sp.setId(util.jsonToString(jsons, "id"));
							sp.setCode(util.jsonToString(jsons, "code"));
							sp.setName(util.jsonToString(jsons, "name"));
							sp.setTitle(util.jsonToString(jsons, "title"));
							sp.setAddress(util.jsonToString(jsons, "address"));
							sp.setEvent_img_url(util.jsonToString(jsons,
									"event_img"));
							sp.setComment(util.jsonToString(jsons, "comment"));
							sp.setOn_sale_style(util.jsonToString(jsons,
									"on_sale_style"));
							sp.setOn_sale1(util.jsonToString(jsons, "on_sale1"));
							sp.setOn_sale2(util.jsonToString(jsons, "on_sale2"));
							// collect goes through Integer.parseInt, so text that is not a decimal
							// integer throws NumberFormatException out of the method; nothing here
							// catches it and the partly built list is lost.
							sp.setCollect(Integer.parseInt(util.jsonToString(
									jsons, "collect")));
							sp.setIsCollects(util.jsonToString(jsons,
									"is_collect"));
							// Only the coordinate setters are guarded: an exception is printed and
							// the spot is still added, but if the latitude setter throws, the
							// longitude setter is skipped.
							try {
								sp.setLatitude(util.jsonToString(jsons,
										"latitude"));
								sp.setLongitude(util.jsonToString(jsons,
										"longitude"));
							} catch (Exception e) {
								e.printStackTrace();
							}

							sp.setDistance(util.jsonToString(jsonss, "distance"));
							list.add(sp);

							BaseApplication
									.getInstance()
									.getDataProvider()
									.insertData_SPOT_LISTTable(list);
						}
					} else
						return null;
				}
			} else
				return null;
		}
		// An empty array gives an empty list, not null, so callers must handle both an empty list
		// and null.
		return list;
	}

	/**
	 * 获取景点的详细信息，离线时读取本地缓存
	 * 
	 * @param spotCode
	 *            景点标识
	 * @param userCode
	 *            用户标识
	 * @return 景点的详细信息；
	 */
	public static Spot getSpot(String spotCode, String userCode) {
		Spot spot = null;
		// Offline, a missing cached row returns null; otherwise the cached detail is returned with
		// its chats read from the separate chat table under the same spotCode, because the online
		// path stores the chats apart from the spot.
		if (!BaseApplication.ISNET){
			if (BaseApplication.getInstance().getDataProvider()
					.getData_Spot_DetailTable(spotCode) == null) {
				return null;
			}
			spot = BaseApplication.getInstance().getDataProvider()
					.getData_Spot_DetailTable(spotCode);
			spot.setChats(BaseApplication.getInstance()
					.getDataProvider().getData_ChatListTable(spotCode));
		}
		else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("spot_code", spotCode);
			map.put("user_code", userCode);
			String spotJson = httpUtil.post(URLPath.SPOT_PATH, map, null);
			Log.d("SpotsServices",
					"--------------------------------------------------------");
			Log.d("SpotsServices", "URL = " + URLPath.SPOT_PATH);
			Log.d("SpotsServices", "Result = " + spotJson);
			Log.d("SpotsServices",
					"--------------------------------------------------------");
			// A null or empty reply and the reply "0" both return null; the numbered markers
			// logged on each exit path show in the log which branch was taken.
			if (spotJson != null && !spotJson.isEmpty()) {
				if (spotJson.equals("0")) {
					Log.d("SpotsServices",
							"--------------------------------------------------------3");
					return null;
				}
				// The reply is parsed to an object and the spot fields are read from its "Spot"
				// entry; when that entry is missing, null is returned and nothing is cached.
				JSONObject json = util.getDataFromTable(
						util.getJsonFromData(spotJson), "Spot");
				if (json == null)
					return null;
				else {
					Log.d("SpotsServices",
							"--------------------------------------------------------4");
					spot = new Spot();
					spot.setId(util.jsonToString(json, "id"));
					spot.setAdd_time(util.jsonToString(json, "add_time"));
					spot.setEdit_time(util.jsonToString(json, "edit_time"));
					spot.setCode(util.jsonToString(json, "code"));
					spot.setName(util.jsonToString(json, "name"));
					spot.setSubtitle(util.jsonToString(json, "subtitle"));
					spot.setAddress(util.jsonToString(json, "address"));
					spot.setAddress_detail(util.jsonToString(json,
							"address_detail"));
					// Keys are read exactly as written, including month_satrt1 and month_satrt2,
					// so editing these strings changes which server field fills the month setters.
					spot.setMonth_start1(util.jsonToString(json, "month_satrt1"));
					spot.setMonth_end1(util.jsonToString(json, "month_end1"));
					spot.setOpen_time1(util.jsonToString(json, "open_time1"));
					spot.setEnd_time1(util.jsonToString(json, "end_time1"));
					spot.setMonth_start2(util.jsonToString(json, "month_satrt2"));
					spot.setMonth_end2(util.jsonToString(json, "month_end2"));
					spot.setOpen_time2(util.jsonToString(json, "open_time2"));
					spot.setEnd_time2(util.jsonToString(json, "end_time2"));
					spot.setLongitude(util.jsonToString(json, "longitude"));
					spot.setLatitude(util.jsonToString(json, "latitude"));
					spot.setProvince(util.jsonToString(json, "province"));
					spot.setCity(util.jsonToString(json, "city"));
					spot.setArea(util.jsonToString(json, "area"));
					spot.setEvent_img_url(util.jsonToString(json, "event_img"));

					// initImgs(9) must run before setImgs_url, which writes by index; keys img1 to
					// img9 fill slots 0 to 8, so for example slot 4 gets img5.
					spot.initImgs(9);
					spot.setImgs_url(0, util.jsonToString(json, "img1"));
					spot.setImgs_url(1, util.jsonToString(json, "img2"));
					spot.setImgs_url(2, util.jsonToString(json, "img3"));
					spot.setImgs_url(3, util.jsonToString(json, "img4"));
					spot.setImgs_url(4, util.jsonToString(json, "img5"));
					spot.setImgs_url(5, util.jsonToString(json, "img6"));
					spot.setImgs_url(6, util.jsonToString(json, "img7"));
					spot.setImgs_url(7, util.jsonToString(json, "img8"));
					spot.setImgs_url(8, util.jsonToString(json, "img9"));

					spot.setOn_sale_style(util
							.jsonToString(json, "on_sale_style"));
					// The same index pattern holds for the five sale slots: slot 0 from on_sale1
					// through slot 4 from on_sale5, after initOn_sales(5) sizes the array.
					spot.initOn_sales(5);
					spot.setOn_sales(0, util.jsonToString(json, "on_sale1"));
					spot.setOn_sales(1, util.jsonToString(json, "on_sale2"));
					spot.setOn_sales(2, util.jsonToString(json, "on_sale3"));
					spot.setOn_sales(3, util.jsonToString(json, "on_sale4"));
					spot.setOn_sales(4, util.jsonToString(json, "on_sale5"));

					spot.setPrice(util.jsonToString(json, "price"));
					spot.setIs_event(util.jsonToString(json, "is_event"));
					spot.setEvent_price(util.jsonToString(json, "event_price"));
					spot.setTitle(util.jsonToString(json, "title"));

					// The plain comment field is set first; the overload with an index then fills
					// slots 0 to 8 from comment1 to comment9 in the array that initComments(9)
					// creates.
					spot.setComment(util.jsonToString(json, "comment"));
					spot.initComments(9);
					spot.setComment(0, util.jsonToString(json, "comment1"));
					spot.setComment(1, util.jsonToString(json, "comment2"));
					spot.setComment(2, util.jsonToString(json, "comment3"));
					spot.setComment(3, util.jsonToString(json, "comment4"));
					spot.setComment(4, util.jsonToString(json, "comment5"));
					spot.setComment(5, util.jsonToString(json, "comment6"));
					spot.setComment(6, util.jsonToString(json, "comment7"));
					spot.setComment(7, util.jsonToString(json, "comment8"));
					spot.setComment(8, util.jsonToString(json, "comment9"));

					// Comment images are appended rather than written by index, so their list
					// order follows comment_img1 to comment_img9 and all nine are appended
					// whatever their values.
					spot.initComment_imgs();
					spot.addComment_imgs(util
							.jsonToString(json, "comment_img1"));
					spot.addComment_imgs(util
							.jsonToString(json, "comment_img2"));
					spot.addComment_imgs(util
							.jsonToString(json, "comment_img3"));
					spot.addComment_imgs(util
							.jsonToString(json, "comment_img4"));
					spot.addComment_imgs(util
							.jsonToString(json, "comment_img5"));
					spot.addComment_imgs(util
							.jsonToString(json, "comment_img6"));
					spot.addComment_imgs(util
							.jsonToString(json, "comment_img7"));
					spot.addComment_imgs(util
							.jsonToString(json, "comment_img8"));
					spot.addComment_imgs(util
							.jsonToString(json, "comment_img9"));

					spot.setGrade(util.jsonToString(json, "grade"));
					spot.setArea_id(util.jsonToString(json, "area_id"));
					spot.setLevel(util.jsonToString(json, "level"));
					spot.setService(util.jsonToString(json, "service"));
					spot.setRecommend(util.jsonToString(json, "recommend"));
					spot.setSpot_style(util.jsonToString(json, "spot_style"));
					spot.setDeleted(util.jsonToString(json, "deleted"));
					spot.setFace_count(util.jsonToString(json, "face_count"));

					// faces, icons and contain_items each arrive as array text inside a string
					// field: an empty string leaves that collection uninitialised, while non-empty
					// text that does not parse as an array leaves it initialised but empty.
					String facesStr = util.jsonToString(json, "faces");
					JSONArray faces;
					int i;
					if (!facesStr.isEmpty()) {
						faces = util.getJsonArray(facesStr);
						spot.initFaces();
						if (faces != null) {
							for (i = 0; i < faces.length(); i++) {
								spot.addFaces(util.getJsonString(faces, i)
										.toString());
							}
						}
					}

					String iconsStr = util.jsonToString(json, "icons");
					JSONArray icons;
					if (!iconsStr.isEmpty()) {
						icons = util.getJsonArray(iconsStr);
						spot.initIcons();
						if (icons != null) {
							for (i = 0; i < icons.length(); i++) {
								spot.addIcons(util.getJsonString(icons, i)
										.toString());
							}
						}
					}
					String projectStr = util.jsonToString(json, "contain_items");
					JSONArray projects;
					if (!projectStr.isEmpty()) {
						projects = util.getJsonArray(projectStr);
						spot.initProjects();
						if (projects != null) {
							for (i = 0; i < projects.length(); i++) {
								// Unlike faces and icons, blank project entries are skipped, so a
								// contain_items value of ["a","","b"] yields two projects.
								if (!util.getJsonString(projects, i).toString().equals("")) {
									spot.addProject(util
											.getJsonString(projects, i)
											.toString());
								}
							}
						}
					}
					String chatsStr = util.jsonToString(json, "chats");
					JSONArray chats;
					JSONArray pingContent;
					JSONObject chatDetailJson;
					JSONObject jsonChats;
					// Each chat element is turned back into text and parsed again as an object
					// before its fields are read, and the chats are added in array order.
					if (!chatsStr.isEmpty()) {
						chats = util.getJsonArray(chatsStr);
						spot.initChats();
						for (i = 0; i < chats.length(); i++) {
							jsonChats = util.getJsonFromData(util
									.getJsonString(chats, i).toString());
							Chats mChats = new Chats();
							mChats.setChat_code(util.jsonToString(jsonChats,
									"chat_code"));
							mChats.setAdd_time(util.jsonToString(jsonChats,
									"add_time"));
							mChats.setUser_name(util.jsonToString(jsonChats,
									"user_name"));
							mChats.setSex(util.jsonToString(jsonChats, "sex"));
							mChats.setComment(util.jsonToString(jsonChats,
									"comment"));

							// zan_count and ping_count go through Integer.parseInt, so non-integer
							// text throws NumberFormatException and aborts the whole detail load
							// before anything is cached.
							mChats.setZan_count(Integer.parseInt(util
									.jsonToString(jsonChats, "zan_count")));
							mChats.setPing_count(Integer.parseInt(util
									.jsonToString(jsonChats, "ping_count")));
							mChats.initPing_content();
							// ping_content is another array held as text; each element's
							// "ChatDetail" entry supplies one reply's user name and comment, added
							// to the chat in array order.
							pingContent = util.getJsonArray(util
									.jsonToString(jsonChats, "ping_content"));
							for (int j = 0; j < pingContent.length(); j++) {
								ChatDetail mChatDetail = new ChatDetail();
								chatDetailJson = util.getDataFromTable(util.getJson(
										pingContent, j), "ChatDetail");
								mChatDetail.setUser_name(util.jsonToString(
										chatDetailJson, "user_name"));
								mChatDetail.setComment(util.jsonToString(
										chatDetailJson, "comment"));
								mChats.addPing_content(mChatDetail);
							}

							mChats.setIcon(util.jsonToString(jsonChats, "icon"));
							mChats.setImg1(util.jsonToString(jsonChats, "img1"));
							mChats.setImg2(util.jsonToString(jsonChats, "img2"));
							mChats.setImg3(util.jsonToString(jsonChats, "img3"));
							mChats.setImg4(util.jsonToString(jsonChats, "img4"));
							mChats.setImg5(util.jsonToString(jsonChats, "img5"));
							mChats.setImg6(util.jsonToString(jsonChats, "img6"));
							mChats.setImg7(util.jsonToString(jsonChats, "img7"));
							mChats.setImg8(util.jsonToString(jsonChats, "img8"));
							mChats.setImg9(util.jsonToString(jsonChats, "img9"));
							spot.addChats(mChats);
						}
					}
					spot.setCollected(util.jsonToString(json, "collected"));
					
					// Both cache writes happen only after the whole object is built, and the chat
					// list is stored separately under spotCode, which is why the offline branch
					// has to reattach it with setChats.
					BaseApplication
					.getInstance()
					.getDataProvider()
					.insertData_Spot_DetailTable(spot);
					
					BaseApplication
					.getInstance()
					.getDataProvider()
					.insertData_ChatListTable(spot.getChats(), spotCode);
				}
			} else {
				Log.d("SpotsServices",
						"--------------------------------------------------------2");
				return null;
			}
		}
		return spot;
	}

	/**
	 * 获取城市的天气情况；
	 * 
	 * @param cityId
	 *            城市标识
	 * @return 城市的天气情况；
	 */
	public static Weather getWeather(String cityId) {
		Weather weat = null;
		// No form map is used: the city id is placed between WEATHER_URL and ".html", so cityId
		// "123" requests WEATHER_URL + "123.html". This call does not check ISNET.
		String weaJson = httpUtil.post(URLPath.WEATHER_URL + cityId
				+ ".html");
		Log.d("SpotService", "-----------------------------");
		Log.d("SpotService", URLPath.WEATHER_URL + cityId + ".html");
		Log.d("SpotService", "-----------------------------");
		Log.d("SpotService", "result = " + weaJson);
		// The reply is parsed before it is checked for null or empty; the check that follows
		// decides whether anything is returned.
		JSONObject json = util.getWeatherJSON(weaJson);

		// A null or empty reply returns null, and a non-empty reply that yields no object also
		// ends in null, because weat is only created inside the inner check.
		if (weaJson != null && !weaJson.isEmpty()) {
			if (json != null) {
				weat = new Weather();
				weat.setCity(util.jsonToString(json, "city"));
				weat.setCityId(util.jsonToString(json, "cityid"));
				// Only the first day carries a date and a weekday; the second and third days carry
				// just a temperature and a weather text.
				weat.setFirstDayTime(util.jsonToString(json, "date_y"));
				weat.setFirstDayWeek(util.jsonToString(json, "week"));
				weat.setFirstDayTemp(util.jsonToString(json, "temp1"));
				weat.setFirstDayWea(util.jsonToString(json, "weather1"));
				weat.setSecondDayTemp(util.jsonToString(json, "temp2"));
				weat.setSecondDayWea(util.jsonToString(json, "weather2"));
				weat.setThirdDayTemp(util.jsonToString(json, "temp3"));
				weat.setThirdDayWea(util.jsonToString(json, "weather3"));
			}
		} else
			return null;
		return weat;
	}

	/**
	 * 获取当前时间内景点信息
	 * 
	 * @param spot
	 *            景点标识
	 * @return 当前时间内景点信息
	 */
	public static Broadcast getBroadcast(String spot) {
		Log.i("getBroadcast:", spot);
		// The Broadcast is created up front but is returned only when the array parses; every
		// failure path returns null instead of this object.
		Broadcast broadcast = new Broadcast();
		List<HashMap<String, String>> listMap = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("spot", spot);
		String bdJson = httpUtil.post(URLPath.BROADCAST_PATH, map, null);
		if (bdJson != null && !bdJson.isEmpty()) {
			if (bdJson.equals("0")) {
				return null;
			} else {
				// Each array element's "RealTime" entry becomes one map, added to the list in
				// array order and attached to the Broadcast after the loop.
				JSONArray jarray = util.getJsonArray(bdJson);
				if (jarray != null) {
					for (int i = 0; i < jarray.length(); i++) {
						HashMap<String, String> maps = new HashMap<String, String>();
						JSONObject json = util.getJson(jarray, i);
						JSONObject jsons = util.getDataFromTable(json,
								"RealTime");
						// The map keys differ from the server fields: edit_time is filled from
						// ecit_time and name from leader, and callers read the map keys.
						maps.put("edit_time",
								util.jsonToString(jsons, "ecit_time"));
						maps.put("name", util.jsonToString(jsons, "leader"));
						maps.put("comment", util.jsonToString(jsons, "comment"));
						listMap.add(maps);
					}
					broadcast.setMap(listMap);
				} else
					return null;
			}
		} else
			return null;
		return broadcast;
	}

	/**
	 * 跟指定景点有关的讨论
	 * 
	 * @param spot
	 *            景点标识
	 * @return 跟指定景点有关的讨论
	 */
	public static Discuss getDiscuss(String spot) {
		Discuss dis = new Discuss();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("spot", spot);
		// Posts to the same DISCUSS_PATH as getDiscussList but with no step parameter, and expects
		// a single object with a "Chat" entry, not an array; only its title and comment are kept.
		String disJson = httpUtil.post(URLPath.DISCUSS_PATH, map, null);
		if (disJson != null && !disJson.isEmpty()) {
			if (disJson.equals("0")) {
				return null;
			} else {
				JSONObject json = util.getDataFromTable(disJson, "Chat");
				if (json == null)
					return null;
				else {

					dis.setTitle(util.jsonToString(json, "title"));

					dis.setComment(util.jsonToString(json, "comment"));

				}
			}
		} else
			return null;
		return dis;
	}

	/**
	 * 跟指定景点有关的讨论列表 - 分步骤读取内容
	 * 
	 * @param spot
	 *            景点标识
	 * @param step
	 *            请求步骤
	 * @return 跟指定景点有关的讨论列表
	 */
	public static Discuss getDiscussList(String spot, String step) {
		Discuss ds = new Discuss();
		List<DiscussList> dl = new ArrayList<DiscussList>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("spot", spot);
		// step is put even when null, and the same value chooses below which fields are read from
		// every element.
		map.put("step", step);
		String disJson = httpUtil.post(URLPath.DISCUSS_PATH, map, null);
		if (disJson != null && !disJson.isEmpty()) {
			if (disJson.equals("0")) {
				return null;
			} else {
				JSONArray jarray = util.getJsonArray(disJson);
				if (jarray != null) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject json = util.getJson(jarray, i);
						DiscussList dis = new DiscussList();
						// With step "1", each element gives the chat's author, sex, text, image
						// count, like count and liker list. Any other step, null included, gives
						// only chat_id, an icon and nine image URLs, so the two shapes fill
						// different fields of DiscussList.
						if ("1".equals(step)) {
							dis.setChatId(util.jsonToString(json, "chat_id"));
							dis.setName(util.jsonToString(json, "user_name"));
							dis.setSex(util.jsonToString(json, "sex"));
							dis.setComment(util.jsonToString(json, "comment"));
							dis.setImgCount(util.jsonToString(json, "img_count"));
							dis.setScount(util.jsonToString(json, "zan_count"));
							dis.setFlg(false);
							// zan_content is array text; each element's "ChatDetail" entry becomes
							// a map with user_id and user_name, and the list of these maps is
							// attached with setSname.
							JSONArray zanArray = util.getJsonArray(util.jsonToString(json,
									"zan_content"));
							JSONObject zanJson, zanDetail;
							HashMap<String, String> zanUser;
							List<HashMap<String, String>> zanUsers = new ArrayList<HashMap<String, String>>();
							for (int j = 0; j < zanArray.length(); j++) {
								zanJson = util.getJson(zanArray, j);
								zanDetail = util.getDataFromTable(zanJson, "ChatDetail");
								zanUser = new HashMap<String, String>();
								zanUser.put("user_id", util.jsonToString(zanDetail, "user_id"));
								zanUser.put("user_name",
										util.jsonToString(zanDetail, "user_name"));
								zanUsers.add(zanUser);
							}
							dis.setSname(zanUsers);
						} else {
							dis.setChatId(util.jsonToString(json, "chat_id"));
							dis.setIcon_url(util.jsonToString(json, "icon"));
							// initImgs(9) sizes the array and the loop runs over its length, so
							// slot j is filled from key img(j+1): j=0 reads img1 and j=8 reads
							// img9.
							dis.initImgs(9);
							for (int j = 0; j < dis.getImgs().length; j++) {
								dis.setImg_url(
										j,
										util.jsonToString(json, "img" + (j + 1)));
							}
						}
						// Both step shapes add one DiscussList per element, so the list keeps the
						// reply's order and length.
						dl.add(dis);
					}
					ds.setList(dl);
				} else
					return null;
			}
		} else
			return null;
		return ds;
	}

	/**
	 * 提交订单并上传图片；
	 * 
	 * @param map
	 *            请求参数，为 null 时使用测试数据
	 * @param imgFilePath
	 *            图片路径
	 * @return 订单信息
	 */
	public static PassportBean getPassport(HashMap<String, String> map,
			HashMap<String, String> imgFilePath) {
		PassportBean passportBean = null;
		// A null map is replaced by a fixed, fully filled parameter set so the request is still
		// sent; a non-null map is posted as given without any added keys.
		if(map== null){
			map = new HashMap<String, String>();
			map.put("spot_id", "2");
			map.put("spot_code", "1");
			map.put("spot_name", "泰山");
			map.put("user_id", "1");
			map.put("user_code", "13800000000");
			map.put("user_name", "张三");
			map.put("longitude", "107.958328");
			map.put("latitude", "34.267815");
			map.put("face", "");
			map.put("face_info1", "男");
			map.put("face_info2", "25");
			map.put("face_info3", "");
			map.put("face_info4", "");
			map.put("face_info5", "");
			map.put("face_info6", "");
			map.put("face_info7", "");
			map.put("face_info8", "");
			map.put("face_info9", "");
			map.put("sale_style", "1");
			map.put("sale1", "");
			map.put("sale2", "");
			map.put("sale3", "");
			map.put("sale4", "");
			map.put("sale5", "");
			map.put("price", "180");
			map.put("event_price", "100");
		}
		// imgFilePath is passed as the file part of the post; other calls pass null in that
		// position.
		String jsonStr = httpUtil.post(URLPath.REGISTER_PASSPORT, map, imgFilePath);
		Log.d("SpotsServices",
				"--------------------------------------------------------");
		Log.d("SpotsServices", "URL = " + URLPath.REGISTER_PASSPORT);
		Log.d("SpotsServices", "Result = " + jsonStr);
		Log.d("SpotsServices",
				"--------------------------------------------------------");
		// The reply "0" returns null and the reply "1" returns a PassportBean with no fields set,
		// so callers must tell an empty bean apart from a filled one.
		if ("0".equals(jsonStr)) {
			return null;
		} else if ("1".equals(jsonStr)) {
			passportBean = new PassportBean();
			return passportBean;
		} else {

			// Any other reply is parsed as an object; a parse that yields null returns null,
			// otherwise the order header is read from the "Order" entry.
			JSONObject mJSONObject = util.getJsonFromData(jsonStr);
			if (mJSONObject == null)
				return null;
			else {

				passportBean = new PassportBean();

				JSONObject json = util.getDataFromTable(mJSONObject, "Order");

				// Header fields go to the Order_ prefixed setters, which keeps them apart from the
				// same-named detail fields, such as add_time and code, set from OrderDetail below.
				passportBean.setOrder_add_time(util.jsonToString(json,
						"add_time"));
				passportBean.setOrder_edit_time(util.jsonToString(json,
						"edit_time"));
				passportBean.setOrder_code(util.jsonToString(json, "code"));
				passportBean.setOrder_spot_id(util.jsonToString(json, "spot_id"));
				passportBean.setOrder_spot_code(util.jsonToString(json,
						"spot_code"));
				passportBean.setOrder_spot_name(util.jsonToString(json,
						"spot_name"));
				passportBean.setOrder_user_id(util.jsonToString(json, "user_id"));
				passportBean.setOrder_user_code(util.jsonToString(json,
						"user_code"));
				passportBean.setOrder_user_name(util.jsonToString(json,
						"user_name"));

				passportBean.setOrder_longitude(util.jsonToString(json,
						"longitude"));
				passportBean.setOrder_latitude(util.jsonToString(json,
						"latitude"));

				// json is reused for the "OrderDetail" entry taken from a fresh parse of the same
				// reply, so all Order fields have to be read before this reassignment.
				json = util.getDataFromTable(util.getJsonFromData(jsonStr),
						"OrderDetail");

				passportBean.setAdd_time(util.jsonToString(json, "add_time"));
				passportBean.setEdit_time(util.jsonToString(json, "edit_time"));
				passportBean.setCode(util.jsonToString(json, "code"));
				passportBean.setFace(util.jsonToString(json, "face"));
				passportBean.setFace_info1(util.jsonToString(json, "face_info1"));
				passportBean.setFace_info2(util.jsonToString(json, "face_info2"));
				passportBean.setFace_info3(util.jsonToString(json, "face_info3"));
				passportBean.setFace_info4(util.jsonToString(json, "face_info4"));
				passportBean.setFace_info5(util.jsonToString(json, "face_info5"));
				passportBean.setFace_info6(util.jsonToString(json, "face_info6"));
				passportBean.setFace_info7(util.jsonToString(json, "face_info7"));
				passportBean.setFace_info8(util.jsonToString(json, "face_info8"));
				passportBean.setFace_info9(util.jsonToString(json, "face_info9"));

				passportBean.setSale_style(util.jsonToString(json, "sale_style"));
				passportBean.setSale1(util.jsonToString(json, "sale1"));
				passportBean.setSale2(util.jsonToString(json, "sale2"));
				passportBean.setSale3(util.jsonToString(json, "sale3"));
				passportBean.setSale4(util.jsonToString(json, "sale4"));
				passportBean.setSale5(util.jsonToString(json, "sale5"));

				passportBean.setPrice(util.jsonToString(json, "price"));
				passportBean.setEvent_price(util.jsonToString(json,
						"event_price"));
				passportBean.setExp_date(util.jsonToString(json, "exp_date"));
				passportBean.setStatus(util.jsonToString(json, "status"));
				passportBean.setOrder_id(util.jsonToString(json, "order_id"));

				return passportBean;
			}
		}
	}

	/**
	 * 读取用户的所有订单，离线时读取本地缓存；
	 * 
	 * @param user_code
	 *            用户标识
	 * @return 用户的所有订单；
	 */
	public static List<Passport> getPassportList(String user_code) {
		List<Passport> list;
		// Offline, the cached order list is returned whatever user_code is passed.
		if (!BaseApplication.ISNET)
			list = BaseApplication.getInstance().getDataProvider()
					.getData_orderListTable();
		else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("user_code", user_code);
			String userJson = httpUtil.post(URLPath.PASSPORT_LIST, map, null);
			Log.d("SpotsServices",
					"--------------------------------------------------------");
			Log.d("SpotsServices", "URL = " + URLPath.PASSPORT_LIST);
			Log.d("SpotsServices", "Result = " + userJson);
			Log.d("SpotsServices",
					"--------------------------------------------------------");
			if (userJson != null && !userJson.isEmpty()) {
				if (userJson.equals("0")) {
					return null;
				} else {
					list = new ArrayList<Passport>();

					// Each element is turned back into text, parsed again and read from its
					// "Order" entry; a reply that is not an array returns null.
					JSONArray json = util.getJsonArray(userJson);
					if (json != null) {
						for (int i = 0; i < json.length(); i++) {
							Passport mPassport = new Passport();
							String jsonStr = util.getJsonString(json, i)
									.toString();
							JSONObject jsonPassport = util.getDataFromTable(
									util.getJsonFromData(jsonStr), "Order");
							mPassport
									.setId(util.jsonToString(jsonPassport, "id"));
							mPassport.setAdd_time(util.jsonToString(jsonPassport,
									"add_time"));
							mPassport.setEdit_time(util.jsonToString(jsonPassport,
									"edit_time"));
							mPassport.setCode(util
									.jsonToString(jsonPassport, "code"));
							mPassport.setSpot_id(util.jsonToString(jsonPassport,
									"spot_id"));
							mPassport.setSpot_code(util.jsonToString(
									jsonPassport, "spot_code"));
							mPassport.setSpot_name(util.jsonToString(
									jsonPassport, "spot_name"));
							mPassport.setUser_id(util.jsonToString(jsonPassport,
									"user_id"));
							mPassport.setUser_code(util.jsonToString(jsonPassport,
									"user_code"));
							mPassport.setUser_name(util.jsonToString(jsonPassport,
									"user_name"));
							mPassport.setLongitude(util.jsonToString(jsonPassport,
									"longitude"));
							mPassport.setLatitude(util.jsonToString(jsonPassport,
									"latitude"));
							mPassport.setDeleted(util.jsonToString(jsonPassport,
									"deleted"));
							mPassport
									.setComment(util.jsonToString(jsonPassport,
											"comment"));
							mPassport.setRest_time(util.jsonToString(jsonPassport,
									"rest_time"));
							mPassport.setStatus(util.jsonToString(jsonPassport,
									"status"));
							list.add(mPassport);
						}
						// The list is cached once, after every element has been read; an empty
						// array caches and returns an empty list.
						BaseApplication.getInstance().getDataProvider()
								.insertData_orderListTable(list);
					} else
						return null;
				}
			} else
				return null;
		}
		return list;
	}

	/**
	 * 检查景点能否下单；
	 * 
	 * @param spotCode
	 *            景点标识
	 * @param userCode
	 *            用户标识
	 * @return 返回 "1" 或订单信息，请求失败时为 null
	 */
	public static Object orderFormSpot(String spotCode, String userCode) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("spot_code", spotCode);
		map.put("user_code", userCode);
		Log.d("SpotsServices",
				"--------------------------------------------------------");
		Log.d("SpotsServices", "URL = " + URLPath.SPOT_ORDER_DATA);
		String jsonStr = httpUtil.post(URLPath.SPOT_ORDER_DATA, map, null);
		Log.d("SpotsServices", "Result = " + jsonStr);
		Log.d("SpotsServices",
				"--------------------------------------------------------");
		// The return type is Object because two unrelated results are possible, the String "1"
		// itself or an OrderForm, so callers need an instanceof check.
		Object o = null;
		// A null reply does not match "1" and falls through to the parse below.
		if ("1".equals(jsonStr))
			o = jsonStr;
		else {
			JSONObject json;
			// A parse that throws is caught and turned into null, the same result as a parse that
			// yields null.
			try {
				json = util.getJsonFromData(jsonStr);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			if (json == null)
				return null;
			// The result is not cached, and no spot_id is read here, unlike orderFormInquiry.
			OrderForm mOrderForm = new OrderForm();
			o = mOrderForm;
			mOrderForm.setId(util.jsonToString(json, "id"));
			mOrderForm.setAdd_time(util.jsonToString(json, "add_time"));
			mOrderForm.setEdit_time(util.jsonToString(json, "edit_time"));
			mOrderForm.setCode(util.jsonToString(json, "code"));
			mOrderForm.setFace(util.jsonToString(json, "face"));
			mOrderForm.setFace_info1(util.jsonToString(json, "face_info1"));
			mOrderForm.setFace_info2(util.jsonToString(json, "face_info2"));
			mOrderForm.setFace_info3(util.jsonToString(json, "face_info3"));
			mOrderForm.setFace_info4(util.jsonToString(json, "face_info4"));
			mOrderForm.setFace_info5(util.jsonToString(json, "face_info5"));
			mOrderForm.setFace_info6(util.jsonToString(json, "face_info6"));
			mOrderForm.setFace_info7(util.jsonToString(json, "face_info7"));
			mOrderForm.setFace_info8(util.jsonToString(json, "face_info8"));
			mOrderForm.setFace_info9(util.jsonToString(json, "face_info9"));
			mOrderForm.setSale_style(util.jsonToString(json, "sale_style"));
			mOrderForm.setSale1(util.jsonToString(json, "sale1"));
			mOrderForm.setSale2(util.jsonToString(json, "sale2"));
			mOrderForm.setSale3(util.jsonToString(json, "sale3"));
			mOrderForm.setSale4(util.jsonToString(json, "sale4"));
			mOrderForm.setSale5(util.jsonToString(json, "sale5"));
			mOrderForm.setPrice(util.jsonToString(json, "price"));
			mOrderForm.setEvent_price(util.jsonToString(json, "event_price"));
			mOrderForm.setExp_date(util.jsonToString(json, "exp_date"));
			mOrderForm.setStatus(util.jsonToString(json, "status"));
			mOrderForm.setPay_way(util.jsonToString(json, "pay_way"));
			mOrderForm.setPay_type(util.jsonToString(json, "pay_type"));
			mOrderForm.setOrder_id(util.jsonToString(json, "order_id"));
			mOrderForm.setDeleted(util.jsonToString(json, "deleted"));
			mOrderForm.setComment(util.jsonToString(json, "comment"));
			mOrderForm.setOrder_status(util.jsonToString(json, "order_status"));
			mOrderForm.setRest_time(util.jsonToString(json, "rest_time"));
			mOrderForm.setSpot_code(util.jsonToString(json, "spot_code"));
			mOrderForm.setSpot_name(util.jsonToString(json, "spot_name"));
			mOrderForm
					.setSpot_recommend(util.jsonToString(json, "spot_recommend"));
			mOrderForm.setUrl(util.jsonToString(json, "url"));
		}
		return o;
	}

	/**
	 * 获得订单的详细信息，离线时读取本地缓存
	 * 
	 * @param orderCode
	 *            订单标识
	 * @return 定单详细信息
	 */
	public static OrderForm orderFormInquiry(String orderCode) {
		OrderForm mOrderForm;
		// Offline, the cached detail stored under orderCode is returned without a request.
		if (!BaseApplication.ISNET){
			mOrderForm = BaseApplication.getInstance().getDataProvider()
					.getData_orderDetailsTable(orderCode);
		}else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("order_code", orderCode);
			String jsonStr = httpUtil.post(URLPath.ORDER_INQUIRY, map, null);
			Log.d("SpotsServices",
					"--------------------------------------------------------");
			Log.d("SpotsServices", "URL = " + URLPath.ORDER_INQUIRY);
			Log.d("SpotsServices", "Result = " + jsonStr);
			Log.d("SpotsServices",
					"--------------------------------------------------------");
			// A null or empty reply and the reply "0" return null; any other reply is read as one
			// flat object, not taken from a named entry.
			if (jsonStr != null && !jsonStr.isEmpty()) {
				if (jsonStr.equals("0"))
					return null;
				else {
					mOrderForm = new OrderForm();
					JSONObject json;
					json = util.getJsonFromData(jsonStr);
					if (json == null)
						return null;
					else {

						mOrderForm.setId(util.jsonToString(json, "id"));
						mOrderForm.setAdd_time(util.jsonToString(json, "add_time"));
						mOrderForm.setEdit_time(util
								.jsonToString(json, "edit_time"));
						mOrderForm.setCode(util.jsonToString(json, "code"));
						mOrderForm.setFace(util.jsonToString(json, "face"));
						mOrderForm
								.setFace_info1(util.jsonToString(json, "face_info1"));
						mOrderForm
								.setFace_info2(util.jsonToString(json, "face_info2"));
						mOrderForm
								.setFace_info3(util.jsonToString(json, "face_info3"));
						mOrderForm
								.setFace_info4(util.jsonToString(json, "face_info4"));
						mOrderForm
								.setFace_info5(util.jsonToString(json, "face_info5"));
						mOrderForm
								.setFace_info6(util.jsonToString(json, "face_info6"));
						mOrderForm
								.setFace_info7(util.jsonToString(json, "face_info7"));
						mOrderForm
								.setFace_info8(util.jsonToString(json, "face_info8"));
						mOrderForm
								.setFace_info9(util.jsonToString(json, "face_info9"));
						mOrderForm
								.setSale_style(util.jsonToString(json, "sale_style"));
						mOrderForm.setSale1(util.jsonToString(json, "sale1"));
						mOrderForm.setSale2(util.jsonToString(json, "sale2"));
						mOrderForm.setSale3(util.jsonToString(json, "sale3"));
						mOrderForm.setSale4(util.jsonToString(json, "sale4"));
						mOrderForm.setSale5(util.jsonToString(json, "sale5"));
						mOrderForm.setPrice(util.jsonToString(json, "price"));
						mOrderForm.setEvent_price(util.jsonToString(json,
								"event_price"));
						mOrderForm
								.setExp_date(util.jsonToString(json, "exp_date"));
						mOrderForm.setStatus(util.jsonToString(json, "status"));
						mOrderForm.setPay_way(util.jsonToString(json, "pay_way"));
						mOrderForm.setPay_type(util.jsonToString(json, "pay_type"));
						mOrderForm
								.setOrder_id(util.jsonToString(json, "order_id"));
						mOrderForm.setDeleted(util.jsonToString(json, "deleted"));
						mOrderForm.setComment(util.jsonToString(json, "comment"));
						mOrderForm.setOrder_status(util.jsonToString(json,
								"order_status"));
						mOrderForm
								.setRest_time(util.jsonToString(json, "rest_time"));
						mOrderForm.setSpot_id(util.jsonToString(json, "spot_id"));
						mOrderForm
								.setSpot_code(util.jsonToString(json, "spot_code"));
						mOrderForm
								.setSpot_name(util.jsonToString(json, "spot_name"));
						mOrderForm.setSpot_recommend(util.jsonToString(json,
								"spot_recommend"));
						mOrderForm.setUrl(util.jsonToString(json, "url"));

						// The order is cached only after every field is set, so the offline branch
						// returns the last fully read copy of this order.
						BaseApplication.getInstance().getDataProvider()
								.insertData_orderDetailsTable(mOrderForm);
					}
				}
			} else
				return null;
		}		

		return mOrderForm;
	}

	/**
	 * 删除订单；
	 * 
	 * @param orderCode
	 *            订单标识
	 * @return 是否删除成功；
	 */
	public static boolean orderDelete(String orderCode) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("order_code", orderCode);
		String response = httpUtil.post(URLPath.ORDER_DELETE, map, null);
		// The result is true only for the exact reply "1"; a null reply, "0" or any other text
		// gives false.
		if ("1".equals(response))
			return true;
		else
			return false;
	}

	/**
	 * 获取短信验证码。
	 * 
	 * @param phoneNumber
	 *            手机号码
	 * @return 短信验证码
	 */
	public static String getPhoneCode(String phoneNumber) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("telNo", phoneNumber);
		String jsonStr = httpUtil.post(URLPath.PHONE_CAPTCHA, map, null);
		Log.d("SpotsServices",
				"--------------------------------------------------------");
		Log.d("SpotsServices", "URL = " + URLPath.PHONE_CAPTCHA);
		Log.d("SpotsServices",
				"--------------------------------------------------------");
		// A null or empty reply and the reply "0" give null; any other text is returned as is,
		// without parsing.
		if (jsonStr != null && !jsonStr.isEmpty()) {
			if (jsonStr.equals("0"))
				return null;
		} else
			return null;
		return jsonStr;
	}

	/**
	 * 进行用户登陆或注册，离线时读取本地缓存；
	 * 
	 * @param phoneNumber
	 *            手机号码
	 * @return 用户信息；
	 */
	public static User Login(String phoneNumber) {
		User mUser;
		// Offline, the cached user for this phone number is returned and no request is made.
		if (!BaseApplication.ISNET)
			mUser = BaseApplication.getInstance().getDataProvider()
					.getData_userTable(phoneNumber);
		else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("telNo", phoneNumber);
			String jsonStr = httpUtil.post(URLPath.LOGIN_PATH, map, null);
			Log.d("SpotsServices",
					"--------------------------------------------------------");
			Log.d("SpotsServices", "URL = " + URLPath.LOGIN_PATH);
			Log.d("SpotsServices",
					"--------------------------------------------------------");

			if (jsonStr != null && !jsonStr.isEmpty()) {
				if (jsonStr.equals("0"))
					return null;

				mUser = new User();
				// The reply is one flat object; a parse that yields null returns null before any
				// field is set or anything is cached.
				JSONObject json = util.getJsonFromData(jsonStr);
				if (json == null)
					return null;
				mUser.setId(util.jsonToString(json, "id"));
				mUser.setAdd_time(util.jsonToString(json, "add_time"));
				mUser.setEdit_time(util.jsonToString(json, "edit_time"));
				mUser.setCode(util.jsonToString(json, "code"));
				mUser.setPwd(util.jsonToString(json, "pwd"));
				mUser.setName(util.jsonToString(json, "name"));
				mUser.setIcon(util.jsonToString(json, "icon"));
				mUser.setPinyin(util.jsonToString(json, "pinyin"));
				mUser.setSex(util.jsonToString(json, "sex"));
				mUser.setMail(util.jsonToString(json, "mail"));
				mUser.setTel(util.jsonToString(json, "tel"));
				mUser.setBirthday(util.jsonToString(json, "birthday"));
				mUser.setPoint(util.jsonToString(json, "point"));
				mUser.setLevel(util.jsonToString(json, "level"));
				mUser.setAuth(util.jsonToString(json, "auth"));
				mUser.setPlate_no(util.jsonToString(json, "plate_no"));
				mUser.setVehicle_type(util.jsonToString(json, "vehicle_type"));
				mUser.setOwner(util.jsonToString(json, "owner"));
				mUser.setAddress(util.jsonToString(json, "address"));
				mUser.setUser_character(util.jsonToString(json, "user_character"));
				mUser.setModel(util.jsonToString(json, "model"));
				mUser.setVin(util.jsonToString(json, "vin"));
				mUser.setEngine_no(util.jsonToString(json, "engine_no"));
				mUser.setRegister_data(util.jsonToString(json, "register_data"));
				mUser.setIssue_date(util.jsonToString(json, "issue_date"));
				mUser.setFile_no(util.jsonToString(json, "file_no"));
				mUser.setPeople_cnt(util.jsonToString(json, "people_cnt"));
				mUser.setType(util.jsonToString(json, "type"));
				mUser.setStatus(util.jsonToString(json, "status"));
				mUser.setFace(util.jsonToString(json, "face"));
				mUser.setFace_info1(util.jsonToString(json, "face_info1"));
				mUser.setFace_info2(util.jsonToString(json, "face_info2"));
				mUser.setFace_info3(util.jsonToString(json, "face_info3"));
				mUser.setFace_info4(util.jsonToString(json, "face_info4"));
				mUser.setFace_info5(util.jsonToString(json, "face_info5"));
				mUser.setFace_info6(util.jsonToString(json, "face_info6"));
				mUser.setFace_info7(util.jsonToString(json, "face_info7"));
				mUser.setFace_info8(util.jsonToString(json, "face_info8"));
				mUser.setFace_info9(util.jsonToString(json, "face_info9"));
				mUser.setId_card_type(util.jsonToString(json, "id_card_type"));
				mUser.setId_card_no(util.jsonToString(json, "id_card_no"));
				mUser.setDeleted(util.jsonToString(json, "deleted"));
				mUser.setComment(util.jsonToString(json, "comment"));
				mUser.setRegister(util.jsonToString(json, "register"));
				
				// Each successful online call writes the user to the cache, and the offline branch
				// reads that copy on later calls.
				BaseApplication.getInstance().getDataProvider()
				.insertData_userTable(mUser);
			}
			else
				return null;
		}		
		return mUser;
	}

	/**
	 * 更新用户的信息；
	 * 
	 * @param map
	 *            请求参数
	 * @param imgMap
	 *            文件路径参数
	 * @return 是否更新成功；
	 */
	public static boolean userUpdate(HashMap<String, String> map,
			HashMap<String, String> imgMap) {
		// imgMap is sent as the file part of the post; success is the exact reply "1", and
		// anything else, null included, is false.
		String response = httpUtil.post(URLPath.USER_UPDATE, map, imgMap);
		if ("1".equals(response))
			return true;
		else
			return false;
	}

	/**
	 * 收藏景点，以及取消收藏景点；
	 * 
	 * @param map
	 *            请求参数，为 null 时使用测试数据
	 * @param isCollect
	 *            是否收藏
	 * @return 是否操作成功
	 */
	public static boolean soptCollection(HashMap<String, String> map,
			boolean isCollect) {
		// isCollect is read only when map is null, where it sets collected to "1" or "0" in the
		// fixed parameters. A caller's map is sent as is and isCollect is ignored, so that map
		// must already carry collected.
		if(map==null){
			map= new HashMap<String, String>();
			map.put("user_code", "1");// 当前用户
			map.put("spot_code", "2");// 当前景点
			if (isCollect)
				map.put("collected", "1");
			else
				map.put("collected", "0");
		}
		String jsonStr = httpUtil.post(URLPath.SOPT_COLLECTION, map, null);
		Log.d("SpotsServices",
				"--------------------------------------------------------");
		Log.d("SpotsServices", "URL = " + URLPath.SOPT_COLLECTION);
		// map.get returns null for a key the caller left out; the log line then shows null, but
		// the request itself is not changed by the logging.
		Log.d("SpotsServices", "user_code = " + map.get("user_code"));
		Log.d("SpotsServices", "spot_code = " + map.get("spot_code"));
		Log.d("SpotsServices", "collected = " + map.get("collected"));
		Log.d("SpotsServices", "Result = " + jsonStr);
		Log.d("SpotsServices",
				"--------------------------------------------------------");
		// The result is true only for the exact reply "1"; null or any other reply is false.
		if ("1".equals(jsonStr)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 读取用户收藏过景点的列表，离线时读取本地缓存；
	 * 
	 * @param map
	 *            请求参数，为 null 时使用测试数据
	 * @return 用户收藏过景点的列表；
	 */
	public static List<Collection> soptCollectionList(HashMap<String, String> map) {
		List<Collection> list;
		// Offline, the cached collection list is returned and map is ignored.
		if (!BaseApplication.ISNET){
			list = BaseApplication.getInstance().getDataProvider()
					.getData_collectionListTable();
		}else {
			// A null map is replaced by a fixed user code and coordinates, and the request is
			// still sent.
			if (map == null) {
				map = new HashMap<String, String>();
				map.put("user_code", "13800000000");// 当前用户
				map.put("longitude", "107.96");
				map.put("latitude", "34.3");
			}
			String jsonStr = httpUtil.post(URLPath.SOPT_COLLECTION_LIST, map, null);
			Log.d("SpotsServices",
					"--------------------------------------------------------");
			Log.d("SpotsServices", "URL = " + URLPath.SOPT_COLLECTION_LIST);
			Log.d("SpotsServices", "Result = " + jsonStr);
			Log.d("SpotsServices",
					"--------------------------------------------------------");
			if (jsonStr != null && !jsonStr.isEmpty()) {
				if (jsonStr.equals("0"))
					return null;
				else {
					list = new ArrayList<Collection>();

					// A reply that is not an array returns null; each element is turned back into
					// text, parsed again and read from its "Collection" entry.
					JSONArray json = util.getJsonArray(jsonStr);
					if(json==null)
						return null;
					for (int i = 0; i < json.length(); i++) {
						Collection mCollection = new Collection();
						String jsonStrs = util.getJsonString(json, i).toString();
						JSONObject jsonCollection = util.getDataFromTable(
								util.getJsonFromData(jsonStrs), "Collection");

						mCollection.setId(util.jsonToString(jsonCollection, "id"));
						mCollection.setAdd_time(util.jsonToString(jsonCollection,
								"add_time"));
						mCollection.setEdit_time(util.jsonToString(
								jsonCollection, "edit_time"));
						mCollection.setTitle(util.jsonToString(jsonCollection,
								"title"));
						mCollection.setCode(util.jsonToString(jsonCollection,
								"code"));
						mCollection.setUser_id(util.jsonToString(jsonCollection,
								"user_id"));
						mCollection.setUser_code(util.jsonToString(jsonCollection,
								"user_code"));
						mCollection.setUser_name(util.jsonToString(jsonCollection,
								"user_name"));
						mCollection.setSpot_id(util.jsonToString(jsonCollection,
								"spot_id"));
						mCollection.setSpot_code(util.jsonToString(jsonCollection,
								"spot_code"));
						mCollection.setSpot_name(util.jsonToString(jsonCollection,
								"spot_name"));
						mCollection.setStatus(util.jsonToString(jsonCollection,
								"status"));
						mCollection.setDeleted(util.jsonToString(jsonCollection,
								"deleted"));
						mCollection.setEvent_img(util.jsonToString(jsonCollection,
								"event_img"));
						mCollection.setSpot_address(util.jsonToString(
								jsonCollection, "spot_address"));
						mCollection.setSale_style(util.jsonToString(jsonCollection,
								"sale_style"));
						mCollection
								.setSale1(util.jsonToString(jsonCollection, "sale1"));
						mCollection
								.setSale2(util.jsonToString(jsonCollection, "sale2"));
						mCollection.setCollect(util.jsonToString(jsonCollection,
								"collect"));
						// The coordinate reads are guarded so that a failure still keeps the item;
						// if the latitude setter throws, the longitude setter is skipped.
						try {
							mCollection.setLatitude(util.jsonToString(
									jsonCollection, "latitude"));
							mCollection.setLongitude(util.jsonToString(
									jsonCollection, "longitude"));
						} catch (Exception e) {
							e.printStackTrace();
						}

						// If reading distance throws, the catch makes a second lookup on the same
						// object to set distance instead, and an exception from that lookup is not
						// caught.
						try {
							mCollection.setDistance(util.jsonToString(
									jsonCollection, "distance"));
						} catch (Exception e) {
							mCollection.setDistance(util.jsonToString(
									jsonCollection, ""));
						}

						list.add(mCollection);
					}
					// The list is cached and returned right here, so the final return of the
					// method is reached only by the offline branch.
					BaseApplication.getInstance().getDataProvider()
							.insertData_collectionListTable(list);
					return list;
				}
			} else
				return null;
		}
		return list;
	}

	/**
	 * 给指定的景点发表讨论；
	 * 
	 * @param map
	 *            请求参数，为 null 时使用测试数据
	 * @param list
	 *            图片路径
	 * @return 发表的讨论；
	 */
	public static CommentBack soptComment2(HashMap<String, String> map,
			List<String> list) {
		// A null map is replaced by a fixed parameter set, and the comment is still posted.
		if (map == null) {

			map = new HashMap<String, String>();
			map.put("spot_id", "2");
			map.put("spot_code", "1");
			map.put("spot_name", "泰山");
			map.put("user_id", "1");
			map.put("user_code", "13800000000");
			map.put("user_name", "李四");
			map.put("content", "123");
			map.put("sum", "0");
		}
		// Each image path becomes a file part keyed ufile_ plus its index, so two paths give
		// ufile_0 and ufile_1. list.size() is called on list, so list must not be null; an empty
		// list sends no files.
		HashMap<String, String> img_file = new HashMap<String, String>();
		for (int i = 0; i < list.size(); i++) {
			img_file.put("ufile_" + i, list.get(i));
		}

		String jsonStr = httpUtil.post(URLPath.SOPT_COMMENT_ADD, map, img_file);
		// A null or empty reply and the reply "0" return null; any other reply goes on to be
		// parsed.
		if (jsonStr != null && !jsonStr.isEmpty()) {
			if (jsonStr.equals("0"))
				return null;
		} else
			return null;

		CommentBack mCommentBack = new CommentBack();

		// The posted comment is read back from the reply's "Chat" entry; when that entry is
		// missing, null is returned.
		JSONObject json = util.getDataFromTable(util.getJsonFromData(jsonStr),
				"Chat");
		if (json == null)
			return null;
		mCommentBack.setAdd_time(util.jsonToString(json, "add_time"));
		mCommentBack.setEdit_time(util.jsonToString(json, "edit_time"));
		mCommentBack.setCode(util.jsonToString(json, "code"));
		mCommentBack.setUser_id(util.jsonToString(json, "user_id"));
		mCommentBack.setUser_code(util.jsonToString(json, "user_code"));
		mCommentBack.setUser_name(util.jsonToString(json, "user_name"));
		mCommentBack.setSpot_id(util.jsonToString(json, "spot_id"));
		mCommentBack.setSpot_code(util.jsonToString(json, "spot_code"));
		mCommentBack.setSpot_name(util.jsonToString(json, "spot_name"));
		mCommentBack.setComment(util.jsonToString(json, "comment"));
		mCommentBack.setId(util.jsonToString(json, "id"));

		return mCommentBack;
	}

	/*
	 * 给指定的景点发表讨论并上传图片，返回服务器原始结果；
	 */
	public static String soptComment(HashMap<String, String> info,
			List<String> list) {
		// Files are keyed the same way as in soptComment2, but no fixed parameters are used when
		// info is null, and the raw reply is returned with no checks or parsing.
		HashMap<String, String> map_file = new HashMap<String, String>();
		for (int i = 0; i < list.size(); i++) {
			map_file.put("ufile_" + i, list.get(i));
		}

		return httpUtil.post(URLPath.SOPT_COMMENT_ADD, info, map_file);
	}

	/**
	 * 检查当前位置能否对指定景点下单；
	 * 
	 * @param spot_code
	 *            景点标识
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 * @return 位置状态，无结果时为 0；
	 */
	public static int getPositionStatus(String spot_code, String latitude,
			String longitude) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("spot_code", spot_code);
		map.put("latitude", latitude);
		map.put("longitude", longitude);

		// Any non-empty reply goes through Integer.valueOf, so "2" gives 2, while text that is not
		// an integer throws NumberFormatException. A null or empty reply gives 0, which callers
		// cannot tell apart from a reply of "0".
		String result = httpUtil.post(URLPath.POSITION_JUDGE, map, null);
		if (result != null && !result.isEmpty())
			return Integer.valueOf(result);

		return 0;
	}

	/**
	 * 取得最新版本和更新内容，离线时返回 "0"；
	 * 
	 * @param version
	 *            版本号
	 * @return 最新版本和更新内容；
	 */
	public static String updateCheck(String version) {
		// Offline it returns "0" without contacting the server; online it returns the raw reply
		// unparsed, which may be null.
		if (!BaseApplication.ISNET){
			return "0";
		}else{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("version", version);
			String result = httpUtil.post(URLPath.UPDATE_CHECK, map, null);
			Log.e("URL", ":" + URLPath.UPDATE_CHECK);
			Log.e("版本号", ":" + version);
			Log.e("版本号检测结果", ":" + result);
			return result;
		}		
		

	}

	/**
	 * 按搜索条件获取景点列表；
	 * 
	 * @param searchParametersBean
	 *            搜索条件
	 * @return 景点列表；
	 */
	public static List<SearchtList> getSearchData(
			SearchParametersBean searchParametersBean) {
		List<SearchtList> list = null;

		// Uses the same SPOT_LIST endpoint as getSpotList. Here all seven parameters are put even
		// when a getter returns null, there is no offline branch and nothing is cached.
		// searchParametersBean itself must not be null.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("user_code", searchParametersBean.getUser_code());
		map.put("latitude", searchParametersBean.getLatitude());
		map.put("longitude", searchParametersBean.getLongitude());
		map.put("style", searchParametersBean.getStyle());
		map.put("key", searchParametersBean.getKey());
		map.put("start", searchParametersBean.getStart());
		map.put("end", searchParametersBean.getEnd());
		String spotJson = httpUtil.post(URLPath.SPOT_LIST, map, null);
		Log.d("getSearchData",
				"--------------------------------------------------------");
		Log.d("getSearchData", "URL = " + URLPath.SPOT_LIST);
		Log.d("getSearchData", "Result = " + spotJson);
		Log.d("getSearchData",
				"--------------------------------------------------------");
		if (spotJson != null && !spotJson.isEmpty()) {
			if (spotJson.equals("0"))
				return null;
			else {
				JSONArray jarray = util.getJsonArray(spotJson);
				if (jarray != null) {
					list = new ArrayList<SearchtList>();
					// Elements share getSpotList's layout: spot fields under "Spot" and distance
					// under "0".
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject json = util.getJson(jarray, i);
						JSONObject jsons = util.getDataFromTable(json, "Spot");
						JSONObject jsonss = util.getDataFromTable(json, "0");
						SearchtList sp = new SearchtList();
						sp.setId(util.jsonToString(jsons, "id"));
						sp.setCode(util.jsonToString(jsons, "code"));
						sp.setName(util.jsonToString(jsons, "name"));
						sp.setAddress(util.jsonToString(jsons, "address"));

						sp.setEvent_img_url(util.jsonToString(jsons, "event_img"));

						sp.setComment(util.jsonToString(jsons, "comment"));
						sp.setOn_sale_style(util.jsonToString(jsons,
								"on_sale_style"));

						sp.setOn_sale1(util.jsonToString(jsons, "on_sale1"));
						sp.setOn_sale2(util.jsonToString(jsons, "on_sale2"));
						// As in getSpotList, collect goes through Integer.parseInt, and text that
						// is not an integer throws NumberFormatException out of the method.
						sp.setCollect(Integer.parseInt(util.jsonToString(jsons,
								"collect")));
						// Unlike getSpotList, coordinates are set without a try block and no title
						// is read.
						sp.setLongitude(util.jsonToString(jsons, "longitude"));
						sp.setLatitude(util.jsonToString(jsons, "latitude"));

						sp.setIsCollects(util
								.jsonToString(jsons, "is_collect"));
						sp.setDistance(util.jsonToString(jsonss, "distance"));
						list.add(sp);
					}
				} else
					return null;
			}
		} else
			return null;
		// An empty array returns an empty list; a failed request, the reply "0" or a reply that is
		// not an array returns null.
		return list;
	}

}
