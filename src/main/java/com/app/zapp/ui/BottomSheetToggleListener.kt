/*
 * Click handler that flips the visibility of the shared static behavior held on MainActivity on
 * every click.
 */
package com.app.zapp.ui

import android.view.View

/**
 * Toggles the MainActivity bottom sheet open/closed.
 */
class BottomSheetToggleListener : View.OnClickListener {
    override fun onClick(v: View) {
        // Throws if behavior is still null when clicked.
        if (!MainActivity.behavior!!.isShowing) {
            MainActivity.behavior!!.show()
        } else {
            MainActivity.behavior!!.dismiss()
        }
    }
}
