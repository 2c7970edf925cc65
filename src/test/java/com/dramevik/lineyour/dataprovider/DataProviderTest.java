package com.dramevik.lineyour.dataprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.bean.SearchHistoricalRecordsBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

	@Test
	public void searchHistoryIsKeptFoundByPrefixAndDeleted() {
		DataProvider dp = BaseApplication.getInstance().getDataProvider();
		dp.deleteData_SearchHistoricaLRecordsTable();
		for (String s : new String[] { "cat shop", "dog", "cafe", "car", "car" }) {
			SearchHistoricalRecordsBean bean = new SearchHistoricalRecordsBean();
			bean.setHistorical_records_content(s);
			dp.insertData_SearchHistoricaLRecordsTable(bean);
		}

		assertEquals(Arrays.asList("car", "cafe", "cat shop"), dp.getData_SearchHistoricaLRecordsTable_Strings("ca"));
		assertEquals(4, dp.getData_SearchHistoricaLRecordsTable().size());

		dp.deleteData_SearchHistoricaLRecordsTable();
		assertNull(dp.getData_SearchHistoricaLRecordsTable_Strings("ca"));
	}
}
