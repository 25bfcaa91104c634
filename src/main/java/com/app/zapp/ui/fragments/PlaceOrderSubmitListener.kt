/*
 * Handles the submit click of the place-order account form. It prefixes the typed mobile number
 * with the selected country code, then checks name, number and password in a fixed order and
 * reports the first failure through the fragment's onResponseError. When every check passes, it
 * shows the loader and builds plain-text request parts. It then enqueues the presenter's
 * updateAvatar call with headers and the user query id, passing the presenter and password to
 * OrderProfileUpdateCallback.
 */
package com.app.zapp.ui.fragments

import android.text.TextUtils
import android.view.View
import com.app.zapp.ui.deliveryVP.OrderProfileUpdateCallback
import com.app.zapp.utils.FrontEngine
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Validates the entered name, mobile number and password, then submits them
 * through [FragmentPlaceOrder.deliveryPresenter].
 */
class PlaceOrderSubmitListener(
    private val order: FragmentPlaceOrder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val fullname = order.binding.fullnameText.text.toString()
        val password = order.binding.passwordEt.text.toString()

        // Prefix the selected country code unless the number already carries one;
        // a number of full local length has its leading digit dropped first.
        val mobileNumber =
            if (order.binding.wuserMobileTxt.text.toString().contains("+")) {
                order.binding.wuserMobileTxt.text.toString()
            } else if (order.binding.wuserMobileTxt.text.length == order.countryTotalLengthInc) {
                // For example, with mobileCodeLogin "44", countryTotalLengthInc 11 and the entry
                // "07123456789", the leading 0 is dropped and the result is "447123456789".
                order.mobileCodeLogin + order.binding.wuserMobileTxt.text.toString().substring(1)
            } else {
                order.mobileCodeLogin + order.binding.wuserMobileTxt.text.toString()
            }
        when {
            // Only the first failing check is reported. Each branch casts deliveryView to
            // FragmentPlaceOrder, which throws if the view is another type.
            TextUtils.isEmpty(fullname) -> {
                (order.deliveryPresenter.deliveryView as FragmentPlaceOrder).onResponseError("Full name cannot be empty.")
            }
            fullname.length < 3 -> {
                (order.deliveryPresenter.deliveryView as FragmentPlaceOrder).onResponseError("Name must have at least 3 characters.")
            }
            // This tests the combined value, so the country code counts toward the four-character
            // minimum.
            mobileNumber.length < 4 -> {
                (order.deliveryPresenter.deliveryView as FragmentPlaceOrder).onResponseError("Phone number cannot be empty")
            }
            TextUtils.isEmpty(password) -> {
                (order.deliveryPresenter.deliveryView as FragmentPlaceOrder).onResponseError("Password cannot be empty.")
            }
            password.length < 6 -> {
                (order.deliveryPresenter.deliveryView as FragmentPlaceOrder).onResponseError("Password must be at least 6 characters.")
            }
            else -> {
                (order.deliveryPresenter.deliveryView as FragmentPlaceOrder).showLoader()
                // The map keys are the part names the update request sends.
                val builder = HashMap<String, RequestBody>()
                val name        = RequestBody.create("text/plain".toMediaTypeOrNull(), fullname)
                val number      = RequestBody.create("text/plain".toMediaTypeOrNull(), mobileNumber)
                val pass        = RequestBody.create("text/plain".toMediaTypeOrNull(), password)

                builder.apply {
                    put("full_name",          name)
                    put("mobile_number",      number)
                    if (!TextUtils.isEmpty(password)) {
                        put("password",       pass)
                    }
                }

                val headers = FrontEngine.ourInstance.getHeaders(
                    order.deliveryPresenter.context, false)
                val queryId = FrontEngine.ourInstance.user.queryId
                val call    = order.deliveryPresenter.apiService.updateAvatar(headers, builder, queryId)
                // The request runs asynchronously, so onClick returns before any response arrives.
                call.enqueue(OrderProfileUpdateCallback(order.deliveryPresenter, password))
            }
        }
    }
}
