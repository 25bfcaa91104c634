/*
 * Dismisses the shared MainActivity.behaviorSelecter on click, throwing if it has not been set.
 */
package com.app.zapp.ui

import android.view.View

class DismissBehaviorSelecterClickListener internal constructor() : View.OnClickListener {
    override fun onClick(v: View?) {
        MainActivity.behaviorSelecter!!.dismiss()
    }
}
