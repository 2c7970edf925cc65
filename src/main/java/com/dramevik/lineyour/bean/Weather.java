/*
 * Holds a three-day forecast for one city, where the first day's date and weekday drive the other
 * two: setFirstDayTime fills all three date fields and setFirstDayWeek fills all three weekday
 * fields. The second and third weekday have getters but no setters, so setFirstDayWeek is the only
 * way to set them. Setting the first date after setSecondDayTime or setThirdDayTime overwrites
 * those values, so the direct setters must be called afterwards to take effect.
 */
package com.dramevik.lineyour.bean;

import com.dramevik.lineyour.utils.Utils;

import java.io.Serializable;

public class Weather implements Serializable{
	
	private static final long serialVersionUID = -5831075115643359414L;
	private String cityId;
	private String city;


	private String firstDayTime;
	private String secondDayTime;
	private String thirdDayTime;
	private String firstDayWeek;
	private String secondDayWeek;
	private String thirdDayWeek;
	private String firstDayWea;
	private String firstDayTemp;

	private String secondDayWea;
	private String secondDayTemp;

	private String thirdDayWea;
	private String thirdDayTemp;

	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getFirstDayTime() {
		return firstDayTime;
	}
	public void setFirstDayTime(String firstDayTime) {
		// The input is parsed with the input pattern, then that instant, plus 86,400,000 ms for
		// one day and 172,800,000 ms for two days, is formatted with the output pattern. Both
		// products fit in int before being added to the long.
		final String inputPattern = "yyyy年MM月dd日";
		final String outputPattern = "yyyy-MM-dd";
		long ms = Utils.dateString2Millis(firstDayTime, inputPattern);
		this.firstDayTime = Utils.millis2DateString(ms, outputPattern);
		this.secondDayTime = Utils.millis2DateString(ms + 1000 * 60 * 60 * 24, outputPattern);
		this.thirdDayTime = Utils.millis2DateString(ms + 1000 * 60 * 60 * 24 * 2, outputPattern);
	}
	public String getSecondDayTime() {
		return secondDayTime;
	}
	public void setSecondDayTime(String secondDayTime) {
		this.secondDayTime = secondDayTime;
	}
	public String getThirdDayTime() {
		return thirdDayTime;
	}
	public void setThirdDayTime(String thirdDayTime) {
		this.thirdDayTime = thirdDayTime;
	}
	public String getFirstDayWeek() {
		return firstDayWeek;
	}
	public void setFirstDayWeek(String firstDayWeek) {
		// Only the exact strings 星期一 to 星期六 are matched; anything else, including 星期日 or another
		// spelling, takes the Sunday branch, and a null argument throws NullPointerException. For
		// example, 星期六 gives 周六, 周日 and 周一 across the three fields.
		if (firstDayWeek.equals("星期一")) {
			this.firstDayWeek = "周一";
			this.secondDayWeek = "周二";
			this.thirdDayWeek = "周三";
		} else if (firstDayWeek.equals("星期二")) {
			this.firstDayWeek = "周二";
			this.secondDayWeek = "周三";
			this.thirdDayWeek = "周四";
		} else if (firstDayWeek.equals("星期三")) {
			this.firstDayWeek = "周三";
			this.secondDayWeek = "周四";
			this.thirdDayWeek = "周五";
		} else if (firstDayWeek.equals("星期四")) {
			this.firstDayWeek = "周四";
			this.secondDayWeek = "周五";
			this.thirdDayWeek = "周六";
		} else if (firstDayWeek.equals("星期五")) {
			this.firstDayWeek = "周五";
			this.secondDayWeek = "周六";
			this.thirdDayWeek = "周日";
		} else if (firstDayWeek.equals("星期六")) {
			this.firstDayWeek = "周六";
			this.secondDayWeek = "周日";
			this.thirdDayWeek = "周一";
		} else {
			this.firstDayWeek = "周日";
			this.secondDayWeek = "周一";
			this.thirdDayWeek = "周二";
		}
	}
	public String getFirstDayWea() {
		return firstDayWea;
	}
	public void setFirstDayWea(String firstDayWea) {
		this.firstDayWea = firstDayWea;
	}
	public String getFirstDayTemp() {
		return firstDayTemp;
	}
	public void setFirstDayTemp(String firstDayTemp) {
		this.firstDayTemp = firstDayTemp;
	}
	public String getSecondDayWea() {
		return secondDayWea;
	}
	public void setSecondDayWea(String secondDayWea) {
		this.secondDayWea = secondDayWea;
	}
	public String getSecondDayTemp() {
		return secondDayTemp;
	}
	public void setSecondDayTemp(String secondDayTemp) {
		this.secondDayTemp = secondDayTemp;
	}
	public String getThirdDayWea() {
		return thirdDayWea;
	}
	public void setThirdDayWea(String thirdDayWea) {
		this.thirdDayWea = thirdDayWea;
	}
	public String getThirdDayTemp() {
		return thirdDayTemp;
	}
	public void setThirdDayTemp(String thirdDayTemp) {
		this.thirdDayTemp = thirdDayTemp;
	}
	
	public String getSecondDayWeek() {
		return secondDayWeek;
	}
	public String getThirdDayWeek() {
		return thirdDayWeek;
	}
}
