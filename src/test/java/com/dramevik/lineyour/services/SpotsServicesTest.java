/*
 * Calls each SpotsServices method against the server and checks the parsed beans. Several tests
 * then set BaseApplication.ISNET to false and repeat a read, so it must be answered from what the
 * online call cached in SQLite. setUp builds a fresh application and a random 11-digit phone
 * number starting with 139, which the register and login test expects to be new. tearDown restores
 * ISNET, because it is static.
 */
package com.dramevik.lineyour.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.bean.Chats;
import com.dramevik.lineyour.bean.Collection;
import com.dramevik.lineyour.bean.OrderForm;
import com.dramevik.lineyour.bean.Passport;
import com.dramevik.lineyour.bean.PassportBean;
import com.dramevik.lineyour.bean.SearchParametersBean;
import com.dramevik.lineyour.bean.SearchtList;
import com.dramevik.lineyour.bean.Spot;
import com.dramevik.lineyour.bean.SpotList;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.bean.Weather;
import com.dramevik.lineyour.utils.CityDB;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each call through SpotsServices against the server stand-in, then offline from the SQLite cache. */
@RunWith(RobolectricTestRunner.class)
public class SpotsServicesTest {
	// at the Forbidden City (spot 1)
	static final String LAT = "39.9163", LNG = "116.3972";
	/**
	 * A new number for each test, made in setUp.
	 */
	String phone;

	@Before
	public void setUp() {
		AppTestSupport.freshApp();
		// nextInt(100000000) gives 0 to 99,999,999, and %08d pads it to 8 digits, so 42 becomes
		// "13900000042".
		phone = "139" + String.format("%08d", new Random().nextInt(100000000));
	}

	@After
	public void tearDown() {
		BaseApplication.ISNET = true;
	}

	@Test
	public void spotListIsByDistanceAndSearchFiltersStyleAndKey() {
		// User "0" with all filters null gives every spot, nearest first.
		List<SpotList> list = SpotsServices.getSpotList(LAT, LNG, "0", null, null, null, null);
		assertEquals(Arrays.asList("故宫博物院", "颐和园", "秦始皇兵马俑", "大雁塔"), names(list));
		// The query point is spot 1 itself, so its distance is "0". Distances are whole metres as
		// strings, which is why 颐和园 is checked between 12 km and 16 km.
		assertEquals("0", list.get(0).getDistance());
		int yiheyuan = Integer.parseInt(list.get(1).getDistance());
		assertTrue(yiheyuan > 12000 && yiheyuan < 16000);
		assertEquals(Arrays.asList("秦始皇兵马俑"), names(search("7", null)));
		assertEquals(Arrays.asList("故宫博物院", "颐和园"), names(search(null, "北京")));
		assertEquals(Arrays.asList("颐和园"), names(search(null, "颐和")));
		// A style and key that match no spot together give null, not an empty list.
		assertEquals(null, search("7", "北京"));

		BaseApplication.ISNET = false;
		// Offline, the four rows come from the cache filled by the first call.
		assertEquals(4, SpotsServices.getSpotList(LAT, LNG, "0", null, null, null, null).size());
	}

	@Test
	public void detailHasChatsFacesAndCityWeather() {
		Spot spot = SpotsServices.getSpot("1", "0");
		assertEquals("故宫博物院", spot.getName());
		assertEquals(Arrays.asList("太和殿", "珍宝馆", "钟表馆"), spot.getProjects());
		// face_count is a string that must equal the number of face icons returned.
		assertEquals(spot.getFace_count(), String.valueOf(spot.getIcons().size()));
		Chats chat = seedChat(spot.getChats());
		assertEquals("丽丽", chat.getUser_name());
		assertEquals("同感", chat.getPing_content().get(0).getComment());
		assertEquals("0", spot.getCollected());

		// CityDB maps the spot's city to the number the weather call needs.
		CityDB cities = CityDB.openCityDB(BaseApplication.getInstance());
		Weather weather = SpotsServices.getWeather(cities.getCityInfo(spot.getCity()).getNumber());
		assertEquals("北京", weather.getCity());
		assertEquals("晴", weather.getFirstDayWea());
		assertEquals("21℃~13℃", weather.getThirdDayTemp());
		// The first forecast day is today's local date in yyyy-MM-dd.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), weather.getFirstDayTime());

		BaseApplication.ISNET = false;
		// Offline, the detail comes from what the online call above stored.
		Spot cached = SpotsServices.getSpot("1", "0");
		assertEquals("故宫博物院", cached.getName());
		assertEquals("人很多，建议早点去。", seedChat(cached.getChats()).getComment());
	}

