/*
 * Reacts to each received broadcast by handing the context to NetStateToast, which re-checks
 * connectivity and announces changes.
 */
package com.rentetia.lineyour.net_state_listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 *
 * 网络状态监听广播类
 *
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetStateToast.NetStateToastShow(context);

    }
}
