/*
 * Holds the latest position and city, starting from fixed default coordinates and city until a
 * real value arrives. The three-argument setData updates the fields and also writes them through
 * the application's DataProvider under the three key constants. getFromXml reads them back from
 * the same keys.
 */
package com.dramevik.lineyour.bean;

import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.dataprovider.DataProvider;

/**
 * 定位信息的保存
 * 
 *
 */
public class LocationBean {

	/**
	 * 经度
	 */
	public static final String LOCATION_LONGITUDE = "longitude";
	/**
	 * 纬度
	 */
	public static final String LOCATION_LATITUDE = "latitude";
	/**
	 * 城市
	 */
	public static final String LOCATION_CITY = "city";

	/**
	 * 纬度
	 */
	private double latitude = 39.897445;
	/**
	 * 经度
	 */
	private double longitude = 116.331398;
	/**
	 * 城市
	 */
	private String city = "北京市";

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	/**
	 * Updates the coordinates in memory only: city keeps its old value and nothing is saved.
	 */
	public void setData(double longitude, double latitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public void setData(double longitude, double latitude, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		saveToXml(BaseApplication.getInstance().getDataProvider());
	}

	/**
	 * 保存到本地XML文件
	 * 
	 * @param dataProvider
	 *            数据提供者
	 */
	public void saveToXml(DataProvider dataProvider) {
		dataProvider.setValue(LOCATION_LONGITUDE,
				String.valueOf(longitude));
		dataProvider.setValue(LOCATION_LATITUDE, String.valueOf(latitude));
		dataProvider.setValue(LOCATION_CITY, city);
	}

	/**
	 * 从本地XML文件获取数据
	 * 
	 * @param dataProvider
	 *            数据提供者
	 */
	public void getFromXml(DataProvider dataProvider) {
		String longitudeS = dataProvider.getValue(LOCATION_LONGITUDE);
		String latitudeS = dataProvider.getValue(LOCATION_LATITUDE);
		// Both numbers are parsed before any field changes, so if either one fails to parse, all
		// three fields keep their values. city is read only after both succeed.
		try {
			double longitudeD = Double.parseDouble(longitudeS);
			double latitudeD = Double.parseDouble(latitudeS);

			this.longitude = longitudeD;
			this.latitude = latitudeD;
			this.city = dataProvider.getValue(LOCATION_CITY);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

}