	@Test
	public void smsCodeThenRegisterThenLogin() {
		assertTrue(SpotsServices.getPhoneCode(phone).matches("\\d{6}"));
		User registered = SpotsServices.Login(phone);
		// The first login registers the number ("1"); a later one reports "0" and returns the same
		// user id.
		assertEquals("1", registered.getRegister());
		assertEquals(phone, registered.getCode());
		User again = SpotsServices.Login(phone);
		assertEquals("0", again.getRegister());
		assertEquals(registered.getId(), again.getId());

		BaseApplication.ISNET = false;
		// Offline, login is answered from the cached user.
		assertEquals(registered.getId(), SpotsServices.Login(phone).getId());
	}

	@Test
	public void userUpdateRenamesAndStoresTheIcon() throws Exception {
		AppTestSupport.login(phone);
		File icon = png("icon-bytes");
		HashMap<String, String> user = new HashMap<String, String>();
		user.put("code", phone);
		user.put("name", "小明");
		HashMap<String, String> file = new HashMap<String, String>();
		// The file map's "icon" key carries the local path to upload.
		file.put("icon", icon.getPath());
		assertTrue(SpotsServices.userUpdate(user, file));
		User updated = SpotsServices.Login(phone);
		assertEquals("小明", updated.getName());
		// Downloading the new icon URL gives back exactly the uploaded bytes.
		assertArrayEquals(Files.readAllBytes(icon.toPath()), fetch(updated.getIcon()));

		user.put("code", "0");
		// Code "0" is no registered user, so the update reports false.
		assertFalse(SpotsServices.userUpdate(user, null));
	}

	@Test
	public void collectionSetListAndClear() {
		AppTestSupport.login(phone);
		assertTrue(SpotsServices.soptCollection(collect("3", "1"), true));
		assertEquals("1", find(SpotsServices.getSpotList(LAT, LNG, phone, null, null, null, null), "3").getIsCollects());
		List<Collection> list = SpotsServices.soptCollectionList(position());
		assertEquals("3", list.get(0).getSpot_code());
		assertEquals(1, list.size());
		// Spot 3 lies far from the query point in Beijing, so its distance is over 800 km.
		assertTrue(Integer.parseInt(list.get(0).getDistance()) > 800000);

		BaseApplication.ISNET = false;
		// Offline, the collection list is read from the cache.
		assertEquals("秦始皇兵马俑", SpotsServices.soptCollectionList(position()).get(0).getSpot_name());
		BaseApplication.ISNET = true;
		assertTrue(SpotsServices.soptCollection(collect("3", "0"), false));
		assertTrue(SpotsServices.soptCollectionList(position()).isEmpty());
		assertEquals("0", find(SpotsServices.getSpotList(LAT, LNG, phone, null, null, null, null), "3").getIsCollects());
	}

	@Test
	public void commentWithImagesIsListedOnTheSpot() throws Exception {
		User user = AppTestSupport.login(phone);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("spot_code", "2");
		map.put("user_code", phone);
		map.put("user_name", user.getName());
		map.put("content", "湖边很凉快");
		File a = png("img-a"), b = png("img-b");
		// Two image paths fill img1 and img2; as asserted below, img3 is left as an empty string.
		assertNotNull(SpotsServices.soptComment2(map, Arrays.asList(a.getPath(), b.getPath())));

		Chats chat = SpotsServices.getSpot("2", phone).getChats().get(0);
		assertEquals("湖边很凉快", chat.getComment());
		assertArrayEquals(Files.readAllBytes(a.toPath()), fetch(chat.getImg1()));
		assertArrayEquals(Files.readAllBytes(b.toPath()), fetch(chat.getImg2()));
		assertEquals("", chat.getImg3());
	}

