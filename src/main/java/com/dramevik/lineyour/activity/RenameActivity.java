/*
 * Lets the signed-in user change their display name. The field starts with the current name. Save
 * sends the trimmed text with the user code on a background task; on success it updates the shared
 * user and closes the screen.
 */
package com.dramevik.lineyour.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dramevik.lineyour.base.BaseActivity;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.base.BaseToast;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.services.SpotsServices;

import java.util.HashMap;

public class RenameActivity extends BaseActivity {

	private EditText newName;
	private User mUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.rename);
		init();
	}

	@Override
	protected void initView() {
		super.initView();
		newName = (EditText) findViewById(R.id.new_name);
	}

	@Override
	protected void initData() {
		super.initData();
		mUser=BaseApplication.getInstance().getUser_2();
		newName.setText(mUser.getName());
		// Puts the cursor after the last character, e.g. position 3 for "Tom", so typing appends
		// to the name.
		newName.setSelection(mUser.getName().length());
	}

	@Override
	protected void initEvent() {
		super.initEvent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rename_cancel:
			super.back();
			break;
		case R.id.renaem_save:
			final String name = newName.getText().toString().trim();
			// Input that trims to nothing, such as "   ", never reaches the server.
			if (!name.isEmpty()) {
				getHttpData(mUser.getCode(),name);
			} else {
				BaseToast.makeText(RenameActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * The loading dialog covers the whole request. Only on success is the name written into the
	 * same User instance held in mUser and stored back with setUser, so a failed update leaves the
	 * stored name unchanged and keeps the screen open.
	 */
	void getHttpData(final String code,final String name)
	{
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				loadingDialogShow();
			};
			@Override
			protected Boolean doInBackground(Void... params) {
				HashMap<String, String> user = new HashMap<String, String>();
				user.put("code", code);
				user.put("name", name);
				return SpotsServices.userUpdate(user,null);
			}
			@Override
			protected void onPostExecute(Boolean isFinish) {
				super.onPostExecute(isFinish);
				loadingDismiss();
				if (!isFinish) {
					BaseToast.makeText(RenameActivity.this, "昵称变更失败!", Toast.LENGTH_SHORT).show();
				} else {
					mUser.setName(name);
					BaseApplication.getInstance().setUser(mUser);
					finish();
				}
			}
		};
		task.execute();
	}
}
