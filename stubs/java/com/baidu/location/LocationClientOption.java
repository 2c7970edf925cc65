// Stand-in for the Baidu location SDK's options; the device gives its own coordinates and address, so only the scan span counts.
package com.baidu.location;

public class LocationClientOption {
	int scanSpan;

	public void setOpenGps(boolean open) {
	}

	public void setCoorType(String type) {
	}

	public void setAddrType(String type) {
	}

	public void setScanSpan(int span) {
		scanSpan = span;
	}
}
