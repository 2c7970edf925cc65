/*
 * Robolectric tests of the spot detail screen. open() starts it for a spot code and waits until
 * the spot has loaded or a toast has appeared. Tests then check the visible fields, free spots,
 * the offline cache, missing data, weather, comments, collecting, the pop-up menu, sharing and the
 * map button. The static helpers text, shown and loaded are also used by other tests. The offline
 * test clears the static BaseApplication.ISNET flag, so tearDown sets it back after every test.
 */
package com.dramevik.lineyour.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.bean.Spot;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.services.SpotsServices;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpotDataActivityTest {

	@Before
	public void setUp() {
		AppTestSupport.freshApp();
	}

	@After
	public void tearDown() {
		// ISNET is static and outlives each test, so leaving it false would make later tests read
		// the cache.
		BaseApplication.ISNET = true;
	}

	/**
	 * Uses "景点" plus the code as the title and user code "0". Waiting on either condition lets an
	 * unknown code such as "99" return once its error toast appears.
	 */
	static SpotDataActivity open(String code) throws Exception {
		Intent i = new Intent().putExtra("action", "collection").putExtra("spot_code", code).putExtra("user_code", "0")
				.putExtra("title", "景点" + code);
		final SpotDataActivity a = Robolectric.buildActivity(SpotDataActivity.class, i).setup().get();
		AppTestSupport.idleUntil(() -> a.mSpot != null || ShadowToast.getLatestToast() != null);
		return a;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	/** Whether an image came from the network rather than a placeholder resource. */
	static boolean loaded(Drawable d) {
		// Robolectric reports -1 as the resource id of a drawable that was not built from a
		// resource.
		return d != null && shadowOf(d).getCreatedFromResId() == -1;
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void detailShowsTheSpot() throws Exception {
		SpotDataActivity a = open("1");
		assertEquals("景点1", text(a, R.id.area_title));
		assertEquals("明清两代的皇家宫殿", text(a, R.id.spot_sub_title));
		assertEquals("地址 : 北京市东城区景山前街4号", text(a, R.id.address_detail));
		ViewPager vp = (ViewPager) a.findViewById(R.id.spot_icon);
		ViewGroup dots = (ViewGroup) a.findViewById(R.id.ll_dots);
		assertEquals(3, vp.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		// The dot for the current page is disabled and the others are enabled; after paging to 2,
		// dot 2 is disabled and dot 0 is enabled again.
		assertFalse(dots.getChildAt(0).isEnabled());
		final ViewGroup faces = (ViewGroup) a.findViewById(R.id.mygallery);
		// The pager's first page and the first face picture load asynchronously, so the test waits
		// for both.
		AppTestSupport.idleUntil(() -> loaded(vp.getChildAt(0).getBackground()) && loaded(((ImageView) faces.getChildAt(0)).getDrawable()));
		vp.setCurrentItem(2);
		assertFalse(dots.getChildAt(2).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());
		// Four prices are shown. The full fare of ¥ 60 is struck through because it is replaced by
		// the lower prices.
		assertEquals("¥ 48", text(a, R.id.sale_fares));
		assertEquals("¥ 54", text(a, R.id.spot_vip_friend_money));
		assertEquals("¥ 57", text(a, R.id.spot_vip_alone_money));
		TextView full = (TextView) a.findViewById(R.id.area_fares);
		assertEquals("¥ 60", full.getText().toString());
		assertTrue((full.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		ViewGroup projects = (ViewGroup) a.findViewById(R.id.spot_pj);
		assertEquals(3, projects.getChildCount());
		assertEquals("太和殿", ((TextView) projects.getChildAt(0)).getText().toString());
		// The notes start collapsed. Opening shows the text and one image, and closing hides the
		// text and restores the open button.
		assertEquals(View.GONE, shown(a, R.id.sd_content));
		a.findViewById(R.id.open_sd).performClick();
		assertEquals("世界上现存规模最大、保存最完整的木质结构古建筑群。", text(a, R.id.sd_content));
		assertEquals(View.VISIBLE, shown(a, R.id.sd_content_imgs));
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.sd_content_imgs)).getChildCount());
		a.findViewById(R.id.close_sd).performClick();
		assertEquals(View.GONE, shown(a, R.id.sd_content));
		assertEquals(View.VISIBLE, shown(a, R.id.open_sd));
		// With two faces the right arrow is hidden; the offline test shows it with seven.
		assertEquals(2, faces.getChildCount());
		assertEquals("2", text(a, R.id.face_count));
		assertEquals(View.GONE, shown(a, R.id.face_right));
		assertEquals("点评 : ", text(a, R.id.spot_dp_count));
		a.pushResetData("SpotDataActivity", "1"); // reloaded, the notes keep their one image
		AppTestSupport.idleUntil(() -> a.mSpot != null);
		AppTestSupport.idleUntil(() -> true);
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.sd_content_imgs)).getChildCount());
	}

	@Test
	public void freeSpotsAndEmptyLists() throws Exception {
		// Spot 4 is free. It hides the alone price, shows a placeholder row in place of projects
		// and shows a no-comments text.
		SpotDataActivity a = open("4");
		assertEquals("免费", text(a, R.id.sale_fares));
		assertEquals(View.GONE, shown(a, R.id.spot_alone_sale));
		assertEquals("欢迎发现哦~", ((TextView) ((ViewGroup) a.findViewById(R.id.spot_pj)).getChildAt(0)).getText().toString());
		assertEquals("还没有任何评论哦~", text(a, R.id.spot_dp_count));
		// Spot 2 is free for members who scan their face, so the price title is hidden.
		a = open("2");
		assertEquals("会员刷脸免单", text(a, R.id.sale_fares));
		assertEquals(View.GONE, shown(a, R.id.sale_fares_title));
	}

	@Test
	public void offlineShowsTheCachedDetailWithTheArrowFromSeven() throws Exception {
		// Fetches spot 1, raises its face count to 7 and stores it in the detail table. With the
		// network flag off, open() must show this cached copy.
		Spot spot = SpotsServices.getSpot("1", "0");
		spot.setFace_count("7");
		BaseApplication.getInstance().getDataProvider().insertData_Spot_DetailTable(spot);
		BaseApplication.ISNET = false;
		SpotDataActivity a = open("1");
		assertEquals("明清两代的皇家宫殿", text(a, R.id.spot_sub_title));
		assertEquals("7", text(a, R.id.face_count));
		assertEquals(View.VISIBLE, shown(a, R.id.face_right));
		assertEquals("点评 : ", text(a, R.id.spot_dp_count));
	}

	@Test
	public void noDataToasts() throws Exception {
		// Code 99 returns no spot, so open() returns on the toast instead.
		open("99");
		assertEquals("未获取到网络数据!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weatherOfTheSpotsCity() throws Exception {
		SpotDataActivity a = open("1");
		assertEquals("晴", text(a, R.id.weather_jt_tq));
		assertEquals("28℃~16℃", text(a, R.id.weather_jt_wd));
		assertEquals("小雨转多云", text(a, R.id.weather_ht_tq));
		assertEquals(R.drawable.c01, shadowOf(((ImageView) a.findViewById(R.id.weather_jt_img)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.c02, shadowOf(((ImageView) a.findViewById(R.id.weather_mt_img)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.c08, shadowOf(((ImageView) a.findViewById(R.id.weather_ht_img)).getDrawable()).getCreatedFromResId());
		// Tomorrow's date is computed as now plus 86400000 ms (24 h) and formatted as yyyy-MM-dd.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)),
				text(a, R.id.weather_mt_time));
		assertTrue(text(a, R.id.weather_mt).startsWith("周"));
		// getWeatherIcon is private and is reached by reflection. A compound description maps to
		// c09, and an unknown one, 冰雹, falls back to wea_na.
		Method icon = SpotDataActivity.class.getDeclaredMethod("getWeatherIcon", String.class);
		icon.setAccessible(true);
		assertEquals(R.drawable.c09, icon.invoke(a, "小雨到中雨转多云"));
		assertEquals(R.drawable.wea_na, icon.invoke(a, "冰雹"));
	}

	@Test
	public void commentRowsAndTheirImages() throws Exception {
		SpotDataActivity a = open("1");
		// The first comment row has one picture, so only dp_img1 is visible and dp_img2 is hidden.
		View row = ((ViewGroup) a.findViewById(R.id.area_dp)).getChildAt(0);
		assertEquals("丽丽", ((TextView) row.findViewById(R.id.dp_name)).getText().toString());
		assertEquals("人很多，建议早点去。", ((TextView) row.findViewById(R.id.dp_content)).getText().toString());
		assertEquals("2014-06-01 10:00:00", ((TextView) row.findViewById(R.id.dp_time)).getText().toString());
		assertEquals("同感", ((TextView) row.findViewById(R.id.dp_reply_content)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.dp_reply).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.dp_img1).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.dp_img2).getVisibility());
		AppTestSupport.idleUntil(() -> loaded(row.findViewById(R.id.dp_img1).getBackground())
				&& loaded(((ImageView) row.findViewById(R.id.dp_icon)).getDrawable()));
		// the served 64x48 picture itself; its 80x60 thumbnail is only stored
		assertEquals(64, ((BitmapDrawable) row.findViewById(R.id.dp_img1).getBackground()).getBitmap().getWidth());
		row.findViewById(R.id.dp_img1).performClick();
		// The picture viewer is started through the application, so the intent is read from the
		// application's shadow, not the activity's.
		Intent i = shadowOf(a.getApplication()).getNextStartedActivity();
		assertEquals(SelectImgActivity.class.getName(), i.getComponent().getClassName());
		Activity s = Robolectric.buildActivity(SelectImgActivity.class, i).setup().get();
		assertEquals("1", text(s, R.id.img_index));
		assertEquals("1", text(s, R.id.img_count));
		final ImageView big = (ImageView) ((ViewGroup) s.findViewById(R.id.img_array)).getChildAt(0);
		AppTestSupport.idleUntil(() -> loaded(big.getDrawable()));
	}

	@Test
	public void collectAndUncollect() throws Exception {
		// Spot 3 is opened first while logged out, so collecting goes to the login screen.
		SpotDataActivity a = open("3");
		a.findViewById(R.id.collect).performClick();
		assertEquals(LoginOrRegister.class.getName(), next(a).getComponent().getClassName());
		AppTestSupport.login("13800000001");
		// The spot is reopened after login so that it loads as already collected for this user.
		a = open("3");
		assertEquals(R.drawable.spot_data_collection, look(a));
		a.findViewById(R.id.collect).performClick();
		AppTestSupport.idleUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.spot_data_not_collection, look(a));
		// Collecting through the menu's second row also succeeds and restores the collected icon.
		menu(a, R.id.menu_linearLayout_01_2);
		AppTestSupport.idleUntil(() -> "收藏景点成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.spot_data_collection, look(a));

		User stranger = new User(); // unknown to the server, which refuses
		stranger.setCode("19900000000");
		BaseApplication.getInstance().setUser(stranger);
		a = open("3");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the loading dialog closes
		// The icon is recorded before the refused tap; a failure must leave it, and the loading
		// dialog, as they were.
		int before = look(a);
		a.findViewById(R.id.collect).performClick();
		AppTestSupport.idleUntil(() -> "操作失败!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(before, look(a));
	}

	/**
	 * Resource id of the collect button's current background, which tells collected from not
	 * collected.
	 */
	private static int look(Activity a) {
		return shadowOf(a.findViewById(R.id.collect).getBackground()).getCreatedFromResId();
	}

	/**
	 * Opens the menu pop-up, taps the given row and checks that the tap closes the pop-up.
	 */
	private static void menu(SpotDataActivity a, int row) {
		a.findViewById(R.id.menu_01).performClick();
		PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		pop.getContentView().findViewById(row).performClick();
		assertFalse(pop.isShowing());
	}

	@Test
	public void menuRows() throws Exception {
		SpotDataActivity a = open("1");
		// While logged out, every menu row toasts and opens the login screen.
		for (int row : new int[] { R.id.menu_linearLayout_01_1, R.id.menu_linearLayout_01_2, R.id.menu_linearLayout_01_3 }) {
			menu(a, row);
			assertEquals("还没有登录哦~", ShadowToast.getTextOfLatestToast());
			assertEquals(LoginOrRegister.class.getName(), next(a).getComponent().getClassName());
		}
		AppTestSupport.login("13800000001");
		// Row 1 opens the comment editor with the spot's id, name and code; row 3 shows a share
		// dialog that its cancel button closes.
		menu(a, R.id.menu_linearLayout_01_1);
		Intent i = next(a);
		assertEquals(EditChatActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("1", i.getStringExtra("spot_id"));
		assertEquals("故宫博物院", i.getStringExtra("spot_name"));
		assertEquals("1", i.getStringExtra("spot_code"));
		menu(a, R.id.menu_linearLayout_01_3);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		share.findViewById(R.id.set_cancel).performClick();
		assertFalse(share.isShowing());
	}

	@Test
	public void shareHandsNameNotesAndImageToTheChooser() throws Exception {
		SpotDataActivity a = open("1");
		a.findViewById(R.id.share).performClick();
		// The share button starts a chooser wrapping an ACTION_SEND intent. That intent carries
		// the name as subject, the notes as text and the spot image URL as stream.
		Intent chooser = next(a);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("故宫博物院", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("世界上现存规模最大"));
		assertEquals(Uri.parse("http://server.example/img/gugong_e.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void locationOpensTheMapAtTheSpot() throws Exception {
		SpotDataActivity a = open("1");
		a.findViewById(R.id.spot_location_btn).performClick();
		Intent i = next(a);
		// x carries the latitude and y the longitude, both as strings.
		assertEquals(SpotMapActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("39.9163", i.getStringExtra("x"));
		assertEquals("116.3972", i.getStringExtra("y"));
		assertEquals("故宫博物院", i.getStringExtra("spotName"));
	}
}
