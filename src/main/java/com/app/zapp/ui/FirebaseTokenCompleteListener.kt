/*
 * Completion handler for an FCM token request: on failure it logs and stops, and on success it
 * saves the token, copies it to FrontEngine.NOT_REG_TOKEN, then calls back into MainActivity.
 */
package com.app.zapp.ui

import android.util.Log
import com.app.zapp.utils.FrontEngine
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Handles Firebase FCM token fetch result. On success stores token and proceeds
 * via proceedAfterFirebaseToken.
 */
class FirebaseTokenCompleteListener(
    private val activity: MainActivity
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Log.w(TAG, "Fetching FCM registration token failed", task.exception)
            // On failure, proceedAfterFirebaseToken is never called.
            return
        }
        val token = task.result
        activity.editor.putString("REG_TOKEN", token)
        activity.editor.commit()
        println("Refreshed token")
        FrontEngine.NOT_REG_TOKEN = token
        // Called last, after the token is stored and published, so the next step can read it.
        activity.proceedAfterFirebaseToken()
    }

    private companion object {
        private const val TAG = "ContentValues"
    }
}
