/*
 * Draws a face-scanning overlay over an image: a red square frame centred on the picture size
 * published by FaceSwipingActivity, dark translucent bands over everything outside it, and a
 * scan-line bitmap that slides down inside the frame. The frame is kept in the static faceRect,
 * which other code can read. Each draw schedules a redraw of just that frame, so the line keeps
 * moving.
 */
package com.dramevik.lineyour.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dramevik.lineyour.activity.R;
import com.dramevik.lineyour.activity.FaceSwipingActivity;

public class DrawFaceRectView extends ImageView{
	Rect lineRect = null;
	/**
	 * Shared by all instances and set only on the first draw that finds it null; later draws reuse
	 * it even if the picture size changes.
	 */
	public static Rect faceRect=null;
	Paint  paint2=new Paint();
	Paint paint = new Paint();
	private int slideTop;// 中间横线当前坐标  
	private static final long ANIMATION_DELAY = 10L;// 动画延迟刷新间隔  
	private static final int ANIMATION_MOVE = 30;// 动画效果移动刻度  
	private static final int SPEEN_DISTANCE = 5;// 每次移动多少距离  
	Context context;
	public DrawFaceRectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);// 画笔为红色
		paint.setStyle(Paint.Style.STROKE);// 只勾画轮廓
		paint.setStrokeWidth(2);// 画笔粗细为2像素
		paint.setAlpha(100);
		this.context=context;
		paint2.setColor(Color.argb(144, 0, 0, 0));
		lineRect=new Rect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);  
        int sWidth;  
        int sHeight;  
        int left;  
        int top;  
        if (getWidth() != 0){
        	// Example: an 800 by 1000 picture gives a 700 square frame with left (800-700)/2=50
        	// and top (1000-700)/2=150; the height also uses the picture width, so the frame stays
        	// square.
        	sWidth = FaceSwipingActivity.pictureSizeWidth*7 / 8;// 定义扫描框的大小  
        	sHeight = FaceSwipingActivity.pictureSizeWidth*7 / 8;// 定义扫描框的大小  
        	left = (FaceSwipingActivity.pictureSizeWidth - sWidth) / 2;// 扫描框的左上角的x坐标  
            top = (FaceSwipingActivity.pictureSizeHeight - sHeight) / 2;// 扫描框的左上角的y坐标  
          
            canvas.drawRect(new Rect(left, top, left + sWidth, top + sHeight), paint);
            if(faceRect==null){
            	 faceRect = new Rect(left, top, left + sWidth, top + sHeight);// 获得扫描框  
                 slideTop = faceRect.top;// 从上边界开始移动
            }
            // Four rectangles above, below, left and right of the frame darken everything except
            // the frame itself with the translucent black paint.
            canvas.drawRect(0, 0, FaceSwipingActivity.pictureSizeWidth, top,paint2);
            canvas.drawRect(0, top + sHeight, FaceSwipingActivity.pictureSizeWidth, FaceSwipingActivity.pictureSizeHeight,paint2);
            canvas.drawRect(0, top,  left,top + sHeight,paint2);
            canvas.drawRect(left + sWidth, top,  FaceSwipingActivity.pictureSizeWidth,top + sHeight,paint2);
        }
        
        // 绘制中间的横线  
        
        if (faceRect != null) {// 移动扫描线的位置  
            // The line moves 5 down per draw; with top 150 and bottom 850 it starts at 155, is
            // snapped to 180, and on reaching 820 jumps back to 180, so it stays 30 inside the
            // frame.
            slideTop += SPEEN_DISTANCE;  
            if (slideTop >= faceRect.bottom - ANIMATION_MOVE)  
                slideTop = faceRect.top + ANIMATION_MOVE;  
            else if (slideTop <= faceRect.top + ANIMATION_MOVE)  
                slideTop = faceRect.top + ANIMATION_MOVE;  
            lineRect.left=faceRect.left;
            lineRect.right = faceRect.right;
            lineRect.top = slideTop;
            lineRect.bottom	= slideTop + 30;
            Bitmap bmp=((BitmapDrawable)getResources().getDrawable(R.drawable.qr_scan_line)).getBitmap();
            canvas.drawBitmap(bmp, null, lineRect, paint);
            // 只刷新扫描框的内容，其他地方不刷新  
            this.postInvalidateDelayed(ANIMATION_DELAY, faceRect.left,  
                    faceRect.top, faceRect.right, faceRect.bottom);  
        }  
        
	}
	

}
