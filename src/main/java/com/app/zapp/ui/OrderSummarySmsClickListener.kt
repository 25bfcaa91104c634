/*
 * On click, opens an SMS composer addressed to the invoice's zappMan mobile number.
 */
package com.app.zapp.ui

import android.content.Intent
import android.net.Uri
import android.view.View

class OrderSummarySmsClickListener(private val activity: OrderSummaryActivity) : View.OnClickListener {

    override fun onClick(p0: View?) {
        val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + activity.invoice!!.zappMan.mobileNumber))
        // If no app handles the smsto intent, resolveActivity returns null and the click does
        // nothing, which avoids ActivityNotFoundException.
        if (smsIntent.resolveActivity(activity.weakReference.get()!!.packageManager) != null) {
            activity.startActivity(smsIntent)
        }
    }
}
