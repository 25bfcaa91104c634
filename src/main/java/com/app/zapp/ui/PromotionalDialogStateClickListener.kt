/*
 * Collapses the shared promotional bottom sheet on click, which fires the collapse handling of any
 * callback registered on it.
 */
package com.app.zapp.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PromotionalDialogStateClickListener internal constructor() : View.OnClickListener {
    override fun onClick(v: View?) {
        MainActivity.promotionalDialog!!.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
