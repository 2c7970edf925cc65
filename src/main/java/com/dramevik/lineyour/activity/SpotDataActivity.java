/*
 * Shows one tourist spot's details: it loads the spot and a three-day weather forecast in the
 * background, then fills prices, a photo pager with dots, project tags, a travel note, reviews,
 * the icons of users who face-swiped there, and the favourite state. AsyncTasks never touch views.
 * They post integer messages to the Handler built in initHandler, which does the UI work, so most
 * flows are message chains such as 0 → getHttpData → SUCCESS → resetData. Face swiping first asks
 * for an existing order (message 4 shows its pass). A status reply restarts location (8 →
 * LOCATION_OK), checks distance (getPostionStatus → 5) and opens FaceSwipingActivity, whose result
 * appears in a pass Dialog built lazily by setDialog. Shared state is mSpot, mOrder, mWeat, the
 * views/dots pager lists and the static face bitmaps checked in onActivityResult.
 */
package com.dramevik.lineyour.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dramevik.lineyour.adapter.SpotDPAdapter;
import com.dramevik.lineyour.adapter.SpotImgAdapter;
import com.dramevik.lineyour.base.BaseActivity;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.base.BaseToast;
import com.dramevik.lineyour.bean.City;
import com.dramevik.lineyour.bean.OrderForm;
import com.dramevik.lineyour.bean.Spot;
import com.dramevik.lineyour.bean.Weather;
import com.dramevik.lineyour.constant.LineyourDefault;
import com.dramevik.lineyour.img.cache.SetImage;
import com.dramevik.lineyour.popupwindow.MenuPop;
import com.dramevik.lineyour.services.SpotsServices;
import com.dramevik.lineyour.utils.CityDB;
import com.dramevik.lineyour.utils.ImageUtils;
import com.dramevik.lineyour.utils.Log;
import com.dramevik.lineyour.utils.Utils;
import com.dramevik.lineyour.view.CustomListLinearLayout;
import com.dramevik.lineyour.view.RoundImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @功能简介:景点详情界面
 */
