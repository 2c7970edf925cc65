/*
 * Lists search results passed in the starting intent and opens a spot detail screen for a tapped
 * result. initData reads the "title" and "result" extras, shows the title and binds the list to a
 * SearchAdapter. The click listener then reads from that same result list by position, so adapter
 * rows and list indices must stay aligned.
 */
package com.dramevik.lineyour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dramevik.lineyour.adapter.SearchAdapter;
import com.dramevik.lineyour.base.BaseActivity;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.bean.SearchtList;
import com.dramevik.lineyour.bean.User;

import java.util.List;

/**
 * 搜索结果显示界面
 */
public class SearchResultActivity extends BaseActivity {
	private ListView searchResult;
	private TextView title_tv;
	private ImageButton exit;
	
	private String title;
	private List<SearchtList> result = null;
	private SearchAdapter searchAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		init();
	}

	@Override
	protected void initView() {
		super.initView();
		searchResult = (ListView) findViewById(R.id.search_result_lv);
		title_tv = (TextView) findViewById(R.id.search_result_title);
		exit = (ImageButton) findViewById(R.id.search_result_exit);
	}

	@Override
	protected void initHandler() {
		super.initHandler();
	}

	@Override
	protected void initData() {
		super.initData();
		Intent intent = this.getIntent();
		title = intent.getStringExtra("title");
		// Unchecked cast: the sender must put a serializable List of SearchtList under "result".
		// The same list backs both the adapter and the click lookup.
		result = (List<SearchtList>) intent
				.getSerializableExtra("result");
		title_tv.setText(title);
		searchAdapter = new SearchAdapter(this, result);
		searchResult.setAdapter(searchAdapter);
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		exit.setOnClickListener(this);
		searchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SearchtList mSpotList = result.get(position);
				Intent intent = new Intent();
				intent.putExtra("action", "collection");
				intent.putExtra("spot_code", mSpotList.getCode());
			    User user	=BaseApplication.getInstance().getUser_2();
				// A signed-in user with a non-empty code sends that code; no user or an empty code
				// sends "0". Either way SpotDataActivity receives a user_code extra.
				if (user!=null&&!(user.getCode().isEmpty())) {
					intent.putExtra("user_code", user.getCode());
				} else {
					intent.putExtra("user_code", "0");
				}
				intent.putExtra("title",mSpotList.getName());
				intent.setClass(SearchResultActivity.this,
						SpotDataActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_result_exit:
			super.back();
			break;

		default:
			break;
		}
		// The base handler runs for every click, including the exit case after back() has already
		// been called.
		super.onClick(v);
	}

}
