/*
 * Adapts a list of search history strings to rows that each hold one text view. setHistorys does
 * not refresh the list, so the caller has to notify the adapter.
 */
package com.dramevik.lineyour.adapter;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramevik.lineyour.activity.R;

/**
 * 搜索历史列表，每行一条历史记录。
 */
public class AutoHisAdapter extends BaseAdapter {
	private Context context;
	private List<String> historys;

	public AutoHisAdapter(Context context) {
		this.context = context;
	}

	public void setHistorys(List<String> historys) {
		// Keeps the caller's list by reference, so later changes to it appear on the next redraw.
		this.historys = historys;
	}

	@Override
	public int getCount() {
		// A list that was never set counts as empty, so no rows appear before the first
		// setHistorys.
		return historys == null ? 0 : historys.size();
	}

	@Override
	public Object getItem(int position) {
		return historys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Row views are inflated only when there is no recycled view to reuse.
			convertView = View.inflate(context, R.layout.auto_text_item_line, null);
		}
		((TextView) convertView.findViewById(R.id.his_text)).setText(historys.get(position));
		return convertView;
	}
}
