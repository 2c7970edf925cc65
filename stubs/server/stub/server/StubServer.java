// Stand-in for the app's backend, the weather host and the push hosts: a NanoHTTPD server on port 80 fed by seed.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/** Answers every path the app calls, from the seed plus what clients post. State lives in memory. */
public class StubServer extends NanoHTTPD {
	static final String BASE = "http://server.example/";
	static final String[] USER_KEYS = ("id add_time edit_time code pwd name icon pinyin sex mail tel birthday point level auth"
			+ " plate_no vehicle_type owner address user_character model vin engine_no register_data issue_date file_no"
			+ " people_cnt type status face face_info1 face_info2 face_info3 face_info4 face_info5 face_info6 face_info7"
			+ " face_info8 face_info9 id_card_type id_card_no deleted comment register").split(" ");
	static final String[] ORDER_KEYS = ("id add_time edit_time code spot_id spot_code spot_name user_id user_code user_name"
			+ " longitude latitude deleted comment rest_time status").split(" ");
	static final String[] DETAIL_KEYS = ("add_time edit_time code face face_info1 face_info2 face_info3 face_info4 face_info5"
			+ " face_info6 face_info7 face_info8 face_info9 sale_style sale1 sale2 sale3 sale4 sale5 price event_price"
			+ " exp_date status order_id").split(" ");
	static final long PASS_MILLIS = 30 * 60 * 1000L;

	private final Gson gson = new Gson();
	private final Random random = new Random();
	private final JsonObject seed;
	private final Map<String, JsonObject> spots = new LinkedHashMap<String, JsonObject>();
	private final Map<String, Map<String, String>> users = new LinkedHashMap<String, Map<String, String>>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, List<String>> faces = new HashMap<String, List<String>>();
	private final List<Map<String, String>> collections = new ArrayList<Map<String, String>>();
	private final List<Map<String, Object>> chats = new ArrayList<Map<String, Object>>();
	private final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Map<String, List<String>> pushes = new HashMap<String, List<String>>();
	private int nextId = 100;

