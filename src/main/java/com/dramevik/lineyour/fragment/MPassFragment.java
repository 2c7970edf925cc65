/*
 * Lists the logged-in user's passport orders, lets each row be deleted and opens the spot detail
 * page on a tap. The rows live in this fragment's list field, which the inner PassAdapter reads
 * directly. The fetch and delete tasks therefore change that field on the main thread and then
 * call notifyDataSetChanged. Fetching starts only when a user is logged in, using the user's code.
 * Deleting sends the row's code and removes the row locally only after the server reports success.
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.activity.SpotDataActivity;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.base.BaseFragment;
import com.dramevik.lineyour.base.BaseToast;
import com.dramevik.lineyour.bean.Passport;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.services.SpotsServices;

import java.util.List;

/**
 * 我的护照卡：当前用户的订单列表，可删除，点击进入景点详情
 */
public class MPassFragment extends BaseFragment {

	private ListView listView;
	/**
	 * Shared by the adapter, the click handler and both tasks; it stays null until the first fetch
	 * returns, and getCount treats null as zero rows.
	 */
	private List<Passport> list;
	private PassAdapter adapter;
	private Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		init(inflater.inflate(R.layout.mypass_list, container, false));
		return view;
	}

	@Override
	protected void initView() {
		super.initView();
		activity = getActivity();
		listView = (ListView) view.findViewById(R.id.my_lv01);
		listView.setEmptyView(view.findViewById(R.id.pass_noDataView));
		adapter = new PassAdapter();
	}

	@Override
	protected void initData() {
		super.initData();
		listView.setAdapter(adapter);
		// 未登录（登录页未登录就返回）时只显示空页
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
				// Reads from the same list the adapter shows, so positions match the rows on
				// screen.
				Passport mPassport = list.get(position);
				Intent intent = new Intent();
				// Uses the same action and extras as CollectionFragment, with spot and user codes
				// from the passport row.
				intent.putExtra("action", "collection");
				intent.putExtra("spot_code", mPassport.getSpot_code());
				intent.putExtra("user_code", mPassport.getUser_code());
				intent.putExtra("title", mPassport.getSpot_name());
				intent.setClass(activity, SpotDataActivity.class);
				activity.startActivity(intent);
			}
		});
	}

	void getHttpData(final String userCode) {
		new AsyncTask<Void, Void, List<Passport>>() {

			@Override
			protected List<Passport> doInBackground(Void... params) {
				return SpotsServices.getPassportList(userCode);
			}

			@Override
			protected void onPostExecute(List<Passport> result) {
				super.onPostExecute(result);
				if (result == null) {
					BaseToast.makeText(activity, "获取网络数据失败!", Toast.LENGTH_SHORT).show();
				}
				// A failed fetch stores null, so getCount returns 0 and the empty view shows.
				list = result;
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}

	void delete(final Passport passport) {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				// The order is named by the passport's code, not its id.
				return SpotsServices.orderDelete(passport.getCode());
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					// Passport does not override equals, so removal matches by identity; the
					// instance captured when the row was bound is the one held in list.
					list.remove(passport);
					adapter.notifyDataSetChanged();
				} else {
					BaseToast.makeText(activity, "删除失败!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	class PassAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as its id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflates only when no recycled row is given; otherwise the old row is rebound,
				// so every field below must be set on each call.
				convertView = View.inflate(activity, R.layout.privatelisting_item, null);
			}
			final Passport mPassport = list.get(position);
			((TextView) convertView.findViewById(R.id.pass_spot_name)).setText(mPassport.getSpot_name());
			((TextView) convertView.findViewById(R.id.pass_time)).setText(mPassport.getAdd_time());
			// 状态 "1" 为有效，rest_time 为剩余分钟
			((TextView) convertView.findViewById(R.id.pass_tag)).setText("1".equals(mPassport.getStatus())
					? "剩余" + mPassport.getRest_time() + "分钟" : "已失效");
			// A fresh listener is set on each bind, so a recycled row's delete button targets the
			// passport now shown, not the one it held before.
			convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					delete(mPassport);
				}
			});
			return convertView;
		}
	}
}
