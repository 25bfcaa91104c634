/*
 * Serves as the completion listener for the in-app review flow and logs when the flow returns,
 * whatever the outcome. It also implements Deferred.DeferredHandler, whose handle does nothing,
 * and OnSuccessListener, which half-closes a gRPC ClientCall passed as the result. Its companion
 * maps state codes 1 to 4 and connection codes 1 to 2 to names, and returns the text "null" for
 * any other code.
 */
package com.app.zapp.ui

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import io.grpc.ClientCall

internal class ReviewFlowCompleteListener : OnCompleteListener<Any?>, Deferred.DeferredHandler<Any?>, OnSuccessListener<Any?> {
    override fun handle(provider: Provider<Any?>) {}
    override fun onSuccess(result: Any?) {
        val call = result as ClientCall<*, *>?
        call!!.halfClose()
    }

    override fun onComplete(task: Task<Any?>) {
        Log.d("Review Tag", "In-app review returned.")
    }

    companion object {
        @JvmStatic
        fun stringValueOf(state: Int): String {
            return when (state) {
                1 -> "IDLE"
                2 -> "QUEUING"
                3 -> "QUEUED"
                4 -> "RUNNING"
                else -> "null"
            }
        }

        @JvmStatic
        fun connectionName(connectionType: Int): String {
            return when (connectionType) {
                1 -> "TLS"
                2 -> "PLAINTEXT"
                else -> "null"
            }
        }
    }
}
