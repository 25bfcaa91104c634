package com.app.zapp.ui

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.zzd

/**
 * Starts the review flow once the review request finishes; a failed task does nothing.
 */
internal class ReviewCompleteListener(private val activity: MainActivity, private val reviewManager: zzd) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        try {
            if (task.isSuccessful) {
                // The result is cast without a check, so a non-ReviewInfo result throws and lands
                // in the catch.
                val reviewInfo = task.result as ReviewInfo?
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener(ReviewFlowCompleteListener())
            }
        } catch (ignored: Exception) {
            Log.d("Review Tag", "In-app review returned.")
        }
    }
}