	public StubServer() throws IOException {
		super("127.0.0.1", 80);
		seed = JsonParser.parseString(new String(Files.readAllBytes(
				Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
		load();
	}

	/** Fills the state from the seed, dropping what clients posted (uploads keep their numbers). */
	private void load() {
		for (Map<?, ?> m : Arrays.asList(spots, users, smsCodes, faces, files, pushes))
			m.clear();
		collections.clear();
		chats.clear();
		orders.clear();
		for (JsonElement e : seed.getAsJsonArray("users")) {
			Map<String, String> u = newUser(e.getAsJsonObject().get("code").getAsString());
			for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
				u.put(f.getKey(), f.getKey().matches("icon|face") ? img(f.getValue().getAsString()) : f.getValue().getAsString());
		}
		for (JsonElement e : seed.getAsJsonArray("spots")) {
			JsonObject s = e.getAsJsonObject();
			String code = s.get("code").getAsString();
			spots.put(code, s);
			faces.put(code, strings(s.getAsJsonArray("faces")));
			for (String u : strings(s.getAsJsonArray("collectors")))
				collect(u, code, s.get("add_time").getAsString());
			for (JsonElement c : s.getAsJsonArray("chats")) {
				JsonObject o = c.getAsJsonObject();
				List<String> imgs = new ArrayList<String>();
				for (String i : strings(o.getAsJsonArray("imgs")))
					imgs.add(img(i));
				List<String[]> pings = new ArrayList<String[]>();
				for (JsonElement p : o.getAsJsonArray("pings"))
					pings.add(new String[] { p.getAsJsonObject().get("user").getAsString(), p.getAsJsonObject().get("comment").getAsString() });
				addChat(code, o.get("user").getAsString(), o.get("comment").getAsString(), o.get("time").getAsString(),
						imgs, strings(o.getAsJsonArray("zans")), pings);
			}
		}
	}

	/** Starts a server in this process unless something already answers on port 80. */
	public static synchronized void ensureRunning() {
		if (answers())
			return;
		try {
			new StubServer().start(SOCKET_READ_TIMEOUT, true);
		} catch (IOException e) {
			// another class loader of this class may have bound the port first
			if (!answers())
				throw new IllegalStateException(e);
		}
	}

	static boolean answers() {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress("127.0.0.1", 80), 1000);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static void main(String[] args) throws Exception {
		new StubServer().start(SOCKET_READ_TIMEOUT, false);
		System.out.println("stub server listening on 127.0.0.1:80");
		Thread.currentThread().join();
	}

	@Override
	public synchronized Response serve(IHTTPSession session) {
		Map<String, String> upload = new TreeMap<String, String>();
		Map<String, String> p = new HashMap<String, String>();
		try {
			String ct = session.getHeaders().get("content-type");
			if (ct != null && !ct.toLowerCase(Locale.ROOT).contains("charset"))
				session.getHeaders().put("content-type", ct + "; charset=UTF-8");
			if (session.getMethod() == Method.POST)
				session.parseBody(upload);
			for (Map.Entry<String, List<String>> e : session.getParameters().entrySet())
				if (!e.getValue().isEmpty() && !"null".equals(e.getValue().get(0)))
					p.put(e.getKey(), e.getValue().get(0));
			Map<String, String> stored = new TreeMap<String, String>();
			for (Map.Entry<String, String> f : upload.entrySet())
				if (!f.getKey().equals("postData"))
					stored.put(f.getKey(), store(p.get(f.getKey()), Files.readAllBytes(Paths.get(f.getValue()))));
			String body = route(session.getUri(), p, stored, upload.get("postData"));
			if (body == null)
				return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
			return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", body);
		} catch (BinaryReply b) {
			return newFixedLengthResponse(Response.Status.OK, b.mime, new ByteArrayInputStream(b.bytes), b.bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
			return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
		}
	}

	private String route(String uri, Map<String, String> p, Map<String, String> up, String post) throws Exception {
		String user = p.get("user_code"), spot = p.get("spot_code");
		if (uri.startsWith("/img/"))
			throw new BinaryReply("image/png", placeholder(uri));
		if (uri.startsWith("/upload/") && files.containsKey(uri))
			throw new BinaryReply(uri.endsWith(".png") ? "image/png" : "image/jpeg", files.get(uri));
		if (uri.startsWith("/download/lineyour_"))
			throw new BinaryReply("application/vnd.android.package-archive", ("lineyour " + uri).getBytes(StandardCharsets.UTF_8));
		if (uri.equals("/reset")) { // lets each test start from the seed
			load();
			return "1";
		}
		if (uri.startsWith("/atad/"))
			return weather(uri.substring(6).replace(".html", ""));
		if (uri.equals("/p") || uri.equals("/api/push_gather")) {
			List<String> kept = pushes.computeIfAbsent(uri, k -> new ArrayList<String>());
			if (post == null)
				return gson.toJson(kept);
			kept.add(post);
			return "{\"code\":0}";
		}
		switch (uri) {
		case "/Users/user_security_code": {
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(p.get("telNo"), code);
			return code;
		}
		case "/Users/user_save": {
			String tel = p.get("telNo");
			if (tel == null || tel.isEmpty())
				return "0";
			Map<String, String> u = users.get(tel);
			if (u == null) {
				u = newUser(tel);
				u.put("register", "1");
				u.put("name", "游客" + tel.substring(Math.max(0, tel.length() - 4)));
			} else
				u.put("register", "0");
			return gson.toJson(u);
		}
		case "/Users/user_edit": {
			Map<String, String> u = users.get(p.get("code"));
			if (u == null)
				return "0";
			for (String k : USER_KEYS)
				if (p.containsKey(k) && !k.matches("id|code"))
					u.put(k, p.get(k));
			if (up.containsKey("icon"))
				u.put("icon", up.get("icon"));
			u.put("edit_time", now());
			return "1";
		}
		case "/Users/version_update_check": {
			JsonObject v = seed.getAsJsonObject("version");
			String latest = v.get("name").getAsString();
			boolean forced = v.has("forced") && strings(v.getAsJsonArray("forced")).contains(p.get("version"));
			return latest.equals(p.get("version")) ? "0"
					: BASE + "download/lineyour_" + latest + ".apk," + (forced ? "1" : v.get("flag").getAsString());
		}
		case "/Spots/spot_list":
			return spotList(p, user);
		case "/Spots/spot_edit":
			return spots.containsKey(spot) ? gson.toJson(one("Spot", spotDetail(spots.get(spot), user))) : "0";
		case "/Spots/chat_save": {
			Map<String, String> u = users.get(user);
			if (u == null || !spots.containsKey(spot))
				return "0";
			Map<String, Object> c = addChat(spot, user, p.containsKey("content") ? p.get("content") : "", now(),
					new ArrayList<String>(up.values()), new ArrayList<String>(), new ArrayList<String[]>());
			Map<String, Object> out = new LinkedHashMap<String, Object>();
			for (String k : "id add_time edit_time code user_id user_code user_name spot_id spot_code spot_name comment".split(" "))
				out.put(k, c.get(k));
			return gson.toJson(one("Chat", out));
		}
		case "/Spots/chat_list": {
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> c : chatsOf(p.get("spot")))
				list.add(p.containsKey("step") ? chatEntry(c) : one("Chat", chatEntry(c)));
			return list.isEmpty() ? "0" : gson.toJson(list);
		}
		case "/Spots/real_time": {
			JsonObject s = spots.get(p.get("spot"));
			List<Object> list = new ArrayList<Object>();
			if (s != null)
				for (JsonElement e : s.getAsJsonArray("realtime")) {
					JsonObject r = e.getAsJsonObject();
					list.add(one("RealTime", map("ecit_time", r.get("time").getAsString(), "leader", r.get("leader").getAsString(),
							"comment", r.get("comment").getAsString())));
				}
			return list.isEmpty() ? "0" : gson.toJson(list);
		}
		case "/Collections/collection_edit": {
			if (!users.containsKey(user) || !spots.containsKey(spot))
				return "0";
			Map<String, String> c = collection(user, spot);
			if ("1".equals(p.get("collected")) && c == null)
				collect(user, spot, now());
			else if (!"1".equals(p.get("collected")))
				collections.remove(c);
			return "1";
		}
		case "/Collections/collections_list": {
			List<Object> list = new ArrayList<Object>();
			for (Map<String, String> c : collections)
				if (c.get("user_code").equals(user)) {
					JsonObject s = spots.get(c.get("spot_code"));
					Map<String, String> o = new LinkedHashMap<String, String>(c);
					o.putAll(map("title", str(s, "title"), "spot_id", str(s, "id"), "spot_name", str(s, "name"),
							"user_name", users.get(user).get("name"), "user_id", users.get(user).get("id"), "status", "1", "deleted", "0",
							"event_img", img(str(s, "event_img")), "spot_address", str(s, "address"),
							"sale_style", str(s, "on_sale_style"), "sale1", sale(s, 0), "sale2", sale(s, 1),
							"collect", String.valueOf(collectCount(c.get("spot_code"))), "latitude", str(s, "latitude"),
							"longitude", str(s, "longitude"), "distance", distance(p, s)));
					list.add(0, one("Collection", o));
				}
			return gson.toJson(list);
		}
		case "/Orders/order_enable": {
			Map<String, String> today = null;
			String day = now().substring(0, 10);
			for (Map<String, String> o : orders)
				if (o.get("user_code").equals(user) && o.get("spot_code").equals(spot) && o.get("add_time").startsWith(day))
					today = o;
			return today == null ? "1" : gson.toJson(form(today));
		}
		case "/Orders/order_save":
			return orderSave(p, up);
		case "/Orders/order_list": {
			List<Object> list = new ArrayList<Object>();
			for (Map<String, String> o : orders)
				if (o.get("user_code").equals(user) && "0".equals(o.get("deleted")))
					list.add(0, one("Order", pick(form(o), ORDER_KEYS)));
			return gson.toJson(list);
		}
		case "/Orders/order_edit": {
			Map<String, String> o = order(p.get("order_code"));
			return o == null ? "0" : gson.toJson(form(o));
		}
		case "/Orders/order_delete": {
			Map<String, String> o = order(p.get("order_code"));
			if (o == null)
				return "0";
			o.put("deleted", "1");
			o.put("edit_time", now());
			return "1";
		}
		case "/Orders/order_position_enable": {
			String d = spots.containsKey(spot) ? distance(p, spots.get(spot)) : "";
			return !d.isEmpty() && Double.parseDouble(d) < 2000 ? "1" : "0";
		}
		default:
			return null;
		}
	}

	private String spotList(Map<String, String> p, String user) {
		String style = p.get("style"), key = p.get("key");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		boolean positioned = false;
		for (JsonObject s : spots.values()) {
			if (style != null && !style.isEmpty() && !style.equals("0") && !("," + str(s, "spot_style") + ",").contains("," + style + ","))
				continue;
			if (key != null && !key.isEmpty() && !str(s, "name").contains(key) && !str(s, "address").contains(key))
				continue;
			Map<String, String> o = map("id", str(s, "id"), "code", str(s, "code"), "name", str(s, "name"), "title", str(s, "title"),
					"address", str(s, "address"), "event_img", img(str(s, "event_img")), "comment", str(s, "comment"),
					"on_sale_style", str(s, "on_sale_style"), "on_sale1", sale(s, 0), "on_sale2", sale(s, 1),
					"collect", String.valueOf(collectCount(str(s, "code"))), "is_collect", collection(user, str(s, "code")) == null ? "0" : "1",
					"latitude", str(s, "latitude"), "longitude", str(s, "longitude"));
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("Spot", o);
			String d = distance(p, s);
			positioned = !d.isEmpty();
			row.put("0", map("distance", d));
			list.add(row);
		}
		if (positioned)
			list.sort((a, b) -> Double.compare(meters(a), meters(b)));
		int start = p.containsKey("start") ? Math.min(Integer.parseInt(p.get("start")), list.size()) : 0;
		int end = p.containsKey("end") ? Math.max(start, Math.min(Integer.parseInt(p.get("end")), list.size())) : list.size();
		list = list.subList(start, end);
		return list.isEmpty() ? "0" : gson.toJson(list);
	}

	private Map<String, Object> spotDetail(JsonObject s, String user) {
		Map<String, Object> o = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, JsonElement> e : s.entrySet())
			if (e.getValue().isJsonPrimitive())
				o.put(e.getKey(), e.getValue().getAsString());
		String code = str(s, "code");
		o.put("event_img", img(str(s, "event_img")));
		List<String> imgs = strings(s.getAsJsonArray("imgs")), cimgs = strings(s.getAsJsonArray("comment_imgs")),
				comments = strings(s.getAsJsonArray("comments"));
		for (int i = 0; i < 9; i++) {
			o.put("img" + (i + 1), i < imgs.size() ? img(imgs.get(i)) : "");
			o.put("comment" + (i + 1), i < comments.size() ? comments.get(i) : "");
			o.put("comment_img" + (i + 1), i < cimgs.size() ? img(cimgs.get(i)) : "");
		}
		for (int i = 0; i < 5; i++)
			o.put("on_sale" + (i + 1), sale(s, i));
		List<String> faceImgs = new ArrayList<String>(), icons = new ArrayList<String>();
		for (String u : faces.get(code)) {
			faceImgs.add(users.get(u).get("face"));
			icons.add(users.get(u).get("icon"));
		}
		o.put("face_count", String.valueOf(faceImgs.size()));
		o.put("faces", faceImgs);
		o.put("icons", icons);
		o.put("contain_items", strings(s.getAsJsonArray("contain_items")));
		List<Object> cs = new ArrayList<Object>();
		for (Map<String, Object> c : chatsOf(code)) {
			Map<String, Object> m = chatEntry(c);
			m.put("chat_code", c.get("code"));
			cs.add(m);
		}
		o.put("chats", cs);
		o.put("collected", collection(user, code) == null ? "0" : "1");
		return o;
	}

	private String orderSave(Map<String, String> p, Map<String, String> up) {
		String user = p.get("user_code"), spot = p.get("spot_code");
		if (!users.containsKey(user) || !spots.containsKey(spot))
			return "0";
		JsonObject s = spots.get(spot);
		Map<String, String> o = new LinkedHashMap<String, String>();
		for (String k : DETAIL_KEYS)
			o.put(k, p.containsKey(k) ? p.get(k) : "");
		for (String k : ORDER_KEYS)
			o.put(k, p.containsKey(k) ? p.get(k) : "");
		String id = String.valueOf(nextId++), t = now();
		o.putAll(map("id", id, "order_id", id, "code", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
				"add_time", t, "edit_time", t, "spot_id", str(s, "id"), "spot_name", str(s, "name"),
				"user_id", users.get(user).get("id"), "user_name", users.get(user).get("name"), "deleted", "0",
				"exp_date", fmt(new Date(System.currentTimeMillis() + PASS_MILLIS)), "pay_way", "", "pay_type", ""));
		if (!up.isEmpty())
			users.get(user).put("face", up.values().iterator().next());
		if (!up.isEmpty() || o.get("face").isEmpty())
			o.put("face", users.get(user).get("face"));
		orders.add(o);
		List<String> f = faces.get(spot);
		f.remove(user);
		f.add(0, user);
		Map<String, String> full = form(o);
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("Order", pick(full, ORDER_KEYS));
		out.put("OrderDetail", pick(full, DETAIL_KEYS));
		return gson.toJson(out);
	}

	/** The order with its state as of now: a pass holds for 30 minutes. */
	private Map<String, String> form(Map<String, String> o) {
		Map<String, String> f = new LinkedHashMap<String, String>(o);
		long left = 0;
		try {
			left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.get("add_time")).getTime() + PASS_MILLIS - System.currentTimeMillis();
		} catch (java.text.ParseException e) {
			// an unreadable time counts as expired
		}
		String valid = left > 0 ? "1" : "0";
		JsonObject s = spots.get(o.get("spot_code"));
		f.putAll(map("order_status", valid, "status", valid, "rest_time", String.valueOf(Math.max(0, left / 60000)),
				"spot_recommend", str(s, "recommend"), "url", img(str(s, "event_img"))));
		return f;
	}

	private Map<String, String> order(String code) {
		for (Map<String, String> o : orders)
			if (o.get("code").equals(code))
				return o;
		return null;
	}

	private Map<String, Object> addChat(String spot, String user, String comment, String time, List<String> imgs, List<String> zans,
			List<String[]> pings) {
		Map<String, String> u = users.get(user);
		JsonObject s = spots.get(spot);
		String id = String.valueOf(nextId++);
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		c.putAll(map("id", id, "code", "C" + id, "add_time", time, "edit_time", time, "user_id", u.get("id"), "user_code", user,
				"user_name", u.get("name"), "spot_id", str(s, "id"), "spot_code", spot, "spot_name", str(s, "name"), "comment", comment));
		c.put("imgs", imgs);
		c.put("zans", zans);
		c.put("pings", pings);
		chats.add(0, c);
		return c;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> chatEntry(Map<String, Object> c) {
		Map<String, String> u = users.get(c.get("user_code"));
		List<String> imgs = (List<String>) c.get("imgs");
		List<Object> zans = new ArrayList<Object>(), pings = new ArrayList<Object>();
		for (String z : (List<String>) c.get("zans"))
			zans.add(one("ChatDetail", map("user_id", users.get(z).get("id"), "user_name", users.get(z).get("name"))));
		for (String[] pg : (List<String[]>) c.get("pings"))
			pings.add(one("ChatDetail", map("user_id", users.get(pg[0]).get("id"), "user_name", users.get(pg[0]).get("name"),
					"comment", pg[1])));
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.putAll(map("chat_id", (String) c.get("id"), "code", (String) c.get("code"), "title", (String) c.get("spot_name"),
				"add_time", (String) c.get("add_time"), "user_name", u.get("name"), "sex", u.get("sex"), "icon", u.get("icon"),
				"comment", (String) c.get("comment"), "img_count", String.valueOf(imgs.size()), "zan_count", String.valueOf(zans.size()),
				"ping_count", String.valueOf(pings.size())));
		m.put("zan_content", zans);
		m.put("ping_content", pings);
		for (int i = 0; i < 9; i++)
			m.put("img" + (i + 1), i < imgs.size() ? imgs.get(i) : "");
		return m;
	}

	private List<Map<String, Object>> chatsOf(String spot) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : chats)
			if (c.get("spot_code").equals(spot))
				list.add(c);
		return list;
	}

