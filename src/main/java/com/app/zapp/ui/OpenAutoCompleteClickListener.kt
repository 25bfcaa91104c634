/*
 * Opens AutoCompleteActivity in add mode with empty TYPE_FROM, TYPE and QUERY_ID extras, slides it
 * in from the right, and dismisses the shared behavior sheet.
 */
package com.app.zapp.ui

import android.content.Intent
import android.view.View
import com.app.zapp.R

class OpenAutoCompleteClickListener internal constructor(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val launchNewForAddress = Intent(this@OpenAutoCompleteClickListener.activity, AutoCompleteActivity::class.java)
        launchNewForAddress.putExtra("MODE", "add")
        launchNewForAddress.putExtra("TYPE_FROM", "")
        launchNewForAddress.putExtra("TYPE", "")
        launchNewForAddress.putExtra("QUERY_ID", "")
        this@OpenAutoCompleteClickListener.activity.startActivity(launchNewForAddress)
        // overridePendingTransition has to follow startActivity to apply to that launch.
        this@OpenAutoCompleteClickListener.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        MainActivity.behavior!!.dismiss()
    }
}
