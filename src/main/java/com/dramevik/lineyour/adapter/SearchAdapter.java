/*
 * Binds SearchtList results into search_res_item rows and lets a logged-in user collect or
 * uncollect a spot from the row's counter. Rows are recycled through a ViewHolder tag and get an
 * asynchronous image load on each bind. Tapping the counter calls sendCollect, which runs the
 * request on an AsyncTask. On success it changes the bean in place, writes it back into the list
 * and redraws through notifyDataSetChanged. Without a logged-in user the tap opens LoginOrRegister
 * instead.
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
import com.dramevik.lineyour.bean.SearchtList;
import com.dramevik.lineyour.img.cache.SetImage;
import com.dramevik.lineyour.services.SpotsServices;
import com.dramevik.lineyour.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
	private Activity activity;
	private List<SearchtList> list;

	public SearchAdapter(Activity context) {
		this.activity = context;
	}

	public SearchAdapter(Activity context, List<SearchtList> list) {
		this.activity = context;
		this.list = list;
	}
	
	public List<SearchtList> getList() {
		return list;
	}

	public void setList(List<SearchtList> list) {
		this.list = list;
	}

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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (list == null || list.isEmpty()) {
			return null;
		}

		ViewHolder holder = null;
		final SearchtList searchtList = list.get(position);
		
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(activity, R.layout.search_res_item, null);
			holder = new ViewHolder();
			holder.bg = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.coll = (TextView) convertView.findViewById(R.id.collects);
			holder.name = (TextView) convertView.findViewById(R.id.spot_name);
			holder.address = (TextView) convertView.findViewById(R.id.spot_address);
			holder.distance = (TextView) convertView.findViewById(R.id.distance);
			holder.sale = (TextView) convertView.findViewById(R.id.onSale);
			convertView.setTag(holder);
		}

		// Resets the background to the default image first, so a recycled row does not show the
		// previous item's picture until the callback replaces it.
		holder.bg.setBackgroundResource(R.drawable.defaultimg);
		BitmapObjData bitmapObjData = new BitmapObjData(holder.bg, position);

		
		// The loader reports a code to this callback. For id 1 the Bitmap becomes holder.bg's
		// background; any other code calls notifyDataSetChanged so the visible rows are bound
		// again.
		SetImage setImage = new SetImage(bitmapObjData) {
			public void imageLoaded(Object imageDrawable, int id) {
				BitmapObjData bData = (BitmapObjData) this.object;
				if (id == 1) {
					bData.bg.setBackgroundDrawable(new BitmapDrawable((Bitmap) imageDrawable));
				} else {
					notifyDataSetChanged();
				}
			}
		};
		
		BaseApplication.getInstance().asyncLoad.loadDrawable(list.get(position).getEvent_img_url(), null, setImage);

		// The listener is reattached on every bind so it captures this row's searchtList and
		// position, not those of the item the recycled view showed before.
		holder.coll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (BaseApplication.getInstance().getUser_2() != null) {
					// isCollects "1" means the spot is already collected, so the tap asks for
					// removal; any other value asks to add it.
					if (searchtList.getIsCollects().equals("1")) {
						sendCollect(true, searchtList, v, position);
					}
					else {
						sendCollect(false, searchtList, v, position);
					}
				} else {
					Intent intent = new Intent();
					intent.setClass(activity, LoginOrRegister.class);
					activity.startActivity(intent);
				}
			}
		});

		holder.coll.setText(searchtList.getCollect() + "");
		holder.name.setText(searchtList.getName());
		holder.address.setText(searchtList.getAddress());
		double distanceD = Utils.getDistance(BaseApplication.getInstance().getLocationBean().getLongitude(), BaseApplication.getInstance().getLocationBean().getLatitude(), searchtList.getLongitudeDouble(), searchtList.getLatitudeDouble());
		if (distanceD >= 1000) {
			holder.distance.setText(Utils.double2String(distanceD/1000)+"km");
		} else {
			holder.distance.setText(Utils.double2String(distanceD)+"m");
		}
		// Background and clickability are reset before the collected check, because a recycled row
		// may still show the collected icon from an earlier item.
		holder.coll.setBackgroundResource(R.drawable.home_not_collection);
		holder.coll.setClickable(true);
		if (searchtList.getIsCollects().equals("1")) {
			holder.coll.setBackgroundResource(R.drawable.home_collection);
		}
		// on_sale2 "0" clears the label so no stale discount remains; another value such as "7" is
		// inserted into the label text.
		if (!searchtList.getOn_sale2().equals("0")) {
			holder.sale.setText("刷脸"+searchtList.getOn_sale2()+"折");
		} else {
			holder.sale.setText("");
		}
		return convertView;
	}

	/**
	 * Pairs the target ImageView with the row position for the image callback, which reads only
	 * bg.
	 */
	class BitmapObjData {
		public ImageView bg;
		public int id;
		
		public BitmapObjData(ImageView imgView, int id) {
			this.bg = imgView;
			this.id = id;
		}
	}

	class ViewHolder {
		public ImageView bg;
		public TextView coll;
		public TextView name;
		public TextView address;
		public TextView distance;
		public TextView sale;
	}

	/**
	 * isCollect is the current state. true sends collected "0" and passes false to soptCollection;
	 * false sends "1" and passes true. On success, an uncollected spot with count 5 becomes "1"
	 * with count 6, and a collected one drops to 4. On failure a toast is shown and the bean is
	 * left unchanged.
	 */
	public void sendCollect(final boolean isCollect, final SearchtList spotList, final View view, final int position) {
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
			protected void onPreExecute() {
				super.onPreExecute();
			};

			@Override
			protected Boolean doInBackground(Void... params) {
				HashMap<String, String> reqParam = new HashMap<String, String>();
				reqParam.put("user_code", BaseApplication.getInstance().getUser_2().getCode());
				reqParam.put("spot_code", spotList.getCode());
				Log.e("success", isCollect + "");
				if (!isCollect) {
					reqParam.put("collected", "1");
				} else {
					reqParam.put("collected", "0");
				}
				return SpotsServices.soptCollection(reqParam, !isCollect);
			}

			@Override
			protected void onPostExecute(Boolean success) {
				super.onPostExecute(success);
				if (!success) {
					BaseToast.makeText(activity, "操作失败!", Toast.LENGTH_SHORT).show();
				} else {
					if (!isCollect) {
						spotList.setIsCollects("1");
						spotList.setCollect(spotList.getCollect()+1);
					} else {
						spotList.setIsCollects("0");
						spotList.setCollect(spotList.getCollect()-1);
					}
					// Writes the bean back at the position captured at bind time before redrawing,
					// so the list must keep its order while the request is pending.
					list.set(position, spotList);
					Log.e("success", isCollect + "");
					notifyDataSetChanged();
				}

			}

		};
		task.execute();
	}
}