public class SpotDataActivity extends BaseActivity implements OnPageChangeListener {
	/**
	 * Static, so it outlives this instance; onActivityResult shows a pass only when this is
	 * non-null, and the pass exit button recycles and clears it.
	 */
	public static Bitmap faceImg = null; // 人脸图像
	/**
	 * Cleared together with faceImg before each face swipe, and recycled and cleared when the pass
	 * is closed.
	 */
	public static Bitmap facePasswdImg = null;
	/**
	 * mianfei, the spass_* fields and spotName belong to the pass dialog's layout and stay null
	 * until setDialog first runs; the others are bound in initView.
	 */
	private TextView mianfei, spass_vip_sale, spass_vip_sale_money,
			spass_vip_friend, spass_vip_friend_money, spass_vip_alone,
			spass_vip_alone_money, spotName, spass_time, closeSd, openSd,
			sale_fares_title, spot_fares, area_fares, sale_fares, face_count,
			spot_vip_friend_money, area_vip_friend_fares, area_vip_friend_sale,
			spot_vip_alone_money, area_vip_alone_fares, area_vip_alone_sale,
			address_detail, titleView, tody_time,
			second_time, second_week, second_wd, second_wea, third_time,
			third_week, third_wd, third_wea, tody_wd, tody_wea, subtitle,
			dpCount,sdContentFGX;
	private LinearLayout spot_alone_sale;
	private LinearLayout ll;// 小圆点布局
	private ImageButton face_right, spotLocation;
	private ViewPager vp;// 图片
	private HorizontalScrollView user_icons;
	public Spot mSpot; // 景点实例
	private LinearLayout mygallery,sdContentImgs;
	private LinearLayout linear_money, spotPJ;
	private ImageView pass_icon, tody_img, second_img, third_img,
			selectIdentifier;// 刷脸信息
	private SpotImgAdapter vpAdapter;
	private SpotDPAdapter dpAdapter;
	private TextView sdContent;
	private Dialog dialog;
	/**
	 * Static reference to the most recently created instance, assigned in onCreate.
	 */
	public static SpotDataActivity spotDataActivity;
	/**
	 * Mirrors the server's collected flag: resetData sets it from mSpot, and only message 1, after
	 * a successful sendCollect, flips it.
	 */
	public boolean isCollect = false;
	private Button share, collectButton, menuButton;
	private CustomListLinearLayout innerListView;// 景点评论
	/**
	 * title starts as "" so initData can call isEmpty on it; spot_code and user_code are filled by
	 * initData and refreshed from the logged-in user on click.
	 */
	private String spot_code, user_code, title = "";
	/**
	 * Filled by initWeatherIconMap on the "collection" path of initData; getWeatherIcon reads it.
	 */
	private HashMap<String, Integer> mWeatherIcon; // 天气图标
	private CityDB mCityDB; // 城市数据库
	private List<View> views; // 图片
	/**
	 * One dot per pager page, indexed like views; the dot at currentIndex is the disabled one,
	 * which dot_selector shows as selected.
	 */
	private ImageView[] dots; // 滑动小圆点
	private int currentIndex;
	private Weather mWeat; // 天气
	/**
	 * Set by getOrderData's onPostExecute and read by message 4 and by the fill branch of
	 * setDialog.
	 */
	private OrderForm mOrder; // 通行证数据
	RelativeLayout spotdata_relativeLayout;
	private MenuPop menuPop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spot_data);
		// Publishes this instance in the static field before init() runs.
		spotDataActivity = this;
		init();
	}

	/**
	 * Binds only views of the main layout; views inside the pass dialog are bound in setDialog
	 * because they come from that dialog's own layout.
	 */
	@Override
	protected void initView() {
		super.initView();

		user_icons = (HorizontalScrollView) findViewById(R.id.user_icons);
		spotPJ = (LinearLayout) findViewById(R.id.spot_pj);
		mygallery = (LinearLayout) findViewById(R.id.mygallery);
		spot_alone_sale = (LinearLayout) findViewById(R.id.spot_alone_sale);
		innerListView = (CustomListLinearLayout) findViewById(R.id.area_dp);
		vp = (ViewPager) this.findViewById(R.id.spot_icon);
		selectIdentifier = (ImageView) findViewById(R.id.select_identifier);
		spotdata_relativeLayout = (RelativeLayout) findViewById(R.id.spotdata_relativeLayout);
		collectButton = (Button) findViewById(R.id.collect);
		menuButton = (Button) findViewById(R.id.menu_01);
		share = (Button) findViewById(R.id.share);
		face_right = (ImageButton) findViewById(R.id.face_right);// 向右滑动的箭头
		spotLocation = (ImageButton) findViewById(R.id.spot_location_btn);// 景点地图
		sale_fares_title = (TextView) findViewById(R.id.sale_fares_title);// 会员刷脸没门票
		spot_fares = (TextView) findViewById(R.id.spot_fares);// 普通门票
		area_fares = (TextView) findViewById(R.id.area_fares);
		sale_fares = (TextView) findViewById(R.id.sale_fares);
		face_count = (TextView) findViewById(R.id.face_count);
		subtitle = (TextView) findViewById(R.id.spot_sub_title);
		openSd = (TextView) findViewById(R.id.open_sd);
		closeSd = (TextView) findViewById(R.id.close_sd);
		sdContent = (TextView) findViewById(R.id.sd_content);
		sdContentFGX=(TextView)findViewById(R.id.sd_content_fgx);
		sdContentImgs=(LinearLayout)findViewById(R.id.sd_content_imgs);
		spot_vip_friend_money = (TextView) findViewById(R.id.spot_vip_friend_money);
		area_vip_friend_fares = (TextView) findViewById(R.id.area_vip_friend_fares);
		area_vip_friend_sale = (TextView) findViewById(R.id.area_vip_friend_sale);
		spot_vip_alone_money = (TextView) findViewById(R.id.spot_vip_alone_money);
		area_vip_alone_fares = (TextView) findViewById(R.id.area_vip_alone_fares);
		area_vip_alone_sale = (TextView) findViewById(R.id.area_vip_alone_sale);
		address_detail = (TextView) findViewById(R.id.address_detail);
		titleView = (TextView) findViewById(R.id.area_title);
		dpCount = (TextView) findViewById(R.id.spot_dp_count);
		// 天气
		// 今天
		tody_time = (TextView) findViewById(R.id.weather_jt_time);
		tody_img = (ImageView) findViewById(R.id.weather_jt_img);
		tody_wd = (TextView) findViewById(R.id.weather_jt_wd);
		tody_wea = (TextView) findViewById(R.id.weather_jt_tq);
		// 明天
		second_time = (TextView) findViewById(R.id.weather_mt_time);
		second_img = (ImageView) findViewById(R.id.weather_mt_img);
		second_wd = (TextView) findViewById(R.id.weather_mt_wd);
		second_wea = (TextView) findViewById(R.id.weather_mt_tq);
		second_week = (TextView) findViewById(R.id.weather_mt);
		// 后天
		third_time = (TextView) findViewById(R.id.weather_ht_time);
		third_img = (ImageView) findViewById(R.id.weather_ht_img);
		third_wd = (TextView) findViewById(R.id.weather_ht_wd);
		third_wea = (TextView) findViewById(R.id.weather_ht_tq);
		third_week = (TextView) findViewById(R.id.weather_ht);
		// Created here, so the menu case in onClick normally finds it non-null.
		menuPop = new MenuPop(this, R.layout.menu_pop);
		ll = (LinearLayout) findViewById(R.id.ll_dots);
	}

	@Override
	protected void initHandler() {
		super.initHandler();
		// Every UI update for background results goes through this Handler, so views are touched
		// on the main thread only.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Initial load, sent by initEvent.
				case 0:
					getHttpData(spot_code, user_code);
					break;
				// Sent only after the server confirms a favourite change, so the button and flag
				// flip only on success.
				case 1:
					isCollect = !isCollect;
					if (isCollect) {
						collectButton
								.setBackgroundResource(R.drawable.spot_data_collection);
						BaseToast.makeText(SpotDataActivity.this, "收藏景点成功",
								Toast.LENGTH_SHORT).show();
					} else {
						collectButton
								.setBackgroundResource(R.drawable.spot_data_not_collection);
						BaseToast.makeText(SpotDataActivity.this, "取消收藏成功",
								Toast.LENGTH_SHORT).show();
					}
					if (dpAdapter != null) dpAdapter.notifyDataSetChanged();
					loadingDismiss();
					break;
				// Fills the pass from mSpot rather than mOrder and shows it; onActivityResult
				// calls setDialog first so the dialog's views exist. Example: price "100" and
				// on_sales(1) "8.5" give round(8.5 * 100 / 10) = 85, shown as "85元".
				case 2: {
					pass_icon.setImageBitmap(faceImg);
					spotName.setText(mSpot.getName());
					float price = Float.parseFloat(mSpot.getPrice());
					// Style "0" hides the whole price block and shows the free label instead.
					if (mSpot.getOn_sale_style().equals("0")) {
						linear_money.setVisibility(View.GONE);
						mianfei.setVisibility(View.VISIBLE);
					} else {
						mianfei.setVisibility(View.GONE);
						linear_money.setVisibility(View.VISIBLE);
						// A member discount of "0" is shown as free entry, not as a zero price.
						if (mSpot.getOn_sales(0).equals("0")) {
							spass_vip_sale.setText("免门票");
							spass_vip_sale_money.setText("免费");
						} else {
							spass_vip_sale.setText("（ "
									+ mSpot.getOn_sales(0) + " 折 ）");
							spass_vip_sale_money.setText(Math
									.round(Float.parseFloat(mSpot
											.getOn_sales(0)) * price / 10)
									+ "元");
						}
					}
					spass_vip_friend.setText("（ " + mSpot.getOn_sales(1)
							+ " 折 ）");
					spass_vip_alone.setText("（ " + mSpot.getOn_sales(2)
							+ " 折 ）");

					spass_vip_friend_money.setText(Math.round(Float
							.parseFloat(mSpot.getOn_sales(1)) * price / 10)
							+ "元");
					spass_vip_alone_money.setText(Math.round(Float
							.parseFloat(mSpot.getOn_sales(2)) * price / 10)
							+ "元");

					long addtime = System.currentTimeMillis(); // 通行证刚刚生成
					long time = System.currentTimeMillis() - addtime;
					int minute = (int) (time / 60000);
					int second = (int) (time % 60000) / 1000;

					if (minute >= 30) {
						spass_time.setText("距离失效还有 " + 30 + "分钟");
					} else if (minute < 30) {
						spass_time.setText("距离失效还有" + (30 - minute) + "分钟");
					} else {
						spass_time.setText("距离失效还有" + (60 - second) + "秒");
					}
					// 进入刷脸界面，显示通行证
					dialog.show(); // 显示通行证
					break;
				}
				case 3: // 重新加载所有数据
					getHttpData(spot_code, user_code);
					break;
				// Sent only when an order came back; deleted "0" with status "1" lets setDialog
				// fill the pass and load the face image, which then shows it through message 6.
				// Other combinations close loading and show a limit toast.
				case 4: // 获取订单信息接口成功
					if (mOrder.getDeleted().equals("0")) {
						if (mOrder.getOrder_status().equals("1")) {
							setDialog();
						} else {
							loadingDismiss();
							BaseToast.makeText(SpotDataActivity.this,
									"今日刷脸次数达到上限,护照卡已失效!", Toast.LENGTH_SHORT)
									.show();
						}
					} else {
						loadingDismiss();
						BaseToast.makeText(SpotDataActivity.this,
								"今日刷脸次数达到上限!", Toast.LENGTH_SHORT).show();
					}
					break;
				// Request code 1 routes the result to the first case of onActivityResult.
				case 5: // 人脸识别
					loadingDismiss();
					Intent intent = new Intent();
					intent.setClass(SpotDataActivity.this,
							FaceSwipingActivity.class);
					intent.putExtra("userCode", user_code);
					intent.putExtra("Spot", mSpot);
					startActivityForResult(intent, 1);
					break;
				// Sent by setDialog's image callback once the face image is set, so the pass never
				// opens without its picture.
				case 6: // 图片加载完成后
					loadingDismiss();
					dialog.show();
					break;
				// Inserts the current user's icon at the front of the strip. Example: face_count
				// "8" displays 9, which is over 8, so the child at index 8 is removed.
				case 7: // 立即更新用户头像
					mygallery.addView(
							getNewImageView(BaseApplication.getInstance()
									.getUser_2().getIcon()), 0);
					face_count.setText((Integer.parseInt(mSpot.getFace_count()) + 1) + "");
					if (Integer.parseInt(face_count.getText().toString()) > 8) {
						mygallery.removeViewAt(8);
					}
					break;
				// Resets the inherited isFirst flag and restarts location; the outcome returns as
				// LOCATION_OK or LOCATION_ER.
				case 8: // 定位重新开始
					isFirst = true;
					loaction();
					break;
				case LineyourDefault.LOCATION_OK: // 人脸识别提示
					// Spot codes "7" and "8" skip the distance check and go straight to face
					// swiping.
					if (mSpot.getCode().equals("7") || mSpot.getCode().equals("8")) { // 这两个景点无需距离判断
						handler.sendEmptyMessage(5);
					} else {
						getPostionStatus(spot_code, mSpot.getLongitudeDouble(),
								mSpot.getLatitudeDouble());
					}
					break;
				case LineyourDefault.LOCATION_ER: // 用户还处于定位状态
					Toast.makeText(BaseApplication.getInstance(),
							"定位失败，无法开启刷脸功能，请检查网络!",
							Toast.LENGTH_LONG).show();
					break;
				case LineyourDefault.DIALOG_DISMISS:
					loadingDismiss();
					break;
				// The loading dialog is closed 1.5 seconds after resetData rather than at once.
				case LineyourDefault.SUCCESS: //景点数据获取成功
					resetData();
					handler.sendEmptyMessageDelayed(LineyourDefault.DIALOG_DISMISS, 1500);
					break;
				case LineyourDefault.FAIL: //获取不到景点数据
					Toast.makeText(BaseApplication.getInstance(),
							"未获取到网络数据!",
							Toast.LENGTH_LONG).show();
					loadingDismiss();
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * The pager is seeded with one placeholder page (empty path, default background only) so it
	 * has a page before network data arrives.
	 */
	@Override
	protected void initData() {
		super.initData();
		mCityDB = CityDB.openCityDB(this);
		if (views != null) {
			views.clear();
			views = null;
		}
		views = new ArrayList<View>();
		views.add(getImageView(""));
		initViewPageAdapter();
		Intent intent = getIntent();
		String action = intent.getStringExtra("action");
		// Only the "collection" action sets spot_code, user_code, title and the weather
		// placeholders that getHttpData and resetData rely on.
		if (action.isEmpty()) return;
		if (action.equals("collection")) { // 将收藏界面传来的数据
			spot_code = intent.getStringExtra("spot_code");
			// A logged-in user's code takes precedence over the one passed in the intent.
			if (BaseApplication.getInstance().getUser_2() != null) {
				user_code = BaseApplication.getInstance().getUser_2().getCode();
			}else{
				user_code = intent.getStringExtra("user_code");
			}
			title = intent.getStringExtra("title");
			if (!title.isEmpty()) {
				titleView.setText(title);
			}
			initWeatherIconMap();
			mWeat = new Weather();

			// Only today's date and weekday are set locally; the second and third day show
			// whatever a new Weather holds until resetData repaints from the fetched forecast.
			SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
			mWeat.setFirstDayTime(df.format(new Date()));
			mWeat.setFirstDayWeek(Utils.getWeekOfDate(new Date()));

			tody_time.setText(mWeat.getFirstDayTime());
			second_time.setText(mWeat.getSecondDayTime());
			second_week.setText(mWeat.getSecondDayWeek());
			third_time.setText(mWeat.getThirdDayTime());
			third_week.setText(mWeat.getThirdDayWeek());
		}
	}

	/**
	 * 初始化小圆点
	 */
	private void initDots() {
		if (views.size() == 0) return;
		if (ll == null) ll = (LinearLayout) findViewById(R.id.ll_dots);
		ll.removeAllViews();
		if (dots != null) dots = null;
		dots = new ImageView[views.size()];
		for (int i = 0; i < views.size(); i++) {
			dots[i] = (ImageView) getImageView();
			dots[i].setEnabled(true);
			dots[i].setOnClickListener(this);
			dots[i].setTag(i); // 设置位置tag,方便取出与当前位置对应
			ll.addView(dots[i]);
		}
		// Reset to 0 because initViewPageAdapter has just installed a new adapter that starts on
		// the first page.
		currentIndex = 0;
		dots[currentIndex].setEnabled(false); // 设置为白色，即选中状态
	}

	/**
	 * 得到当前景点的天气
	 *
	 * @param spot 景点信息
	 */
	private void getCity(Spot spot) {
		if (spot != null) {
			City city = mCityDB.getCityInfo(spot.getCity());
			mWeat = SpotsServices.getWeather(city.getNumber());
		}
	}

	/**
	 * setDialog is called here so the dialog exists before any pass is filled; message 0 then
	 * starts the first load.
	 */
	@Override
	protected void initEvent() {
		super.initEvent();
		setDialog();
		handler.sendEmptyMessage(0);
		collectButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		spotLocation.setOnClickListener(this);// 点击显示景点详细地图
		vp.setOnPageChangeListener(this); // 是对view pager设置监听
		share.setOnClickListener(this);
		face_right.setOnClickListener(this);
	}

	/**
	 * 返回
	 *
	 * @param v
	 */
	public void back(View v) {
		super.back();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// One Intent object is shared by every case; only the cases that start an activity set its
		// target.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.collect: // 收藏景点
			if (BaseApplication.getInstance().getUser_2() == null) { // 未登录
				intent.setClass(this, LoginOrRegister.class);// 跳到登录/注册界面
				startActivity(intent);
			} else {
				// Refreshed from the logged-in user, since initData may have taken user_code from
				// the intent.
				user_code = BaseApplication.getInstance().getUser_2().getCode();
				// Passes the current state; sendCollect asks the server for the opposite one.
				sendCollect(isCollect); // 取消(设置)收藏该景点
			}
			break;
		case R.id.menu_01: // 扩展
			if(menuPop!=null){
				if (menuPop.isShowing()) {
					menuPop.dismiss();
				} else {
					menuPop.showAsDropDown(findViewById(R.id.face_layout_01));
				}
			}
			break;
		case R.id.share: // 分享
			if (mSpot != null) showShare();
			break;
		case R.id.face_right: // 刷脸信息向右移动
			user_icons.arrowScroll(View.FOCUS_RIGHT);
			break;
		case R.id.spot_location_btn: // 景点地图位置。
			// Extra "x" carries the latitude and "y" the longitude.
			intent.setClass(this, SpotMapActivity.class);
			intent.putExtra("x", mSpot.getLatitude());
			intent.putExtra("y", mSpot.getLongitude());
			intent.putExtra("spotName", mSpot.getName());
			startActivity(intent);
			break;
		case R.id.open_sd: // 展开游记心得
			openSd.setVisibility(View.GONE);
			closeSd.setVisibility(View.VISIBLE);
			sdContent.setVisibility(View.VISIBLE);
			sdContentFGX.setVisibility(View.VISIBLE);
			sdContentImgs.setVisibility(View.VISIBLE);
			break;
		case R.id.close_sd: // 收起游记心得
			sdContent.setVisibility(View.GONE);
			openSd.setVisibility(View.VISIBLE);
			closeSd.setVisibility(View.GONE);
			sdContentFGX.setVisibility(View.GONE);
			sdContentImgs.setVisibility(View.GONE);
			break;
		case R.id.edit_chat: // 跳到写点评界面
			if (BaseApplication.getInstance().getUser_2() != null) {
				intent.setClass(this, EditChatActivity.class);
				intent.putExtra("spot_id", mSpot.getId());
				intent.putExtra("spot_name", mSpot.getName());
				intent.putExtra("spot_code", spot_code);
				// Returning from this request makes onActivityResult reload all spot data.
				startActivityForResult(intent, LineyourDefault.INTENT_REQUEST_SEND_CHAT);
			} else {
				intent.setClass(this, LoginOrRegister.class);
				startActivity(intent);
			}
			break;
		case R.id.face_button: // 刷脸
			// Clears bitmaps from an earlier swipe so onActivityResult shows a pass only for a
			// fresh capture; the existing order is checked before any location or face step.
			faceImg = null;
			facePasswdImg = null;
			if (BaseApplication.getInstance().getUser_2() == null) { // 是否登录
				intent.setClass(this, LoginOrRegister.class);
				startActivity(intent);
			} else {
				user_code = BaseApplication.getInstance().getUser_2().getCode();
				getOrderData(mSpot.getCode(), user_code);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not examined; for request 1 only a non-null faceImg decides whether the
		// pass is shown.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1: // 刷脸返回请求码
			if (dialog == null) setDialog();
			if (faceImg != null) {
				// Message 2 fills and shows the pass from mSpot; message 7 then adds the user's
				// icon and bumps the count.
				handler.sendEmptyMessage(2);
				handler.sendEmptyMessage(7); // the user now counts among the spot's face users
			}
			break;
		case LineyourDefault.INTENT_REQUEST_SEND_CHAT: // 编写点评时,返回重新加载所有数据
			Log.d("EditChat", "................d");
			handler.sendEmptyMessage(3);
			break;
		}
	}

	/**
	 * Called from the SUCCESS message with mSpot set; repaints every spot-dependent view from
	 * mSpot and mWeat.
	 */
	void resetData() {
		if (mWeat != null) {
			tody_time.setText(mWeat.getFirstDayTime());
			tody_wd.setText(mWeat.getFirstDayTemp());
			tody_wea.setText(mWeat.getFirstDayWea());
			tody_img.setImageResource(getWeatherIcon(mWeat.getFirstDayWea()));
			second_time.setText(mWeat.getSecondDayTime());
			second_wd.setText(mWeat.getSecondDayTemp());
			second_wea.setText(mWeat.getSecondDayWea());
			second_img.setImageResource(getWeatherIcon(mWeat.getSecondDayWea()));
			second_week.setText(mWeat.getSecondDayWeek());
			third_time.setText(mWeat.getThirdDayTime());
			third_wd.setText(mWeat.getThirdDayTemp());
			third_wea.setText(mWeat.getThirdDayWea());
			third_img.setImageResource(getWeatherIcon(mWeat.getThirdDayWea()));
			third_week.setText(mWeat.getThirdDayWeek());
		}
		String url;
		// views is cleared on the first iteration only, so a spot with no image URLs keeps the
		// previous pages. Empty URLs are skipped: ["a", "", "b"] gives two pages.
		for (int i = 0; i < mSpot.getImgs_url().length; i++) {
			if (i == 0) views.clear();
			url = mSpot.getImgs_url()[i];
			if (!Utils.isEmpty(url))
				views.add(getImageView(url));
		}
		// If every URL was empty, views is now empty and initViewPageAdapter keeps the old
		// adapter.
		initViewPageAdapter();
		initDots();
		if (!Utils.isEmpty(mSpot.getSubtitle()))
			subtitle.setText(mSpot.getSubtitle());
		// Example: price "120" and on_sales(0) "8" show "¥ 96" from round(120 * 8 / 10); the full
		// price is truncated to an int and struck through.
		float price = Float.parseFloat(mSpot.getPrice());// 得到门票总价
		if (mSpot.getOn_sale_style().equals("0")) {// 景点是免门票
			sale_fares.setText("免费");
			spot_alone_sale.setVisibility(View.GONE);
			spot_fares.setVisibility(View.GONE);
			area_fares.setVisibility(View.GONE);
			sale_fares_title.setVisibility(View.GONE);
		} else {
			if (mSpot.getOn_sales(0).equals("0")) {// 会员刷脸景点是免门票
				sale_fares.setText("会员刷脸免单");
				sale_fares_title.setVisibility(View.GONE);
			} else {
				float vip_sale = Float.parseFloat(mSpot.getOn_sales(0));
				sale_fares.setText("¥ " + Math.round((price * vip_sale / 10)));
				spot_alone_sale.setVisibility(View.VISIBLE);
			}
			spot_alone_sale.setVisibility(View.VISIBLE);
		}
		area_fares.setText("¥ " + (int) Float.parseFloat(mSpot.getPrice()));// 门票总价格
		area_fares.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线

		spot_vip_friend_money.setText("¥ " + Math.round(Float.parseFloat(mSpot.getOn_sales(1)) * price / 10));// 多人刷脸价(同伴价)
		area_vip_friend_fares.setText("¥ " + (int) Float.parseFloat(mSpot.getPrice()));
		area_vip_friend_fares.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		area_vip_friend_sale.setText(mSpot.getOn_sales(1) + "折");
		spot_vip_alone_money // 一人刷脸价格
				.setText("¥ " + Math.round(Float.parseFloat(mSpot.getOn_sales(2)) * price / 10));
		area_vip_alone_fares.setText("¥ " + (int) Float.parseFloat(mSpot.getPrice()));
		area_vip_alone_fares.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		area_vip_alone_sale.setText(mSpot.getOn_sales(2) + "折");
		// The scroll arrow is shown from 7 icons upward; nothing here hides it again for fewer.
		if (Integer.parseInt(mSpot.getFace_count()) >= 7)
			face_right.setVisibility(View.VISIBLE);
		face_count.setText(mSpot.getFace_count());
		// With no note text, the expand/collapse controls and the text are hidden; note images are
		// still cleared and refilled below.
		if(Utils.isEmpty(mSpot.getComment())){
			openSd.setVisibility(View.GONE);
			closeSd.setVisibility(View.GONE);
			sdContent.setVisibility(View.GONE);
			sdContentFGX.setVisibility(View.GONE);
		}else{
			sdContent.setText(mSpot.getComment());
		}
		
		sdContentImgs.removeAllViews();
		if(mSpot.getComment_imgs()!=null){
			// Images are added in order until the first empty URL; later entries are ignored.
			for(String imgUrl:mSpot.getComment_imgs()){
				if(!Utils.isEmpty(imgUrl)){
					sdContentImgs.addView(getComment_ImageView(imgUrl));
				}else{
					break;
				}
			}
		}
		address_detail.setText("地址 : " + mSpot.getAddress_detail()); // 景点地址介绍
		// A null icon list leaves the previously shown icons in place.
		if (mSpot.getIcons() != null) { // 获取景点刷脸的用户头像
			mygallery.removeAllViews();
			for (int i = 0; i < mSpot.getIcons().size(); i++) {
				mygallery.addView(getImageView(i));
			}
		}
		spotPJ.removeAllViews();
		// With no projects, a single placeholder tag is shown instead.
		if (mSpot.getProjects() != null && mSpot.getProjects().size() > 0) {
			for (int i = 0; i < mSpot.getProjects().size(); i++) {
				if (!mSpot.getProjects().get(0).equals("")) { // 景点是否有项目
					spotPJ.addView(getTextView(mSpot.getProjects().get(i)));
				}
			}
		} else {
			spotPJ.addView(getTextView("欢迎发现哦~"));
		}
		// The adapter below is built even when the chat list is empty, so the review list is
		// always replaced.
		if (mSpot.getChats() == null || mSpot.getChats().size() == 0
				|| mSpot.getChats().isEmpty()) { // 点评景点的自定义自组件
			dpCount.setText("还没有任何评论哦~");
			selectIdentifier.setVisibility(View.GONE);
		} else {
			dpCount.setText("点评 : ");
		}
		dpAdapter = new SpotDPAdapter(this, mSpot.getChats());
		innerListView.setCustomAdapter(dpAdapter);
		dpAdapter.notifyDataSetChanged();
		// "1" marks the spot as collected; any other value, including null, counts as not
		// collected.
		if ("1".equals(mSpot.getCollected())) { // 是否收藏景点
			collectButton
					.setBackgroundResource(R.drawable.spot_data_collection);
			isCollect = true;
		} else {
			collectButton
					.setBackgroundResource(R.drawable.spot_data_not_collection);
			isCollect = false;
		}
	}

	/**
	 * Builds a new adapter over the same views list on each call; an empty list leaves the current
	 * adapter untouched.
	 */
	private void initViewPageAdapter() {
		if (views.size() == 0) {
			return;
		}
		if (vpAdapter != null) vpAdapter = null;
		vpAdapter = new SpotImgAdapter(views);// 实例化ViewPageAdapter
		vp.removeAllViews();
		vp.setAdapter(vpAdapter);
	}

	/**
	 * 获取景点的项目
	 *
	 * @return
	 */
	private View getTextView(String text) {
		XmlPullParser parser = getResources().getXml(R.layout.project_tv);
		AttributeSet attributes = Xml.asAttributeSet(parser);
		// Find the root element
		try {
			while (true) {
				int type = parser.next();
				if (type == XmlPullParser.START_TAG
						|| type == XmlPullParser.END_DOCUMENT) {
					break;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		TextView textView = new TextView(this, attributes);
		textView.setText(text);
		return textView;
	}

	/**
	 * 构造一个小圆点
	 *
	 * @return 小圆点
	 */
	private View getImageView() {
		ImageView imageView = new ImageView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 0, 5, 0);
		imageView.setLayoutParams(params);
		imageView.setEnabled(true);
		imageView.setBackgroundResource(R.drawable.dot_selector);
		return imageView;
	}

	/**
	 * 初始化通行证
	 */
	private void setDialog() {
		if (dialog == null) {
			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.pass);
			pass_icon = (ImageView) dialog.findViewById(R.id.pass_icon);
			linear_money = (LinearLayout) dialog
					.findViewById(R.id.linear_money);
			mianfei = (TextView) dialog.findViewById(R.id.mianfei);
			spotName = (TextView) dialog.findViewById(R.id.pass_spot_name);
			spass_vip_sale = (TextView) dialog.findViewById(R.id.pass_vip_sale);
			spass_vip_friend = (TextView) dialog
					.findViewById(R.id.pass_vip_many_sale);
			spass_vip_alone = (TextView) dialog
					.findViewById(R.id.pass_vip_alone_sale);
			spass_time = (TextView) dialog.findViewById(R.id.pass_time);
			spass_vip_sale_money = (TextView) dialog
					.findViewById(R.id.pass_vip_sale_money);
			spass_vip_friend_money = (TextView) dialog
					.findViewById(R.id.pass_vip_many_sale_money);
			spass_vip_alone_money = (TextView) dialog
					.findViewById(R.id.pass_vip_alone_sale_money);

			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.setAttributes(lp);
			dialogWindow.setBackgroundDrawableResource(R.color.pass_dialog_bg);
			Button dialogExit = (Button) dialog.findViewById(R.id.pass_exit);
			dialogExit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Recycling the static bitmaps here frees them and keeps the next pass from
					// reusing a stale face.
					dialog.dismiss();
					if (faceImg != null) {
						faceImg.recycle();
						faceImg = null;
						System.gc();
					}
					if (facePasswdImg != null) {
						facePasswdImg.recycle();
						facePasswdImg = null;
						System.gc();
					}
				}
			});
		} else if (mOrder != null) {
			spotName.setText(mOrder.getSpot_name());
			float price = Float.parseFloat(mOrder.getPrice());
			if (mOrder.getSale_style().equals("0")) {
				linear_money.setVisibility(View.GONE);
				mianfei.setVisibility(View.VISIBLE);
			} else {
				linear_money.setVisibility(View.VISIBLE);
				mianfei.setVisibility(View.GONE);

				if (mOrder.getSale1().equals("0")) {
					spass_vip_sale.setText("免门票");
					spass_vip_sale_money.setText("免费");
				} else {
					spass_vip_sale
							.setText("（ " + mOrder.getSale1() + " 折 ）");
					spass_vip_sale_money
							.setText(Math.round(Float.parseFloat(mOrder
									.getSale1()) * price / 10)
									+ "元");
				}

			}
			spass_vip_friend.setText("（ " + mOrder.getSale2() + " 折 ）");
			spass_vip_alone.setText("（ " + mOrder.getSale3() + " 折 ）");

			spass_vip_friend_money.setText(Math.round(Float
					.parseFloat(mOrder.getSale2()) * price / 10)
					+ "元");
			spass_vip_alone_money.setText(Math.round(Float
					.parseFloat(mOrder.getSale3()) * price / 10)
					+ "元");
			// Remaining time counts from the order's add_time. Example: added 12 minutes ago gives
			// minute 12 and "距离失效还有18分钟".
			long addtime = Utils
					.dateString2Millis(mOrder.getAdd_time(),
							"yyyy-MM-dd HH:mm:ss");
			long time = System.currentTimeMillis() - addtime;
			int minute = (int) time / 60000;
			int second = (int) (time % 60000) / 1000;
			if (minute < 30) {
				spass_time.setText("距离失效还有" + (30 - minute) + "分钟");
			} else {
				spass_time.setText("距离失效还有" + (60 - second) + "秒");
			}

			// The callback sets the loaded bitmap on pass_icon and only then sends message 6 to
			// show the dialog.
			SetImage iamgeCallback = new SetImage(pass_icon) {
				@Override
				public void imageLoaded(Object imageDrawable, int position) {
					((ImageView) object).setImageBitmap((Bitmap) imageDrawable);
					handler.sendEmptyMessage(6);
				}
			};
			// 加载人脸图片,完成后显示通行证
			BaseApplication.getInstance().asyncLoad.loadDrawable(
					mOrder.getFace(), null, iamgeCallback);
		}
	}

	/**
	 * 根据图片网络地址 , 从新构造一个图片
	 *
	 * @param path图片地址
	 * @return 图片
	 */
	private View getImageView(String path) {
		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		imageView.setBackgroundResource(R.drawable.defaultimg);
		if (!Utils.isEmpty(path)) {
			showSpotImage(imageView, path);
		}
		return imageView;
	}
	
	/**
	 * 根据图片网络地址 , 从新构造一个图片
	 * @param path图片地址
	 * @return 图片
	 */
	private View getComment_ImageView(String path) {
		ImageView imageView = new ImageView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,Utils.dip2px(this,180));
		params.setMargins(0, Utils.dip2px(this,10), 0, Utils.dip2px(this,10));
		imageView.setLayoutParams(params);
		imageView.setBackgroundResource(R.drawable.defaultimg);
		showSpotImage(imageView, path);
		return imageView;
	}

	/**
	 * 根据索引构造刷脸过的用户头像
	 *
	 * @param index 用户头像索引
	 *
	 * @return 图片
	 */
	private View getImageView(int index) {
		RoundImageView imageView = new RoundImageView(this);
		imageView.setBorderThickness(Utils.dip2px(this,1));
		imageView.setBorderOutsideColor(Color.argb(96, 0, 0, 0));
		imageView.setBorderInsideColor(Color.WHITE);
		imageView.setLayoutParams(new LayoutParams(
				Utils.dip2px(this,40),
				Utils.dip2px(this,40)));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageResource(R.drawable.not_login_icon);

		String url = mSpot.getIcons().get(index);
		if (!url.equals("")) {
			showUsersIcon(imageView, url);
		}
		return imageView;
	}

	/**
	 * 根据图片网络地址 , 从新构造一个图片
	 *
	 * @param url
	 *
	 * @return 图片
	 */
	private View getNewImageView(String url) {
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		LinearLayout frame = new LinearLayout(getApplicationContext());
		frame.setLayoutParams(new LayoutParams(width * 65 / 720, height * 60 / 1280));
		frame.setGravity(Gravity.CENTER);
		ImageView imageView = new RoundImageView(this);
		imageView.setLayoutParams(new LayoutParams(width * 60 / 720, height*60/1280));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageResource(R.drawable.not_login_icon);
		imageView.setBackgroundResource(R.drawable.not_login_icon2);
		imageView.setPadding(Utils.dip2px(this, 1), Utils.dip2px(this, 1),Utils.dip2px(this, 1), Utils.dip2px(this, 1));
		showUsersIcon(imageView, url);
		frame.addView(imageView);
		return frame;
	}
	


	/**
	 * 获取订单数据
	 *
	 * @param spot_code 景点编号
	 * @param user_code 用户编号
	 */
	void getOrderData(final String spot_code, final String user_code) {
		if (spot_code.isEmpty() || user_code.isEmpty())
			return;
		if (!BaseApplication.ISNET) { // 离线
			ToastShow("离线不能刷脸!");
			return;
		}
		new AsyncTask<Void, Void, OrderForm>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				loadingDialogShow();
				// Cleared so message 4 and setDialog see only the order from this request.
				if (mOrder != null)
					mOrder = null;
			}

			@Override
			protected OrderForm doInBackground(Void... params) {
				OrderForm order = null;
				// The service returns either an OrderForm or a status value, or null when the
				// request fails. Only "1" triggers re-location through message 8; otherwise a
				// null result closes the loading dialog through message 122 and message 4 is not
				// sent.
				Object reply = SpotsServices.orderFormSpot(spot_code, user_code);
				if (reply != null) {
					if (reply instanceof OrderForm) {
						order = (OrderForm) reply;
					} else {
						if (reply.equals("1")) { // 重新定位
							handler.sendEmptyMessage(8);
						}
					}
				}
				if (order == null && !"1".equals(reply))
					handler.sendEmptyMessage(LineyourDefault.DIALOG_DISMISS);
				return order;
			}

			@Override
			protected void onPostExecute(OrderForm result) {
				super.onPostExecute(result);
				if (result != null) {
					mOrder = result;
					handler.sendEmptyMessage(4);
				}
			}
		}.execute();
	}

	/**
	 * 判断用户是否在刷脸范围
	 *
	 * @param spot_code 景点编号
	 * @param x 景点经度
	 * @param y 景点纬度
	 */
	void getPostionStatus(String spot_code, Double x, Double y) {
		if (spot_code.isEmpty())
			return;
		double distance = Utils.getDistance(BaseApplication.getInstance()
				.getLocationBean().getLongitude(), BaseApplication
				.getInstance().getLocationBean().getLatitude(), x, y);
		// A negative distance opens face swiping, the same as any distance under 2000.
		if (distance<0) handler.sendEmptyMessage(5); // 打开刷脸功能
		else if (distance >= 2000){
			// Shown in km by dividing by 1000, so 3500 is reported as 3500 / 1000 km.
			String res_distance = Utils
					.double2String(distance / 1000) + "km";
			BaseToast.makeText(
					SpotDataActivity.this,
					"刷脸范围为景点周边两公里内，您距可刷脸范围还有"
							+ res_distance + "公里！请继续前进吧~",
							Toast.LENGTH_LONG).show();
			handler.sendEmptyMessage(LineyourDefault.DIALOG_DISMISS);
		} else
			handler.sendEmptyMessage(5);
	}

	/**
	 * 从网络获取最新的数据,刷新界面数据
	 *
	 */
	void getHttpData(final String spot_code, final String user_code) {
		if (spot_code.isEmpty() || user_code.isEmpty())
			return;
		new AsyncTask<Void, Void, Spot>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				loadingDialogShow();
				// mSpot and mWeat are cleared first so the SUCCESS message repaints only from this
				// load's results.
				if (mSpot != null) {
					mSpot.clear();
					mSpot = null;
				}
				if (mWeat != null)
					mWeat = null;
			}

			@Override
			protected Spot doInBackground(Void... params) {
				// The weather is fetched in the same background pass, so resetData gets spot and
				// forecast together.
				Spot spot = SpotsServices.getSpot(spot_code, user_code);
				getCity(spot);
				return spot;
			}

			@Override
			protected void onPostExecute(Spot result) {
				super.onPostExecute(result);
				if (result == null) {
					handler.sendEmptyMessage(LineyourDefault.FAIL);
				} else {
					mSpot = result;
					handler.sendEmptyMessage(LineyourDefault.SUCCESS);
				}
			}
		}.execute();
	}

	/**
	 * 设置刷脸过的用户头像
	 *
	 * @param imageView图片控件
	 * @param url图片路径
	 */
	void showUsersIcon(ImageView imageView, String url) {
		SetImage iamgeCallback = new SetImage(imageView) {
			@Override
			public void imageLoaded(Object imageDrawable, int position) {
				Bitmap bg = (Bitmap) imageDrawable;
				Bitmap round_bg = ImageUtils.getCroppedRoundBitmap(bg, 2);
				((RoundImageView) object).setImageBitmap(round_bg);
			}
		};
		BaseApplication.getInstance()
				.asyncLoad.loadDrawable(url, null, iamgeCallback);
	}

	/**
	 * 设置景点
	 *
	 * @param imageView图片控件
	 * @param url图片路径
	 */
	void showSpotImage(ImageView imageView, String url) {
		// The loaded bitmap is set as the background, replacing the defaultimg background set by
		// the callers.
		SetImage iamgeCallback = new SetImage(imageView) {
			@Override
			public void imageLoaded(Object imageDrawable, int position) {
				((ImageView) object).setBackgroundDrawable(new BitmapDrawable(
						(Bitmap) imageDrawable));
			}
		};
		BaseApplication.getInstance()
				.asyncLoad.loadDrawable(url, null, iamgeCallback);
	}

	/**
	 * 照天气获取对应的图标
	 *
	 * @param wea天气
	 * @return 天气图标ID
	 */
	private int getWeatherIcon(String wea) {
		int result = R.drawable.wea_na;
		if (wea.contains("转")) {
			String[] arr = wea.split("转");
			wea = arr[0];
			if (wea.contains("到")) {
				arr = wea.split("到");
				wea = arr[1];
			}
		}
		if (mWeatherIcon.containsKey(wea)) {
			result = mWeatherIcon.get(wea);
		}
		return result;
	}

	/**
	 * 获取设置天气的图标集合
	 *
	 * @return 图片集合
	 */
	private HashMap<String, Integer> initWeatherIconMap() {
		if (mWeatherIcon == null || mWeatherIcon.isEmpty()) {
			mWeatherIcon = new HashMap<String, Integer>();
			mWeatherIcon.put("暴雪", R.drawable.c13);
			mWeatherIcon.put("暴雨", R.drawable.c11);
			mWeatherIcon.put("大暴雨", R.drawable.c12);
			mWeatherIcon.put("大雪", R.drawable.c13);
			mWeatherIcon.put("大雨", R.drawable.c04);
			mWeatherIcon.put("多云", R.drawable.c02);
			mWeatherIcon.put("雷阵雨", R.drawable.c05);
			mWeatherIcon.put("雷阵雨冰雹", R.drawable.c21);
			mWeatherIcon.put("晴", R.drawable.c01);
			mWeatherIcon.put("特大暴雨", R.drawable.c12);
			mWeatherIcon.put("小雪", R.drawable.c14);
			mWeatherIcon.put("小雨", R.drawable.c08);
			mWeatherIcon.put("阴", R.drawable.c03);
			mWeatherIcon.put("雨夹雪", R.drawable.c06);
			mWeatherIcon.put("阵雪", R.drawable.c10);
			mWeatherIcon.put("阵雨", R.drawable.c07);
			mWeatherIcon.put("中雪", R.drawable.c16);
			mWeatherIcon.put("中雨", R.drawable.c09);
		}
		return mWeatherIcon;
	}

	/**
	 * 设置收藏/取消收藏
	 *
	 * @param isCollect 当前是否已收藏
	 */
	public void sendCollect(final boolean isCollect) {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				loadingDialogShow();
			}

			@Override
			protected Boolean doInBackground(Void... params) {

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("user_code", user_code);
				map.put("spot_code", spot_code);
				if (!isCollect) { // 景点未被收藏
					map.put("collected", "1");
				} else {
					map.put("collected", "0");
				}
				return SpotsServices
						.soptCollection(map, !isCollect);
			}

			@Override
			protected void onPostExecute(Boolean success) {
				super.onPostExecute(success);
				// Only a successful server reply sends message 1; a failure closes the loading
				// dialog and leaves isCollect and the button unchanged.
				if (!success) {
					loadingDismiss();
					BaseToast.makeText(SpotDataActivity.this, "操作失败!",
							Toast.LENGTH_SHORT).show();
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		}.execute();

	}

	/**
	 * 设置当前小圆点的选中状态
	 */
	private void setCurDot(int positon) {
		if (positon < 0 || positon > views.size() - 1 || currentIndex == positon) {
			return;
		}
		dots[positon].setEnabled(false);
		dots[currentIndex].setEnabled(true);
		currentIndex = positon;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Keeps the dot row in step with the page the user swipes to.
	 */
	@Override
	public void onPageSelected(int position) {
		setCurDot(position);
	}

	/**
	 * 当唯一的景点数据发生改变时,通知并重设景点数据
	 *
	 * @param action通知来源的类名
	 * @param spot_code被操作的景点编号
	 */
	public void pushResetData(String action, String spot_code) {
		if ("SpotDataActivity".equals(action) && this.spot_code.equals(spot_code)) {
			handler.sendEmptyMessage(3); // 重新加载数据
		}
	}

	/**
	 * 分享功能
	 */

	private void showShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle(mSpot.getName());
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl("http://www.travelapp.example");
		// text是分享文本，所有平台都需要这个字段
		oks.setText(mSpot.getComment()
				+ "http://www.travelapp.example");
		oks.setImageUrl(mSpot.getEvent_img_url());
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl("http://www.travelapp.example");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://www.travelapp.example");
		// 是否直接分享（true则直接分享）
		oks.setSilent(false);
		oks.show(this);
	}

}
