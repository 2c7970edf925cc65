/*
 * Opens the city database through CityDB and checks that city names map to weather numbers.
 */
package com.dramevik.lineyour.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityDBTest {
	@Test
	public void findsWeatherNumberByCityName() {
		CityDB db = CityDB.openCityDB(RuntimeEnvironment.getApplication());
		// One name carries the trailing 市 and one does not, and both must resolve. An unknown name
		// gives null rather than an exception.
		assertEquals("101210101", db.getCityInfo("杭州市").getNumber());
		assertEquals("101010100", db.getCityInfo("北京").getNumber());
		assertNull(db.getCityInfo("不存在"));
	}
}
