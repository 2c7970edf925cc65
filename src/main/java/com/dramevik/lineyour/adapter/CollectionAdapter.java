/*
 * Binds Collection beans into collection_item rows for an AdapterView. The list comes from the
 * constructor or from setList, and a null list counts as empty. After setList the host has to call
 * notifyDataSetChanged itself. Each bind reuses a recycled row through its ViewHolder tag, starts
 * an asynchronous background image load, and fills the name, address, distance and a sale label.
 */
package com.dramevik.lineyour.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.bean.Collection;
import com.dramevik.lineyour.img.cache.SetImage;
import com.dramevik.lineyour.utils.Utils;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {
	private Activity activity;
	private List<Collection> list;
	
	public CollectionAdapter(Activity context) {
		this.activity = context;
	}
	
	public CollectionAdapter(Activity context, List<Collection> list) {
		this.activity = context;
		this.list = list;
	}
	
	public List<Collection> getList() {
		return list;
	}
	
	public void setList(List<Collection> list) {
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
		// The row position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (list == null || list.isEmpty()) {
			return null;
		}
		
		ViewHolder holder = null;
		final Collection mCollection = list.get(position);
		
		// A recycled row already carries its ViewHolder as its tag, so findViewById runs only once
		// per inflated row.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(activity, R.layout.collection_item, null);
			holder = new ViewHolder();
			
			holder.bg = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.coll = (TextView) convertView.findViewById(R.id.collects);
			holder.name = (TextView) convertView.findViewById(R.id.spot_name);
			holder.address = (TextView) convertView.findViewById(R.id.spot_address);
			holder.distance = (TextView) convertView.findViewById(R.id.distance);
			holder.sale = (TextView) convertView.findViewById(R.id.onSale);
			
			convertView.setTag(holder);
		}
		
		// The callback targets holder.bg and sets the loaded Bitmap as that view's background, not
		// as its image content.
		SetImage setImage = new SetImage(holder.bg) {
			public void imageLoaded(Object imageDrawable, int id) {
				((ImageView)this.object).setBackgroundDrawable(new BitmapDrawable((Bitmap) imageDrawable));
			}
		};
		BaseApplication.getInstance().asyncLoad.loadDrawable(list.get(position).getEvent_img(), null, setImage);
		
		holder.coll.setText(mCollection.getCollect() + "");
		
		holder.coll.setBackgroundResource(R.drawable.home_collection);
		
		
		// With a title the row reads "title 【spot】"; with an empty title only the bracketed spot
		// name is shown.
		if(!Utils.isEmpty(mCollection.getTitle())){
			holder.name.setText(mCollection.getTitle() + " 【" + mCollection.getSpot_name() + "】");
		}else{
			holder.name.setText("【" + mCollection.getSpot_name() + "】");
		}
		
		holder.address.setText(mCollection.getSpot_address());
		// Measures from the location held by BaseApplication to the spot and treats the value as
		// metres. For example, 2500 is divided to 2.5 and given a km suffix, while 800 is
		// formatted as is with an m suffix.
		double distanceD = Utils.getDistance(BaseApplication.getInstance().getLocationBean().getLongitude(), BaseApplication.getInstance().getLocationBean().getLatitude(), mCollection.getLongitudeDouble(), mCollection.getLatitudeDouble());
		if (distanceD >= 1000) {
			holder.distance.setText(Utils.double2String(distanceD/1000)+"km");
		} else {
			holder.distance.setText(Utils.double2String(distanceD)+"m");
		}
		
		// Picks one of three labels: sale_style "0" gets a fixed label, otherwise sale1 "0" gets a
		// second fixed label, and any other sale1 such as "8" is placed inside the label text.
		if (mCollection.getSale_style().equals("0")) {
			holder.sale.setText("刷脸免费");
		} else {
			if (mCollection.getSale1().equals("0")) {
				holder.sale.setText("刷脸免一人");
			} else {
				holder.sale.setText("刷脸"+mCollection.getSale1()+"折");
			}
		}
		
		return convertView;
	}
	
	/**
	 * Caches the row's child views so that recycled rows skip the lookups.
	 */
	class ViewHolder {
		public ImageView bg;
		public TextView coll;
		public TextView name;
		public TextView address;
		public TextView distance;
		public TextView sale;
	}
}
