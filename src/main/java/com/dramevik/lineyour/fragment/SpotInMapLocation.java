/*
 * Shows a single spot on a map and lets the user start navigation from its marker. initView reads
 * the spot's coordinates and name from the host activity's intent, builds a MapView centered there
 * and adds it to the layout. initData then takes the map and, only when coordinates were given,
 * adds a marker and an info window whose navigate button initEvent wires up. Tapping that button
 * hands fixed start and end points to the navigation manager, which reports back with parameters
 * for the navigator screen, and onDestroy tears down the map view.
 */
package com.dramevik.lineyour.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.dramevik.lineyour.activity.BNavigatorActivity;
import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.base.BaseFragment;

public class SpotInMapLocation extends BaseFragment {

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private Activity activity;
	private LatLng spotLocation;
	private String spotName;
	private LinearLayout mapL;
	private ImageButton naviBtn;
	/**
	 * Fixed start and end points, in BD09_MC coordinates, that launchNavigator passes to every
	 * navigation request.
	 */
	private BNaviPoint mStartPoint = new BNaviPoint(120.139058, 30.251772, "杭州",
			BNaviPoint.CoordinateType.BD09_MC);
	private BNaviPoint mEndPoint = new BNaviPoint(117.125931, 36.218767, "泰安",
			BNaviPoint.CoordinateType.BD09_MC);



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		View view = inflater.inflate(R.layout.spot_location, container, false);
		init(view);
		return view;
	}

	@Override
	protected void initView() {
		super.initView();
		Intent intent = activity.getIntent();
		// Both extras must be present; they arrive as strings, with x read as latitude and y as
		// longitude, and a value that is not a number makes parseDouble throw
		// NumberFormatException.
		if (intent.hasExtra("x") && intent.hasExtra("y")) {
			Bundle bundle = intent.getExtras();
			double latitude = Double.parseDouble(bundle.getString("x"));
			double longitude = Double.parseDouble(bundle.getString("y"));
			spotName = bundle.getString("spotName");
			spotLocation = new LatLng(latitude, longitude);
			BaiduMapOptions options = new BaiduMapOptions();
			MapStatus.Builder builder = new MapStatus.Builder();
			builder.target(spotLocation);
			// Zoom 13 centered on the spot, with rotation, tilt, compass and scale control all
			// turned off.
			builder.zoom(13);
			options.mapStatus(builder.build());
			options.rotateGesturesEnabled(false);
			options.overlookingGesturesEnabled(false);
			options.compassEnabled(false);
			options.scaleControlEnabled(false);
			mMapView = new MapView(activity, options);
		} else {
			BaiduMapOptions options = new BaiduMapOptions();
			MapStatus.Builder builder = new MapStatus.Builder();
			builder.zoom(13);
			options.mapStatus(builder.build());
			options.rotateGesturesEnabled(false);
			options.overlookingGesturesEnabled(false);
			options.compassEnabled(false);
			options.scaleControlEnabled(false);
			mMapView = new MapView(activity, options);

		}
		// The map view is created in code rather than declared in the layout, so it is appended to
		// the map_location container of the inherited view.
		mapL = (LinearLayout) view.findViewById(R.id.map_location);
		mapL.addView(mMapView);
	}

	private void addMark() {
		Bitmap bm = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_marka);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(bm);
		OverlayOptions option = new MarkerOptions().position(spotLocation).icon(bitmap);
		mBaiduMap.addOverlay(option);
		// The info window content is inflated without a parent; its title shows the spot name, and
		// its navigate button is kept in naviBtn for initEvent.
		View view = LayoutInflater.from(activity).inflate(R.layout.spot_mark, null);
		TextView markTitle = (TextView) view.findViewById(R.id.spot_mark_title);
		markTitle.setText(spotName);
		naviBtn = (ImageButton) view.findViewById(R.id.spot_mark_navi);
		System.out.println("p...");
		// info window sits slightly north of the marker
		LatLng llInfo = new LatLng(spotLocation.latitude + 0.01, spotLocation.longitude);
		// With a spot at latitude 30.25 the window is anchored at 30.26 on the same longitude,
		// while the map itself is recentered on the spot.
		InfoWindow infoWindow = new InfoWindow(view, llInfo, 0);
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(spotLocation);
		mBaiduMap.setMapStatus(mapStatusUpdate);
		mBaiduMap.showInfoWindow(infoWindow);
	}

	@Override
	protected void initHandler() {
		super.initHandler();
	}

	@Override
	protected void initData() {
		super.initData();
		mBaiduMap = mMapView.getMap();
		if (spotLocation != null) // 没有景点坐标时不加标记
			addMark();
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		// naviBtn is assigned only in addMark, so when the intent carried no coordinates it is
		// null and no listener is set.
		if (naviBtn == null)
			return;
		naviBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				launchNavigator();
			}
		});
	}

	private void launchNavigator() {
		// The numeric and boolean arguments go to the navigation SDK as given; when it is ready,
		// onJumpToNavigator forwards its configuration bundle to BNavigatorActivity, and
		// onJumpToDownloader does nothing.
		BaiduNaviManager.getInstance().launchNavigator(activity, mStartPoint, mEndPoint,
				2, false, 1,
				new BaiduNaviManager.OnStartNavigationListener() {

					@Override
					public void onJumpToNavigator(Bundle configParams) {
						Intent intent = new Intent(activity, BNavigatorActivity.class);
						intent.putExtras(configParams);
						activity.startActivity(intent);
					}

					@Override
					public void onJumpToDownloader() {

					}
				});
	}

	@Override
	public void onDestroy() {
		// The map view is destroyed before the fragment's own teardown runs.
		mMapView.onDestroy();
		super.onDestroy();
	}

}
