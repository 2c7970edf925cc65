/*
 * Robolectric tests of the search screen and the result screen it starts. Each search opens
 * SearchResultActivity with a "title" extra and a serialized "result" list. results() captures
 * that intent in the started field, and one test reuses it to build the result screen. The tests
 * cover three paths: searching by tapping a type row, keyword search with its history, and the
 * result rows' open, collect and exit actions.
 */
package com.dramevik.lineyour.activity;

import static com.dramevik.lineyour.fragment.SpotsFragmentTest.look;
import static com.dramevik.lineyour.fragment.SpotsFragmentTest.row;
import static com.dramevik.lineyour.fragment.SpotsFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.bean.SearchtList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	/**
	 * Created fresh before each test, after freshApp, so every test starts from a new search
	 * screen.
	 */
	private SearchActivity search;
	/**
	 * Set by results() to the last intent the search screen started;
	 * resultRowsOpenTheSpotCollectAndExit builds the result screen from it.
	 */
	private Intent started;

	@Before
	public void setUp() {
		AppTestSupport.freshApp();
		search = Robolectric.buildActivity(SearchActivity.class).setup().get();
	}

	/**
	 * Looks the list up by id and passes it through SpotsFragmentTest.row with an empty name
	 * before any of its children are read.
	 */
	private ListView list(int id) {
		ListView list = (ListView) search.findViewById(id);
		row(list, "");
		return list;
	}

	/**
	 * Uses position both as a visible-child index and as the adapter position, so it is only
	 * correct while the list shows its first row at the top.
	 */
	private void tap(int listId, int position) {
		ListView list = list(listId);
		list.performItemClick(list.getChildAt(position), position, 0);
	}

	private void type(String text) {
		((AutoCompleteTextView) search.findViewById(R.id.auto_et)).setText(text);
	}

	/** Waits for the results screen and gives the names it was handed. */
	@SuppressWarnings("unchecked")
	private List<String> results(String title) throws Exception {
		// Each poll consumes the next started intent and stores it in started, stopping at the
		// first one that is not null.
		AppTestSupport.idleUntil(() -> (started = shadowOf(search).getNextStartedActivity()) != null);
		assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(title, started.getStringExtra("title"));
		List<String> names = new ArrayList<String>();
		// The "result" extra holds a serialized list of SearchtList, which is cast unchecked; only
		// the names are compared.
		for (SearchtList s : (List<SearchtList>) started.getSerializableExtra("result"))
			names.add(s.getName());
		return names;
	}

	@Test
	public void typeRowsSearchByTheirPosition() throws Exception {
		ListView types = list(R.id.search_type);
		String[] names = { "全部", "精选", "周边", "户外", "约会", "自驾", "主题街", "亲子" };
		int[] icons = { R.drawable.quanbu, R.drawable.jingxuan, R.drawable.zhoubian, R.drawable.huwai, R.drawable.yuehui,
				R.drawable.zijia, R.drawable.zhutijie, R.drawable.qinzi };
		// One row per category. Each row carries its icon as the left compound drawable (index 0),
		// which is matched by resource id.
		assertEquals(8, types.getChildCount());
		for (int i = 0; i < 8; i++) {
			TextView row = (TextView) types.getChildAt(i);
			assertEquals(names[i], row.getText().toString());
			assertEquals(icons[i], shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());
		}
		// Position 3 is "户外", and the result title is "脸游 - " followed by the tapped name; only
		// 颐和园 is expected in that category.
		tap(R.id.search_type, 3);
		assertEquals(List.of("颐和园"), results("脸游 - 户外"));
	}

	@Test
	public void keywordSearchKeepsHistoryThatTypingOffersAndDeleteClears() throws Exception {
		// With nothing typed, the search shows a prompt toast and starts no activity.
		search.findViewById(R.id.search_btn).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		type("大雁");
		search.findViewById(R.id.search_btn).performClick();
		assertEquals(List.of("大雁塔"), results("脸游 - 大雁"));
		type("长城");
		search.findViewById(R.id.search_btn).performClick();
		// A keyword with no matches only toasts, so the test waits on the toast instead of on a
		// started activity.
		AppTestSupport.idleUntil(() -> "未搜索到数据！".equals(ShadowToast.getTextOfLatestToast()));
		type("大雁塔");
		search.findViewById(R.id.search_btn).performClick();
		results("脸游 - 大雁塔");

		// Typing shows the history panel in place of the type list; the two stored keywords
		// containing 大 are listed.
		type("大");
		assertEquals(View.VISIBLE, search.findViewById(R.id.history).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.search_type).getVisibility());
		assertEquals(2, list(R.id.search_history).getChildCount()); // 大雁, 大雁塔
		// Row 1 is 大雁塔, and tapping it repeats that search directly.
		tap(R.id.search_history, 1);
		assertEquals(List.of("大雁塔"), results("脸游 - 大雁塔"));

		// Delete hides the history. After that, typing a previously searched keyword no longer
		// brings the history panel back, and the type list stays visible.
		search.findViewById(R.id.delete_history).performClick();
		assertEquals(View.GONE, search.findViewById(R.id.history).getVisibility());
		type("大雁");
		assertEquals(View.GONE, search.findViewById(R.id.history).getVisibility());
		assertEquals(View.VISIBLE, search.findViewById(R.id.search_type).getVisibility());
	}

	@Test
	public void resultRowsOpenTheSpotCollectAndExit() throws Exception {
		tap(R.id.search_type, 0);
		results("脸游 - 全部");
		// The result screen is built from the intent captured by results(), so it receives the
		// same title and result list.
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
		final ListView list = (ListView) result.findViewById(R.id.search_result_lv);
		assertEquals("脸游 - 全部", ((TextView) result.findViewById(R.id.search_result_title)).getText().toString());
		View gugong = row(list, "故宫");
		assertEquals("北京市东城区", text(gugong, R.id.spot_address));
		assertEquals("6km", text(gugong, R.id.distance));
		// "全部" returns four spots.
		assertEquals(4, list.getChildCount());
		// a row reused for a spot without a friend discount drops the old label
		ListAdapter rows = list.getAdapter();
		View reused = rows.getView(list.getPositionForView(gugong), null, list);
		assertEquals("刷脸9折", text(reused, R.id.onSale));
		assertEquals("", text(rows.getView(list.getPositionForView(row(list, "大雁塔")), reused, list), R.id.onSale));

		list.performItemClick(gugong, list.getPositionForView(gugong), 0);
		Intent spot = shadowOf(result).getNextStartedActivity();
		assertEquals(SpotDataActivity.class.getName(), spot.getComponent().getClassName());
		// The user code is "0" because no one is logged in yet.
		assertEquals("1", spot.getStringExtra("spot_code"));
		assertEquals("0", spot.getStringExtra("user_code"));
		assertEquals("故宫博物院", spot.getStringExtra("title"));

		// Collecting while logged out sends the user to the login screen instead.
		gugong.findViewById(R.id.collects).performClick();
		assertEquals(LoginOrRegister.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		AppTestSupport.login("13900000008");
		// The count is read after login. One tap raises it by one and a second tap restores it.
		// Each poll looks the row up again by name instead of holding a view.
		final int before = Integer.parseInt(text(row(list, "大雁塔"), R.id.collects));
		row(list, "大雁塔").findViewById(R.id.collects).performClick();
		AppTestSupport.idleUntil(() -> text(row(list, "大雁塔"), R.id.collects).equals(before + 1 + ""));
		assertEquals(R.drawable.home_collection, look(row(list, "大雁塔")));
		row(list, "大雁塔").findViewById(R.id.collects).performClick();
		AppTestSupport.idleUntil(() -> text(row(list, "大雁塔"), R.id.collects).equals(before + ""));

		// The exit button finishes the result screen.
		result.findViewById(R.id.search_result_exit).performClick();
		assertTrue(result.isFinishing());
	}
}
