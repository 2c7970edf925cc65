package com.dramevik.lineyour.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.navisdk.R;

/**
 * Fixed menu of search types. Labels come from a string array resource, and icons come from
 * typeImgs at the same index.
 */
public class SearchTypeAdapter extends BaseAdapter {
	private Context context;
	private String[] types = null;
	/**
	 * This array needs at least as many entries as types, because getCount follows types and
	 * getView indexes both arrays with the same position.
	 */
	private int[] typeImgs = {R.drawable.nsdk_drawable_rg_ic_turn_branch_right_s, R.drawable.nsdk_drawable_rg_gps_progress_bar, com.dramevik.lineyour.activity.R.drawable.zhoubian, R.drawable.nsdk_drawable_rg_ic_turn_branch_left_straight, com.dramevik.lineyour.activity.R.drawable.yuehui, com.dramevik.lineyour.activity.R.drawable.zijia, com.dramevik.lineyour.activity.R.drawable.zhutijie, R.drawable.nsdk_drawable_rg_bg_zoomout_prj_center_selector_night};
	
	public SearchTypeAdapter(Context context) {
		this.context = context;
		types = context.getResources().getStringArray(R.id.nsdk_ptr_scrollview);
	}
	
	@Override
	public int getCount() {
		return types.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object or id is provided here; callers work from the position alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = View.inflate(context, com.dramevik.lineyour.activity.R.layout.search_type_item, null);
			holder.tv = (TextView) convertView.findViewById(com.dramevik.lineyour.activity.R.id.search_type_name);
			convertView.setTag(holder);
		}
		
		Resources res = context.getResources();
		Drawable falg = res.getDrawable(typeImgs[position]);
		Drawable rightDraw = res.getDrawable(R.drawable.nsdk_drawable_rg_ic_satellite_green);
		holder.tv.setText(types[position]);
		// The type icon goes on the left and the same trailing drawable on the right of every row.
		// Intrinsic bounds means no setBounds call is needed.
		holder.tv.setCompoundDrawablesWithIntrinsicBounds(falg, null, rightDraw, null);
		return convertView;
	}

	
	class ViewHolder {
		public TextView tv;
	}
}
