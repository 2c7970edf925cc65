/*
 * Lets the user write a review of a spot, attach up to nine pictures, and post it in the
 * background. The grid shows the chosen pictures followed by an add cell, and tapping that cell
 * opens a popup for choosing a source. photo() starts the camera. Camera results and gallery
 * results both come back through onActivityResult and are appended to imgs. Send builds a field
 * map and uploads it with the pictures on an AsyncTask. The handler then reports the outcome, and
 * on success it asks an open spot detail screen to reload before closing.
 */
package com.dramevik.lineyour.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.dramevik.lineyour.base.BaseActivity;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.base.BaseToast;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.constant.LineyourDefault;
import com.dramevik.lineyour.services.SpotsServices;
import com.dramevik.lineyour.utils.FileUtils;
import com.dramevik.lineyour.view.PopupWindows;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * @功能简介:写点评界面，文字加最多9张图片
 */
public class EditChatActivity extends BaseActivity {
	/**
	 * Upper bound on attached pictures. Both the grid's cell count and onActivityResult enforce
	 * it.
	 */
	private static final int MAX_IMGS = 9;
	private EditText editText;
	private GridView editImgs;
	private Button editSend;
	/**
	 * The order of this list is the order shown in the grid, and its size is sent as "sum".
	 */
	private ArrayList<String> imgs = new ArrayList<String>(); // 已选图片路径
	private BaseAdapter imgAdapter;
	/**
	 * Set by photo() before the camera starts, and checked when the camera result comes back.
	 */
	private File photoFile; // 相机照片
	private String spot_id, spot_name, spot_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_chat);
		init();
	}

	@Override
	protected void initView() {
		super.initView();
		editText = (EditText) findViewById(R.id.edit_text);
		editImgs = (GridView) findViewById(R.id.edit_imgs);
		editSend = (Button) findViewById(R.id.edit_send);
	}

	@Override
	protected void initHandler() {
		super.initHandler();
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Dismissed first so the loading dialog closes on both outcomes.
				loadingDismiss();
				switch (msg.what) {
				case LineyourDefault.SUCCESS: // 发表成功,通知景点详情重新加载
					BaseToast.makeText(EditChatActivity.this, "点评发表成功", Toast.LENGTH_SHORT).show();
					// The detail screen is reached through a static reference, and it is refreshed
					// only if that reference is still set.
					if (SpotDataActivity.spotDataActivity != null)
						SpotDataActivity.spotDataActivity.pushResetData("SpotDataActivity", spot_code);
					finish();
					break;
				case LineyourDefault.FAIL:
					BaseToast.makeText(EditChatActivity.this, "点评发表失败!", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		super.initData();
		Intent intent = getIntent();
		spot_id = intent.getStringExtra("spot_id");
		spot_name = intent.getStringExtra("spot_name");
		spot_code = intent.getStringExtra(LineyourDefault.SPOT_CODE);
		imgAdapter = new BaseAdapter() {
			@Override
			public int getCount() { // 末尾为添加图片的格子
				// With 3 pictures the grid has 4 cells and the last one is the add cell. At 9
				// pictures the count stays at 9, so the add cell disappears.
				return imgs.size() < MAX_IMGS ? imgs.size() + 1 : MAX_IMGS;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null)
					convertView = View.inflate(EditChatActivity.this, R.layout.item_published_grida, null);
				ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				if (position < imgs.size()) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Decodes each picture at a quarter of its width and height, which is enough
					// for a thumbnail and uses far less memory.
					options.inSampleSize = 4;
					image.setImageBitmap(BitmapFactory.decodeFile(imgs.get(position), options));
				} else {
					image.setImageResource(R.drawable.icon_addpic_unfocused);
				}
				return convertView;
			}
		};
		editImgs.setAdapter(imgAdapter);
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		editSend.setOnClickListener(this);
		editImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the trailing add cell reacts. With nine pictures no position equals
				// imgs.size(), so the popup cannot open.
				if (position == imgs.size()) // 添加图片:拍照/相册
					new PopupWindows(EditChatActivity.this, editImgs);
			}
		});
	}

	/**
	 * 拍照,照片存到临时目录
	 */
	public void photo() {
		// Makes sure the temporary directory exists before the camera writes into it.
		FileUtils.makeDir();
		// A random name keeps each new shot from overwriting an earlier one that is still listed
		// in imgs.
		photoFile = new File(BaseApplication.TEMPORARY, UUID.randomUUID().toString() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		startActivityForResult(intent, LineyourDefault.INTENT_REQUEST_CAMERA_IMG);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or gallery leaves the picture list unchanged.
		if (resultCode != RESULT_OK)
			return;
		ArrayList<String> picked = new ArrayList<String>();
		// The existence check skips the case where the camera reported OK but wrote no file.
		// Gallery picks arrive under request code 0 as TestPicActivity's path list.
		if (requestCode == LineyourDefault.INTENT_REQUEST_CAMERA_IMG && photoFile.exists()) {
			picked.add(photoFile.getPath());
		} else if (requestCode == 0) { // 相册
			picked = data.getStringArrayListExtra(TestPicActivity.IMGS);
		}
		// Picks beyond nine are silently dropped. For example, 7 already chosen plus 4 new picks
		// keeps only the first 2 new ones.
		for (String path : picked)
			if (imgs.size() < MAX_IMGS)
				imgs.add(path);
		imgAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() != R.id.edit_send)
			return;
		// The text is trimmed so that a review made only of whitespace counts as empty.
		final String content = editText.getText().toString().trim();
		if (content.isEmpty()) {
			BaseToast.makeText(this, "点评内容不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		// The current user's id, code and name identify the author of the review.
		User user = BaseApplication.getInstance().getUser_2();
		final HashMap<String, String> map = new HashMap<String, String>();
		map.put("spot_id", spot_id);
		map.put("spot_code", spot_code);
		map.put("spot_name", spot_name);
		map.put("user_id", user.getId());
		map.put(LineyourDefault.USER_CODE, user.getCode());
		map.put("user_name", user.getName());
		map.put("content", content);
		// The picture count is sent as text with the other fields, while the file paths go to the
		// service as the second argument.
		map.put("sum", imgs.size() + "");
		loadingDialogShow();
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				// Any non-null reply from the service counts as success.
				return SpotsServices.soptComment2(map, imgs) != null;
			}

			@Override
			protected void onPostExecute(Boolean ok) {
				// Both outcomes go through the handler, so dismissing the dialog, showing toasts,
				// reloading and finishing are all handled in one place.
				handler.sendEmptyMessage(ok ? LineyourDefault.SUCCESS : LineyourDefault.FAIL);
			}
		}.execute();
	}
}
