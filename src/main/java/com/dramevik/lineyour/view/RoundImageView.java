/*
 * Draws its drawable as a centred circle inside up to two concentric coloured rings; thickness and
 * both colours come from the roundedimageview attributes or the setters. onDraw draws a ring only
 * when its colour is non-zero and the thickness is positive, and shrinks the radius after each
 * ring it draws. It then centre-crops the drawable into a square bitmap of the remaining diameter
 * and paints that through a BitmapShader as the inner circle.
 */
package com.dramevik.lineyour.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dramevik.lineyour.activity.R;

/**
 * 圆形头像：图片裁成圆形，外圈与内圈各画一道边框（外圈在最外，内圈在外圈与图片之间）。
 */
public class RoundImageView extends ImageView {
	private int borderThickness;
	private int borderInsideColor;
	private int borderOutsideColor;
	/**
	 * Shared across draws; its shader is cleared before the rings and set last for the image.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
		// With the default of 0, no ring is drawn unless the attributes are set.
		borderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
		borderInsideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, 0);
		borderOutsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, 0);
		a.recycle();
	}

	public void setBorderThickness(int thickness) {
		borderThickness = thickness;
		// Invalidating makes onDraw run again with the new value.
		invalidate();
	}

	public void setBorderInsideColor(int color) {
		borderInsideColor = color;
		invalidate();
	}

	public void setBorderOutsideColor(int color) {
		borderOutsideColor = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int w = getWidth(), h = getHeight();
		if (drawable == null || w == 0 || h == 0) {
			return;
		}
		float cx = w / 2f, cy = h / 2f, r = Math.min(w, h) / 2f;
		paint.setShader(null);
		int[] rings = { borderOutsideColor, borderInsideColor };
		for (int color : rings) {
			if (color != 0 && borderThickness > 0) {
				paint.setColor(color);
				// Each ring is drawn as a filled disc, and the next disc or the image covers its
				// middle; a 100 px view with thickness 4 gives radii 50, 46 and an image radius of
				// 42, so d is 84.
				canvas.drawCircle(cx, cy, r, paint);
				r -= borderThickness;
			}
		}
		int d = (int) (2 * r);
		// Thick borders on a small view can leave no room for the image.
		if (d <= 0) {
			return;
		}
		// center-crop the drawable into a d x d square, then paint it as a circle
		Bitmap square = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
		// A drawable without an intrinsic size, such as a plain colour, is stretched to fill the
		// square.
		int iw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : d;
		int ih = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : d;
		// The larger ratio makes the drawable cover the square, cropping the overflow evenly; a
		// 200x100 drawable with d 84 gives s 0.42 and a 84x42 size… s is max(0.42, 0.84) = 0.84,
		// so it becomes 168x84, placed from -42 to 126.
		float s = Math.max((float) d / iw, (float) d / ih);
		int sw = (int) (iw * s), sh = (int) (ih * s);
		// The drawable's bounds are restored afterwards, so ImageView's own layout of it is left
		// as it was.
		Rect old = drawable.copyBounds();
		drawable.setBounds((d - sw) / 2, (d - sh) / 2, (d + sw) / 2, (d + sh) / 2);
		drawable.draw(new Canvas(square));
		drawable.setBounds(old);
		BitmapShader shader = new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix m = new Matrix();
		// The shader samples the square from its top-left corner, so it is shifted to sit under
		// the circle centred at cx, cy.
		m.setTranslate(cx - r, cy - r);
		shader.setLocalMatrix(m);
		paint.setShader(shader);
		canvas.drawCircle(cx, cy, r, paint);
	}
}
