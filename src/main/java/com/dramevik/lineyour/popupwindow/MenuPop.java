/*
 * Shows a small drop-down menu whose three rows act on the spot shown by a SpotDataActivity:
 * posting a chat about it, toggling its collection state, and opening that activity's dialog. The
 * constructor inflates the given layout and wires it up at once, so the window is ready to show as
 * soon as it is built. Each row first checks for a logged-in user and opens LoginOrRegister if
 * there is none, and every row click ends by closing the menu.
 */
package com.dramevik.lineyour.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dramevik.lineyour.activity.EditChatActivity;
import com.dramevik.lineyour.activity.LoginOrRegister;
import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.activity.SpotDataActivity;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.base.BaseToast;

public class MenuPop extends PopupWindow {
	private LayoutInflater inflater;
	private Context context;
	private int resId;
	
	public View defaultView;
	
	LinearLayout menu_linearLayout_01,menu_linearLayout_01_1,menu_linearLayout_01_2,menu_linearLayout_01_3;
	ImageView menu_icon_01,menu_icon_02,menu_icon_03;
	TextView menu_text_01,menu_text_02,menu_text_03;
	
	/**
	 * The layout named by resId must contain all the menu ids looked up in initPopupWindow,
	 * because the three clickable rows are used without null checks and a missing one throws
	 * NullPointerException.
	 */
	public MenuPop(Context context, int resId) {
		super(context);
		this.context=context;
		this.resId=resId;
		initPopupWindow();
	}

	public void initPopupWindow() {
		inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		defaultView=inflater.inflate(resId, null);
		defaultView.setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) ); 
		
		setContentView(defaultView);
		
		menu_linearLayout_01=(LinearLayout) defaultView.findViewById(R.id.menu_linearLayout_01);
		menu_linearLayout_01_1=(LinearLayout) defaultView.findViewById(R.id.menu_linearLayout_01_1);
		menu_linearLayout_01_2=(LinearLayout) defaultView.findViewById(R.id.menu_linearLayout_01_2);
		menu_linearLayout_01_3=(LinearLayout) defaultView.findViewById(R.id.menu_linearLayout_01_3);
		
		menu_icon_01=(ImageView) defaultView.findViewById(R.id.menu_icon_01);
		menu_icon_02=(ImageView) defaultView.findViewById(R.id.menu_icon_02);
		menu_icon_03=(ImageView) defaultView.findViewById(R.id.menu_icon_03);
		
		menu_text_01=(TextView) defaultView.findViewById(R.id.menu_text_01);
		menu_text_02=(TextView) defaultView.findViewById(R.id.menu_text_02);
		menu_text_03=(TextView) defaultView.findViewById(R.id.menu_text_03);
		
		// Each row gets its own listener instance, but all of them share one switch on the clicked
		// view's id, so these ids must match the case labels in btnClickListener.
		menu_linearLayout_01_1.setOnClickListener(new btnClickListener());
		menu_linearLayout_01_2.setOnClickListener(new btnClickListener());
		menu_linearLayout_01_3.setOnClickListener(new btnClickListener());
		
		menu_linearLayout_01_1.setClickable(true);
		menu_linearLayout_01_2.setClickable(true);
		menu_linearLayout_01_3.setClickable(true);
		
		this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		// A non-null background, together with focusable and outside-touchable, lets a touch
		// outside the menu or the back key close it, while the transparent color keeps the
		// layout's own look.
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// Taps on the menu's root that no row consumes fall through to this listener and close the
		// menu.
		defaultView.setClickable(true);
		defaultView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popDismiss();
			}
		});
	}
	
	void popDismiss(){
		this.dismiss();
	}
	
	public View getDefaultView(){
		return defaultView;
	}
	
	private class btnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.menu_linearLayout_01_1:
				// Rows act only when the menu was built with a SpotDataActivity; with any other
				// context a tap does nothing except close the menu.
				if (context instanceof SpotDataActivity) {
					Intent intent=new Intent();
					SpotDataActivity spotDataActivity=(SpotDataActivity)context;
					// With no second user object the action is skipped: a short toast is shown and
					// the login screen is opened instead.
					if (BaseApplication.getInstance().getUser_2()==null) {
						BaseToast.makeText(context, "还没有登录哦~", Toast.LENGTH_SHORT).show();
						intent.setClass(spotDataActivity, LoginOrRegister.class);
						spotDataActivity.startActivity(intent);
					}else {
						intent.setClass(spotDataActivity, EditChatActivity.class);
						// Id, name and code of the activity's current spot are passed as extras to
						// the chat editor.
						intent.putExtra("spot_id", spotDataActivity.mSpot.getId());
						intent.putExtra("spot_name", spotDataActivity.mSpot.getName());
						intent.putExtra("spot_code", spotDataActivity.mSpot.getCode());
						spotDataActivity.startActivity(intent);
					}
				}
				break;
			case R.id.menu_linearLayout_01_2:
				if (context instanceof SpotDataActivity) {
					Intent intent=new Intent();
					SpotDataActivity spotDataActivity=(SpotDataActivity)context;
					
					if (BaseApplication.getInstance().getUser_2()==null) {
						BaseToast.makeText(context, "还没有登录哦~", Toast.LENGTH_SHORT).show();
						intent.setClass(spotDataActivity, LoginOrRegister.class);
						spotDataActivity.startActivity(intent);
					}else {
						// The current isCollect flag is handed back to the activity's sendCollect,
						// which does the work; the menu keeps no collection state of its own.
						spotDataActivity.sendCollect(spotDataActivity.isCollect);
					}
				}
				break;
			
			case R.id.menu_linearLayout_01_3:
				if (context instanceof SpotDataActivity) {
					Intent intent=new Intent();
					SpotDataActivity spotDataActivity=(SpotDataActivity)context;
					
					if (BaseApplication.getInstance().getUser_2()==null) {
						BaseToast.makeText(context, "还没有登录哦~", Toast.LENGTH_SHORT).show();
						intent.setClass(spotDataActivity, LoginOrRegister.class);
						spotDataActivity.startActivity(intent);
					}else {
						spotDataActivity.dialogShow();
					}
				}
				break;
				
			}
			// Runs after every branch, including the logged-out and non-SpotDataActivity cases, so
			// the menu never stays open after a row tap.
			if (MenuPop.this.isShowing()) {
				MenuPop.this.dismiss();
			}
		}
	}
	
}
