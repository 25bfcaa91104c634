/*
 * Runs a launch-time check against the signed-in user's operational parameters. When
 * coverOperationalTiming is false, it builds a non-cancelable opening-hours dialog whose text is
 * the inactive error message or a formatted start time, and wires its main layout and back icon to
 * the OpenTiming listeners. Otherwise it may expand the promotional bottom sheet, if
 * showPromotionsOnLaunch is true and full-screen promotions exist, and registers
 * PromotionsSheetCallback on it. Both paths clear showPromotionsOnLaunch, so a later run does not
 * reopen the promotions. Nothing happens when the user or its operational parameters are null.
 */
package com.app.zapp.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.zapp.NetWork.ApiResponsesSingelton
import com.app.zapp.R
import com.app.zapp.ui.Base.OpenTimingBackClickListener
import com.app.zapp.ui.Base.OpenTimingMainClickListener
import com.app.zapp.utils.FrontEngine
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class LaunchDialogRunnable(val activity: MainActivity) : Runnable {
    override fun run() {
        if (FrontEngine.ourInstance.user != null) {
            if (FrontEngine.ourInstance.user.operationalParameters != null) {
                if (!FrontEngine.ourInstance.user.operationalParameters.coverOperationalTiming) {
                    activity.showPromotionsOnLaunch = false
                    // Both weakReference and the activity it holds must be non-null here, or the
                    // !! throws.
                    val dialog = Dialog(activity.weakReference!!.get()!!, R.style.DialogSlideAnim)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    val window = dialog.window!!
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Back presses and outside taps do not close this dialog.
                    dialog.setCancelable(false)
                    dialog.setContentView(R.layout.op_timing_dialog)
                    val mainLayout = dialog.findViewById<RelativeLayout>(R.id.main_rl)!!
                    val backIcon = dialog.findViewById<ImageView>(R.id.ic_back)!!
                    val opTiming = dialog.findViewById<TextView>(R.id.open_timing)!!
                    val operationalParameters = FrontEngine.ourInstance.user.operationalParameters
                    // When operationalStartTime is null, the text view keeps whatever text its
                    // layout sets.
                    if (operationalParameters != null && operationalParameters.operationalStartTime != null) {
                        if (!TextUtils.isEmpty(operationalParameters.inactiveErrorMessage)) {
                            opTiming.text = FrontEngine.ourInstance.user.operationalParameters.inactiveErrorMessage
                        } else {
                            // Passes hh:mm aa to the helper as both the input and the output
                            // pattern.
                            opTiming.text = "We will open at " + activity.helper.dateFormat(FrontEngine.ourInstance.user.operationalParameters.operationalStartTime, "hh:mm aa", "hh:mm aa") + "!"
                        }
                    }
                    mainLayout.setOnClickListener(OpenTimingMainClickListener(activity, dialog))
                    backIcon.setOnClickListener(OpenTimingBackClickListener(activity, dialog))
                    dialog.show()
                } else {
                    // show promotions
                    if (activity.showPromotionsOnLaunch!! && ApiResponsesSingelton.getInstance().fullScreenPromotions != null) {
                        activity.showPromotionsOnLaunch = false
                        // Expanding the sheet shows the promotions; the callback added next acts
                        // only when the sheet later reaches the collapsed state.
                        MainActivity.promotionalDialog!!.state = BottomSheetBehavior.STATE_EXPANDED
                        // A new callback is added each time a run reaches this point, so the
                        // cleared flag above is what keeps this from repeating.
                        MainActivity.promotionalDialog!!.addBottomSheetCallback(PromotionsSheetCallback(this))
                    }
                }
            }
        }
    }

}
