/*
 * Handles a back tap by calling the main activity's back press; when isFromRerder is set, the flag
 * is also cleared after going back.
 */
package com.app.zapp.ui

import android.view.View

class BackClickListener internal constructor(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (this@BackClickListener.activity.isFromRerder) {
            this@BackClickListener.activity.onBackPressed()
            this@BackClickListener.activity.isFromRerder = false
        } else {
            this@BackClickListener.activity.onBackPressed()
        }
    }
}
