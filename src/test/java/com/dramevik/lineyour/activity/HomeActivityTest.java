/*
 * Drives the home screen's menu dialog. The pick helper taps a row, runs the main looper, and
 * checks the fragment placed in spots_content, the title, which row is highlighted and whether the
 * search button is visible. One test covers the pass row before and after login, another the user
 * rows in both states, and a third the two back presses needed to exit. setUp resets app state and
 * builds a new HomeActivity for each test.
 */
package com.dramevik.lineyour.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.fragment.CollectionFragment;
import com.dramevik.lineyour.fragment.MPassFragment;
import com.dramevik.lineyour.fragment.NotLoginFragment;
import com.dramevik.lineyour.fragment.SettingFragment;
import com.dramevik.lineyour.fragment.SpotsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private HomeActivity home;
	/**
	 * menu is set by openMenu. pick reads it after the row click, so openMenu must run first.
	 */
	private Dialog menu;

	@Before
	public void setUp() {
		AppTestSupport.freshApp();
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	private Dialog openMenu() {
		home.findViewById(R.id.home_user_button).performClick();
		// The menu is taken to be the latest dialog shown, so no other dialog may open between the
		// click and this line.
		menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		return menu;
	}

	/** Taps a menu row and checks the fragment, the title and that only that row is highlighted. */
	private void pick(int rowId, Class<?> fragment, String title) {
		openMenu().findViewById(rowId).performClick();
		// Idling the main looper runs the posted fragment transaction and the menu dismissal
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(menu.isShowing());
		assertEquals(fragment, home.getFragmentManager().findFragmentById(R.id.spots_content).getClass());
		assertEquals(title, ((TextView) home.findViewById(R.id.home_title)).getText().toString());
		for (int id : new int[] { R.id.tab_menu_home, R.id.tab_menu_pass, R.id.tab_menu_collection, R.id.tab_menu_setting })
			assertEquals(id == rowId ? 0xffff9933 : 0xff666666, ((TextView) menu.findViewById(id)).getCurrentTextColor());
		// The search button is visible only while the spots fragment is shown.
		assertEquals(fragment == SpotsFragment.class ? View.VISIBLE : View.GONE,
				home.findViewById(R.id.home_search_button).getVisibility());
	}

	@Test
	public void menuRowsSwitchTheFragmentTitleAndHighlight() {
		// Logged out, the pass row shows NotLoginFragment. After the login below, the same row
		// shows MPassFragment with the same title.
		pick(R.id.tab_menu_pass, NotLoginFragment.class, "我的护照卡");
		pick(R.id.tab_menu_collection, CollectionFragment.class, "收藏");
		pick(R.id.tab_menu_setting, SettingFragment.class, "设置");
		pick(R.id.tab_menu_home, SpotsFragment.class, "脸游 - 精选");
		AppTestSupport.login("13800000001");
		pick(R.id.tab_menu_pass, MPassFragment.class, "我的护照卡");
	}

	@Test
	public void menuUserButtonsOpenLoginRenameAndIcon() {
		openMenu();
		// While logged out, the editable name is hidden. The icon only toasts and starts nothing,
		// while the name row opens the login screen.
		assertEquals(View.GONE, menu.findViewById(R.id.tab_editor_user_name).getVisibility());
		menu.findViewById(R.id.tab_menu_user_icon).performClick();
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
		menu.findViewById(R.id.tab_menu_user_name).performClick();
		assertEquals(LoginOrRegister.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		AppTestSupport.login("13800000001");
		openMenu();
		TextView name = (TextView) menu.findViewById(R.id.tab_editor_user_name);
		// Once logged in, the plain name row is hidden and the editable name shows the user's
		// name. Tapping it opens the rename screen, and the icon opens the icon screen.
		assertEquals(View.GONE, menu.findViewById(R.id.tab_menu_user_name).getVisibility());
		assertEquals("小王", name.getText().toString());
		name.performClick();
		assertEquals(RenameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.tab_menu_user_icon).performClick();
		assertEquals(ReiconActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backLeavesOnlyOnTheSecondPress() {
		// The first press only toasts. The second, made straight after, finishes the activity.
		home.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
