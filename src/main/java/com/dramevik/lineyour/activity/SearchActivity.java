/*
 * Search screen with three ways to start a spot search: a typed keyword, a tapped history entry or
 * a tapped search type. Each one builds a SearchParametersBean with the current location and the
 * user code, or "0" when no user is signed in. It then sets search_key as the result title and
 * calls getHttpData. getHttpData fetches results off the main thread and opens
 * SearchResultActivity with them. Typing switches the lower area between matching history entries
 * and the type list; button searches are stored in the history table first, and the delete row
 * empties it.
 */
package com.dramevik.lineyour.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dramevik.lineyour.adapter.AutoHisAdapter;
import com.dramevik.lineyour.adapter.SearchTypeAdapter;
import com.dramevik.lineyour.base.BaseActivity;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.base.BaseToast;
import com.dramevik.lineyour.bean.SearchHistoricalRecordsBean;
import com.dramevik.lineyour.bean.SearchParametersBean;
import com.dramevik.lineyour.bean.SearchtList;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.services.SpotsServices;
import com.dramevik.lineyour.utils.Log;

import java.io.Serializable;
import java.util.List;

public class SearchActivity extends BaseActivity {
	private ListView searchType;// 搜索类型
	private ListView searchHis;// 搜索历史
	private AutoCompleteTextView autoText;//搜索框
	private AutoHisAdapter autoAdp;//搜索历史适配器
	
	private LinearLayout deleHis;// 删除历史
	private LinearLayout history;
	
