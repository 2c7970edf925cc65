// Stand-in for the navigation SDK's resource class: the app reads its own resources through these names.
package com.baidu.navisdk;

/** Each field holds the id of the app's own resource that the code reading it needs. */
public final class R {
	public static final class string {
		public static final int nsdk_string_rg_guidance_in_process = com.dramevik.lineyour.activity.R.style.CustomDialog;
		public static final int nsdk_string_rg_nav_gps_demo_exit = com.dramevik.lineyour.activity.R.style.shareDialogWindowAnim;
		public static final int nsdk_string_rg_navi_status_gps_waiting = com.dramevik.lineyour.activity.R.style.loadingDialog;
	}

	public static final class layout {
		public static final int nsdk_layout_tts_downloading_layout = com.dramevik.lineyour.activity.R.layout.list_more_load;
		public static final int nsdk_layout_network_dialog = com.dramevik.lineyour.activity.R.layout.collection_item;
		public static final int nsdk_layout_rg_selectpt_view = com.dramevik.lineyour.activity.R.layout.item_popupwindows;
	}

	public static final class anim {
		public static final int nsdk_anim_cycle_interpolator = com.dramevik.lineyour.activity.R.anim.fade_ins;
		public static final int nsdk_anim_fade_out = com.dramevik.lineyour.activity.R.anim.push_bottom_in_2;
	}

	public static final class id {
		public static final int nsdk_ptr_scrollview = com.dramevik.lineyour.activity.R.array.search_types;
	}

	public static final class drawable {
		public static final int nsdk_drawable_rg_assist_blindslope = com.dramevik.lineyour.activity.R.drawable.defaultimg;
		public static final int nsdk_drawable_rg_bg_zoomout_prj_center_normal_night = com.dramevik.lineyour.activity.R.drawable.home_not_collection;
		public static final int nsdk_drawable_rg_bg_zoomin_prj_left_pressed_night = com.dramevik.lineyour.activity.R.drawable.home_collection;
		public static final int nsdk_drawable_rg_bg_zoomin_prj_left_selector_night = com.dramevik.lineyour.activity.R.drawable.app_icon;
		public static final int nsdk_drawable_rg_ic_turn_branch_right_s = com.dramevik.lineyour.activity.R.drawable.quanbu;
		public static final int nsdk_drawable_rg_gps_progress_bar = com.dramevik.lineyour.activity.R.drawable.jingxuan;
		public static final int nsdk_drawable_rg_ic_turn_branch_left_straight = com.dramevik.lineyour.activity.R.drawable.huwai;
		public static final int nsdk_drawable_rg_bg_zoomout_prj_center_selector_night = com.dramevik.lineyour.activity.R.drawable.qinzi;
		public static final int nsdk_drawable_rg_ic_satellite_green = com.dramevik.lineyour.activity.R.drawable.not_down;
		public static final int nsdk_drawable_rg_assist_joint_left = com.dramevik.lineyour.activity.R.drawable.down;
		public static final int nsdk_drawable_rg_ic_turn_inferry = com.dramevik.lineyour.activity.R.drawable.set_share_not_down;
		public static final int nsdk_drawable_rg_ic_scale_indicator = com.dramevik.lineyour.activity.R.drawable.not_down_contact;
		public static final int nsdk_drawable_rg_ic_turn_front_s = com.dramevik.lineyour.activity.R.drawable.set_share_down;
		public static final int nsdk_drawable_rg_assist_limitcamera = com.dramevik.lineyour.activity.R.drawable.down_contact;
		public static final int nsdk_drawable_rg_ic_turn_branch_right = com.dramevik.lineyour.activity.R.drawable.qr_scan_line;
		public static final int nsdk_drawable_rg_btn_zoom_out_normal = com.dramevik.lineyour.activity.R.drawable.icon_marka;
	}
}
