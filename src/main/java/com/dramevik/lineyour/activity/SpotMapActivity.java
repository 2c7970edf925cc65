/*
 * Shows a Baidu map for one scenic spot and can start turn-by-turn navigation to it. onCreate
 * starts the Baidu navigation engine with external storage as its directory. It then builds a
 * MapView in code and adds it to the frame, centred on the spot when the "x" and "y" extras exist.
 * The start point comes from the location held by the application and the end point from the spot.
 * addMark places a marker and an info window whose button calls launchNavigator with both points.
 * Without spot coordinates the map shows no marker, and there is no button to start navigation.
 */
package com.dramevik.lineyour.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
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
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.dramevik.lineyour.base.BaseActivity;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.utils.Log;

/**
 * 景点地图
 */
public class SpotMapActivity extends BaseActivity {
	/** 地图部件 */
	private MapView mMapView;
	/** 标题 */
	private TextView viewTitle;
	/**百度地图对象*/
	private BaiduMap mBaiduMap;
	/** 地图显示框 */
	private FrameLayout frm;
	/**百度地址*/
	private LatLng spotLocation;
	/**景点名称*/
	private String spotName;
	/**导航*/
	private ImageButton naviBtn;
	
	/**
	 * Both points are built in initData with longitude passed before latitude and BD09_MC
	 * coordinates. mEndPoint stays null when no spot coordinates are given.
	 */
	private BNaviPoint mStartPoint = null;
	private BNaviPoint mEndPoint = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // 初始化导航引擎
        BaiduNaviManager.getInstance().initEngine(this, getSdcardDir(), mNaviEngineInitListener,
                new LBSAuthManagerListener() {
                    // 授权验证结果：0 表示成功
                    @Override
                    public void onAuthResult(int status, String msg) {
                        String result = null;
                        // Status 0 means the key check passed; any other status is only logged
                        // with its message, and onCreate continues either way.
                        if (0 == status) {
                            result = "key校验成功!";
                        } else {
                            result = "key校验失败, " + msg;
                        }
                        Log.d("SpotMap", result);
                    }
                });
		setContentView(R.layout.spot_map);
		init();
	}
	
	/**
	 * Returns the external storage path when media is mounted and null otherwise; the result is
	 * handed to initEngine as its storage directory.
	 */
	private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }
	
	@Override
	protected void initView() {
		super.initView();
		viewTitle = (TextView) findViewById(R.id.map_title);
		frm = (FrameLayout) findViewById(R.id.map_content);
	}

	@Override
	protected void initHandler() {
		super.initHandler();
	}

	@Override
	protected void initData() {
		super.initData();
		// 设置title名，并显示对于控件
		viewTitle.setText("位置");

		Intent intent = this.getIntent();
		if (intent.hasExtra("x")&&intent.hasExtra("y")) {
			Bundle bundle = intent.getExtras();
			// "x" holds the latitude and "y" the longitude, both as strings; a non-numeric value
			// makes parseDouble throw NumberFormatException.
			double latitude = Double.parseDouble(bundle.getString("x"));
		    double longitude = Double.parseDouble(bundle.getString("y"));
		    spotName=bundle.getString("spotName");
			spotLocation = new LatLng(latitude, longitude);
			// 生成MapViewOptions对象
			BaiduMapOptions bo = new BaiduMapOptions();
			// 配置MapStatus
			MapStatus.Builder builder = new MapStatus.Builder();
			// 设置地图中心点以及地图级别
			builder.target(spotLocation);
			builder.zoom(13F);
			bo.mapStatus(builder.build());
			// 关闭手势旋转
			bo.rotateGesturesEnabled(false);
			// 关闭俯仰手势
			bo.overlookingGesturesEnabled(false);
			// 关闭指南针
			bo.compassEnabled(false);
			// 关闭比例尺
			bo.scaleControlEnabled(false);
			// Both branches assign mMapView with the same gesture and control options, and
			// onDestroy relies on it being set.
			mMapView  = new MapView(this, bo);
		} else {
			// 生成MapViewOptions对象
			BaiduMapOptions bo = new BaiduMapOptions();
			// 配置MapStatus
			MapStatus.Builder builder = new MapStatus.Builder();
			// 设置地图级别
			builder.zoom(13F);
			// No target is set here, so the map opens at the SDK's default centre at zoom 13.
			bo.mapStatus(builder.build());
			// 关闭手势旋转
			bo.rotateGesturesEnabled(false);
			// 关闭俯仰手势
			bo.overlookingGesturesEnabled(false);
			// 关闭指南针
			bo.compassEnabled(false);
			// 关闭比例尺
			bo.scaleControlEnabled(false);
			mMapView  = new MapView(this, bo);
		}
		frm.addView(mMapView);
		// 地图初始化
		mBaiduMap = mMapView.getMap();
		// The start point uses the location the application holds, named by its city.
		double longitude= BaseApplication.getInstance().getLocationBean().getLongitude();
		double latitude= BaseApplication.getInstance().getLocationBean().getLatitude();
		String name =  BaseApplication.getInstance().getLocationBean().getCity();
		mStartPoint= new BNaviPoint(longitude, latitude,name,BNaviPoint.CoordinateType.BD09_MC);
		Log.d("SpotMap",mStartPoint.getName()+"/n"+mStartPoint.getLatitude()+"/n"+mStartPoint.getLongitude());
		if (spotLocation == null) // 没有景点坐标：不设终点，不加标记
			return;
		mEndPoint= new BNaviPoint(spotLocation.longitude, spotLocation.latitude,spotName,BNaviPoint.CoordinateType.BD09_MC);
		addMark();
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		// naviBtn is assigned only in addMark, so without spot coordinates it stays null and no
		// listener is attached.
		if (naviBtn != null)
			naviBtn.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		// The MapView lifecycle call is forwarded before the base teardown so the map is released
		// along with the activity.
		mMapView.onDestroy();
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
	    case R.id.spot_mark_navi:
	        launchNavigator();
	        break;
		default:
			break;
		}
	}
	
	public void back(View v){
		super.back();
	}
	
	private void addMark(){
		BitmapDescriptor bitmap;
		// 构建MarkerOption，用于在地图上添加Marker
		Bitmap bm = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_marka);
		// 构建Marker图标
		bitmap = BitmapDescriptorFactory.fromBitmap(bm);
		OverlayOptions option = new MarkerOptions().position(spotLocation)
				.icon(bitmap);
		// 在地图上添加Marker，并显示
		mBaiduMap.addOverlay(option);
		
		View view =LayoutInflater.from(SpotMapActivity.this).inflate
				(R.layout.spot_mark, null);
		TextView markTitle = (TextView)view.findViewById(R.id.spot_mark_title);
		markTitle.setText(spotName);
		naviBtn=(ImageButton)view.findViewById(R.id.spot_mark_navi);
		// 信息窗口显示在标记上方
		LatLng llInfo = new LatLng(spotLocation.latitude+0.01D, spotLocation.longitude); 
		// The window is anchored 0.01 degrees of latitude north of the spot so it sits above the
		// marker; for example, a spot at 30.00 anchors it at 30.01.
		InfoWindow infoWindow= new InfoWindow(view, llInfo, 0);
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(spotLocation);
		mBaiduMap.setMapStatus(mapStatusUpdate);
		mBaiduMap.showInfoWindow(infoWindow);
	}

    /**
     * 开始导航
    */
    private void launchNavigator() {

        // The SDK calls back with a configuration Bundle, which is copied into the intent for
        // BNavigatorActivity; the downloader callback does nothing.
        BaiduNaviManager.getInstance().launchNavigator(this, mStartPoint,mEndPoint,
                2,true,1,new BaiduNaviManager.OnStartNavigationListener() {
            
            @Override
            public void onJumpToNavigator(Bundle configParams) {
                Intent intent = new Intent(SpotMapActivity.this, BNavigatorActivity.class);

                intent.putExtras(configParams);
                startActivity(intent);
                
            }
            
            @Override
            public void onJumpToDownloader() {
            }
        });

    }
    /**
     * Field initializers run before onCreate, so this listener already exists when initEngine
     * receives it. Its callbacks are empty, so engine start, success and failure are not acted on.
     */
    private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {
		@Override
		public void engineInitSuccess() {
		}

		@Override
		public void engineInitStart() {
		}

		@Override
		public void engineInitFail() {
		}
	};
}
