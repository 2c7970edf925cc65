/*
 * Builds and at once shows a full-screen bottom sheet offering camera, photo picking or cancel,
 * with fade and slide-in animations. The camera button casts the hosting activity to
 * EditChatActivity and calls photo(), so it needs that activity. The photo button starts
 * TestPicActivity for result with request code 0, so the result comes back through the activity's
 * onActivityResult. Every button closes the sheet.
 */
package com.dramevik.lineyour.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.activity.EditChatActivity;
import com.dramevik.lineyour.activity.TestPicActivity;

public class PopupWindows extends PopupWindow {

	public PopupWindows(final Activity activity,View parent) {
		View view = View
				.inflate(activity, R.layout.item_popupwindows, null);
		view.startAnimation(AnimationUtils.loadAnimation(
				activity, R.anim.fade_ins));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(
				activity, R.anim.push_bottom_in_2));
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		// An empty BitmapDrawable background is what lets outside touches and the back key dismiss
		// this focusable window.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		Button cameraBt = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button photoBt = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button cancelBt = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		// Listeners are attached after showAtLocation, which works because clicks are only handled
		// later on the UI thread.
		cameraBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((EditChatActivity) activity).photo();
				dismiss();
			}
		});
		photoBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,
						TestPicActivity.class);
				activity.startActivityForResult(intent, 0);
				dismiss();
			}
		});
		cancelBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

}