	private String weather(String number) {
		for (Map.Entry<String, JsonElement> c : seed.getAsJsonObject("cities").entrySet()) {
			JsonObject city = c.getValue().getAsJsonObject();
			if (!city.get("number").getAsString().equals(number))
				continue;
			Date now = new Date();
			Map<String, String> w = map("city", c.getKey(), "cityid", number, "date_y", new SimpleDateFormat("yyyy年MM月dd日").format(now),
					"week", new SimpleDateFormat("EEEE", Locale.CHINA).format(now));
			JsonArray days = city.getAsJsonArray("weather");
			for (int i = 0; i < days.size(); i++) {
				w.put("weather" + (i + 1), days.get(i).getAsJsonArray().get(0).getAsString());
				w.put("temp" + (i + 1), days.get(i).getAsJsonArray().get(1).getAsString());
			}
			return gson.toJson(one("weatherinfo", w));
		}
		return null;
	}

	private Map<String, String> newUser(String tel) {
		Map<String, String> u = new LinkedHashMap<String, String>();
		for (String k : USER_KEYS)
			u.put(k, "");
		String t = now();
		u.putAll(map("id", String.valueOf(nextId++), "code", tel, "tel", tel, "add_time", t, "edit_time", t, "point", "0",
				"level", "1", "status", "1", "deleted", "0", "register", "0"));
		users.put(tel, u);
		return u;
	}

