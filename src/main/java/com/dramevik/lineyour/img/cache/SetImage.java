/*
 * Callback that shows a loaded Bitmap in the ImageView held in its field, fading and scaling it in
 * from its centre over three seconds; results that are not a Bitmap are ignored.
 */
package com.dramevik.lineyour.img.cache;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class SetImage implements AsyncLoad.ImageCallback{

	/**
	 * Must be an ImageView, because imageLoaded casts it without checking.
	 */
	public Object object;
	public SetImage(Object object) {
		this.object = object;
	}
	@Override
	public void imageLoaded(Object object, int action) {
		if(object instanceof Bitmap){
			Bitmap bitmap = (Bitmap)object;
			// true makes the child animations share the set's interpolator.
			AnimationSet animationSet = new AnimationSet(true);
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
			// Pivot values of 0.5 relative to the view make the image grow out from its centre.
			ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1f,0.0f, 1f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);  
			RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360f,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,    0.5f);
			animationSet.setDuration(3000);
			animationSet.addAnimation(alphaAnimation);
			animationSet.addAnimation(scaleAnimation);
			// Keeps the view at full opacity and scale after the animation ends, rather than
			// snapping back.
			animationSet.setFillAfter(true);
			
			((ImageView)this.object).startAnimation(animationSet);
			((ImageView)this.object).setImageBitmap(bitmap);
			((ImageView)this.object).setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}
}
