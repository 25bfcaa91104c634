/*
 * Toggles the shared behaviorSelecter on click, dismissing it when showing and showing it
 * otherwise; it must already be set or this throws.
 */
package com.app.zapp.ui

import android.view.View

class ToggleSelecterClickListener internal constructor() : View.OnClickListener {
    override fun onClick(v: View?) {
        if (MainActivity.behaviorSelecter!!.isShowing) {
            MainActivity.behaviorSelecter!!.dismiss()
        } else {
            MainActivity.behaviorSelecter!!.show()
        }
    }
}
