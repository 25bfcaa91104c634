/*
 * Flips the shared MainActivity.behavior dialog, dismissing it when shown and showing it
 * otherwise; a null dialog makes the !! throw.
 */
package com.app.zapp.ui.fragments

import android.view.View
import com.app.zapp.ui.MainActivity

/**
 * Toggles the [MainActivity.behavior] dialog between shown and dismissed.
 */
class BehaviorToggleListener(private val order: FragmentPlaceOrder) : View.OnClickListener {
    override fun onClick(view: View) {
        if (MainActivity.behavior!!.isShowing) {
            MainActivity.behavior!!.dismiss()
        } else {
            MainActivity.behavior!!.show()
        }
    }
}
