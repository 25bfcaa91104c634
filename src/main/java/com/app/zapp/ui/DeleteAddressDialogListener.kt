/*
 * Dialog confirm handler that closes the dialog, shows a progress alert, then sends a
 * delete-address request whose response goes to DeleteAddressCallback with the same query id.
 */
package com.app.zapp.ui

import com.app.zapp.Dialogs.CustomDialog
import com.app.zapp.NetWork.HttpResponses
import com.app.zapp.ui.topupVP.DeleteAddressCallback
import com.app.zapp.ui.topupVP.TopUpPresenterImpl
import com.app.zapp.utils.FrontEngine
import com.google.gson.JsonObject

/**
 * Handles confirmation of an address deletion in CustomDialog:
 * shows progress and sends the delete request for the given query id.
 */
class DeleteAddressDialogListener(
    private val activity: MainActivity,
    private val queryId: String
) : CustomDialog.OnCustomClickListener {
    override fun onClick(dialog: CustomDialog) {
        dialog.dismiss()
        val topUpPresenter: TopUpPresenterImpl = activity.topUpPresenter!!
        // Casts the presenter's view back to MainActivity to reach its helper and weak reference,
        // and fails if the view is another type.
        val topUpView = topUpPresenter.topUpView as MainActivity
        topUpView.helper!!.AlertProgressDialogue(topUpView.weakReference!!.get(), "show")
        HttpResponses.getInstance()
        val body = JsonObject()
        // The request body carries only the query id, under key query_id.
        body.addProperty("query_id", queryId)
        val headers = FrontEngine.ourInstance.getHeaders(topUpPresenter.context, true)
        // onClick does not handle the response itself: DeleteAddressCallback receives the
        // presenter and query id for that.
        topUpPresenter.apiService!!.deleteAddress(body, headers)
            .enqueue(DeleteAddressCallback(topUpPresenter, queryId))
    }
}
