// Stand-in for the navi SDK's route guidance: its navigation view is a plain text naming the route's start and end from the config bundle.
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BNavigator {
	/** Config bundle keys for the route's end point names. */
	public static final String KEY_START_NAME = "start_name";
	public static final String KEY_END_NAME = "end_name";

	private static final BNavigator INSTANCE = new BNavigator();

	public static BNavigator getInstance() {
		return INSTANCE;
	}

	/** Builds the navigation view for the route the config bundle names. */
	public View init(Activity activity, Bundle configParams) {
		TextView view = new TextView(activity);
		view.setGravity(Gravity.CENTER);
		view.setText(configParams.getString(KEY_START_NAME) + " → " + configParams.getString(KEY_END_NAME));
		return view;
	}

	/** Ends the navigation. */
	public void quitNav() {
	}
}
