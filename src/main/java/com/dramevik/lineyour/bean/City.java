/*
 * Holds a city's weather code, which is fixed at construction and has no setter.
 */
package com.dramevik.lineyour.bean;

/**
 * 城市，带天气城市编号
 */
public class City {
	private String number;

	public City(String number) {
		this.number = number;
	}

	public String getNumber() {
		return number;
	}
}
