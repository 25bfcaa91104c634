/*
 * Makes the activity's cart_rl invisible once the attached animation ends, keeping its layout
 * space rather than removing it.
 */
package com.app.zapp.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class CartHideAnimatorListener(private val activity: MainActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        activity.cart_rl.visibility = View.INVISIBLE
    }
}
