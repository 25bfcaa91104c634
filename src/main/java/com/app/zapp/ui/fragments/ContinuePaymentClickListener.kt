/*
 * Runs the checks that come before an order is placed from FragmentPlaceOrder and, when all of
 * them pass, hands off to swipetoCancelOrder. The checks go in order: guest account, restricted
 * delivery area, then (unless checkout type is 2) a chosen address and the store's service radius,
 * then wallet balance and payment method. A failed check shows a CustomDialog and stops, and
 * several of them also call resetUi on the fragment. The name, delivery time and driver note are
 * copied onto the fragment, and the delivery model onto the presenter, before the payment checks
 * run.
 */
package com.app.zapp.ui.fragments

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.app.zapp.Dialogs.CustomDialog
import com.app.zapp.R
import com.app.zapp.ui.AmountActivity
import com.app.zapp.utils.FrontEngine
import com.app.zapp.utils.Helper

class ContinuePaymentClickListener(private val fragmentPlaceOrder: FragmentPlaceOrder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // isContinueToPayment works as a gate: any nonzero value lets one tap through, and it is
        // set to 0 at once, so repeated taps do nothing until other code sets it nonzero again.
        if (fragmentPlaceOrder.isContinueToPayment != 0) {
            fragmentPlaceOrder.isContinueToPayment = 0
            if (FrontEngine.getInstance().user.isGuestLogin) {
                CustomDialog(
                    fragmentPlaceOrder.weakReference.get(),
                    0,
                    fragmentPlaceOrder.weakReference.get()!!.resources.getString(R.string.ok),
                    "",
                    fragmentPlaceOrder.getString(R.string.alert),
                    fragmentPlaceOrder.weakReference.get()!!.resources.getString(R.string.please_verify_your_account)
                ).show()
                // Guest accounts are stopped here with a verify-account prompt, and no further
                // checks run.
                fragmentPlaceOrder.resetUi()
            } else if (Helper.checkIfRestrictedArea(
                    FrontEngine.getInstance().user.selectedAddress
                )
            ) {
                val customDialog = CustomDialog(
                    fragmentPlaceOrder.weakReference.get(),
                    fragmentPlaceOrder.resources.getString(R.string.ok),
                    "",
                    fragmentPlaceOrder.resources.getString(R.string.alert),
                    fragmentPlaceOrder.resources.getString(R.string.not_delivering_in_current_area)
                )
                customDialog.show()
                // Confirming the restricted-area dialog leaves the screen through the activity's
                // back handling.
                customDialog.setConfirmClickListener { sDialog ->
                    sDialog.dismiss()
                    fragmentPlaceOrder.requireActivity().onBackPressed()
                }
            } else {
                // Checkout type 2 skips the address and service-radius checks
                if (fragmentPlaceOrder.checkOutType != 2) {
                    if (FrontEngine.getInstance().user.selectedAddress == null) {
                        fragmentPlaceOrder.resetUi()
                        CustomDialog(
                            fragmentPlaceOrder.weakReference.get(),
                            fragmentPlaceOrder.weakReference.get()!!.resources.getString(R.string.ok),
                            "",
                            "",
                            fragmentPlaceOrder.weakReference.get()!!.resources.getString(R.string.select_address_to_see_stores)
                        ).show()
                        // Returns early so that no form values are read and no order step starts
                        // without an address.
                        return
                    } else if (!Helper.storeIsInRadius(
                            fragmentPlaceOrder.invoice!!.merchantCoordinates.latitude,
                            fragmentPlaceOrder.invoice!!.merchantCoordinates.longitude,
                            FrontEngine.getInstance().user.selectedAddress.latitude,
                            FrontEngine.getInstance().user.selectedAddress.longtitude,
                            fragmentPlaceOrder.invoice!!.merchant.serviceAreaRadius
                        )
                    ) {
                        // storeIsInRadius receives the merchant and user coordinates plus the
                        // merchant's serviceAreaRadius, and a false result lands here; invoice
                        // must be non-null or the !! calls throw.
                        fragmentPlaceOrder.resetUi()
                        CustomDialog(
                            fragmentPlaceOrder.weakReference.get(),
                            fragmentPlaceOrder.weakReference.get()!!.resources.getString(R.string.ok),
                            "",
                            "",
                            fragmentPlaceOrder.weakReference.get()!!.resources.getString(R.string.sorry_store_is_not_in_your_area)
                        ).show()
                        return
                    }
                }
                // Form fields are copied onto the fragment only after the location checks have
                // passed.
                fragmentPlaceOrder.nameTxt = fragmentPlaceOrder.binding.nameEt.text.toString()
                fragmentPlaceOrder.deliverTime =
                    fragmentPlaceOrder.binding.spinnerDeliverytime.selectedItem.toString()
                var phone: String
                // An empty number field falls back to its hint, and spaces are removed either way,
                // so "12 34" becomes "1234".
                phone =
                    if (fragmentPlaceOrder.binding.wuserMobileTxt.text.toString() == "") fragmentPlaceOrder.binding.wuserMobileTxt.hint.toString()
                        .replace(" ", "") else fragmentPlaceOrder.binding.wuserMobileTxt.text.toString()
                        .replace(" ", "")
                fragmentPlaceOrder.noteForDriveTxt =
                    fragmentPlaceOrder.binding.deliveryEnterInstructions.text.toString()
                // The presenter receives the fragment's current delivery model, including the
                // driverTip and voucherID values written by the tip and voucher listeners.
                fragmentPlaceOrder.deliveryPresenter.delivery = fragmentPlaceOrder.deliveryModel
                // When channels is null, none of the payment branches run, so the tap ends with no
                // dialog and no order step.
                if (FrontEngine.getInstance().user.channels != null) {
                    // Only an e-wallet payment is checked against the balance, using the first
                    // wallet entry, so walletList must hold at least one item. Example: a balance
                    // of 80 with totalAmountFinal 100 shows the top-up dialog, while a balance of
                    // 120 passes.
                    if (FrontEngine.getInstance().user.walletList[0].amount <
                        fragmentPlaceOrder.totalAmountFinal && fragmentPlaceOrder.paymentMethod == "Channel_Ewallet"
                    ) {
                        val alertDialog = fragmentPlaceOrder.weakReference.get()!!
                            .resources.getString(R.string.unable_to_process_payment_topup_your_Account)
                        val customDialog = CustomDialog(
                            fragmentPlaceOrder.weakReference.get(),
                            fragmentPlaceOrder.weakReference.get()!!.resources.getString(R.string.ok),
                            "",
                            "",
                            alertDialog
                        )
                        customDialog.setConfirmClickListener { sweetAlertDialog ->
                            sweetAlertDialog.dismiss()
                            // The fragment may have been detached while the dialog was open, so
                            // navigation is skipped then; the top-up screen is AmountActivity, opened
                            // as the app's other top-up entries open it.
                            if (fragmentPlaceOrder.isAdded) {
                                fragmentPlaceOrder.startActivity(
                                    Intent(fragmentPlaceOrder.weakReference.get(), AmountActivity::class.java)
                                        .putExtra("TYPE", "TopUp").putExtra("TYPE_FLOW", "EnterVoucherCode")
                                )
                            }
                        }
                        customDialog.show()
                        // Unlike the empty-method branch, this path returns without calling
                        // resetUi.
                        return
                    } else if (TextUtils.isEmpty(fragmentPlaceOrder.paymentMethod)) {
                        CustomDialog(
                            fragmentPlaceOrder.weakReference.get(),
                            0,
                            fragmentPlaceOrder.weakReference.get()!!.resources.getString(R.string.ok),
                            "",
                            fragmentPlaceOrder.weakReference.get()!!.resources.getString(R.string.payment_method),
                            fragmentPlaceOrder.weakReference.get()!!.resources.getString(R.string.please_select_payment_method)
                        ).show()
                        fragmentPlaceOrder.resetUi()
                        return
                    } else {
                        // All checks have passed; the order step receives the context from
                        // weakReference, which must still be set.
                        fragmentPlaceOrder.swipetoCancelOrder(fragmentPlaceOrder.weakReference.get()!!)
                    }
                }
            }
        }
    }
}