	private Button search;//搜索按钮
	/**
	 * Holds the last non-null result list; it is replaced on each successful search and passed to
	 * the result screen.
	 */
	private List<SearchtList> list;
	/**
	 * Holds the history matches for the current input; searchHis row positions index into it, so
	 * it must be the same list last given to autoAdp.
	 */
	private List<String> historys = null;//搜索历史
	private String[] types = null;//搜索类型
	/**
	 * Holds the title for the result screen, "脸游 - " plus the keyword or type name; onPostExecute
	 * reads it, so it must be set before that runs.
	 */
	private String search_key;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search);
		init();
	}

	@Override
	protected void initView() {
		super.initView();
		searchType = (ListView) findViewById(R.id.search_type);
		searchHis = (ListView) findViewById(R.id.search_history);
		autoText = (AutoCompleteTextView) findViewById(R.id.auto_et);
		deleHis = (LinearLayout) findViewById(R.id.delete_history);// 删除历史
		
		history = (LinearLayout) findViewById(R.id.history);// 布局

		
		search = (Button) findViewById(R.id.search_btn);//搜索按钮
	}

	
	@Override
	protected void initData() {
		super.initData();
		//获取搜索类型
		types = getResources().getStringArray(R.array.search_types);
		searchType.setVisibility(View.VISIBLE);

		SearchTypeAdapter sed = new SearchTypeAdapter(this);
		searchType.setAdapter(sed);

		autoAdp = new AutoHisAdapter(this);
		searchHis.setAdapter(autoAdp);
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		autoText.addTextChangedListener(tw);
		search.setOnClickListener(this);
		deleHis.setOnClickListener(this);
		
		// 点击搜索历史调转到搜索结果页
		searchHis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				loadingDialogShow();
				// Builds the same parameters as a typed search, but the entry is not stored in the
				// history table again.
				SearchParametersBean searchParametersBean=new SearchParametersBean();
				searchParametersBean.setKey(historys.get(position));
				User mUser=BaseApplication.getInstance().getUser_2();
				if(mUser!=null){
					searchParametersBean.setLongitude(BaseApplication.getInstance().getLocationBean().getLongitude()+"");
					searchParametersBean.setLatitude(BaseApplication.getInstance().getLocationBean().getLatitude()+"");
					searchParametersBean.setUser_code(mUser.getCode());
				}else{
					searchParametersBean.setLongitude(BaseApplication.getInstance().getLocationBean().getLongitude()+"");
					searchParametersBean.setLatitude(BaseApplication.getInstance().getLocationBean().getLatitude()+"");
					searchParametersBean.setUser_code("0");
				}
				
				getHttpData(searchParametersBean);

				// search_key is set after the request starts but still in time. onPostExecute is
				// posted to the main thread and cannot run before this click handler returns.
				// setText filters historys by the entry, so the title is taken first.
				search_key = "脸游 - " + historys.get(position);
				autoText.setText(historys.get(position));
			}
		});

		// 点击搜索类型，按类型联网搜索
		searchType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				loadingDialogShow();
				//联网                      经度     纬度   类型
				SearchParametersBean searchParametersBean=new SearchParametersBean();
				// The row position is sent as the style and types[position] names it, so the adapter
				// rows must follow the order of R.array.search_types.
				searchParametersBean.setStyle(position+"");
				Log.d("search", position+"");
				User mUser=BaseApplication.getInstance().getUser_2();
				if(mUser!=null){
					searchParametersBean.setLongitude(BaseApplication.getInstance().getLocationBean().getLongitude()+"");
					searchParametersBean.setLatitude(BaseApplication.getInstance().getLocationBean().getLatitude()+"");
					searchParametersBean.setUser_code(mUser.getCode());
				}else{
					searchParametersBean.setLongitude(BaseApplication.getInstance().getLocationBean().getLongitude()+"");
					searchParametersBean.setLatitude(BaseApplication.getInstance().getLocationBean().getLatitude()+"");
					searchParametersBean.setUser_code("0");
				}
                search_key = "脸游 - " + types[position];			
				getHttpData(searchParametersBean);
			}
		});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.search_btn://点击搜索以关键字联网
			String searchStr = autoText.getText().toString().trim();
			// 判断有无内容
			if (searchStr == null || searchStr.length() <= 0) {
				BaseToast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			} else {
				loadingDialogShow();			
				//存入数据库
				SearchHistoricalRecordsBean searchHistoricalRecordsBean=new SearchHistoricalRecordsBean();
				searchHistoricalRecordsBean.setHistorical_records_content(searchStr);
				// Stored before the request is made, so the keyword stays in the history even when
				// the search finds nothing.
				BaseApplication.getInstance().getDataProvider().insertData_SearchHistoricaLRecordsTable(searchHistoricalRecordsBean);
				
				SearchParametersBean searchParametersBean=new SearchParametersBean();
				searchParametersBean.setKey(searchStr);
				User mUser=BaseApplication.getInstance().getUser_2();
				if(mUser!=null){
					searchParametersBean.setLongitude(BaseApplication.getInstance().getLocationBean().getLongitude()+"");
					searchParametersBean.setLatitude(BaseApplication.getInstance().getLocationBean().getLatitude()+"");
					searchParametersBean.setUser_code(mUser.getCode());
				}else{
					searchParametersBean.setLongitude(BaseApplication.getInstance().getLocationBean().getLongitude()+"");
					searchParametersBean.setLatitude(BaseApplication.getInstance().getLocationBean().getLatitude()+"");
					searchParametersBean.setUser_code("0");
				}
				search_key = "脸游 - " + searchStr;
				getHttpData(searchParametersBean);
			}
			break;
			
		case R.id.delete_history://清空搜索历史
			// Clears the in-memory matches and the table and brings back the type list in place of
			// the history list.
			historys = null;
			history.setVisibility(View.GONE);
			searchType.setVisibility(View.VISIBLE);
			//清空数据库
			BaseApplication.getInstance().getDataProvider().deleteData_SearchHistoricaLRecordsTable();
			
			break;
		}
	}

	/**
	 * Public and taking a View, the shape a layout onClick attribute needs; it only delegates to
	 * BaseActivity.back().
	 */
	public void back(View v) {
		super.back();
	}
	/**
	 * Every caller shows the loading dialog before calling, so onPreExecute adds nothing, and
	 * onPostExecute closes it in both branches. A null result shows a toast. Otherwise the list
	 * goes to SearchResultActivity as a Serializable extra, so the List returned by getSearchData
	 * must be Serializable or the cast throws ClassCastException.
	 */
	void getHttpData(final SearchParametersBean searchParametersBean)
	{
		AsyncTask<Void, Void, List<SearchtList>> task=new AsyncTask<Void, Void, List<SearchtList>>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
		}
			@Override
			protected List<SearchtList> doInBackground(Void... params) {	
				return SpotsServices.getSearchData(searchParametersBean);
			}
			@Override
			protected void onPostExecute(List<SearchtList> soptList) {
				super.onPostExecute(soptList);
				if(soptList==null)
					{
						BaseToast.makeText(SearchActivity.this, "未搜索到数据！", Toast.LENGTH_SHORT).show();
					}
				else
					{
						if(list==null){
							list=soptList;
						}else
							{
								list.clear();
								list=null;
								list=soptList;
							}
						Intent intent = new Intent();
						intent.setClass(SearchActivity.this, SearchResultActivity.class);
						intent.putExtra("result", (Serializable) list);
						intent.putExtra("title", search_key);
						startActivity(intent);
					}
				loadingDismiss();
			}
		};
		task.execute();
	}

	/**
	 * Runs on every edit and queries the history table with the trimmed input. Any match replaces
	 * the type list with the history list, while no match or empty input shows the type list
	 * again.
	 */
	private TextWatcher tw = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			String inputStr = autoText.getText().toString().trim();
			// 如果有输入
			if (inputStr.length() > 0) {
				historys = BaseApplication.getInstance().getDataProvider().getData_SearchHistoricaLRecordsTable_Strings(inputStr);
						
				if (historys != null && historys.size() > 0) {
					searchType.setVisibility(View.GONE);
					history.setVisibility(View.VISIBLE);
					autoAdp.setHistorys(historys);
					// 通知ListView调用BaseAdapter中的getView方法，重新绘制
					autoAdp.notifyDataSetInvalidated();
				} else {
					searchType.setVisibility(View.VISIBLE);
					history.setVisibility(View.GONE);
					list=null;
				}
				// 如果输入为空，则显示搜索类型
			} else {
				searchType.setVisibility(View.VISIBLE);
				history.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void afterTextChanged(Editable arg0) {

		}
	};
}
