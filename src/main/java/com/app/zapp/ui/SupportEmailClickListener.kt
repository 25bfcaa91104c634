/*
 * Opens an email app with the support address filled in, or shows a toast when no app can take the
 * mailto intent.
 */
package com.app.zapp.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

class SupportEmailClickListener(private val activity: OrderSummaryActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val addressees = arrayOf("support@mail.example")
        val intent = Intent("android.intent.action.SENDTO").apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, addressees)
            flags = flags or Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        try {
            val weakRef = activity.weakReference.get()!!
            // resolveActivity returns null when no app handles mailto, and in that case the click
            // does nothing.
            intent.resolveActivity(weakRef.getPackageManager()) ?: return
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                    activity.weakReference.get(),
                    "There are no email clients installed.",
                    Toast.LENGTH_SHORT
            ).show()
        }
    }
}
