/*
 * Reads the assets file city.txt once into an in-memory map from city name to weather city number,
 * and looks names up in that map. If the file is missing or unreadable, the map stays empty and
 * every lookup returns null.
 */
package com.dramevik.lineyour.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;

import com.dramevik.lineyour.bean.City;

/**
 * 城市库：城市名到天气城市编号，读自assets/city.txt（每行“城市名,编号”）。
 */
public class CityDB {
	private static final String CITY_FILE = "city.txt";
	private final Map<String, String> numbers = new HashMap<String, String>();

	private CityDB() {
	}

	public static CityDB openCityDB(Context context) {
		CityDB db = new CityDB();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(CITY_FILE), "UTF-8"));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					// Only lines with exactly two fields are kept; "Name," splits to one field
					// because split drops trailing empty strings. A repeated name overwrites the
					// earlier entry.
					String[] f = line.split(",");
					if (f.length == 2) {
						db.numbers.put(f[0].trim(), f[1].trim());
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// 没有城市库：查不到任何城市
		}
		return db;
	}

	/**
	 * @param city 城市名，可带“市”字
	 * @return 城市，不在库中时为null
	 */
	public City getCityInfo(String city) {
		if (city == null) {
			return null;
		}
		String name = city.trim();
		// One trailing 市 is stripped, so a name with and without it finds the same entry.
		if (name.endsWith("市")) {
			name = name.substring(0, name.length() - 1);
		}
		String number = numbers.get(name);
		return number == null ? null : new City(number);
	}
}
