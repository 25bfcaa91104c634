/*
 * Dismisses the shared MainActivity.behavior on click and throws if it is still null.
 */
package com.app.zapp.ui

import android.view.View

class DismissBehaviorClickListener internal constructor() : View.OnClickListener {
    override fun onClick(v: View?) {
        MainActivity.behavior!!.dismiss()
    }
}
