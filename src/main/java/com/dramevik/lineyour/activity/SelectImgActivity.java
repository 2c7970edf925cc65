/*
 * Shows a swipeable pager of zoomable images that load asynchronously from URLs, opened at a
 * chosen image. initData reads the "bundle" extra, builds one ZoomImageView per usable URL,
 * installs the adapter and jumps to the requested page. onPageSelected then keeps the on-screen
 * counter in step as the user swipes. The "index" value and the counter are 1-based, while pager
 * positions are 0-based.
 */
package com.dramevik.lineyour.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevik.lineyour.adapter.SpotImgAdapter;
import com.dramevik.lineyour.base.BaseActivity;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.img.cache.SetImage;
import com.dramevik.lineyour.view.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览
 */
public class SelectImgActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	/** 图片数组对象 */
	private ViewPager viewPager;
	/** 图片View对象数组 */
	private List<View> imgViews;
	private String[] imgUrls;
	/** 当前索引 */
	private Integer currIndex = 1;
	/** 数据与界面绑定对象 */
	private SpotImgAdapter vpAdapter;
	/** 图片当前索引 */
	private TextView imgIndex;
	/** 图片总数 */
	private TextView imgCount;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_imgs);
		init();
	}
	
	@Override
	protected void initView() {
		super.initView();
		viewPager = (ViewPager) findViewById(R.id.img_array);
		imgIndex = (TextView) findViewById(R.id.img_index);
		imgCount = (TextView) findViewById(R.id.img_count);
		
	}
	
	@Override
	protected void initData() {
		super.initData();
		Bundle bundle = this.getIntent().getBundleExtra("bundle");
		imgUrls = bundle.getStringArray("img_urls");
		// The index is 1-based and applies to the filtered list. A missing value reads as 0 and
		// becomes position -1, which setCurView ignores.
		currIndex = bundle.getInt("index");
		imgViews = new ArrayList<View>();
		
		for (int i = 0; i < imgUrls.length; i++) {
			String imgUrl = imgUrls[i];
			// Null, empty and literal "null" entries are skipped, so the count can be lower than
			// imgUrls.length. For example, ["a", "", "b"] with index 2 builds two views, the count
			// reads 2 and the pager opens on "b".
			if (imgUrl!=null&&!imgUrl.equals("")&&!imgUrl.equals("null")) {
				imgViews.add(getImageView(imgUrl));
			}
		}
		// Must run after the loop, because setCurView checks the position against imgViews.size().
		initViewPageAdapter();
		imgCount.setText(imgViews.size()+"");
		imgIndex.setText(currIndex+"");
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		// 绑定页面切换监听器
		viewPager.setOnPageChangeListener(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	// 创建可缩放的图片View对象
	private View getImageView(String imgUrl) {
		ZoomImageView iv = new ZoomImageView(this);
		iv.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (!imgUrl.equals(""))
			showImage(iv,imgUrl);
		return iv;
	}
	
	/**
	 * 初始化viewpage适配器对象
	 */
	private void initViewPageAdapter() {
		if (vpAdapter != null) {
			vpAdapter = null;
		}
		vpAdapter = new SpotImgAdapter(imgViews);
		viewPager.setAdapter(vpAdapter);
		setCurView(currIndex-1);
	}

	//显示图片
	void showImage(ImageView imageView,String imageUrl){
		// The callback casts both the stored object and the loaded result, so it expects an
		// ImageView target and a Bitmap result.
		SetImage setImage = new SetImage(imageView){
			@Override
			public void imageLoaded(Object imageDrawable, int stage) {
				((ImageView) object)
				.setImageBitmap((Bitmap) imageDrawable);
			}
	    };
		BaseApplication.getInstance().asyncLoad.loadDrawable(
				imageUrl, null,
						setImage);
	}

	/**
	 * 设置显示图片索引
	 * @param position
	 */
	private void setCurView(int position) {
		// Out-of-range positions are ignored, leaving the pager on its first page while imgIndex
		// still shows the requested number.
		if (position < 0 || position >= imgViews.size()) {
			return;
		}
		viewPager.setCurrentItem(position);
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		imgIndex.setText((position+1)+"");
	}

}