	@Test
	public void orderEnableSaveListEditDeleteAndPosition() throws Exception {
		AppTestSupport.login(phone);
		// Before any pass exists the call returns the string "1"; once one exists it returns an
		// OrderForm, hence the casts below.
		assertEquals("1", SpotsServices.orderFormSpot("2", phone));
		// Status is 1 at a point near spot 2 and 0 at spot 1's position, which is far from spot 2.
		assertEquals(1, SpotsServices.getPositionStatus("2", "39.99", "116.28"));
		assertEquals(0, SpotsServices.getPositionStatus("2", LAT, LNG));

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("spot_code", "2");
		map.put("user_code", phone);
		map.put("price", "30");
		HashMap<String, String> face = new HashMap<String, String>();
		File faceFile = png("face");
		face.put("face", faceFile.getPath());
		PassportBean pass = SpotsServices.getPassport(map, face);
		String code = pass.getOrder_code();
		assertEquals("颐和园", pass.getOrder_spot_name());
		assertArrayEquals(Files.readAllBytes(faceFile.toPath()), fetch(pass.getFace()));

		// The same call now gives today's order for this spot.
		OrderForm today = (OrderForm) SpotsServices.orderFormSpot("2", phone);
		assertEquals(code, today.getCode());
		assertEquals("1", today.getOrder_status());
		assertEquals("0", today.getDeleted());
		List<Passport> passports = SpotsServices.getPassportList(phone);
		assertEquals(code, passports.get(0).getCode());
		assertEquals("30", SpotsServices.orderFormInquiry(code).getPrice());

		// Offline, the passport list and the order inquiry come from the cache.
		BaseApplication.ISNET = false;
		assertEquals(code, SpotsServices.getPassportList(phone).get(0).getCode());
		assertEquals("颐和园", SpotsServices.orderFormInquiry(code).getSpot_name());
		BaseApplication.ISNET = true;

		assertTrue(SpotsServices.orderDelete(code));
		// Deleting keeps the order but sets deleted to "1", and the passport list then leaves it
		// out.
		assertEquals("1", ((OrderForm) SpotsServices.orderFormSpot("2", phone)).getDeleted());
		assertTrue(SpotsServices.getPassportList(phone).isEmpty());
		// An unknown order code gives false.
		assertFalse(SpotsServices.orderDelete("nope"));
	}

	@Test
	public void updateCheckOffersTheDownloadOnlyToOlderVersions() throws Exception {
		// The current version gives "0". An older one gets "url,flag", split on the comma, with
		// flag "0" for 0.9.
		assertEquals("0", SpotsServices.updateCheck("1.0"));
		String[] answer = SpotsServices.updateCheck("0.9").split(",");
		assertEquals("0", answer[1]);
		assertTrue(fetch(answer[0]).length > 0);
	}

	private static List<SearchtList> search(String style, String key) {
		SearchParametersBean bean = new SearchParametersBean();
		// Searches run as user "0" from spot 1's position.
		bean.setUser_code("0");
		bean.setLatitude(LAT);
		bean.setLongitude(LNG);
		bean.setStyle(style);
		bean.setKey(key);
		return SpotsServices.getSearchData(bean);
	}

	private static List<String> names(List<?> spots) {
		List<String> names = new ArrayList<String>();
		for (Object s : spots)
			names.add(s instanceof SpotList ? ((SpotList) s).getName() : ((SearchtList) s).getName());
		return names;
	}

	private static SpotList find(List<SpotList> list, String code) {
		for (SpotList s : list)
			if (s.getCode().equals(code))
				return s;
		throw new AssertionError("no spot " + code);
	}

	/**
	 * The seeded chat is found by its text rather than by position in the list.
	 */
	private static Chats seedChat(List<Chats> chats) {
		for (Chats c : chats)
			if ("人很多，建议早点去。".equals(c.getComment()))
				return c;
		throw new AssertionError("seed chat missing");
	}

	private HashMap<String, String> collect(String spot, String collected) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("user_code", phone);
		map.put("spot_code", spot);
		map.put("collected", collected);
		return map;
	}

	private HashMap<String, String> position() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("user_code", phone);
		map.put("latitude", LAT);
		map.put("longitude", LNG);
		return map;
	}

	/**
	 * Writes plain text to a temporary .png file; only its bytes matter, since uploads are
	 * compared byte for byte.
	 */
	private static File png(String content) throws Exception {
		File f = File.createTempFile("upload", ".png");
		Files.write(f.toPath(), content.getBytes("UTF-8"));
		return f;
	}

	private static byte[] fetch(String url) throws Exception {
		// try-with-resources closes the stream even when the read fails.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}
}
