/*
 * Pages through a fixed list of ready-made views, adding each one to the pager when it is needed
 * and removing it when it is dropped.
 */
package com.dramevik.lineyour.adapter;

import java.util.List;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 图片翻页适配器，每页一个现成的View。
 */
public class SpotImgAdapter extends PagerAdapter {
	private List<View> views;

	public SpotImgAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is its own key, because instantiateItem returns the view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = views.get(position);
		// A view can have only one parent, so destroyItem has to remove it before the same view
		// can be added again.
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