	private void collect(String user, String spot, String time) {
		collections.add(map("id", String.valueOf(nextId), "code", "F" + nextId++, "add_time", time, "edit_time", time,
				"user_code", user, "spot_code", spot));
	}

	private Map<String, String> collection(String user, String spot) {
		for (Map<String, String> c : collections)
			if (c.get("user_code").equals(user) && c.get("spot_code").equals(spot))
				return c;
		return null;
	}

	private int collectCount(String spot) {
		int n = 0;
		for (Map<String, String> c : collections)
			n += c.get("spot_code").equals(spot) ? 1 : 0;
		return n;
	}

	/** Metres from the posted latitude/longitude to the spot, or "" without a position. */
	private static String distance(Map<String, String> p, JsonObject s) {
		try {
			double la1 = Math.toRadians(Double.parseDouble(p.get("latitude"))), lo1 = Math.toRadians(Double.parseDouble(p.get("longitude")));
			double la2 = Math.toRadians(Double.parseDouble(str(s, "latitude"))), lo2 = Math.toRadians(Double.parseDouble(str(s, "longitude")));
			double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
			return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
		} catch (RuntimeException e) {
			return "";
		}
	}

	@SuppressWarnings("unchecked")
	private static double meters(Map<String, Object> row) {
		return Double.parseDouble(((Map<String, String>) row.get("0")).get("distance"));
	}

