/*
 * Sets the activity's backPressedToExitOnce flag back to false whenever it runs.
 */
package com.app.zapp.ui

internal class ResetBackPressRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.backPressedToExitOnce = false
    }
}
