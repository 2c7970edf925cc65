/*
 * Gives fragments a fixed init sequence and shared UI helpers: a normal and a forced update
 * dialog, a full-screen loading popup and a loading dialog, each kept in a field so its dismiss
 * method can close it. Background work reports back only through the protected handler. The server
 * ping posts SUCCESS or FAIL, the location callback posts LOCATION_OK after storing the fix, and
 * the update buttons post START_UPDATE. This class never assigns handler, so a subclass must set
 * it before any of these fire.
 */
package com.dramevik.lineyour.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.constant.LineyourDefault;
import com.dramevik.lineyour.constant.URLPath;
import com.dramevik.lineyour.utils.Utils;

/**
 * 基类
 * 
 *
 */
public class BaseFragment extends Fragment{

	protected Handler handler;
	
	// 弱网络状态标志位
	protected boolean net = false;
	// 更新弹出框
	protected AlertDialog updateDialog;
	// 全屏加载弹出窗
	protected PopupWindow pop;
	// 加载弹出框
	protected Dialog loadDialog;
	// 本页布局
	protected View view;
	// 定位
	private LocationClient mLocClient;
	
	/**
	 * 保存布局并调用下面各初始化方法
	 * @param v 本页布局
	 */ 
	protected void init(View v) {
		// Order matters: view is stored first so initView can look up controls in it, and
		// initHandler runs before initData and initEvent so those hooks can already post to
		// handler.
		view = v;
		// 初始化控件
		initView();
		// 初始化handler
		initHandler();
		// 初始化内容
		initData();
		// 初始化事件
		initEvent();
	}
	
	/**
	 * 控件初始化
	 */
	protected void initView(){};

	/**
	 * 初始化handler
	 */
	protected void initHandler(){};
	
	/**
	 * 内容初始化
	 */
	protected void initData(){};
	
	/**
	 * 事件初始化
	 */
	protected void initEvent(){};
	
	/**
	 * 服务器连接情况
	 */
	protected void checkServerState(){
		
		 // The ping blocks on an external process, so it runs on its own thread. The outcome
		 // reaches the UI thread only through handler, while net is written directly from this
		 // thread.
		 new Thread(new Runnable() {
				public void run() {
					// 暂存网址
					String basePath = URLPath.BASE_PATH;
					try {
						// 截取主机地址（去掉"http://"和末尾的"/"）
						String url = basePath.substring(7, basePath.length() - 1);
						Log.e("success", "url = " + url);
						
						// 请求次数
						int pingNum = 4;
						// Sends four echo requests and blocks in waitFor until ping exits. Exit
						// status 0 means replies came back; any other status counts as
						// unreachable.
						Process p = Runtime.getRuntime().exec(
								"/system/bin/ping -c " + pingNum + " " + url);
						int status = p.waitFor();
						p.destroy();
						
						if (status == 0) {
							net = true;
							Log.e("success", "url = " + "连接服务器成功！");
							handler.sendEmptyMessage(LineyourDefault.SUCCESS);
						} else {
							Log.e("success", "url = " + "连接服务器失败");
							net = false;
							handler.sendEmptyMessage(LineyourDefault.FAIL);
						}
						
					} catch (Exception e) {
						// On an exception no message is posted and net keeps its previous value.
						e.printStackTrace();
					}
				}
			}).start();
	}
	
