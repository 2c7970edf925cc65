/*
 * Shows the fixed search categories: names come from the search_types string array, and each row
 * pairs one with a category icon on the left and the not_down drawable on the right.
 */
package com.dramevik.lineyour.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramevik.lineyour.activity.R;

public class SearchTypeAdapter extends BaseAdapter {
	private Context context;
	private String[] types = null;
	/**
	 * Icons are matched to names by index, so the string array must hold no more than these eight
	 * entries.
	 */
	private int[] typeImgs = {R.drawable.quanbu, R.drawable.jingxuan, R.drawable.zhoubian, R.drawable.huwai, R.drawable.yuehui, R.drawable.zijia, R.drawable.zhutijie, R.drawable.qinzi};
	
	public SearchTypeAdapter(Context context) {
		this.context = context;
		types = context.getResources().getStringArray(R.array.search_types);
	}
	
	@Override
	public int getCount() {
		return types.length;
	}

	/**
	 * getItem and getItemId return fixed values, so callers work from the position alone.
	 */
	@Override
	public Object getItem(int position) {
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
			convertView = View.inflate(context, R.layout.search_type_item, null);
			holder.tv = (TextView) convertView.findViewById(R.id.search_type_name);
			convertView.setTag(holder);
		}
		
		Resources res = context.getResources();
		Drawable typeDraw = res.getDrawable(typeImgs[position]);
		Drawable rightDraw = res.getDrawable(R.drawable.not_down);
		holder.tv.setText(types[position]);
		holder.tv.setCompoundDrawablesWithIntrinsicBounds(typeDraw, null, rightDraw, null);
		return convertView;
	}

	
	class ViewHolder {
		public TextView tv;
	}
}
