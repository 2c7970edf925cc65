/*
 * Reads the device's current connectivity through ConnectivityManager, records the result in the
 * shared BaseApplication.ISNET flag, and shows a short toast naming offline mode, wifi or mobile.
 * Both methods test in the same order: no active network means offline, then a connected wifi
 * network, then the mobile network. initNetStateToastShow always sets the flag and always toasts,
 * so it suits a first check. NetStateToastShow, called from the broadcast receiver, toasts only
 * when the flag flips, so it relies on ISNET already holding the last known state.
 */
package com.rentetia.lineyour.net_state_listener;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.widget.Toast;

import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.base.BaseToast;

/**
 *
 * 网络状态监听类，根据状态获取网络状态Toast封装
 *
 */
public class NetStateToast {

    /**
     * Unconditionally overwrites ISNET, so calling it later discards whatever state
     * NetStateToastShow had been tracking.
     */
    public static void initNetStateToastShow(Context context)//第一次弹出
    {


        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mNetworkInfo = connManager.getActiveNetworkInfo();

        if (mNetworkInfo == null) {
            BaseApplication.ISNET = false;
            BaseToast.makeText(BaseApplication.getInstance(), "进入离线模式",
                    Toast.LENGTH_SHORT).show();
        } else {
            NetworkInfo mWifiNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWifiNetworkInfo != null && State.CONNECTED == mWifiNetworkInfo.getState()) {
                BaseApplication.ISNET = true;
                BaseToast.makeText(BaseApplication.getInstance(), "当前使用wifi连接网络",
                        Toast.LENGTH_SHORT).show();
            } else {
                NetworkInfo mMobileNetworkInfo = connManager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // Here the mere presence of a mobile NetworkInfo counts as online; its connection
                // state is not checked.
                if (mMobileNetworkInfo != null) {
                    BaseApplication.ISNET = true;
                    BaseToast.makeText(BaseApplication.getInstance(),
                            "当前使用GPRS连接网络", Toast.LENGTH_SHORT).show();
                } else {
                    BaseApplication.ISNET = false;
                    BaseToast.makeText(BaseApplication.getInstance(), "进入离线模式",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Because ISNET is a single boolean, moving from wifi to mobile while already online shows no
     * toast, since the flag is true in both cases.
     */
    public static void NetStateToastShow(Context context) {

        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connManager.getActiveNetworkInfo();
        if (mNetworkInfo == null) {
            if (BaseApplication.ISNET) {
                BaseApplication.ISNET = false;
                BaseToast.makeText(BaseApplication.getInstance() , "进入离线模式",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            NetworkInfo mWifiNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWifiNetworkInfo != null && State.CONNECTED == mWifiNetworkInfo.getState()) {
                if (!BaseApplication.ISNET) {
                    BaseApplication.ISNET = true;
                    BaseToast.makeText(BaseApplication.getInstance(), "当前使用wifi连接网络",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                NetworkInfo mMobileNetworkInfo = connManager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // When the active network is neither connected wifi nor backed by a mobile info
                // object, no branch runs and ISNET keeps its previous value.
                if (mMobileNetworkInfo != null) {
                    if (!BaseApplication.ISNET) {
                        BaseApplication.ISNET = true;
                        BaseToast.makeText(BaseApplication.getInstance(),
                                "当前使用GPRS连接网络", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
