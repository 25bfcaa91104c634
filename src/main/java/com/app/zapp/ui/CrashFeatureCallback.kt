package com.app.zapp.ui

import android.util.Log
import android.widget.TextView

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphRequestBatch
import com.facebook.UserSettingsManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.Utility
import com.facebook.internal.Validate
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.`ExceptionAnalyzer$$ExternalSyntheticLambda0`
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.`InstrumentUtility$$ExternalSyntheticLambda1`
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler

import java.util.ArrayList
import java.util.Arrays

import org.json.JSONException
import org.json.JSONObject

/**
 * Feature callback that enables crash reporting, crash shield and thread checks.
 */
class CrashFeatureCallback : FeatureManager.Callback {
    /**
     * Runs when the feature flags have been fetched; when success is false, none of the three
     * features is turned on.
     */
    override fun onCompleted(success: Boolean) {
        val enabled = success

        if (enabled) {
            // Holding the companion lock keeps two callers from both installing a handler and
            // chaining it to itself.
            synchronized(CrashHandler.Companion) {
                val sdk = FacebookSdk
                // Stored reports are uploaded only when automatic event logging is enabled.
                if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                    CrashHandler.Companion.sendExceptionReports()
                }
                // A second call only logs a warning, so the handler chain is installed at most
                // once per process.
                if (CrashHandler.instance != null) {
                    Log.w("com.facebook.internal.instrument.crashreport.CrashHandler", "Already enabled!")
                } else {
                    // The previous default handler is kept so the new handler can pass the crash
                    // on to it.
                    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                    val crashHandler = CrashHandler(defaultHandler)
                    CrashHandler.instance = crashHandler
                    Thread.setDefaultUncaughtExceptionHandler(crashHandler)
                }
            }

            // Crash shield is checked separately and is skipped when its own flag is off, even if
            // crash reporting was enabled.
            val crashShieldEnabled = FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)
            if (crashShieldEnabled) {
                ExceptionAnalyzer.enabled = true
                // Reports are sent only when auto logging is on and data processing is not
                // restricted; otherwise the files are left in place.
                if (UserSettingsManager.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {
                    // A missing report directory gives an empty array, so no request is built.
                    val files = InstrumentUtility.getInstrumentReportDir()?.listFiles(
                            `InstrumentUtility$$ExternalSyntheticLambda1`()
                    ) ?: arrayOf()
                    val requests = ArrayList<GraphRequest>()

                    for (file in files) {
                        val data = InstrumentData(file)
                        // Invalid report files are skipped rather than sent.
                        if (data.isValid()) {
                            val params = JSONObject()
                            // A report that fails JSON encoding is dropped silently, and the
                            // remaining files are still processed.
                            try {
                                params.put("crash_shield", data.toString())
                                val req = GraphRequest.Companion.newPostRequest(
                                        null,
                                        String.format(
                                                "%s/instruments",
                                                *Arrays.copyOf(arrayOf<Any>(FacebookSdk.getApplicationId()), 1)
                                        ),
                                        params,
                                        `ExceptionAnalyzer$$ExternalSyntheticLambda0`(data)
                                )
                                requests.add(req)
                            } catch (_: JSONException) {
                            }
                        }
                    }

                    // An empty batch is never sent, which keeps the notEmpty check below from
                    // failing.
                    if (!requests.isEmpty()) {
                        val batch = GraphRequestBatch(requests)
                        Validate.notEmptyAndContainsNoNulls(batch)
                        // The batch runs on the SDK executor, so this callback does not block
                        // while the upload happens.
                        GraphRequestAsyncTask(batch).executeOnExecutor(
                                FacebookSdk.getExecutor(),
                                *arrayOf<Void>()
                        )
                    }
                }
                // The handler is enabled whether or not any report was uploaded.
                CrashShieldHandler.enabled = true
            }

            val threadCheck = FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
            // Reading this field only touches ThreadCheckHandler; the local value is never used.
            if (threadCheck) {
                val clinit = ThreadCheckHandler.`$r8$clinit`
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
