/*
 * Click handler that flips the visibility of the shared static MainActivity.behaviorSelecter on
 * each click.
 */
package com.app.zapp.ui

import android.view.View

/**
 * Toggles the selector bottom sheet open/closed.
 */
class SelecterToggleListener : View.OnClickListener {
    override fun onClick(v: View) {
        // Throws if behaviorSelecter is still null.
        if (!MainActivity.behaviorSelecter!!.isShowing) {
            MainActivity.behaviorSelecter!!.show()
        } else {
            MainActivity.behaviorSelecter!!.dismiss()
        }
    }
}
