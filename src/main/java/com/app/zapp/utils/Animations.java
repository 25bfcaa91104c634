/*
 * Runs one-shot view animations: fades that switch visibility at the right moment, a vertical
 * shake that dies down, and a slide measured in multiples of the view's height.
 */
package com.app.zapp.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public final class Animations {

	public static void fadeInAnimation(final View viewToFadeIn) {

		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(viewToFadeIn, "alpha", 0.0f, 1.0f);
		fadeIn.setDuration(500);

		// Visibility is set when the fade starts, so a hidden view shows up at alpha 0 and then
		// fades in.
		fadeIn.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				viewToFadeIn.setVisibility(View.VISIBLE);
				Log.i("viewToFadeIn","viewToFadeIn.setVisibility(View.VISIBLE)");
			}
		});
		fadeIn.start();
	}

	public static void fadeOutAnimation(final View viewToFadeOut){
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(viewToFadeOut, "alpha", 1.0f, 0.0f);
		fadeOut.setDuration(500);

		// The view is set GONE only once alpha reaches 0, so it keeps its space until the fade
		// ends.
		fadeOut.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				viewToFadeOut.setVisibility(View.GONE);
			}
		});
		fadeOut.start();
	}

	public static void shakeAnimation(final ImageView viewToShake) {
		// The pixel offsets shrink from 10 to 3 before settling at 0, over nine equal steps of
		// about 278 ms.
		ObjectAnimator animation = ObjectAnimator.ofFloat(viewToShake, "translationY", 0, 10, -10, 10, -10, 5, -5, 3, -3, 0);
		animation.setDuration(2500);
		animation.start();
	}

	public static void slideUpDouble(final ImageView viewToSlideUp) {
		viewToSlideUp.setVisibility(View.VISIBLE);
		// Height is read now, so an unmeasured view has height 0 and stays put; with a height of
		// 100 it moves from 200 to -100.
		Animation slideUp = new TranslateAnimation(0, 0, viewToSlideUp.getHeight() * 2, -viewToSlideUp.getHeight());
		slideUp.setDuration(1000);
		slideUp.setFillAfter(true);
		viewToSlideUp.startAnimation(slideUp);
	}
}
