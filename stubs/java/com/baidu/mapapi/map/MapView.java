// Stand-in for the Baidu map SDK's map view (a renderer): a plain background with the markers and the info window placed around the map centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
	private final BaiduMap map;
	private InfoWindow infoWindow;

	public MapView(Context context, BaiduMapOptions options) {
		super(context);
		setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
		setWillNotDraw(false);
		map = new BaiduMap(this, options == null ? null : options.mapStatus);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onDestroy() {
		removeAllViews();
	}

	void showInfoWindow(InfoWindow window) {
		if (infoWindow != null) {
			removeView(infoWindow.view);
		}
		infoWindow = window;
		addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/** Screen x and y of a point: plain degrees scaled by the zoom level around the map centre. */
	private float[] project(LatLng p) {
		LatLng c = map.target != null ? map.target : p;
		double scale = 256 * Math.pow(2, map.zoom) / 360;
		return new float[] { (float) (getWidth() / 2 + (p.longitude - c.longitude) * scale),
				(float) (getHeight() / 2 - (p.latitude - c.latitude) * scale) };
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (infoWindow != null && infoWindow.position != null) {
			View v = infoWindow.view;
			float[] xy = project(infoWindow.position);
			v.layout((int) xy[0] - v.getMeasuredWidth() / 2, (int) xy[1] - v.getMeasuredHeight() - infoWindow.yOffset,
					(int) xy[0] + v.getMeasuredWidth() / 2, (int) xy[1] - infoWindow.yOffset);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (MarkerOptions m : map.markers) {
			if (m.position != null && m.icon != null && m.icon.bitmap != null) {
				float[] xy = project(m.position);
				canvas.drawBitmap(m.icon.bitmap, xy[0] - m.icon.bitmap.getWidth() / 2, xy[1] - m.icon.bitmap.getHeight(), null);
			}
		}
	}
}
