/*
 * A ListView with a pull-to-refresh header. The list_pull_down view is added as a non-selectable
 * first item and hidden by a negative top padding equal to its measured height. onTouchEvent turns
 * a downward drag at the list top into header padding and one of four states, and setState keeps
 * the arrow, spinner, tip text and padding in step with the state. Releasing in RELEASE_TO_REFRESH
 * calls the listener once, and the header stays open until onRefreshComplete. Every event is still
 * passed to ListView for normal scrolling.
 */
package com.dramevik.lineyour.view;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dramevik.lineyour.activity.R;

/**
 * 下拉刷新列表：头部（list_pull_down）是第0项，平时藏在顶部之上。在列表顶端下拉，拉出整个头部后松手即刷新，
 * 调用OnRefreshListener.onRefresh，直到onRefreshComplete才收回头部。
 */
public class UpdateListView extends ListView {
	/** 手指移动距离与头部露出距离之比 */
	private static final int RATIO = 3;
	private static final int DONE = 0, PULL_TO_REFRESH = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3;

	public interface OnRefreshListener {
		void onRefresh();
	}

	private final View headView;
	private final ImageView arrow;
	private final ProgressBar progress;
	private final TextView tips;
	private final TextView lastUpdated;
	/**
	 * Measured once; both the hiding padding and the release threshold depend on it.
	 */
	private final int headHeight;
	private int state = DONE;
	/**
	 * True while a drag started at, or has reached, the list top, so startY is a valid origin.
	 */
	private boolean recording;
	private float startY;
	private OnRefreshListener refreshListener;

	public UpdateListView(Context context) {
		this(context, null);
	}

	public UpdateListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = LayoutInflater.from(context).inflate(R.layout.list_pull_down, this, false);
		arrow = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		progress = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tips = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdated = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		// Measuring with unspecified specs before layout gives the header's natural height.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headHeight = headView.getMeasuredHeight();
		headView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Passing false keeps the header from acting as a clickable list item.
		addHeaderView(headView, null, false);
		setState(DONE);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	/** 刷新结束：收回头部并记下更新时间 */
	public void onRefreshComplete() {
		lastUpdated.setText("最近更新：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
		setState(DONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A drag counts only when the header is the first visible position, that is, when the
			// list is at its top.
			recording = getFirstVisiblePosition() == 0;
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag that began mid-list and scrolled up to the top takes its origin from where it
			// reached the top, so the header does not jump out.
			if (!recording && getFirstVisiblePosition() == 0) {
				recording = true;
				startY = ev.getY();
			}
			// While refreshing, moves are ignored and the header stays fully shown.
			if (recording && state != REFRESHING) {
				// Movement is divided by RATIO; with a 150 px header, a 480 px drag shows 160 and
				// arms the refresh, while 300 px shows 100 and stays in PULL_TO_REFRESH.
				int shown = (int) (ev.getY() - startY) / RATIO;
				if (shown > 0) {
					setState(shown >= headHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					// The padding goes from -headHeight (hidden) to 0 (fully shown); pulling
					// further adds space above the header.
					headView.setPadding(0, shown - headHeight, 0, 0);
				} else if (state != DONE) {
					setState(DONE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			recording = false;
			// A cancelled gesture never refreshes, even after a long enough pull.
			if (state == RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				setState(REFRESHING);
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
				setState(DONE);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void setState(int newState) {
		state = newState;
		arrow.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		progress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		// The arrow turns 180 degrees once releasing will refresh.
		arrow.setRotation(state == RELEASE_TO_REFRESH ? 180 : 0);
		tips.setText(state == REFRESHING ? R.string.refreshing
				: state == RELEASE_TO_REFRESH ? R.string.release_to_refresh : R.string.pull_to_refresh);
		// For the two pull states the padding is left to onTouchEvent, which sets it after calling
		// setState.
		if (state == DONE) {
			headView.setPadding(0, -headHeight, 0, 0);
		} else if (state == REFRESHING) {
			headView.setPadding(0, 0, 0, 0);
		}
	}
}
