/*
 * Loads an image for a URL, first from a file path recorded in the app's image cache table,
 * otherwise by downloading it on the supplied thread pool. A cache hit calls the callback at once
 * on the calling thread with action 1. A download saves the bitmap and any requested thumbnails
 * under BaseApplication.IMAG_PATH, records an ImgCacheBean through the data provider, and posts
 * the bitmap through a Handler, which calls the callback with action 0. The Handler is created in
 * loadDrawable, so that method must run on a thread with a Looper for the callback to be
 * delivered.
 */
package com.dramevik.lineyour.img.cache;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;

import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.bean.ImgCacheBean;
import com.dramevik.lineyour.bean.ThumbnailBean;
import com.dramevik.lineyour.bean.ThumbnailBean.ThumbnailType;
import com.dramevik.lineyour.utils.ImageUtils;
import com.dramevik.lineyour.utils.Log;
import com.dramevik.lineyour.utils.Utils;

import java.util.UUID;
import java.util.concurrent.ExecutorService;

/**
 * 异步加载图片
 * 
 */
public class AsyncLoad {
	/**
	 * Supplied by the caller; every download task runs on it.
	 */
	private ExecutorService pool;

	public AsyncLoad(ExecutorService pool) {
		this.pool = pool;
	}
	
	public void loadDrawable(final String imageUrl, final ThumbnailBean thumbnailBean , final ImageCallback callback) {
	
		String filepath;
		if(thumbnailBean == null){
			filepath = findImgURL(imageUrl, ThumbnailType.NONE);//查找imgurl对应的file_path是否在数据库存在
		}else{
			filepath = findImgURL(imageUrl, thumbnailBean.thumbnailType);//查找imgurl和缩略类型对应的file_path是否在数据库存在
		}
		
		// Null and empty both count as a miss.
		if(filepath !=null && (!filepath.isEmpty())){
			Bitmap bitmap = Utils.getBitmapFromPath(filepath);
			if(bitmap != null){
				callback.imageLoaded(bitmap, 1); 
				return ;
			}else{//如果文件已不存在，删除数据库对应url的缓存数据
				// The row points at a file that no longer decodes, so it is removed and the image
				// is downloaded again below.
				BaseApplication.getInstance().getDataProvider().deleteData_url_ImgCacheTable(imageUrl);
			}
		}
		
		// The no-argument Handler binds to the Looper of the thread calling loadDrawable, which is
		// where imageLoaded then runs.
		final Handler	handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				callback.imageLoaded((Bitmap) msg.obj, 0);
			}
		};
		pool.execute(new Runnable() {
			@Override
			public void run() {
				// When ISNET is false or the download returns null, no message is sent and the
				// callback never fires.
				if(BaseApplication.ISNET){
					System.out.println(Thread.currentThread().getName());
					Bitmap bitmap = Utils.getBitMapFromUrl(imageUrl);
					if(bitmap != null){
						String filePath = "";
						String fileName = UUID.randomUUID().toString()+".jpg"; 
						
						// Each download gets a random UUID file name, so fetching the same URL
						// twice writes two separate files.
						filePath = Utils.savePhotoToSDCard(bitmap, BaseApplication.IMAG_PATH, fileName);
						Log.e("IMG_CACHE", "----------------------------------------------------------------");
						Log.e("IMG_CACHE", "IMG_CACHE url = "+ imageUrl);
						Log.e("IMG_CACHE", "IMG_CACHE filePath = " + filePath);
						Log.e("IMG_CACHE", "----------------------------------------------------------------");
						
						// Each list entry adds a path to thumbnailInfoMap: key 1 for MODE1 (80x60
						// dp), key 2 for MODE2 (60x60 dp) and key 0 for the default full copy;
						// MODE3 writes nothing.
						if(thumbnailBean != null && thumbnailBean.ThumbnailTypeList != null){
							for(int i=0; i < thumbnailBean.ThumbnailTypeList.length; i++){
								switch (thumbnailBean.ThumbnailTypeList[i]) {
								case THUMBNAIL_MODE1:
									fileName = UUID.randomUUID().toString()+"_mode1.jpg";
									// extractThumbnail centre-crops and scales to the target size,
									// converted here from dp to pixels for the current screen.
									Bitmap small = ThumbnailUtils.extractThumbnail(bitmap, Utils.dip2px(BaseApplication.getInstance(), 80), Utils.dip2px(BaseApplication.getInstance(), 60));
									
									String thumbnailPath = ImageUtils.thumbnailBitmapToSD(small, 10, BaseApplication.IMAG_PATH + fileName);
									if(thumbnailPath !=null && (!thumbnailPath.isEmpty())){
										thumbnailBean.thumbnailInfoMap.put(new Integer(1), thumbnailPath);
									}
									
									break;
								case THUMBNAIL_MODE2:
									fileName = UUID.randomUUID().toString()+"_mode2.jpg";
									Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, Utils.dip2px(BaseApplication.getInstance(), 60), Utils.dip2px(BaseApplication.getInstance(), 60));
									
									thumbnailPath = ImageUtils.thumbnailBitmapToSD(thumbnail, 10, BaseApplication.IMAG_PATH + fileName);
									if(thumbnailPath !=null && (!thumbnailPath.isEmpty())){
										thumbnailBean.thumbnailInfoMap.put(new Integer(2), thumbnailPath);
									}
									break;
								case THUMBNAIL_MODE3:
									break;
								default://原图
									// Saves a second full copy and overwrites both fileName and
									// filePath, so the cache row then points to this copy.
									fileName = UUID.randomUUID().toString()+".jpg";
									filePath = Utils.savePhotoToSDCard(bitmap, BaseApplication.IMAG_PATH, fileName);
									thumbnailBean.thumbnailInfoMap.put(new Integer(0), filePath);
									Log.d("IMG_CACHE", "----------------------------------------------------------------");
									Log.d("IMG_CACHE", "IMG_CACHE url = "+ imageUrl);
									Log.d("IMG_CACHE", "IMG_CACHE filePath = " + filePath);
									Log.d("IMG_CACHE", "----------------------------------------------------------------");
									break;
								}
							}
						}
						
						ImgCacheBean imgcachebean = new ImgCacheBean();
						imgcachebean.setCreate_time();
						imgcachebean.setThumbnailBean(thumbnailBean);
						// fileName is whichever was assigned last, so for a list of only MODE1 it
						// is a "_mode1.jpg" name while filePath is still the full image saved
						// above.
						imgcachebean.setFile_name(fileName);
						imgcachebean.setImg_file_path(filePath);
						imgcachebean.setImg_url(imageUrl);
						BaseApplication.getInstance().getDataProvider().insertData_ImgCacheTable(imgcachebean);
						// what = 0 and obj = the bitmap; handleMessage casts obj back to a Bitmap.
						Message message = handler.obtainMessage(0, bitmap);
						handler.sendMessage(message);
					}
				}
			}
		});
	}

	String  findImgURL(String imgurl, ThumbnailType tag){
		return  BaseApplication.getInstance().getDataProvider().getData_filePath_ImgCacheTable(imgurl, tag);
	}
	
	// 对外界开放的回调接口
	public interface ImageCallback {
		//主线程回调
		void imageLoaded(Object object, int action);
	}
}
