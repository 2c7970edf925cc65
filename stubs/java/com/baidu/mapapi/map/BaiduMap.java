// Stand-in for the Baidu map SDK's map controller: keeps the centre, zoom and markers that its MapView shows.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	private final MapView view;
	final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	LatLng target;
	float zoom = 12F;

	BaiduMap(MapView view, MapStatus status) {
		this.view = view;
		if (status != null) {
			target = status.target;
			zoom = status.zoom;
		}
	}

	public void addOverlay(OverlayOptions options) {
		if (options instanceof MarkerOptions) {
			markers.add((MarkerOptions) options);
		}
		view.invalidate();
	}

	public void setMapStatus(MapStatusUpdate update) {
		target = update.target;
		view.requestLayout();
		view.invalidate();
	}

	public void showInfoWindow(InfoWindow window) {
		view.showInfoWindow(window);
	}
}
