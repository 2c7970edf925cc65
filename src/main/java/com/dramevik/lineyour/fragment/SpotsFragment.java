/*
 * Shows a pull-to-refresh list of spots fetched for the app's stored location, opens a spot's
 * detail screen on tap, and checks for an app update once per process. Network calls run in
 * AsyncTasks whose results come back on the UI thread. getHttpData replaces the shared list and
 * feeds it to the adapter, then posts a delayed message to the handler to hide the loading view or
 * finish the refresh. updateCheck stores the download path and update flag, then posts NEW_VERSION
 * so the handler shows a normal or important update dialog, and a later START_UPDATE message
 * starts the download service with that path.
 */
package com.dramevik.lineyour.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.activity.SpotDataActivity;
import com.dramevik.lineyour.adapter.SpotsAdapter;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.base.BaseFragment;
import com.dramevik.lineyour.base.BaseToast;
import com.dramevik.lineyour.bean.SpotList;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.constant.LineyourDefault;
import com.dramevik.lineyour.services.SpotsServices;
import com.dramevik.lineyour.services.UpdateService;
import com.dramevik.lineyour.utils.Utils;
import com.dramevik.lineyour.view.UpdateListView;

import java.util.List;

public class SpotsFragment extends BaseFragment {

	private UpdateListView listView;
	public SpotsAdapter spotsAdapter;
	private List<SpotList> list; // 景点列表
	private Activity activity;
	private String updatePath;
	private String updateFlag; // "0" 是普通更新，其他是重要更新

