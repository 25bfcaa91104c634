package com.app.zapp.ui

import android.widget.TextView

import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler

/**
 * Feature callback that enables crash reporting, crash shield and thread checks.
 */
class CrashFeatureCallback : FeatureManager.Callback {
    /**
     * Runs when the feature flags have been fetched; when success is false, none of the three
     * features is turned on.
     */
    override fun onCompleted(success: Boolean) {
        if (success) {
            // Installs the SDK's crash handler once per process, sending stored reports first
            // when automatic event logging is enabled.
            CrashHandler.enable()
            // Crash shield is checked separately and is skipped when its own flag is off, even if
            // crash reporting was enabled; the analyzer uploads its stored reports when automatic
            // event logging is enabled.
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                ExceptionAnalyzer.enable()
                CrashShieldHandler.enable()
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                ThreadCheckHandler.enable()
            }
        }
    }

    companion object {
        /**
         * Sets the view's text to the string resource with this id, looked up through the
         * activity's resources.
         */
        fun setTextFromResource(activity: OrderSummaryActivity, id: Int, view: TextView) {
            val s = activity.getResources().getString(id)
            view.setText(s)
        }
    }
}
