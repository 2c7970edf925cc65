/*
 * Displays its drawable through an image matrix that starts at the fit-centre scale. Pinch zoom
 * changes the matrix in onScale, and one-finger drags move it in onTouchEvent. After each change
 * keepInView centres the image on any axis where it is smaller than the view, removes empty edges
 * where it is larger, and applies the matrix. fit rebuilds the matrix whenever the drawable or the
 * view size changes, which discards any zoom.
 */
package com.dramevik.lineyour.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：图片先完整居中显示，双指缩放（最多放大4倍），放大后单指拖动。
 */
public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
	private static final float MAX_ZOOM = 4f;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	/**
	 * The scale at which the whole image fits: the lower zoom limit and the reference for telling
	 * whether the image is zoomed.
	 */
	private float fitScale = 1f;
	private float lastX, lastY;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With the MATRIX scale type, ImageView draws using the matrix passed to setImageMatrix.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, this);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// fit does nothing while the width is still 0; onSizeChanged runs it again after layout.
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/** 图片完整居中显示 */
	private void fit() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		// The smaller ratio fits the whole image; a 1080x1920 view with a 2000x1000 image gives
		// min(0.54, 1.92) = 0.54.
		fitScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		matrix.setScale(fitScale, fitScale);
		keepInView();
	}

	private float scale() {
		float[] v = new float[9];
		matrix.getValues(v);
		// Reading only the x scale is enough, because every scale applied here is uniform and
		// there is no rotation.
		return v[Matrix.MSCALE_X];
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// The 1% margin absorbs float error, so a matrix back at fitScale counts as not zoomed.
		boolean zoomed = scale() > fitScale * 1.01f;
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
				&& !scaleDetector.isInProgress() && zoomed) {
			// The delta is measured from the previous event, whose position is stored for every
			// action, including DOWN, so the first move does not jump.
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			keepInView();
		}
		lastX = event.getX();
		lastY = event.getY();
		// 放大时自己处理拖动，否则让ViewPager翻页
		if (getParent() != null) {
			// With a second finger down the parent is also kept from intercepting, so the pinch
			// reaches this view.
			getParent().requestDisallowInterceptTouchEvent(zoomed || event.getPointerCount() > 1);
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float s = scale();
		// Clamped between fitScale and four times fitScale; for fitScale 0.5, scale 1.8 and factor
		// 1.2, 2.16 is clamped to 2.0, so postScale applies 2.0/1.8 about the focus.
		float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, s * detector.getScaleFactor()));
		matrix.postScale(target / s, target / s, detector.getFocusX(), detector.getFocusY());
		keepInView();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Without a drawable no scale gesture starts, so onScale never runs.
		return getDrawable() != null;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	/** 图片小于控件时居中，大于时不留空边 */
	private void keepInView() {
		Drawable d = getDrawable();
		// Mapping the image bounds through the matrix gives its rectangle on screen.
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		matrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	private static float shift(float start, float end, int size) {
		if (end - start <= size) {
			// An image spanning 100..700 in a width of 1080 gets (1080-600)/2 - 100 = 140, which
			// moves it to 240..840.
			return (size - (end - start)) / 2 - start;
		}
		if (start > 0) {
			// A gap on the start side is closed by moving the image back to 0; otherwise a gap at
			// the end is closed by moving it forward by the remaining space.
			return -start;
		}
		return end < size ? size - end : 0;
	}
}
