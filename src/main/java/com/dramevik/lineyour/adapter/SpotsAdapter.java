/*
 * Feeds a list view with one row per spot, showing its picture, name, address, distance from the
 * user, discount label and a collect button with its count. Each row's views are cached in a
 * ViewHolder on the recycled row, and the picture is fetched through the application's shared
 * async loader with a callback that draws it. Tapping the collect button sends a signed-in user's
 * toggle to the server on a background task, or opens the login screen for a guest. A successful
 * toggle updates the item in place and refreshes the list.
 */
package com.dramevik.lineyour.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dramevik.lineyour.activity.LoginOrRegister;
import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.base.BaseToast;
import com.dramevik.lineyour.bean.SpotList;
import com.dramevik.lineyour.img.cache.SetImage;
import com.dramevik.lineyour.services.SpotsServices;
import com.dramevik.lineyour.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class SpotsAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * May be null (one-argument constructor); getCount then reports 0, so no rows are asked for
	 * until setList is called.
	 */
	private List<SpotList> list;


	public SpotsAdapter(Activity activity) {
		this.activity = activity;
	}

	public SpotsAdapter(Activity activity, List<SpotList> list) {
		this.activity = activity;
		this.list = list;
	}

	public List<SpotList> getList() {
		return list;
	}

	public void setList(List<SpotList> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// The caller must keep position within getCount(); it is not checked here.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		// Only a non-empty list produces a row; otherwise the method returns the initial null
		// view.
		if (list != null && !list.isEmpty()) {
			final SpotList mSpotList = list.get(position);
			final ViewHolder holder;
			// A new row is inflated only when there is no recycled view; otherwise the holder
			// stored as its tag gives its child views without another findViewById.
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.spots_item, null);
				holder = new ViewHolder();
				holder.bg = (ImageView) convertView.findViewById(R.id.imageView1);
				holder.coll = (TextView) convertView.findViewById(R.id.collects);
				holder.name = (TextView) convertView.findViewById(R.id.spot_name);
				holder.address = (TextView) convertView.findViewById(R.id.spot_address);
				holder.distance = (TextView) convertView.findViewById(R.id.distance);
				holder.sale = (TextView) convertView.findViewById(R.id.onSale);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The placeholder is set first because a recycled row still shows the previous item's
			// picture until the new one arrives.
			holder.bg.setBackgroundResource(R.drawable.defaultimg);
			final BitmapObjData bitmapObjData = new BitmapObjData(holder.bg, position);
			// The callback reads back, through object, the BitmapObjData passed to the SetImage
			// constructor; state 1 means a bitmap arrived and is drawn, and any other state
			// refreshes the whole list.
			SetImage setImage = new SetImage(bitmapObjData) {
				@Override
				public void imageLoaded(Object imageDrawable, int state) {
					BitmapObjData bitmapObjData = (BitmapObjData) object;
					if (state == 1) {
						bitmapObjData.bg.setBackgroundDrawable(new BitmapDrawable((Bitmap) imageDrawable));
					} else {
						notifyDataSetChanged();
					}
				}
			};
			BaseApplication.getInstance().asyncLoad.loadDrawable(list.get(position).getEvent_img_url(), null, setImage);
			holder.coll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (BaseApplication.getInstance().getUser_2() != null) {
						// "1" means the spot is already collected, so true asks sendCollect to
						// remove it and false asks it to add it.
						if (mSpotList.getIsCollects().equals("1")) {
							sendCollect(true, mSpotList, v, position);
						} else {
							sendCollect(false, mSpotList, v, position);
						}
					} else {
						Intent intent = new Intent();
						intent.setClass(activity, LoginOrRegister.class);
						activity.startActivity(intent);
					}
				}
			});

			holder.coll.setText(mSpotList.getCollect() + "");
			// With title "A" and name "B" this shows "A 【B】"; with an empty title only "【B】".
			if (!Utils.isEmpty(mSpotList.getTitle()))
				holder.name.setText(mSpotList.getTitle() + " 【" + mSpotList.getName() + "】");
			else
				holder.name.setText("【" + mSpotList.getName() + "】");
			holder.address.setText(mSpotList.getAddress());
			// The result is treated as meters: 2500 is shown as 2500 / 1000 = 2.5 with "km", and
			// 800 stays "800" with "m".
			double distance = Utils.getDistance(BaseApplication.getInstance().getLocationBean().getLongitude(), BaseApplication.getInstance().getLocationBean().getLatitude(), mSpotList.getLongitudeDouble(), mSpotList.getLatitudeDouble());
			if (distance >= 1000) {
				holder.distance.setText(Utils.double2String(distance / 1000) + "km");
			} else {
				holder.distance.setText(Utils.double2String(distance) + "m");
			}

			// The icon is reset to not-collected each time so that a recycled row never keeps the
			// collected icon of another spot.
			holder.coll.setBackgroundResource(R.drawable.home_not_collection);
			holder.coll.setClickable(true);
			if (mSpotList.getIsCollects().equals("1")) {
				holder.coll.setBackgroundResource(R.drawable.home_collection);
			}
			// on_sale_style "0" selects the free label; otherwise on_sale1 "0" selects the
			// one-person label, and any other on_sale1 value is put into the discount label.
			if (mSpotList.getOn_sale_style().equals("0")) {
				holder.sale.setText("刷脸免费");
			} else {
				if (mSpotList.getOn_sale1().equals("0")) {
					holder.sale.setText("刷脸免一人");
				} else {
					holder.sale.setText("刷脸" + mSpotList.getOn_sale1() + "折");
				}
			}
			view = convertView;
		}

		return view;
	}

	/**
	 * Pairs the row's image view with its position and is handed to SetImage so the image callback
	 * knows which view to draw into.
	 */
	class BitmapObjData {
		public ImageView bg;
		public int id;

		public BitmapObjData(ImageView bg, int id) {
			this.bg = bg;
			this.id = id;
		}
	}

	/**
	 * isCollect is the state before the tap. The request and the local count are both built from
	 * it: for true it sends collected "0" and decrements, and for false it sends "1" and
	 * increments. For example, an uncollected spot with count 5 becomes collected with count 6.
	 * The user must be signed in, because the user code is read in the background.
	 */
	public void sendCollect(final boolean isCollect, final SpotList spotList, final View view, final int position) {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Boolean doInBackground(Void... arg0) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("user_code", BaseApplication.getInstance().getUser_2().getCode());
				map.put("spot_code", spotList.getCode());
				Log.e("success", isCollect + "");
				if (!isCollect) {
					map.put("collected", "1");
				} else {
					map.put("collected", "0");
				}
				return SpotsServices.soptCollection(map, !isCollect);
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				// On failure only a toast is shown, and the item keeps its old flag and count.
				if (!result) {
					BaseToast.makeText(activity, "操作失败!", Toast.LENGTH_SHORT).show();
				} else {
					if (!isCollect) {
						spotList.setIsCollects("1");
						spotList.setCollect(spotList.getCollect() + 1);
					} else {
						spotList.setIsCollects("0");
						spotList.setCollect(spotList.getCollect() - 1);
					}
					// Writes the updated item back at its position; notifyDataSetChanged then
					// redraws every row with the new icon and count.
					list.set(position, spotList);
					Log.e("success", isCollect + "");
					notifyDataSetChanged();
				}
			}
		}.execute();

	}

	class ViewHolder {
		public ImageView bg;
		public TextView coll;
		public TextView name;
		public TextView address;
		public TextView distance;
		public TextView sale;

	}
}
