/*
 * Shows the logged-in user's collected spots in a list and opens the spot detail page on a tap.
 * initView builds the list and adapter, and initData must come after it because it attaches that
 * adapter. When a user is logged in, initData starts a background request with the user's code and
 * the current location. The result is handed to the adapter on the main thread.
 */
package com.dramevik.lineyour.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.activity.SpotDataActivity;
import com.dramevik.lineyour.adapter.CollectionAdapter;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.base.BaseFragment;
import com.dramevik.lineyour.base.BaseToast;
import com.dramevik.lineyour.bean.Collection;
import com.dramevik.lineyour.bean.LocationBean;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.services.SpotsServices;

import java.util.HashMap;
import java.util.List;

/**
 * 收藏：当前用户收藏的景点，点击进入景点详情
 */
public class CollectionFragment extends BaseFragment {

	private ListView listView;
	private CollectionAdapter adapter;
	private Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		init(inflater.inflate(R.layout.collection_list, container, false));
		return view;
	}

	@Override
	protected void initView() {
		super.initView();
		activity = getActivity();
		listView = (ListView) view.findViewById(R.id.my_lv);
		// The empty view is shown while the adapter has no rows, including before the request
		// returns and when no user is logged in.
		listView.setEmptyView(view.findViewById(R.id.collection_noDataView));
		adapter = new CollectionAdapter(activity);
	}

	@Override
	protected void initData() {
		super.initData();
		listView.setAdapter(adapter);
		// 未登录时只显示空页
		User user = BaseApplication.getInstance().getUser_2();
		if (user != null) {
			getHttpData(user.getCode());
		}
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Reads the row from the adapter's current list, so position must match the list
				// the adapter last received.
				Collection mCollection = adapter.getList().get(position);
				Intent intent = new Intent();
				// MPassFragment sends the same action and extra keys for its rows.
				intent.putExtra("action", "collection");
				intent.putExtra("spot_code", mCollection.getSpot_code());
				intent.putExtra("user_code", mCollection.getUser_code());
				intent.putExtra("title", mCollection.getSpot_name());
				intent.setClass(activity, SpotDataActivity.class);
				activity.startActivity(intent);
			}
		});
	}

	void getHttpData(final String userCode) {
		// The LocationBean reference is taken on the main thread; its coordinates are read when
		// the background task runs.
		final LocationBean location = BaseApplication.getInstance().getLocationBean();
		new AsyncTask<Void, Void, List<Collection>>() {

			@Override
			protected List<Collection> doInBackground(Void... params) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("user_code", userCode);
				// String.valueOf turns each coordinate into request text, e.g. 116.4 becomes
				// "116.4".
				map.put("longitude", String.valueOf(location.getLongitude()));
				map.put("latitude", String.valueOf(location.getLatitude()));
				return SpotsServices.soptCollectionList(map);
			}

			@Override
			protected void onPostExecute(List<Collection> result) {
				super.onPostExecute(result);
				// On failure the toast shows, and the null result is still passed on to setList.
				if (result == null) {
					BaseToast.makeText(activity, "获取网络数据失败!", Toast.LENGTH_SHORT).show();
				}
				adapter.setList(result);
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}
}