	/**
	 * 服务器连接失败弹出框
	 */
	private void netErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("温馨提示：")
				.setMessage("连接服务器失败!")
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		builder.show();
	}
	
	/**
	 * 定位
	 */
	private void loaction(){
		// Requests one fix with GPS on, coordinates in bd09ll and the full address. The listener
		// stops the client after its first result, so each call yields at most one LOCATION_OK.
		mLocClient = new LocationClient(getActivity());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		mLocClient.setLocOption(option);
		mLocClient.start();
		//发送位置请求
		mLocClient.requestLocation();
		mLocClient.registerLocationListener(new BDLocationListener() {
			
			@Override
			public void onReceiveLocation(BDLocation location) {
				// The three-argument setData also saves the values through saveToXml.
				BaseApplication.getInstance().getLocationBean().setData(location.getLongitude(), location.getLatitude(), location.getCity());
				Log.e("经纬度","："+location.getLongitude()+":"+location.getLatitude());
				Log.e("城市名","："+location.getCity());
				mLocClient.stop();
				// 定位成功
				handler.sendEmptyMessage(LineyourDefault.LOCATION_OK);
			}
		});
	}
	
	/**
	 * 更新弹出框
	 */
	protected void updateDialogShow(){
		// Not cancellable, so the user must pick a button. Only the positive one posts
		// START_UPDATE; the other just closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("更新提示：")
				.setIcon(R.drawable.app_icon)
				.setMessage("有最新版本发布，需要现在更新吗？").setCancelable(false)
				.setPositiveButton("马上更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						handler.sendEmptyMessage(LineyourDefault.START_UPDATE);
					}
				}).setNeutralButton("稍后再说", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		updateDialog = builder.show();
	}
	
	/**
	 * 强制更新弹出框
	 */
	protected void importantUpdateShow(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("更新提示：")
				.setIcon(R.drawable.app_icon)
				.setMessage("当前版本过低，需更新后才能继续使用！").setCancelable(false)
				.setPositiveButton("马上更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						handler.sendEmptyMessage(LineyourDefault.START_UPDATE);
						getActivity().finish();
					} 
				}).setNeutralButton("退出", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						getActivity().finish();
					}
				});
		updateDialog = builder.show();
		// getButton returns a button only after show, so this override has to follow
		// builder.show(). Setting a listener directly on the button replaces the builder's
		// positive listener, so the dialog stays open and the activity is not finished. Turning
		// off clicks makes START_UPDATE go out once.
		View.OnClickListener clickListener = new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	v.setClickable(false);
		    	handler.sendEmptyMessage(LineyourDefault.START_UPDATE);
		    }
		};
		Button btn = updateDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		btn.setOnClickListener(clickListener);
	}
	
	/**
	 * 消除更新框
	 */
	protected void updateDismiss(){
		if(updateDialog != null){
			updateDialog.dismiss();
		}
	}
	
	/**
	 * 全屏加载弹出窗
	 * @param v
	 */
	protected void popwShow(View v){
		// Built once and reused: full-screen and focusable, over a 0xb0000000 background whose
		// alpha 0xb0 = 176 of 255 gives black at about 69% opacity.
		if(pop == null){
			LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
			View popwView = mLayoutInflater.inflate(R.layout.loading_progress, null);
			pop = new PopupWindow(getActivity());
			pop.setContentView(popwView);
			pop.setWidth(LayoutParams.MATCH_PARENT);
			pop.setHeight(LayoutParams.MATCH_PARENT);
			pop.setFocusable(true);
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			pop.setBackgroundDrawable(dw);
		}
		// v only serves as the anchor whose window the popup attaches to; with a null v nothing is
		// shown.
		if(pop != null && v != null){
			pop.showAtLocation(v,Gravity.CENTER, 0, 0);
		}
	}
	
	/**
	 * 消除全屏加载弹出窗
	 */
	protected void popDismiss(){
		if(pop != null){
			pop.dismiss();
		}
	}
	
	/**
	 * 加载弹出框
	 */
	protected void loadingDialogShow(){
		// Created once with the loadingDialog style and reused. Its width comes from Utils.dip2px
		// for 200, its height fills the parent, and outside touches do not close it.
		if(loadDialog == null){
			loadDialog = new Dialog(getActivity(), R.style.loadingDialog);
			View v = LayoutInflater.from(getActivity()).inflate(R.layout.loading_progress, null);
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
					Utils.dip2px(getActivity(), 200),
					LayoutParams.MATCH_PARENT);
			loadDialog.setContentView(v, lp2);
			loadDialog.setCanceledOnTouchOutside(false);
			
			loadDialog.getWindow().setGravity(Gravity.CENTER);
		}
		loadDialog.show();
	}
	
	/**
	 * 消除加载弹出框
	 */
	protected void loadingDismiss(){
		if(loadDialog != null){
			loadDialog.dismiss();
		}
	}
	
	/**
	 * 版本获取
	 * @param context
	 * @return
	 */
	protected String versionName(Context context) {
		PackageInfo info = null;
		PackageManager manager = context.getPackageManager();
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// If the package lookup failed, info is still null here and this line throws
		// NullPointerException.
		return info.versionName;
	}
}