	private String store(String name, byte[] bytes) {
		String ext = name != null && name.toLowerCase(Locale.ROOT).endsWith(".png") ? ".png" : ".jpg";
		String path = "/upload/" + nextId++ + ext;
		files.put(path, bytes);
		return BASE + path.substring(1);
	}

	/** A solid 64x48 picture whose colour follows the name, so different images tell apart. */
	private static byte[] placeholder(String name) throws IOException {
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = 0x406080 + (name.hashCode() & 0x3f3f3f);
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 48; y++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	static String img(String name) {
		return name == null || name.isEmpty() ? "" : BASE + "img/" + name + ".png";
	}

	private static String sale(JsonObject s, int i) {
		JsonArray a = s.getAsJsonArray("on_sales");
		return i < a.size() ? a.get(i).getAsString() : "";
	}

	private static String str(JsonObject o, String k) {
		return o != null && o.has(k) ? o.get(k).getAsString() : "";
	}

	private static List<String> strings(JsonArray a) {
		List<String> l = new ArrayList<String>();
		for (JsonElement e : a)
			l.add(e.getAsString());
		return l;
	}

	private static Map<String, String> map(String... kv) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2)
			m.put(kv[i], kv[i + 1]);
		return m;
	}

	private static Map<String, Object> one(String key, Object value) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put(key, value);
		return m;
	}

	private static Map<String, String> pick(Map<String, String> from, String[] keys) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String k : keys)
			m.put(k, from.get(k));
		return m;
	}

	private static String now() {
		return fmt(new Date());
	}

	private static String fmt(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
	}

	/** Carries a non-JSON reply (an image or a download) out of route(). */
	private static class BinaryReply extends Exception {
		final String mime;
		final byte[] bytes;

		BinaryReply(String mime, byte[] bytes) {
			super(null, null, false, false);
			this.mime = mime;
			this.bytes = bytes;
		}
	}
}
