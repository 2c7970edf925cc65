/*
 * Lets the user tick pictures from the device's image store, grouped by album, and returns their
 * file paths. initData reads the image rows once and groups them by album name. One grid and
 * PicAdapter switch between the album list and a single album's pictures, depending on whether
 * items is null, and show() reloads the layout on each switch. Selection flags live on the shared
 * ImageItem objects, so picks survive moving between albums. The done button collects the flagged
 * pictures from every album.
 */
package com.dramevik.lineyour.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevik.lineyour.base.BaseActivity;
import com.dramevik.lineyour.bean.ImageBucket;
import com.dramevik.lineyour.bean.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @功能简介:从手机相册勾选图片,以 IMGS 返回所选图片的路径
 */
public class TestPicActivity extends BaseActivity {
	public static final String IMGS = "imgs";
	private List<ImageBucket> buckets = new ArrayList<ImageBucket>(); // 相册
	private List<ImageItem> items; // 正在显示的相册图片,为 null 时显示相册列表
	private GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	protected void initData() {
		super.initData();
		// A LinkedHashMap keeps albums in the order in which their first picture was returned.
		LinkedHashMap<String, ImageBucket> map = new LinkedHashMap<String, ImageBucket>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null, null);
		// A null cursor leaves the album list empty.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(1);
				// Images that have no album name all share the bucket stored under the null key.
				String name = cursor.getString(2);
				ImageBucket bucket = map.get(name);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = name;
					bucket.imageList = new ArrayList<ImageItem>();
					map.put(name, bucket);
				}
				bucket.imageList.add(item);
				bucket.count++;
			}
			cursor.close();
		}
		buckets.addAll(map.values());
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		// The first screen is the album list, because items is still null at this point.
		show(R.layout.activity_image_bucket);
	}

	/**
	 * 显示相册列表或当前相册的图片
	 */
	private void show(int layout) {
		// Each switch replaces the whole content view, so the grid and the button listeners are
		// looked up again.
		setContentView(layout);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new PicAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (items == null) {
					// The album's own list is used directly, so toggling a picture marks the
					// shared ImageItem object.
					items = buckets.get(position).imageList;
					show(R.layout.activity_image_grid);
				} else {
					items.get(position).isSelected = !items.get(position).isSelected;
					((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
				}
			}
		});
		// Each layout contains only some of these buttons, and the ones that are missing are
		// skipped.
		for (int id : new int[] { R.id.xiangce_exit, R.id.xuanze_exit, R.id.bt })
			if (findViewById(id) != null)
				findViewById(id).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.xiangce_exit:
			finish();
			break;
		case R.id.xuanze_exit: // 回到相册列表
			// Selections are kept when going back, because the flags live on the items themselves.
			items = null;
			show(R.layout.activity_image_bucket);
			break;
		case R.id.bt: // 完成,返回勾选的图片
			ArrayList<String> paths = new ArrayList<String>();
			// Scans every album, so picks made across several albums are all returned, in album
			// order and then image order.
			for (ImageBucket bucket : buckets)
				for (ImageItem item : bucket.imageList)
					if (item.isSelected)
						paths.add(item.imagePath);
			setResult(RESULT_OK, new Intent().putStringArrayListExtra(IMGS, paths));
			finish();
			break;
		}
	}

	private class PicAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return items == null ? buckets.size() : items.size();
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
			ImageItem item;
			if (items == null) {
				ImageBucket bucket = buckets.get(position);
				if (convertView == null)
					convertView = View.inflate(TestPicActivity.this, R.layout.item_image_bucket, null);
				((TextView) convertView.findViewById(R.id.name)).setText(bucket.bucketName);
				((TextView) convertView.findViewById(R.id.count)).setText(bucket.count + "");
				// An album cell shows the album's first picture. Every stored bucket has at least
				// one picture, because a bucket is created only when its first image is added.
				item = bucket.imageList.get(0);
			} else {
				item = items.get(position);
				if (convertView == null)
					convertView = View.inflate(TestPicActivity.this, R.layout.item_image_grid, null);
				convertView.findViewById(R.id.isselected).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at a quarter of the width and height to keep the thumbnails small.
			options.inSampleSize = 4;
			((ImageView) convertView.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(item.imagePath, options));
			return convertView;
		}
	}
}
