/*
 * Binds Chats comment beans to spot_dp_item rows: avatar, user name, comment, time, the first
 * reply when replies exist, and up to nine pictures. View lookups are cached per row in a
 * ViewHolder. The avatar and each picture load asynchronously through BaseApplication's loader,
 * with a ThumbnailBean choosing the thumbnail mode. Tapping a picture opens SelectImgActivity with
 * all nine URLs and the tapped slot.
 */
package com.dramevik.lineyour.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.activity.SelectImgActivity;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.bean.Chats;
import com.dramevik.lineyour.bean.ThumbnailBean;
import com.dramevik.lineyour.bean.ThumbnailBean.ThumbnailType;
import com.dramevik.lineyour.img.cache.SetImage;
import com.dramevik.lineyour.utils.ImageUtils;
import com.dramevik.lineyour.utils.Utils;
import com.dramevik.lineyour.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SpotDPAdapter extends BaseAdapter {
	private Context context;
	private List<Chats> list;
	/**
	 * The nine picture slots in order; slot i shows the chat's img(i+1).
	 */
	private int[] imgIds = {R.id.dp_img1, R.id.dp_img2, R.id.dp_img3, R.id.dp_img4, R.id.dp_img5, R.id.dp_img6, R.id.dp_img7, R.id.dp_img8, R.id.dp_img9};
	/**
	 * Containers whose visibility is set after the pictures are bound.
	 */
	private int[] imgLineIds = {R.id.img_line1, R.id.img_line2, R.id.img_line3};		
	
	public SpotDPAdapter(Context context) {
		this.context = context;
	}

	public SpotDPAdapter(Context context, List<Chats> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * getItem and getItemId return fixed values, so callers must use the position directly.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (list == null || list.isEmpty()) {
			return null;
		}

		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.spot_dp_item, null);
			holder = new ViewHolder();
			holder.dpIcon = (RoundImageView) convertView.findViewById(R.id.dp_icon);
			holder.dpName = (TextView) convertView.findViewById(R.id.dp_name);
			holder.dpContent = (TextView) convertView.findViewById(R.id.dp_content);
			holder.dpTime = (TextView) convertView.findViewById(R.id.dp_time);
			holder.dpImgs = (LinearLayout) convertView.findViewById(R.id.dp_imgs);
			holder.dpReply = (LinearLayout) convertView.findViewById(R.id.dp_reply);
			holder.dpReplyContent = (TextView) convertView.findViewById(R.id.dp_reply_content);
			// Collects the slots and lines in array order so binding can address them by index.
			holder.imgs = new ArrayList<ImageView>();
			for (int i = 0; i < imgIds.length; i++) {
				ImageView img = (ImageView) convertView.findViewById(imgIds[i]);
				holder.imgs.add(img);
			}
			
			holder.imgLines = new ArrayList<LinearLayout>();
			for (int i = 0; i < imgLineIds.length; i++) {
				LinearLayout imgLine = (LinearLayout) convertView.findViewById(imgLineIds[i]);
				holder.imgLines.add(imgLine);
			}
			
			convertView.setTag(holder);
		}
		
		Chats mChats = list.get(position);
		
		if (!Utils.isEmpty(mChats.getIcon())) {
			setShowIcon(holder.dpIcon, mChats.getIcon());
		}
		
		holder.dpName.setText(mChats.getUser_name());
		holder.dpContent.setText(mChats.getComment());
		holder.dpTime.setText(mChats.getAdd_time());
		// The reply block is hidden on every bind and shown only when ping_count is above zero, so
		// recycled rows drop an earlier item's reply. Only the first entry of ping_content is
		// shown.
		holder.dpReply.setVisibility(View.GONE);
		
		if (mChats.getPing_count() > 0) {
			holder.dpReply.setVisibility(View.VISIBLE);
			holder.dpReplyContent.setText(mChats.getPing_content().get(0).getComment());
		}
		
		// The array order matches imgIds, so img1 goes to dp_img1, and so on.
		String imgs[] = {mChats.getImg1(), mChats.getImg2(), mChats.getImg3(), mChats.getImg4(), mChats.getImg5(), mChats.getImg6(), mChats.getImg7(), mChats.getImg8(), mChats.getImg9()};
		
		int goneCount = 0;
		for (int i = 0; i < imgIds.length; i++) {
			// Each slot is hidden first, and setImgView makes it visible again only for a
			// non-empty URL.
			holder.imgs.get(i).setVisibility(View.GONE);
			setImgView(position, imgs[i], i+1, holder.imgs.get(i));
			goneCount ++;
		}
		
		if (goneCount < 3 && goneCount != 0) {
			holder.imgLines.get(0).setVisibility(View.VISIBLE);
		} else if (goneCount < 6) {
			holder.imgLines.get(0).setVisibility(View.VISIBLE);
			holder.imgLines.get(1).setVisibility(View.VISIBLE);
		} else {
			holder.imgLines.get(0).setVisibility(View.VISIBLE);
			holder.imgLines.get(1).setVisibility(View.VISIBLE);
			holder.imgLines.get(2).setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	class BitmapObjData {
		public ImageView imgView1;
		public int id;
		public int index;
	}

	void setShowIcon(ImageView imageView, String url) {
		SetImage setImage = new SetImage(imageView) {
			public void imageLoaded(Object imageDrawable, int id) {

				// ImageUtils crops the loaded Bitmap to a round shape, with argument 2, before it
				// is set as the image content.
				Bitmap bitmap = ImageUtils.getCroppedRoundBitmap((Bitmap) imageDrawable, 2);
				RoundImageView iv = (RoundImageView) this.object;
				iv.setImageBitmap(bitmap);
			}
		};

		ThumbnailBean thumbnailBean = new ThumbnailBean();
		// Avatars request THUMBNAIL_MODE2, while the grid pictures use THUMBNAIL_MODE1.
		thumbnailBean.thumbnailType = ThumbnailType.THUMBNAIL_MODE2;
		ThumbnailType[] thumbnailTypes = { ThumbnailType.THUMBNAIL_MODE2 };
		thumbnailBean.ThumbnailTypeList = thumbnailTypes;

		BaseApplication.getInstance().asyncLoad.loadDrawable(url, thumbnailBean, setImage);
	}

	void setImgView(final int position, String url, final int index, ImageView imageView1) {
		// url must be non-null, since isEmpty is called on it directly; an empty string leaves the
		// slot hidden and starts no load.
		if (!url.isEmpty()) {

			imageView1.setVisibility(View.VISIBLE);
			imageView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The chat is read again at click time by the captured position, and index is
					// 1-based. Tapping dp_img1 sends index 1 along with all nine URLs, empty ones
					// included.
					Chats mChats = list.get(position);
					String imgs[] = {mChats.getImg1(), mChats.getImg2(), mChats.getImg3(), mChats.getImg4(), mChats.getImg5(), mChats.getImg6(), mChats.getImg7(), mChats.getImg8(), mChats.getImg9()};
					Bundle bundle = new Bundle();
					bundle.putStringArray("img_urls", imgs);
					bundle.putInt("index", index);
					Intent intent = new Intent();
					intent.setClass(context, SelectImgActivity.class);
					intent.putExtra("bundle", bundle);
					// FLAG_ACTIVITY_NEW_TASK is needed because context may be a non-Activity
					// Context, which cannot start an activity without it.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});

			// The callback sets the Bitmap as the slot's background rather than its image content.
			SetImage setImage = new SetImage(imageView1) {
				public void imageLoaded(Object imageDrawable, int id) {
					((ImageView) this.object).setBackgroundDrawable(new BitmapDrawable((Bitmap) imageDrawable));
				}
			};

			ThumbnailBean thumbnailBean = new ThumbnailBean();
			thumbnailBean.thumbnailType = ThumbnailType.THUMBNAIL_MODE1;
			ThumbnailType[] thumbnailTypes = { ThumbnailType.THUMBNAIL_MODE1 };
			thumbnailBean.ThumbnailTypeList = thumbnailTypes;

			BaseApplication.getInstance().asyncLoad.loadDrawable(url, thumbnailBean, setImage);
		}
	}

	class ViewHolder {
		public RoundImageView dpIcon;
		public TextView dpName;
		public TextView dpContent;
		public TextView dpTime;
		public LinearLayout dpImgs;
		public LinearLayout dpReply;
		public List<ImageView> imgs;
		public List<LinearLayout> imgLines;
		public TextView dpReplyContent;
	}
}
