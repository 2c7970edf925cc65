/*
 * Checks what BaseApplication does at start: it creates its storage folders, drops cached images
 * and search history older than a cutoff, and restores the last saved location. The test swaps in
 * a new DataProvider, plants rows 11 and 9 days old plus a saved location, then calls onCreate
 * again to act as a fresh process start over that data. The insert helpers write create_time as a
 * decimal string of epoch milliseconds.
 */
package com.dramevik.lineyour.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dramevik.lineyour.bean.ImgCacheBean;
import com.dramevik.lineyour.bean.LocationBean;
import com.dramevik.lineyour.bean.SearchHistoricalRecordsBean;
import com.dramevik.lineyour.dataprovider.DataProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. The L suffix makes later products
	 * such as 11 * DAY long values.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	@Test
	public void startMakesFoldersClearsOldCacheAndRestoresLocation() {
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		// getInstance() is already non-null here, which shows the runner's own onCreate has run
		// before the test body.
		assertNotNull(BaseApplication.getInstance());
		for (String path : new String[] { BaseApplication.IMAG_PATH, BaseApplication.THUMBNAIL_PATH,
				BaseApplication.VOICE_PATH, BaseApplication.FILE_PATH, BaseApplication.LOG_PATH,
				BaseApplication.TEMPORARY })
			assertTrue(path, new File(path).isDirectory());

		// DataProvider is a process-wide singleton: start it over on this test's application
		app.getDataProvider().destroy();
		// The instance created here is the one the restarted application has to clean.
		DataProvider dp = DataProvider.getInstance(app);
		long now = System.currentTimeMillis();
		// Rows 11 and 9 days old fall on either side of the cutoff the assertions expect, so the
		// old one must go and the new one must stay.
		insertImage(dp, "http://img.example/old.jpg", now - 11 * DAY);
		insertImage(dp, "http://img.example/new.jpg", now - 9 * DAY);
		insertSearch(dp, "老的搜索", now - 11 * DAY);
		insertSearch(dp, "新的搜索", now - 9 * DAY);
		// Saving a location here is what the restart must read back into app.getLocationBean().
		new LocationBean().setData(121.47, 31.23, "上海市");

		// the process starts again over the stored data
		app.onCreate();

		assertNull(dp.getData_ImgCacheTable("http://img.example/old.jpg"));
		assertNotNull(dp.getData_ImgCacheTable("http://img.example/new.jpg"));
		// When no record matches the prefix, the lookup gives null rather than an empty list.
		assertNull(dp.getData_SearchHistoricaLRecordsTable_Strings("老的"));
		assertEquals("新的搜索", dp.getData_SearchHistoricaLRecordsTable_Strings("新的").get(0));
		assertEquals(121.47, app.getLocationBean().getLongitude(), 0);
		assertEquals(31.23, app.getLocationBean().getLatitude(), 0);
		assertEquals("上海市", app.getLocationBean().getCity());
	}

	/**
	 * Every image row points at the same file name; only its URL and age differ.
	 */
	private static void insertImage(DataProvider dp, String url, long time) {
		ImgCacheBean bean = new ImgCacheBean();
		bean.setImg_url(url);
		bean.setImg_file_path(BaseApplication.IMAG_PATH + "a.jpg");
		bean.setFile_name("a.jpg");
		// time + "" writes the epoch milliseconds as a decimal string, for example now − 11 days.
		bean.setCreate_time(time + "");
		dp.insertData_ImgCacheTable(bean);
	}

	private static void insertSearch(DataProvider dp, String content, long time) {
		SearchHistoricalRecordsBean bean = new SearchHistoricalRecordsBean();
		bean.setHistorical_records_content(content);
		bean.setCreate_time(time + "");
		dp.insertData_SearchHistoricaLRecordsTable(bean);
	}
}
