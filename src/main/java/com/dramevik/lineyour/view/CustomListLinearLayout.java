/*
 * Lays out one child view per item of a BaseAdapter inside a plain LinearLayout, with no scrolling
 * and no view recycling.
 */
package com.dramevik.lineyour.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class CustomListLinearLayout extends LinearLayout {
	private BaseAdapter mAdapter;

	/**
	 * 设置适配器
	 * 注意：此方法需在CustomListLinearLayout初始化之后被调用
	 */
	public void setCustomAdapter(BaseAdapter adapter) {
		mAdapter=adapter;
		// A null adapter is stored but leaves the current children in place; a non-null one
		// replaces them all.
		if (null!=mAdapter) {
			removeAllViews();
			fillLinearLayout();
		}
		
	}

	/**
	 * Needs a non-null adapter, and getView gets no convertView or parent, so every item view is
	 * built new; adapter changes show only after another setCustomAdapter call.
	 */
	public void fillLinearLayout() {
		int count = mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			// i是children的index
			View v = mAdapter.getView(i, null, null);
			addView(v, i);
		}
	}

	public CustomListLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomListLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomListLinearLayout(Context context) {
		super(context);
	}
	
	
	
}
