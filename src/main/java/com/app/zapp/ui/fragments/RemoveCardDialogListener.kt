/*
 * Confirms card removal. It drops the card keyed by the current query id from the fragment's map
 * and refreshes the adapter. It then empties the shared cardQueryParams, hides the selected-card
 * row and resets the payment buttons before closing.
 */
package com.app.zapp.ui.fragments

import android.view.View
import com.app.zapp.Dialogs.CustomDialog
import com.app.zapp.utils.FrontEngine
import java.util.HashMap

/**
 * Removes the currently selected card from [FragmentPlaceOrder.creditCardsList],
 * clears the card query parameters and resets the payment buttons.
 */
class RemoveCardDialogListener(
    private val order: FragmentPlaceOrder,
) : CustomDialog.OnCustomClickListener {
    override fun onClick(dialog: CustomDialog) {
        if (order.creditCardsList != null) {
            // A missing key leaves the map unchanged, but the adapter is still refreshed.
            if (order.creditCardsList!!.containsKey(FrontEngine.cardQueryParams["query_id"])) {
                order.creditCardsList!!.remove(FrontEngine.cardQueryParams["query_id"])
            }
            order.adapter?.notifyDataSetChanged()
        }
        FrontEngine.cardQueryParams = HashMap()
        order.binding.selectedCardLL.visibility = View.GONE
        order.resetPaymentBtnsUI()
        dialog.dismiss()
    }
}
