/*
 * Handles a tap in the country picker. It closes the dialog, stores the picked country's phone
 * code on the fragment, and shows its flag and code beside the mobile field.
 */
package com.app.zapp.ui.fragments

import android.app.Dialog
import android.view.View
import android.widget.AdapterView
import com.hbb20.CCPCountry
import java.util.ArrayList

/**
 * Applies the picked country's phone code and flag to the login mobile field.
 */
class CountryPickListener(
    private val order: FragmentPlaceOrder,
    private val dialog: Dialog,
    private val countryModels: ArrayList<*>,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        // Position indexes countryModels directly, and each item must be a CCPCountry or the cast
        // throws.
        val model = countryModels[position] as CCPCountry
        val code = model.phoneCode
        order.mobileCodeLogin = code
        order.binding.wuserMobileFlagCode.setImageResource(model.flagID)
        order.binding.code.text = order.mobileCodeLogin
        // Clearing the entry stops a number typed for the previous code from being submitted with
        // the new one.
        order.binding.wuserMobileTxt.setText("")
    }
}
