/*
 * Serves as the base class for screens. onCreate initializes the map SDK and locks portrait
 * orientation, and init() runs the initView, initHandler, initData and initEvent hooks in that
 * order. It offers background helpers that check whether the server is reachable, take one
 * location fix and sign in from a stored phone number. Each of them reports back only by sending a
 * LineyourDefault code to the protected handler. A subclass must create that handler, normally in
 * initHandler, before it calls any of them. Dialogs and popups are built lazily on first use and
 * then reused.
 */
package com.dramevik.lineyour.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.constant.LineyourDefault;
import com.dramevik.lineyour.constant.URLPath;
import com.dramevik.lineyour.services.SpotsServices;
import com.dramevik.lineyour.utils.Utils;

public class BaseActivity extends Activity implements View.OnClickListener {
    protected Handler handler;
    protected Dialog dialog;
    protected Dialog loadDialog;
    protected PopupWindow pop;
    protected boolean net = false;
    /**
     * Lets the location listener report only the first fix this activity receives; it is cleared
     * after that fix and never set back.
     */
    protected boolean isFirst = true;
    protected LocationClient mLocClient;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void initView() {
    }

    protected void initHandler() {
    }

    protected void initData() {
    }

    protected void initEvent() {
    }

    /**
     * Subclasses override the four hooks and call init() themselves; views come first so that the
     * handler, data loading and listeners can use them.
     */
    protected void init() {
        initView();

        initHandler();

        initData();

        initEvent();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public void onClick(View view) {

    }

    protected void back() {
        finish();
    }

    /**
     * Runs four pings to the server address on a new thread and reads the exit code: 0 sets both
     * the activity's and the application's status to true and sends SUCCESS, and any other code
     * sends FAIL. If the command throws, only the stack trace is printed and no message is sent.
     */
    protected void checkServerState() {
        final String ip = URLPath.IP;
        new Thread(new Runnable() {

            @Override
            public void run() {
                int resault = -1;
                int pingNum = 4;
                try {
                    String url = ip;
                    Log.e("success", "url = " + ip);

                    Process p = Runtime.getRuntime().exec("/system/bin/ping -c " + pingNum + " " + url);

                    // waitFor blocks this worker thread until all four pings finish, which is why
                    // the check is kept off the UI thread.
                    resault = p.waitFor();
                    p.destroy();
                    if (resault == 0) {
                        net = true;
                        BaseApplication.getInstance().setNetStatus(true);
                        Log.e("success", "url = 连接服务器成功！");
                        handler.sendEmptyMessage(LineyourDefault.SUCCESS);
                    } else {
                        Log.e("success", "url = 连接服务器失败");
                        net = false;
                        BaseApplication.getInstance().setNetStatus(false);
                        handler.sendEmptyMessage(LineyourDefault.FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; its single button just closes it.
     */
    protected void netErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示：").setMessage("连接服务器失败!").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Requests one location through the location client, with GPS on, bd09ll coordinates, full
     * address data and a 1000 ms scan span. The listener stops the client after any callback, so
     * in practice one fix is taken. Its coordinates and city go into the application's shared
     * LocationBean, where SpotsAdapter reads them to compute distances.
     */
    protected void loaction() {
        mLocClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Address data is needed because a null city below is treated as a failed fix.
        option.setAddrType("all");
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        mLocClient.requestLocation();

        mLocClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                if (isFirst) {
                    // A fix without a city sends LOCATION_ER and leaves the stored location as it
                    // was.
                    if (location.getCity() == null) {
                        handler.sendEmptyMessage(LineyourDefault.LOCATION_ER);
                    } else {
                        BaseApplication.getInstance().getLocationBean().setData(location.getLongitude(), location.getLatitude(), location.getCity());
                        Log.e("经纬度", "：" + location.getLongitude() + ":" + location.getLatitude());
                        Log.e("城市名", "：" + location.getCity());
                        handler.sendEmptyMessage(LineyourDefault.LOCATION_OK);
                    }

                    isFirst = false;
                }

                mLocClient.stop();
            }
        });
    }

    /**
     * An empty stored phone number skips the server and still sends LOGIN_OK, so the app continues
     * as a guest with no user set. Otherwise the user is fetched in the background. Null gives a
     * toast and LOGIN_ER, and a user is stored on the application, which also saves its code as
     * the phone number, before LOGIN_OK.
     */
    protected void login() {
        final String phoneNum = BaseApplication.getInstance().getDataProvider().getPhoneNum();

        // Requires getPhoneNum to return a non-null string, since isEmpty is called on it
        // directly.
        if (!phoneNum.isEmpty()) {
            new AsyncTask<Void, Void, User>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected User doInBackground(Void... params) {

                    return SpotsServices.Login(phoneNum);
                }

                @Override
                protected void onPostExecute(User mUser) {
                    super.onPostExecute(mUser);
                    if (mUser == null) {
                        BaseToast.makeText(getApplicationContext(), "获取用户信息失败!", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(LineyourDefault.LOGIN_ER);
                    } else {
                        Log.e("**设置用户信息",BaseApplication.getInstance().getLocationBean().getCity());
                        BaseApplication.getInstance().setUser(mUser);
                        handler.sendEmptyMessage(LineyourDefault.LOGIN_OK);
                    }
                }
            }.execute();
        } else {
            Log.e("**设置用户信息","没有电话号码");
            handler.sendEmptyMessage(LineyourDefault.LOGIN_OK);
        }
    }

    /**
     * Built once and reused; it sits at the bottom of the screen at full display width, and its
     * cancel button only dismisses it.
     */
    public void dialogShow() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.CustomDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            lp.width = dm.widthPixels;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.shareDialogWindowAnim);
            dialog.findViewById(R.id.set_cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
        }

        dialog.show();
    }

    /**
     * The popup is created once with a full-screen semi-transparent dark background. It is
     * focusable so that it takes touches and keys while shown, and each call shows it centred over
     * the given view's window.
     */
    protected void popwShow(View view) {

        if (pop == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View popView = layoutInflater.inflate(R.layout.loading_progress, null);
            pop = new PopupWindow(this);
            pop.setContentView(popView);
            pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            pop.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            pop.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            pop.setBackgroundDrawable(dw);
        }
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    protected void popDismiss() {
        if (pop != null) {
            pop.dismiss();
        }
    }

    /**
     * Built once and reused; the content is 200 dp wide converted to pixels, and outside taps do
     * not close it.
     */
    protected void loadingDialogShow() {
        if (loadDialog == null) {
            loadDialog = new Dialog(this, R.style.loadingDialog);
            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.loading_progress, null);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dip2px(BaseActivity.this, 200), LinearLayout.LayoutParams.MATCH_PARENT);
            loadDialog.setContentView(v, layoutParams);
            loadDialog.setCanceledOnTouchOutside(false);
            loadDialog.getWindow().setGravity(Gravity.CENTER);
        }
        loadDialog.show();
    }

    protected void loadingDismiss() {
        if (loadDialog != null) {
            loadDialog.dismiss();

        }
    }

    /**
     * Uses the application context, so it can be called from code that has no activity.
     */
    public static void ToastShow(String content) {
        BaseToast.makeText(BaseApplication.getInstance(), content, Toast.LENGTH_SHORT).show();
    }
}
