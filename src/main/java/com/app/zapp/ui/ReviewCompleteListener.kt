package com.app.zapp.ui

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Starts the review flow once the review request finishes; a failed task does nothing.
 */
internal class ReviewCompleteListener(private val activity: MainActivity, private val reviewManager: ReviewManager) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        try {
            if (task.isSuccessful) {
                // The result is cast without a check, so a null or non-ReviewInfo result throws and
                // lands in the catch.
                val reviewInfo = task.result as ReviewInfo
                // The flow's Task<Void> is widened so the shared Any? listener can be attached.
                @Suppress("UNCHECKED_CAST")
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo) as Task<Any?>
                flow.addOnCompleteListener(ReviewFlowCompleteListener())
            }
        } catch (ignored: Exception) {
            Log.d("Review Tag", "In-app review returned.")
        }
    }
}