	private View view;
	/**
	 * Static, so it survives new instances of the fragment: the update check runs only on the
	 * first onCreateView after the class is loaded.
	 */
	private static boolean isFirst = true;
	private TextView result;
	private ProgressBar loading;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.spots, container, false);
		result = (TextView) view.findViewById(R.id.loading_result);
		loading = (ProgressBar) view.findViewById(R.id.loading_probar);
		init(view);
		if (isFirst) {
			updateCheck(versionName(activity)); // 检测更新
			isFirst = false;
		}
		// The loading view shown here is hidden by the DIALOG_DISMISS message that the first
		// successful fetch posts.
		loadingDialogShow();
		return view;
	}

	@Override
	protected void initView() {
		super.initView();
		listView = (UpdateListView) view.findViewById(R.id.spots_list1);
		activity = getActivity();
		spotsAdapter = new SpotsAdapter(activity);
	}

	@Override
	protected void initHandler() {
		super.initHandler();
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == LineyourDefault.START_UPDATE) {
					// updatePath is set only when updateCheck found an update, so a null path
					// shows a toast instead of starting the download service.
					if (updatePath != null) {
						Intent intent = new Intent(activity, UpdateService.class);
						intent.putExtra("Key_App_Name", "脸游");
						intent.putExtra("Key_Down_Url", updatePath);
						activity.startService(intent);
					} else {
						BaseToast.makeText(activity, "获取新版本失败~~", Toast.LENGTH_LONG).show();
					}
				} else if (msg.what == LineyourDefault.NEW_VERSION) {
					// updateFlag is the last comma-separated field of the update response: "0"
					// gives the normal dialog and any other value gives the important one.
					if (updateFlag.equals("0")) {
						updateDialogShow();
					} else {
						importantUpdateShow();
					}
				} else if (msg.what == 112) {
					// Messages 112 and 113 both end the list's refresh animation; getHttpData
					// posts 113 after replacing an existing list.
					listView.onRefreshComplete();
				} else if (msg.what == 113) {
					listView.onRefreshComplete();
				} else if (msg.what == LineyourDefault.DIALOG_DISMISS) {
					 loadingDismiss();
				}
			};
		};
	}

	@Override
	protected void initData() {
		super.initData();
		// The first fetch starts before the adapter is attached; its result arrives later on the
		// UI thread and is pushed into the adapter then.
		getHttpData(BaseApplication.getInstance().getLocationBean().getLongitude(), BaseApplication
				.getInstance().getLocationBean().getLatitude());
		listView.setAdapter(spotsAdapter);
		addListCustomListener();
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Position 0 is the list header, so item n of the list sits at position n+1. The
				// header and the footer after the last item open nothing.
				if (list == null || position < 1 || position > list.size())
					return;
				SpotList mSpotList = list.get(position - 1); // 包含了addlistview加的头部View
				Intent intent = new Intent();
				intent.putExtra("action", "collection");
				intent.putExtra("spot_code", mSpotList.getCode());
				User user = BaseApplication.getInstance().getUser_2();
				// A signed-in user with a non-empty code sends that code; otherwise "0" is sent as
				// the user code.
				if (user != null && !user.getCode().isEmpty()) {
					intent.putExtra("user_code", user.getCode());
				} else {
					intent.putExtra("user_code", "0");
				}
				intent.putExtra("title", mSpotList.getName());
				intent.setClass(activity, SpotDataActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new fetch starts on each resume but finishes later, so setList here re-applies
		// whatever list currently holds, which is null before the first fetch returns.
		getHttpData(BaseApplication.getInstance().getLocationBean().getLongitude(), BaseApplication
				.getInstance().getLocationBean().getLatitude());
		spotsAdapter.setList(list);
		spotsAdapter.notifyDataSetChanged();
	}

	void addListCustomListener() {
		listPull();
		listAddMore();
	}

	void listPull() {
		listView.setOnRefreshListener(new UpdateListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				getHttpData(BaseApplication.getInstance().getLocationBean().getLongitude(),
						BaseApplication.getInstance().getLocationBean().getLatitude());
			}
		});
	}

	private void listAddMore() {
		// Builds a footer with a hidden load-more text and a progress layout; tapping the text
		// swaps it for the progress until the background task finishes, then restores it.
		View view = LayoutInflater.from(activity).inflate(R.layout.list_more_load, null);
		final TextView moreTextView = (TextView) view.findViewById(R.id.more_id);
		moreTextView.setVisibility(View.GONE);
		final LinearLayout loadProgressBar = (LinearLayout) view.findViewById(R.id.load_id);
		moreTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moreTextView.setVisibility(View.GONE);
				loadProgressBar.setVisibility(View.VISIBLE);
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						// The background step only starts getHttpData's own task; the new list
						// reaches the adapter through that task's onPostExecute.
						getHttpData(BaseApplication.getInstance().getLocationBean().getLongitude(),
								BaseApplication.getInstance().getLocationBean().getLatitude());
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						spotsAdapter.notifyDataSetChanged();
						listView.onRefreshComplete();
						moreTextView.setVisibility(View.VISIBLE);
						loadProgressBar.setVisibility(View.GONE);

					}

				}.execute();

			}
		});
		listView.addFooterView(view);
	}

	void getHttpData(final double longitude, final double latitude) {
		new AsyncTask<Void, Void, List<SpotList>>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected List<SpotList> doInBackground(Void... params) {
				// Without a signed-in user the request carries "0" as the user code; latitude and
				// longitude are sent as decimal strings, so 30.25 becomes "30.25".
				String userCode = "0";
				if (BaseApplication.getInstance().getUser_2() != null) {
					userCode = BaseApplication.getInstance().getUser_2().getCode();
				}
				return SpotsServices.getSpotList(String.valueOf(latitude),
						String.valueOf(longitude), userCode, null, null, null, null);
			}

			@Override
			protected void onPostExecute(List<SpotList> soptList) {
				super.onPostExecute(soptList);
				// A null result means the request failed: a toast is shown and the current list is
				// kept.
				if (soptList == null) {
					BaseToast.makeText(activity, "获取网络数据失败!", Toast.LENGTH_SHORT).show();
				} else {
					// The first successful load hides the loading view 1.5 seconds later via
					// DIALOG_DISMISS; later loads empty the old list and end the pull-to-refresh 3
					// seconds later via message 113.
					if (list == null) {
						list = soptList;
						spotsAdapter.setList(list);
						spotsAdapter.notifyDataSetChanged();
						handler.sendEmptyMessageDelayed(LineyourDefault.DIALOG_DISMISS, 1500);
					} else {
						list.clear();
						list = null;
						list = soptList;
						spotsAdapter.setList(list);
						spotsAdapter.notifyDataSetChanged();
						handler.sendEmptyMessageDelayed(113, 3000);
					}
				}
				// With no spots the list view is hidden; a failed first load also leaves it hidden
				// because list is still null.
				if (list == null || list.isEmpty() || list.size() == 0) {
					listView.setVisibility(View.GONE);
				} else {
					listView.setVisibility(View.VISIBLE);
				}
			}
		}.execute();
	}

	/**
	 * 检测版本 更新
	 * 
	 * @param version
	 */
	void updateCheck(final String version) {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				Boolean hasUpdate = false;
				String result = SpotsServices.updateCheck(version);
				// An empty response or "0" means no update. Otherwise the response is split on
				// commas: for "p,1", updatePath becomes "p" and updateFlag becomes "1", which
				// later selects the important update dialog. With a single field, both take that
				// same value.
				if (!Utils.isEmpty(result) && !result.equals("0")) {
					String[] strs = result.split(",");
					updatePath = strs[0];
					updateFlag = strs[strs.length - 1];
					hasUpdate = true;
				}
				return hasUpdate;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				// The fields are written on the background thread and read by the handler only
				// after NEW_VERSION is posted here on the UI thread.
				if (result) {
					handler.sendEmptyMessage(LineyourDefault.NEW_VERSION);
				}
			};
		}.execute();
	}
}
