/*
 * Tests of DataProvider's local SQLite tables. The search history table is shared through the
 * application's provider, so the first test clears it before and after use. The second test
 * fetches a spot detail from the server, which caches it, then rewrites single array entries
 * through the static mDbOperator and reads them back through the provider.
 */
package com.dramevik.lineyour.dataprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.bean.SearchHistoricalRecordsBean;
import com.dramevik.lineyour.bean.Spot;
import com.dramevik.lineyour.services.SpotsServices;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

	@Test
	public void searchHistoryIsKeptFoundByPrefixAndDeleted() {
		DataProvider dp = BaseApplication.getInstance().getDataProvider();
		// The provider is shared by the whole process, so the table is emptied first to make the
		// counts below exact.
		dp.deleteData_SearchHistoricaLRecordsTable();
		// "car" is inserted twice to check that a duplicate is kept only once.
		for (String s : new String[] { "cat shop", "dog", "cafe", "car", "car" }) {
			SearchHistoricalRecordsBean bean = new SearchHistoricalRecordsBean();
			bean.setHistorical_records_content(s);
			dp.insertData_SearchHistoricaLRecordsTable(bean);
		}

		// Prefix "ca" leaves out "dog" and returns the rows in reverse order of insertion. "cat
		// shop" is included because only its start has to match.
		assertEquals(Arrays.asList("car", "cafe", "cat shop"), dp.getData_SearchHistoricaLRecordsTable_Strings("ca"));
		// Four rows remain from five inserts because the second "car" was not stored again.
		assertEquals(4, dp.getData_SearchHistoricaLRecordsTable().size());

		dp.deleteData_SearchHistoricaLRecordsTable();
		// After a delete, a prefix lookup gives null, not an empty list.
		assertNull(dp.getData_SearchHistoricaLRecordsTable_Strings("ca"));
	}

	@Test
	public void storedSpotDetailIsRewrittenColumnForColumn() {
		BaseApplication app = AppTestSupport.freshApp();
		// Fetching the detail online also writes it into the detail table, which the next line
		// reads.
		SpotsServices.getSpot("1", "0"); // stores the detail
		Spot spot = DataProvider.mDbOperator.getData_Spot_DetailTable("1");
		spot.setImgs_url(0, "first.png");
		spot.setOn_sales(0, "7");
		spot.setComment(0, "钟表馆");
		// The update reports one affected row for spot "1".
		assertEquals(1, DataProvider.mDbOperator.updateData_Spot_DetailTable(spot));
		Spot stored = app.getDataProvider().getData_Spot_DetailTable("1");
		assertEquals("first.png", stored.getImgs_url(0));
		// Entry 1 was not set, so it must come back unchanged, which shows the update rewrites
		// every column rather than only the changed ones.
		assertEquals(spot.getImgs_url(1), stored.getImgs_url(1));
		assertEquals("7", stored.getOn_sales(0));
		assertEquals("钟表馆", stored.getComment(0));

		app.getDataProvider().destroy();
		DataProvider.getInstance(app).destroy(); // no database open now
	}
}
