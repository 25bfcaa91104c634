/*
 * Runs the checkout screen. It shows the invoice and lets the person choose delivery or pickup,
 * the address, a tip, a voucher and a payment method, then submits the order through
 * DeliveryPresenterImpl. Shared state lives in FrontEngine (user, invoice, cart, card query
 * parameters) and in deliveryModel, the same Delivery object the presenter holds, so edits made
 * here reach the order it sends. updateAmount recomputes the total whenever the tip, voucher or
 * checkout type changes, and updateWalletAmountStatus compares that total with the wallet balance.
 * Card payment uses two web dialogs, one that adds a card and one that runs 3-D Secure and submits
 * the order on a success redirect; presenter results come back through the DeliveryView callbacks.
 */
package com.app.zapp.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.zapp.Dialogs.CustomDialog
import com.app.zapp.R
import com.app.zapp.adapters.CardsAdapter
import com.app.zapp.adapters.CountryListAdapter
import com.app.zapp.adapters.InvoiceItemListingRVAdapter
import com.app.zapp.databinding.DeliverToPlaceorderLayoutBinding
import com.app.zapp.databinding.FragmentPlaceOrderBinding
import com.app.zapp.models.AddressModel
import com.app.zapp.models.AvailableVouchersResponse
import com.app.zapp.models.CreditCard
import com.app.zapp.models.Delivery
import com.app.zapp.models.Invoice
import com.app.zapp.models.ItemCart
import com.app.zapp.models.User
import com.app.zapp.models.Voucher
import com.app.zapp.ui.AddressPickerActivity
import com.app.zapp.ui.Base.BaseFragment
import com.app.zapp.ui.DeliveryAnimActivity
import com.app.zapp.ui.MainActivity
import com.app.zapp.ui.OrderSummaryActivity
import com.app.zapp.ui.deliveryVP.DeliveryPresenterImpl
import com.app.zapp.ui.deliveryVP.DeliveryView
import com.app.zapp.utils.Constants
import com.app.zapp.utils.FrontEngine
import com.app.zapp.utils.Helper
import com.app.zapp.utils.ObservableObject
import com.app.zapp.utils.SingleClickListener
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ncorti.slidetoact.SlideToActView
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.Observable
import java.util.Observer

/**
 * Implements DeliveryView so the presenter can report results back here, and Observer so that
 * notifications from ObservableObject reach update().
 */
class FragmentPlaceOrder : BaseFragment(), DeliveryView, Observer {
    /**
     * Created in onCreate with this fragment as its view. Checkout, voucher checks, card listing,
     * adding and deleting cards, and invoice refreshes all go through it.
     */
    lateinit var deliveryPresenter: DeliveryPresenterImpl
    lateinit var binding: FragmentPlaceOrderBinding
    lateinit var progressBarPOD: SpinKitView
    lateinit var progressDonePOD: ImageView
    lateinit var progressTxtPOD: TextView
    lateinit var invoiceAdapter: InvoiceItemListingRVAdapter
    /**
     * Holds the hosting activity, set in onCreate. Many calls cast its value to MainActivity and
     * unwrap it with !!, so that code expects the fragment to be attached to a MainActivity.
     */
    lateinit var weakReference: WeakReference<Context>
    lateinit var fontNunito: Typeface
    /**
     * Cleared before each place-order attempt and again when the 3-D Secure dialog opens.
     * MyNewBrowser sets it on the first success redirect, so a later matching redirect does not
     * submit the order a second time.
     */
    var isPlaceOrderHit = false
    /**
     * Becomes true once the person accepts the "discount larger than subtotal" prompt in
     * onSuccessVoucherResponse. Nothing in this class sets it back, so later vouchers of that kind
     * are applied without asking again.
     */
    var proceedValidationBool = false
    /**
     * Grand total computed by updateAmount and clamped at zero. updateWalletAmountStatus colours
     * the balance by comparing against this value, so updateAmount has to run before it.
     */
    var totalAmountFinal = 0.0
    var isTip20Enable = false
    var isTip50Enable = false
    var isTip100Enable = false
    /**
     * Used as the key into user.channels when checking out. An empty string means no method is
     * chosen, and the place-order checks stop on that with a prompt.
     */
    var paymentMethod = "Channel_Cash"
    /**
     * Shared with the presenter (see onCreate). Address, tip and voucher id written here are what
     * the order is built from.
     */
    lateinit var deliveryModel: Delivery
    lateinit var deliverToPlaceorderLayoutBinding: DeliverToPlaceorderLayoutBinding
    lateinit var balloon: com.skydoves.balloon.Balloon
    /**
     * Set only when an invoice exists (in onCreateView). The voucher buttons and the back-key
     * listener read it directly.
     */
    lateinit var promoBehavior: BottomSheetBehavior<*>
    @JvmField var dialogPOD: Dialog? = null
    var countDownTimer: CountDownTimer? = null
    var nameTxt = ""
    var noteForDriveTxt = ""
    var deliverTime = ""
    val houseNo: String = ""
    @JvmField var invoice: Invoice? = null
    val handler = Handler()
    /**
     * 0 while a card fetch is in progress, 1 otherwise. The back-key listener in onViewCreated
     * swallows the back key while it is 0, and resetUi sets it back to 1.
     */
    var isContinueToPayment = 1
    /**
     * 1 means delivery and 2 means pickup. At checkout it picks
     * Constants.CheckOutType.values()[checkOutType - 1], so 1 maps to the first constant and 2 to
     * the second.
     */
    var checkOutType = 1
    var webViewDialog: Dialog? = null
    var cardAuthDialog: Dialog? = null
    /**
     * Cards from the last fetch, keyed by card query id. onDeleteCardSuccess and the 3-D Secure
     * failure handler remove entries from it.
     */
    var creditCardsList: HashMap<String, CreditCard>? = null
    var adapter: CardsAdapter? = null
    /**
     * Voucher sent with the order. It is set from the validation result if still null, and cleared
     * on removal or on a validation error.
     */
    var selectedVoucher: AvailableVouchersResponse.AvailableVoucher? = null
    /**
     * Posts the delayed collapse of the voucher sheet. Pending posts are cleared before each new
     * one and in onDestroy.
     */
    val hideDialogHandler = Handler()
    /**
     * Replaced by the phone code of the country picked in the guest country dialog.
     */
    var mobileCodeLogin: String = "+92"
    /**
     * Length limit applied to the guest mobile field when the picked country's name code is "th".
     */
    val countryTotalLengthInc: Int = 11
    /**
     * Read from preferences in onCreateView. When true, the card button is preselected and the
     * saved card is looked up in the fetched card list.
     */
    var isLastPaymentCard = false
    /**
     * Card key saved after the last card order. onFetchCardsSuccess selects that card
     * automatically if the fetched list still contains it.
     */
    var selectedCardQueryId: String = ""


    /**
     * Registered for "ADRESS_UPDATED" in onResume and removed in onStop and onDestroy. On each
     * broadcast it copies the user's selected address into deliveryModel, refreshes the address UI
     * and asks the presenter to refresh the invoice for that address id. Nothing happens when no
     * address is selected.
     */
    val updateAddress: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            FrontEngine.getInstance().user.selectedAddress?.let {
                deliveryModel.addressModel = it
                setAddressField(it.getAddress())
                updateAddress()
                deliveryPresenter.updateIvoiceRetrofitApi(FrontEngine.getInstance().user.selectedAddress.id)
            }
        }
    }

    companion object {
        /**
         * Always attaches a bundle, even an empty one, so the requireArguments call in onCreate
         * does not throw. A caller that wants a specific Delivery must add it under "MODEL".
         */
        @JvmStatic fun newInstance(): FragmentPlaceOrder {
            val args = Bundle()
            val fragment = FragmentPlaceOrder()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Sets up the activity reference, observer registration and presenter before any view exists,
     * so everything in onCreateView can rely on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weakReference = WeakReference(requireActivity())
        // Paired with deleteObserver in onDestroy; without that call the shared observable would
        // keep this fragment alive.
        ObservableObject.instance.addObserver(this)
        deliveryPresenter = DeliveryPresenterImpl(this, weakReference.get())

        // With a "MODEL" delivery, the fragment hands it to the presenter so both edit the same
        // object. Without it, the fragment adopts the presenter's own object.
        if (requireArguments().containsKey("MODEL")) {
            val delivery = requireArguments().getSerializable("MODEL") as Delivery
            deliveryModel = delivery
            deliveryPresenter.delivery = delivery
        } else {
            // The presenter places the order from its own delivery, so the screen fills that one.
            deliveryModel = deliveryPresenter.delivery
        }

    }

    /**
     * Builds the whole screen in two parts. The checkout type (delivery or pickup) and the
     * restored payment method are applied first. Listeners and invoice-dependent parts are set up
     * only when FrontEngine has an invoice.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_place_order,
            container,
            false
        )
        deliverToPlaceorderLayoutBinding = binding.deliveryLayout
        // Without an invoice the activity's resetUI is called, and the invoice blocks further down
        // (voucher sheet, item list, prefills) are skipped.
        val data = FrontEngine.getInstance().invoice
        // take the invoice from FrontEngine
        if (data != null) {
            invoice = data
        } else {
            (requireActivity() as MainActivity).resetUI()
        }


        // Shared by the empty-tip hint and the balloon messages.
        fontNunito = Typeface.createFromAsset(requireActivity().assets, "nunito_regular.ttf")
        val currentUser: User? = FrontEngine.getInstance().user
        // home work places selection values set
        if (currentUser != null) {
            // The user's stored choice decides the layout. Any value other than 1 is treated as
            // pickup and normalised to 2 in that branch.
            checkOutType = currentUser.checkOutType
            if (checkOutType == 1) {        //  delivery selected
                binding.pickupEt.visibility = View.GONE
                binding.deliveryAddressLl.visibility = View.GONE
                binding.deliveryEt.background =
                    ContextCompat.getDrawable(weakReference.get()!!, R.drawable.corners_gradient_primary_dark)
                binding.deliveryEt.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorWhite))
                binding.pickupEt.background =
                    ContextCompat.getDrawable(weakReference.get()!!, R.drawable.rectangle_gray)
                binding.pickupEt.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorText))
                checkOutType = 1
                binding.deliveryTipContainerRl.visibility = View.VISIBLE
                binding.deliveryInstructionsContainerRl.visibility = View.VISIBLE
                binding.spinnerLl.visibility = View.GONE
                binding.driverTipLl.visibility = View.VISIBLE
                binding.etaRL.visibility = View.VISIBLE
                binding.driverTipHintLl.visibility = View.VISIBLE
                binding.deliveryEnterInstructions.hint =
                    weakReference.get()!!.resources.getString(R.string.instructions_to_zappman)
                binding.serviceFeeLl.visibility = View.VISIBLE
                binding.taxationLl.visibility = View.VISIBLE
                binding.actionbarSearchIcon.setImageResource(R.mipmap.customer_icon)
                // Guests see the verification panel instead of the receiver fields. Name and
                // number are prefilled only when they look like real values.
                if (FrontEngine.getInstance().user.isGuestLogin) {
                    binding.guestVerificationView.visibility = View.VISIBLE
                    // A name containing "guest" in any letter case is left out of the prefill.
                    if (!FrontEngine.getInstance().user.fullName.lowercase().contains("guest")) {
                        binding.fullnameText.setText(FrontEngine.getInstance().user.fullName)
                    }
                    // The stored number is prefilled unless it equals the fixed number compared
                    // here.
                    if (!(FrontEngine.getInstance().user.userMobileNumber.equals("+923000000000"))) {
                        binding.wuserMobileTxt.setText(FrontEngine.getInstance().user.userMobileNumber)
                    }
                    binding.reciverviewLl.visibility = View.GONE
                } else {
                    binding.guestVerificationView.visibility = View.GONE
                    binding.reciverviewLl.visibility = View.VISIBLE
                }
                // updateAmount returns early when no invoice was found, so this is harmless before
                // the invoice check.
                updateAmount()
                // With no selected address, deliveryModel.addressModel is cleared so the
                // place-order check sends the person to the address picker.
                if (FrontEngine.getInstance().user.selectedAddress != null) {
                    deliverToPlaceorderLayoutBinding.actionbarAddress.setText(
                        FrontEngine.getInstance().user.selectedAddress.getAddress()
                    )

                    deliveryModel.addressModel = FrontEngine.getInstance().user.selectedAddress
                } else {
                    deliverToPlaceorderLayoutBinding.actionbarAddress.setText("")
                    deliveryModel.addressModel = null
                }
                deliverToPlaceorderLayoutBinding.actionbarForwardIcon.visibility = View.VISIBLE
                binding.addressDeliverLl.isEnabled = true
                binding.addressDeliverLl.isClickable = true
                deliverToPlaceorderLayoutBinding.deliverTo.setText(R.string.deliver_to_capital)
                // Asks the person to confirm the delivery address as soon as the screen opens.
                showBaloonPopUpToast(weakReference.get()!!.resources.getString(R.string.verify_the_address))
            } else {
                //  pickup selected
                CustomDialog(
                    weakReference.get(),
                    weakReference.get()!!.getString(R.string.ok),
                    "",
                    weakReference.get()!!.getString(R.string.alert),
                    "Pickup is selected you would have to go pick the items from the merchant store yourself!"
                ).show()
                binding.deliveryEt.visibility = View.GONE
                binding.deliveryAddressLl.visibility = View.GONE
                binding.deliveryEt.background =
                    ContextCompat.getDrawable(weakReference.get()!!, R.drawable.rectangle_gray)
                binding.deliveryEt.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorText))
                binding.pickupEt.background =
                    ContextCompat.getDrawable(weakReference.get()!!, R.drawable.corners_gradient_primary_dark)
                binding.pickupEt.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTextPrimary))
                checkOutType = 2
                binding.deliveryEnterInstructions.hint =
                    weakReference.get()!!.resources.getString(R.string.enter_instructions)
                binding.deliveryTipContainerRl.visibility = View.GONE
                binding.deliveryInstructionsContainerRl.visibility = View.GONE
                binding.spinnerLl.visibility = View.GONE
                binding.driverTipLl.visibility = View.GONE
                binding.serviceFeeLl.visibility = View.VISIBLE
                binding.etaRL.visibility = View.GONE
                binding.driverTipHintLl.visibility = View.GONE
                binding.taxationLl.visibility = View.GONE
                updateAmount()
                deliverToPlaceorderLayoutBinding.actionbarDeliverTo.text =
                    weakReference.get()!!.resources.getString(R.string.pickup_location)  // toolbar heading
                binding.reciverviewLl.visibility = View.GONE
                // Pickup uses the company's address when present and otherwise the merchant's
                // address. If both are null, deliveryModel keeps whatever address it already had.
                val value1 = FrontEngine.getInstance().companyModel
                if (value1 != null) {
                    setAddressField(value1.addressModel.description)
                    deliveryModel.addressModel =
                        FrontEngine.getInstance().companyModel.addressModel
                } else {
                    val value2 = FrontEngine.getInstance().merchantAddress
                    if (value2 != null) {
                        setAddressField(value2.description)
                        deliveryModel.addressModel =
                            FrontEngine.getInstance().merchantAddress

                    }
                }
                deliverToPlaceorderLayoutBinding.actionbarForwardIcon.visibility = View.GONE
                // In pickup mode the address row cannot open the picker, because the store address
                // is fixed.
                binding.addressDeliverLl.isEnabled = false
                binding.addressDeliverLl.isClickable = false
                deliverToPlaceorderLayoutBinding.deliverTo.setText(R.string.store_address_capital)
                binding.actionbarSearchIcon.setImageResource(R.mipmap.store_icon)
                showBaloonPopUpToast(weakReference.get()!!.resources.getString(R.string.verify_that_you_are_atthis_address))
            }
        }

        // The country picker is wired only for guests, since only guests fill in their own mobile
        // number here.
        if (FrontEngine.getInstance().user != null && FrontEngine.getInstance().user.isGuestLogin) {
            binding.wuserMobileFlagCode.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    binding.code.performClick()
                }
            })
            binding.code.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View?) {
                    // A full-screen, non-cancelable dialog that can be closed only through the
                    // close button or by picking a country.
                    val countryDialog = Dialog(requireContext(), android.R.style.Theme_Light_NoTitleBar)
                    countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    countryDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                    countryDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                    countryDialog.setCancelable(false)
                    countryDialog.window!!.attributes.windowAnimations = R.style.DialogAnimationNew
                    countryDialog.setContentView(R.layout.country_selector_dialog)
                    val countryListview = countryDialog.findViewById<ListView>(R.id.countryListview)!!
                    val countryCloseBtn = countryDialog.findViewById<TextView>(R.id.countryCloseBtn)!!
                    val listt = Constants.getCountryList()
                    val adapter = CountryListAdapter(listt)
                    adapter.notifyDataSetChanged()
                    countryListview.adapter = adapter
                    countryListview.onItemClickListener = object : AdapterView.OnItemClickListener {
                        override fun onItemClick(
                            p0: AdapterView<*>?,
                            p1: View?,
                            position: Int,
                            p3: Long
                        ) {
                            val selectedCountry = listt.get(position)
                            binding.wuserMobileFlagCode.setImageResource(selectedCountry.flagID)

                            // Stores the phone code as the country object returns it; the visible
                            // label adds a leading "+".
                            mobileCodeLogin = selectedCountry.getPhoneCode()

                            binding.code.text =
                                "+" + selectedCountry.getPhoneCode()

                            // Name code "th" gets the fixed limit of 11. Other countries get one
                            // more than the digit count of the library's example mobile number: a
                            // 9-digit example gives a limit of 10. With no example the count falls
                            // back to 10, giving 11.
                            if (selectedCountry.nameCode.equals(
                                    "th"
                                )
                            ) {
                                binding.wuserMobileTxt.filters = (arrayOf(InputFilter.LengthFilter(countryTotalLengthInc)))
                            } else {
                                binding.wuserMobileTxt.filters = (arrayOf(InputFilter.LengthFilter((PhoneNumberUtil.getInstance().getExampleNumberForType(selectedCountry.nameCode.uppercase(), PhoneNumberUtil.PhoneNumberType.MOBILE)?.nationalNumber?.toString()?.length ?: 10) + 1)))
                            }
                            countryDialog.dismiss()
                        }
                    }
                    countryCloseBtn.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            countryDialog.dismiss()
                        }
                    })
                    countryDialog.setOnDismissListener(object :
                        DialogInterface.OnDismissListener {
                        override fun onDismiss(p0: DialogInterface?) {
                        }
                    })
                    countryDialog.show()
                }
            })
        }
        // onResponseSuccessPlaceOrder writes this flag after every order: true only when the order
        // returned a card token.
        isLastPaymentCard =
            (weakReference.get() as MainActivity).pref!!.getBoolean("KEY_DEFAULT_CARD", false)

        // onResponseSuccessPlaceOrder saves the card token under "CARD_RESPONSE".
        // onFetchCardsSuccess uses it as a key into the fetched card map.
        if (isLastPaymentCard) {
            selectedCardQueryId =
                (weakReference.get() as MainActivity).pref!!.getString("CARD_RESPONSE", "") ?: ""
        }
        if (isLastPaymentCard) {
            // When card payments are enabled, the card button is highlighted and the card list
            // fetched right away. The false argument lets onFetchCardsSuccess pick the saved card
            // without showing the list.
            if (FrontEngine.showCardPaymentsV2) {
                binding.currentBalanceTxt.visibility = View.GONE
                paymentMethod = "Channel_Card"
                binding.deliveryPayMethodCreditDebit.setBackgroundResource(R.drawable.corners_gradient_primary_dark)
                binding.deliveryPayMethodCreditDebit.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorWhite))
                binding.deliveryPayMethodCash.setBackgroundResource(R.drawable.rectangle_gray)
                binding.deliveryPayMethodCash.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTextBlack))
                binding.deliveryPayMethodZappPay.setBackgroundResource(R.drawable.rectangle_gray)
                binding.deliveryPayMethodZappPay.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTextBlack))
                deliveryPresenter.getCardsApi(FrontEngine.getInstance().user.queryId, false)
                // Blocks the back key until onFetchCardsSuccess finishes and calls resetUi.
                isContinueToPayment = 0
            }
            else{
                // Card payments are off: no method is chosen until the person taps one.
                resetPaymentBtnsUI()
            }
        } else {
            // The last payment was not by card: no method is chosen until the person taps one
            // (the card button starts the card flow when tapped).
            resetPaymentBtnsUI()

        }

        // Results come back through activityResultLauncher, which accepts only "AUTO" flow results
        // that carry an address.
        binding.addressDeliverLl.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                val i = Intent(requireActivity(), AddressPickerActivity::class.java)
                activityResultLauncher.launch(i)
            }
        })
        // Opens the delivery animation screen with the current address and the flow type "STAY".
        // resetUI runs on the activity before the new screen starts.
        deliverToPlaceorderLayoutBinding.actionbarForwardIcon.setOnClickListener(object :
            SingleClickListener() {
            override fun performClick(v: View) {
                val intent = Intent(weakReference.get(), DeliveryAnimActivity::class.java)
                intent.putExtra("PASSED_MODEL", deliveryModel.addressModel)
                (weakReference.get() as MainActivity?)!!.resetUI()
                intent.putExtra("TYPE_FLOW", "STAY")
                startActivity(intent)
                (weakReference.get() as Activity?)!!.overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }
        })
        binding.verifyBtn.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                PlaceOrderSubmitListener(this@FragmentPlaceOrder).onClick(v)
            }
        })
        binding.closeButton.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                binding.guestVerificationView.visibility = View.GONE
            }
        })
        // Toggles the voucher bottom sheet. It is expanded only while the activity reference is
        // still alive.
        binding.addVoucher.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                if (promoBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    promoBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    if (weakReference.get() != null) {
                        promoBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        })
        // Tapping the dimmed background behind the sheet collapses it.
        binding.bg.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                promoBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        })
        // Validates the typed code against the current invoice's query id. A blank or
        // whitespace-only code is ignored, and the result arrives in onSuccessVoucherResponse or
        // onErrorValidatingVoucher.
        binding.applyVoucher.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                val invoiceDataId: String = FrontEngine.getInstance().invoice.queryId
                val voucherTxt = binding.voucherNumber.getText().toString().trim { it <= ' ' }
                if (voucherTxt.isEmpty()) {
                    return
                }
                deliveryPresenter.onValidateVoucher(invoiceDataId, voucherTxt)
            }
        })

        // The voucher row's prompt opens the sheet with the vouchers available for this store.
        binding.deliveryEnterVoucher.setOnClickListener(ShowVouchersClickListener(this))
        // Puts the voucher UI back to its empty state.
        binding.voucherRemoveIcon.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                selectedVoucher = null
                // the presenter keeps the last voucher it sent: a removed one must not go with the order
                deliveryModel.voucherID = ""
                binding.applyVoucher.visibility = View.VISIBLE
                binding.voucherRemoveIcon.visibility = View.GONE
                binding.voucherLL.visibility = View.GONE
                binding.voucherAddedLayout.visibility = View.GONE
                binding.addVoucherLayout.visibility = View.VISIBLE
                binding.voucherValue.text = ""
                // voucherAmount is set to "0.00" because updateAmount parses it as a number and
                // adds it to the total.
                binding.discountAmount.text = weakReference.get()!!.resources
                    .getString(R.string.currency_thb) + " 0.00"
                binding.voucherAmount.text = "0.00"
                updateAmount()
            }
        })
        // Checks run in this order: address, phone for wallet users, guest details, payment
        // method, then card. The first failure shows a balloon and stops. Only after all checks
        // pass are the tip resolved, the progress dialog built and checkout started.
        binding.placeOrderBtn.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                // A missing address switches the screen back to delivery styling and opens the
                // address picker, as if the address row had been tapped.
                if (deliveryModel.addressModel == null) {
                    showBaloonPopUpToast((weakReference.get() as MainActivity).resources.getString(R.string.verify_the_address))
                    binding.deliveryEt.background =
                        ContextCompat.getDrawable(weakReference.get()!!, R.drawable.corners_gradient_primary_dark)
                    binding.deliveryEt.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorWhite))
                    binding.pickupEt.background =
                        ContextCompat.getDrawable(weakReference.get()!!, R.drawable.rectangle_gray)
                    binding.pickupEt.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorText))
                    checkOutType = 1
                    updateAmount()
                    binding.addressDeliverLl.performClick()  // if address not selected so assume address click
                    resetUi()
                    return
                }
                // Applies only to signed-in (non-guest) users whose wallet list is not null: an
                // empty phone field blocks the order.
                if (binding.phoneEt.getText().toString().trim { it <= ' ' }.isEmpty() &&
                    !(
                            FrontEngine.getInstance().user.isGuestLogin) && FrontEngine.getInstance().user.getWalletList() != null) {
                    showBaloonPopUpToast("Verify your mobile number")  // if phone number not entered
                    resetUi()
                    return
                }

                // Guest delivery needs a mobile number that differs from the stored one and a full
                // name. This branch does not call resetUi, so a completed slider stays at its end.
                if (checkOutType == 1) {
                    if (FrontEngine.getInstance().user.isGuestLogin) {
                        if (binding.wuserMobileTxt.text.toString().trim { it <= ' ' }.isEmpty() || binding.wuserMobileTxt.text.toString()
                                .trim { it <= ' ' } == FrontEngine.getInstance().user.userMobileNumber || binding.fullnameText.text.toString()
                                .trim { it <= ' ' }.isEmpty()
                        ) {
                            showBaloonPopUpToast("Verify your mobile number")  // if phone number not entered
                            return
                        }
                    }
                } else {
                    // Guest pickup needs a name that differs from the stored one and a phone
                    // number.
                    if (FrontEngine.getInstance().user.isGuestLogin) {
                        if (binding.nameEt.getText().toString()
                                .trim { it <= ' ' }.isEmpty() || binding.nameEt.getText().toString()
                                .trim { it <= ' ' } == FrontEngine.getInstance().user.fullName || binding.phoneEt.text.toString()
                                .trim { it <= ' ' }.isEmpty()
                        ) {
                            showBaloonPopUpToast("Verify your details")
                            return
                        }

                    }

                }
                if (paymentMethod == "") {      // if payment method not selected
                    showBaloonPopUpToast("Select the payment method")
                    resetUi()
                    return
                }
                // For card payment a card must already be shown: cardDetail fills cardNo once a
                // card is chosen or added.
                if (paymentMethod == "Channel_Card") {
                    if (binding.cardNo.getText().toString().trim { it <= ' ' }.isEmpty()) {      // if card not selected
                        showBaloonPopUpToast("Select the card")
                        resetUi()
                        return
                    }
                }
                // Cleared so the 3-D Secure browser may submit this attempt once.
                isPlaceOrderHit = false
                nameTxt = binding.nameEt.getText().toString().trim { it <= ' ' }
                noteForDriveTxt = binding.deliveryEnterInstructions.getText().toString().trim { it <= ' ' }
                // The three flags take priority. Without them the tip is whatever is typed, with a
                // blank field sent as "0".
                if (isTip20Enable) {
                    deliveryModel.driverTip = "20"
                } else if (isTip50Enable) {
                    deliveryModel.driverTip = "50"
                } else if (isTip100Enable) {
                    deliveryModel.driverTip = "100"
                } else {
                    deliveryModel.driverTip = binding.deliveryEnterTip.getText().toString().trim { it <= ' ' }.ifEmpty { "0" }
                }

                // The progress dialog is built before the presenter call because
                // onResponseSuccessPlaceOrder reads progressBarPOD, progressTxtPOD and
                // progressDonePOD, and both result callbacks check dialogPOD.
                dialogPOD = Dialog(weakReference.get()!!)

                dialogPOD!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialogPOD!!.window!!
                    .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialogPOD!!.setCancelable(false)
                // setting alert dialog view
                dialogPOD!!.setContentView(R.layout.place_order_progress_dialog)

                progressBarPOD = dialogPOD!!.findViewById<View>(R.id.spin_kit) as SpinKitView
                progressTxtPOD = dialogPOD!!.findViewById<View>(R.id.progress_text_p_order) as TextView
                progressDonePOD = dialogPOD!!.findViewById<View>(R.id.done_icon) as ImageView

                // Which phone is sent: a guest's number from the verification panel; otherwise the
                // receiver phone field when that panel is visible; otherwise the account's number.
                // The channel lookup uses !!, so paymentMethod must be a key present in
                // user.channels.
                deliveryPresenter.onCheckoutProcess(
                    nameTxt,
                    deliverTime,
                    if (FrontEngine.getInstance().user.isGuestLogin) binding.wuserMobileTxt.text.toString()
                        .trim { it <= ' ' } else if (binding.reciverviewLl.visibility == View.VISIBLE) binding.phoneEt.text.toString()
                        .trim { it <= ' ' } else FrontEngine.getInstance().user.userMobileNumber,
                    noteForDriveTxt,
                    Constants.CheckOutType.values()[checkOutType - 1].name,
                    FrontEngine.getInstance().user.channels[paymentMethod]!!.queryID,
                    FrontEngine.cardQueryParams,
                    selectedVoucher
                )
                // Any dismissal, success or error, returns the slider to its start.
                dialogPOD!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(dialog: DialogInterface?) {
                        resetUi()
                    }
                })
                dialogPOD!!.show()
            }
        })
        // Cash needs no extra step, so the back key stays enabled and the balance line is hidden.
        binding.deliveryPayMethodCash.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                paymentMethod = "Channel_Cash"
                binding.deliveryPayMethodCash.setBackgroundResource(R.drawable.corners_gradient_primary_dark)
                binding.deliveryPayMethodCash.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorWhite))
                binding.deliveryPayMethodCreditDebit.setBackgroundResource(R.drawable.rectangle_gray)
                binding.deliveryPayMethodCreditDebit.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTextBlack))
                binding.deliveryPayMethodZappPay.setBackgroundResource(R.drawable.rectangle_gray)
                binding.deliveryPayMethodZappPay.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTextBlack))
                binding.currentBalanceTxt.visibility = View.GONE
                isContinueToPayment = 1
            }
        })
        // With card payments enabled, this highlights the card button and fetches the list with
        // true, which makes onFetchCardsSuccess show the list instead of auto-picking the saved
        // card. The else branch runs the same steps through creditDebitPayOnClick.
        binding.deliveryPayMethodCreditDebit.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                isContinueToPayment = 1
                if (FrontEngine.showCardPaymentsV2){
                    binding.currentBalanceTxt.visibility = View.GONE
                    paymentMethod = "Channel_Card"
                    binding.deliveryPayMethodCreditDebit.setBackgroundResource(R.drawable.corners_gradient_primary_dark)
                    binding.deliveryPayMethodCreditDebit.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorWhite))
                    binding.deliveryPayMethodCash.setBackgroundResource(R.drawable.rectangle_gray)
                    binding.deliveryPayMethodCash.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTextBlack))
                    binding.deliveryPayMethodZappPay.setBackgroundResource(R.drawable.rectangle_gray)
                    binding.deliveryPayMethodZappPay.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTextBlack))
                    deliveryPresenter.getCardsApi(FrontEngine.getInstance().user.queryId, true)
                    isContinueToPayment = 0
                }
                else{
                    creditDebitPayOnClick()
                }

            }
        })
        // Paying from the balance shows the current balance, coloured against the latest total by
        // updateWalletAmountStatus.
        binding.deliveryPayMethodZappPay.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                isContinueToPayment = 1
                paymentMethod = "Channel_Zapp_Pay"
                binding.deliveryPayMethodZappPay.setBackgroundResource(R.drawable.corners_gradient_primary_dark)
                binding.deliveryPayMethodZappPay.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorWhite))
                binding.deliveryPayMethodCash.setBackgroundResource(R.drawable.rectangle_gray)
                binding.deliveryPayMethodCash.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTextBlack))
                binding.deliveryPayMethodCreditDebit.setBackgroundResource(R.drawable.rectangle_gray)
                binding.deliveryPayMethodCreditDebit.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTextBlack))
                binding.currentBalanceTxt.visibility = View.VISIBLE
                updateWalletAmountStatus()
            }
        })
        // Each preset highlights itself and greys the other two before writing its amount.
        binding.deliveryTip20.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                binding.deliveryTip20.background = ContextCompat.getDrawable(
                    weakReference.get()!!,
                    R.drawable.corners_gradient_primary_dark
                )
                binding.deliveryTip20.setTextColor(
                    ContextCompat.getColor(
                        weakReference.get()!!,
                        R.color.colorWhite
                    )
                )
                binding.deliveryTip50.background =
                    ContextCompat.getDrawable(weakReference.get()!!, R.drawable.rectangle_gray)
                binding.deliveryTip50.setTextColor(
                    ContextCompat.getColor(
                        weakReference.get()!!,
                        R.color.colorTextBlack
                    )
                )
                binding.deliveryTip100.background =
                    ContextCompat.getDrawable(weakReference.get()!!, R.drawable.rectangle_gray)
                binding.deliveryTip100.setTextColor(
                    ContextCompat.getColor(
                        weakReference.get()!!,
                        R.color.colorTextBlack
                    )
                )
                // Setting the text also fires the tip TextWatcher, which stores the same value and
                // recomputes the total again. The cursor is moved to the end so further typing
                // appends.
                binding.deliveryEnterTip.setText("20")
                binding.deliveryEnterTip.setSelection(binding.deliveryEnterTip.length())
                deliveryModel.driverTip = "20"
                updateAmount()
            }
        })
        binding.deliveryTip50.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                binding.deliveryTip50.background =
                    ContextCompat.getDrawable(
                        weakReference.get()!!,
                        R.drawable.corners_gradient_primary_dark
                    )
                binding.deliveryTip50.setTextColor(
                    ContextCompat.getColor(
                        weakReference.get()!!,
                        R.color.colorWhite
                    )
                )
                binding.deliveryTip20.background =
                    ContextCompat.getDrawable(weakReference.get()!!, R.drawable.rectangle_gray)
                binding.deliveryTip20.setTextColor(
                    ContextCompat.getColor(
                        weakReference.get()!!,
                        R.color.colorTextBlack
                    )
                )
                binding.deliveryTip100.background =
                    ContextCompat.getDrawable(weakReference.get()!!, R.drawable.rectangle_gray)
                binding.deliveryTip100.setTextColor(
                    ContextCompat.getColor(
                        weakReference.get()!!,
                        R.color.colorTextBlack
                    )
                )
                binding.deliveryEnterTip.setText("50")
                binding.deliveryEnterTip.setSelection(binding.deliveryEnterTip.length())
                deliveryModel.driverTip = "50"
                updateAmount()
            }
        })
        binding.deliveryTip100.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                binding.deliveryTip100.background =
                    ContextCompat.getDrawable(
                        weakReference.get()!!,
                        R.drawable.corners_gradient_primary_dark
                    )
                binding.deliveryTip100.setTextColor(
                    ContextCompat.getColor(
                        weakReference.get()!!,
                        R.color.colorWhite
                    )
                )
                binding.deliveryTip50.background =
                    ContextCompat.getDrawable(weakReference.get()!!, R.drawable.rectangle_gray)
                binding.deliveryTip50.setTextColor(
                    ContextCompat.getColor(
                        weakReference.get()!!,
                        R.color.colorTextBlack
                    )
                )
                binding.deliveryTip20.background =
                    ContextCompat.getDrawable(weakReference.get()!!, R.drawable.rectangle_gray)
                binding.deliveryTip20.setTextColor(
                    ContextCompat.getColor(
                        weakReference.get()!!,
                        R.color.colorTextBlack
                    )
                )
                binding.deliveryEnterTip.setText("100")
                binding.deliveryEnterTip.setSelection(binding.deliveryEnterTip.length())
                deliveryModel.driverTip = "100"
                updateAmount()
            }
        })
        // Every edit to the tip field ends up in deliveryModel.driverTip and triggers a new total.
        // "15" stores "15"; "", "0" and text that is not a number all store "0" and grey out the
        // three preset buttons.
        binding.deliveryEnterTip.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val tipText = s.toString()
                val tipValue = tipText.toDoubleOrNull() ?: 0.0
                deliveryModel.driverTip = if (tipValue != 0.0) tipText else "0"
                // An emptied field gets its hint back in the regular font.
                if (binding.deliveryEnterTip.text.toString().trim { it <= ' ' }.isEmpty()) {
                    binding.deliveryEnterTip.hint = "Enter tip"
                    binding.deliveryEnterTip.setTypeface(fontNunito, Typeface.NORMAL)
                }
                updateAmount()
                binding.deliveryEnterTip.setTextColor(
                    ContextCompat.getColor(
                        weakReference.get()!!,
                        R.color.colorTextBlack
                    )
                )
                if (tipValue == 0.0) {
                    binding.deliveryTip20.background =
                        ContextCompat.getDrawable(weakReference.get()!!, R.drawable.rectangle_gray)
                    binding.deliveryTip20.setTextColor(
                        ContextCompat.getColor(
                            weakReference.get()!!,
                            R.color.colorTextBlack
                        )
                    )
                    binding.deliveryTip50.background =
                        ContextCompat.getDrawable(weakReference.get()!!, R.drawable.rectangle_gray)
                    binding.deliveryTip50.setTextColor(
                        ContextCompat.getColor(
                            weakReference.get()!!,
                            R.color.colorTextBlack
                        )
                    )
                    binding.deliveryTip100.background =
                        ContextCompat.getDrawable(weakReference.get()!!, R.drawable.rectangle_gray)
                    binding.deliveryTip100.setTextColor(
                        ContextCompat.getColor(
                            weakReference.get()!!,
                            R.color.colorTextBlack
                        )
                    )
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Replaces the hint with a space on the first edit.
        binding.deliveryEnterVoucher.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                binding.deliveryEnterVoucher.hint = " "
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {}
            })

        // Everything that depends on the invoice. Without an invoice the slider, voucher sheet,
        // item list and prefills are not set up.
        if (invoice != null) {
            // Only one of the two submit controls is shown; the slider's completion performs a
            // click on placeOrderBtn.
            if (FrontEngine.showSlideToPlaceOrder) {
                binding.continueToPayment.visibility = View.VISIBLE
                binding.placeOrderBtn.visibility = View.GONE
            } else {
                binding.continueToPayment.visibility = View.GONE
                binding.placeOrderBtn.visibility = View.VISIBLE
            }
            if (FrontEngine.showCardPaymentsV2) {
                binding.deliveryPayMethodCreditDebit.visibility = View.VISIBLE
            } else {
                binding.deliveryPayMethodCreditDebit.visibility = View.GONE
            }

            if (FrontEngine.getInstance().user.isGuestLogin) {
                binding.guestVerificationView.visibility = View.VISIBLE
                if (!FrontEngine.getInstance().user.fullName.lowercase().contains("guest")) {
                    binding.fullnameText.setText(FrontEngine.getInstance().user.fullName)
                }
                if (!(FrontEngine.getInstance().user.userMobileNumber.equals("+923000000000"))) {
                    binding.wuserMobileTxt.setText(FrontEngine.getInstance().user.userMobileNumber)
                }
                binding.reciverviewLl.visibility = View.GONE
            } else {
                binding.guestVerificationView.visibility = View.GONE
                binding.reciverviewLl.visibility = View.VISIBLE
            }

            // The only place promoBehavior is assigned; the voucher sheet listeners and the back
            // key depend on it.
            promoBehavior = BottomSheetBehavior.from(binding.bottomSheet)
            invoiceAdapter = InvoiceItemListingRVAdapter(weakReference.get())
            binding.invoiceItemsRv.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(weakReference.get())
            binding.invoiceItemsRv.itemAnimator = DefaultItemAnimator()
            binding.invoiceItemsRv.layoutManager = (layoutManager)
            // Shows the dimmed background only while the sheet is expanded. While dragging,
            // onSlide makes the background opacity follow the slide offset.
            promoBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> binding.bg.visibility = View.GONE
                        BottomSheetBehavior.STATE_EXPANDED -> binding.bg.visibility = View.VISIBLE
                        BottomSheetBehavior.STATE_COLLAPSED -> binding.bg.visibility = View.GONE
                        BottomSheetBehavior.STATE_DRAGGING -> {}
                        BottomSheetBehavior.STATE_SETTLING -> {}
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {}
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    binding.bg.alpha = slideOffset
                }
            })

            // Consumes the keyboard's done, search and send actions and the Enter key without
            // applying the code; applying still takes the apply button.
            binding.voucherNumber.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                ) {
                    return@OnEditorActionListener true
                }
                false
            })

            // When the invoice does not allow vouchers, both the entry row and the applied-voucher
            // row are hidden.
            if (invoice!!.showVouchers) {
                binding.deliveryVoucherContainerRl.visibility = View.VISIBLE
            } else {
                binding.deliveryVoucherContainerRl.visibility = View.GONE
                binding.voucherLL.visibility = View.GONE
            }


            // An empty click handler makes the sheet consume taps, so taps on it do not fall
            // through to the background that collapses it.
            binding.bottomSheet.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View?) {
                    //do nothing
                }
            })
        }
        // Prefills the receiver fields from the account, computes the first total and fills in the
        // address and ETA fields.
        if (invoice != null) {
            val user: User = FrontEngine.getInstance().user
            binding.phoneEt.setText(user.userMobileNumber)
            binding.nameEt.setText(user.fullName)
            updateAmount()
            updateAddress()
            binding.deliveryToHome.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View?) {
                    // The home shortcut only switches the selected address when one exists;
                    // otherwise the person is told to add one from the drawer.
                    if (FrontEngine.getInstance().user.homeAddress == null) {
                        showBaloonPopUpToast(weakReference.get()!!.resources.getString(R.string.plz_add_home_address_from_drawer))
                    } else {
                        FrontEngine.getInstance().user.selectedAddress =
                            FrontEngine.getInstance().user.homeAddress
                        updateAddress()
                    }
                }
            })
            binding.deliveryToWork.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View?) {
                    if (FrontEngine.getInstance().user.workAddress == null) {
                        showBaloonPopUpToast(weakReference.get()!!.resources.getString(R.string.plz_add_work_address_from_drawer))
                    } else {
                        FrontEngine.getInstance().user.selectedAddress =
                            FrontEngine.getInstance().user.workAddress
                        updateAddress()
                    }
                }
            })
            // Saved places open the address picker instead of switching directly, because there
            // may be more than one saved place.
            binding.deliveryToSavedPlaces.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View?) {
                    if (FrontEngine.getInstance().user.getSavedAddress() == null) {
                        showBaloonPopUpToast(weakReference.get()!!.resources.getString(R.string.plz_add_saved_address_from_drawer))
                    } else {
                        val intent = Intent(requireActivity(), AddressPickerActivity::class.java)
                        activityResultLauncher.launch(intent)
                    }
                }
            })
            // set adapter for billing list
            invoiceListAdapter()
            // The slider does not submit on its own; it triggers the same click path as the
            // button, so all the same checks apply.
            binding.continueToPayment.onSlideCompleteListener =
                object : SlideToActView.OnSlideCompleteListener {
                    override fun onSlideComplete(view: SlideToActView) {
                        binding.placeOrderBtn.performClick()
                    }
                }
        }
        // Leaves the cash button unhighlighted whatever was set above, so cash is never shown as
        // preselected.
        binding.deliveryPayMethodCash.setBackgroundResource(R.drawable.rectangle_gray)
        binding.deliveryPayMethodCash.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTextBlack))
        return binding.root
    }

    /**
     * The session-clearing callback closes the progress dialog, shows the message and stores the
     * returned card parameters. The "s" entry is then blanked so it is not sent with the next
     * attempt.
     */
    override fun clearSessionIdView(cardQueryParams: HashMap<String, String>, message: String?) {
        if (dialogPOD != null) {
            dialogPOD!!.dismiss()
            resetUi()
            CustomDialog(
                weakReference.get(),
                0,
                weakReference.get()!!.resources.getString(R.string.ok),
                "",
                weakReference.get()!!.resources.getString(R.string.alert),
                message
            ).show()
        }
        FrontEngine.cardQueryParams = cardQueryParams
        if (cardQueryParams.containsKey("s")) {
            FrontEngine.cardQueryParams["s"] = ""
        }
    }

    /**
     * Selects card payment and fetches the card list with true, so the list dialog opens instead
     * of the saved card being picked. Back is blocked until onFetchCardsSuccess ends with resetUi.
     */
    fun creditDebitPayOnClick() {
        binding.currentBalanceTxt.visibility = View.GONE
        paymentMethod = "Channel_Card"
        binding.deliveryPayMethodCreditDebit.setBackgroundResource(R.drawable.corners_gradient_primary_dark)
        binding.deliveryPayMethodCreditDebit.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorWhite))
        binding.deliveryPayMethodCash.setBackgroundResource(R.drawable.rectangle_gray)
        binding.deliveryPayMethodCash.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTextBlack))
        binding.deliveryPayMethodZappPay.setBackgroundResource(R.drawable.rectangle_gray)
        binding.deliveryPayMethodZappPay.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTextBlack))
        deliveryPresenter.getCardsApi(FrontEngine.getInstance().user.queryId, true)
        isContinueToPayment = 0
    }

    /**
     * Tells the person the card cannot be used. Confirming asks the presenter to delete the card
     * whose query id is currently in FrontEngine.cardQueryParams.
     */
    override fun deleteCardMissingDetails() {
        val dialog = CustomDialog(
            weakReference.get(),
            0,
            weakReference.get()!!.resources.getString(R.string.ok),
            "",
            weakReference.get()!!.resources.getString(R.string.alert),
            weakReference.get()!!.resources.getString(R.string.card_not_authorized_for_trxn)
        )
        dialog.mConfirmClickListener = object : CustomDialog.OnCustomClickListener {
            override fun onClick(confirmDialog: CustomDialog) {
                deliveryPresenter.onDeleteCard(
                    FrontEngine.getInstance().user.queryId,
                    FrontEngine.cardQueryParams["query_id"]
                )
                confirmDialog.dismiss()
            }
        }

        dialog.show()
    }

    override fun hideLoader() {
        helper.AlertProgressDialogue(weakReference.get(), "dismiss")
    }

    /**
     * Shows the cart's items and an item-count label. With an invoice of, say, three items the
     * label reads "3" plus the plural word; with exactly one item it uses the singular word.
     */
    fun invoiceListAdapter() {
        if (invoice == null) return
        if (invoice!!.invoiceItems.size == 0) {
            binding.invoiceItemsRv.adapter = null
            binding.orderTotalItemsLabel.text =
                weakReference.get()!!.resources.getString(R.string.no_invoice_items)
        } else {
            // Nothing is updated when the cart has no item list, so the label and adapter keep
            // their earlier state.
            if (FrontEngine.getInstance().itemCart.itemList != null) {
                val temInvoiceItemList = java.util.ArrayList(
                    FrontEngine.getInstance().invoice.invoiceItems.values
                )
                // The sorted copy is used only for its size in the label; the adapter is fed the
                // cart's item list.
                Collections.sort(temInvoiceItemList, Comparator { first, second ->
                    first.toString().compareTo(second.toString())
                })
                invoiceAdapter.notifyDataSetChanged(FrontEngine.getInstance().itemCart.itemArrayList)
                binding.invoiceItemsRv.adapter = invoiceAdapter
                if (invoice!!.invoiceItems.values.size == 1) {
                    binding.orderTotalItemsLabel.text = temInvoiceItemList.size.toString() + " " +
                            weakReference.get()!!.resources.getString(R.string.item)
                } else {
                    binding.orderTotalItemsLabel.text = temInvoiceItemList.size.toString() + " " +
                            weakReference.get()!!.resources.getString(R.string.items)
                }
            }
        }
    }

    /**
     * Opens the add-card page in a full-screen web dialog. MyBrowser collects the card details
     * from the redirects into FrontEngine.cardQueryParams, and closing the dialog refreshes the
     * card list.
     */
    fun onAddCardSuccess(url: String) {
        val ActivityContext = weakReference.get()
        webViewDialog = Dialog(ActivityContext!!, android.R.style.Theme_Light_NoTitleBar)
        webViewDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        webViewDialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        webViewDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        webViewDialog!!.setCancelable(false)
        webViewDialog!!.setContentView(R.layout.webview_dialog)
        val myWebView = webViewDialog!!.findViewById<View>(R.id.webView) as WebView
        val backBtn = webViewDialog!!.findViewById<View>(R.id.backBtn) as ImageView
        myWebView.webViewClient = MyBrowser()
        helper.AlertProgressDialogue(weakReference.get(), "show")
        myWebView.settings.loadsImagesAutomatically = true
        myWebView.settings.javaScriptEnabled = true
        myWebView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_INSET
        myWebView.setBackgroundResource(R.drawable.gradient_primary_splash)
        myWebView.loadUrl(url)
        // Back shows whatever card data was collected so far before the dismiss listener refreshes
        // the list.
        backBtn.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View?) {
                webViewDialog!!.dismiss()
                cardDetail()
            }
        })
        // With no card row showing, the card button is reselected (which also fetches the list);
        // otherwise only the list is fetched. Both fetch with true, so the list dialog is shown.
        webViewDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                if (binding.selectedCardLL.getVisibility() == View.GONE)
                    creditDebitPayOnClick()
                else
                    deliveryPresenter.getCardsApi(
                        FrontEngine.getInstance().user.queryId,
                        true
                    )

            }
        })
        webViewDialog!!.show()
    }

    /**
     * Follows the add-card pages and copies the "s", "cn" and "tk" query values of each redirect
     * into FrontEngine.cardQueryParams. Once a redirect reaches the card host
     * (FrontEngine.cardURl), the dialog closes and the card row is shown.
     */
    inner class MyBrowser : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            helper.AlertProgressDialogue(weakReference.get(), "dismiss")
            // The redirect is loaded into the same view and true is returned, so navigation stays
            // in this dialog and never reaches an external browser.
            view.loadUrl(url)
            val uri = Uri.parse(url)
            val host = uri.authority
            // Uri.path can be null for URLs without a path, and the !! here would then throw.
            val path = uri.path!!
            val scheme = uri.scheme

            val queryParams = uri.queryParameterNames
            if (queryParams.contains("s")) {
                FrontEngine.cardQueryParams["s"] = uri.getQueryParameter("s")
            }
            if (queryParams.contains("cn")) {
                FrontEngine.cardQueryParams["cn"] = uri.getQueryParameter("cn")
            }
            if (queryParams.contains("tk")) {
                FrontEngine.cardQueryParams["tk"] = uri.getQueryParameter("tk")
            }
            // On either 3-D Secure result path, "tk" is written even when absent;
            // getQueryParameter then returns null.
            if (path.contains("secure/threed_results/success")) {
                FrontEngine.cardQueryParams["tk"] = uri.getQueryParameter("tk")
            }
            if (path.contains("secure/threed_results/failure")) {
                FrontEngine.cardQueryParams["tk"] = uri.getQueryParameter("tk")
            }
            if (queryParams.contains("tk")) {
                FrontEngine.cardQueryParams["tk"] = uri.getQueryParameter("tk")
            }
            if (host == FrontEngine.cardURl) {
                if (webViewDialog != null) {
                    webViewDialog!!.dismiss()
                }
                cardDetail()
            }
            return true
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        /**
         * Each page start and finish closes the progress dialog opened in onAddCardSuccess.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            helper.AlertProgressDialogue(weakReference.get(), "dismiss")
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            helper.AlertProgressDialogue(weakReference.get(), "dismiss")
            val s = view.url
            super.onPageFinished(view, url)
        }
    }

    /**
     * When the current card's query id is known, the shown card row is hidden whatever card was
     * deleted. The stored card parameters are cleared only when the deleted card is the current
     * one. The deleted card is then dropped from the cached list and the open list dialog is
     * refreshed.
     */
    fun onDeleteCardSuccess(cardDeleted: String) {

        if (FrontEngine.cardQueryParams.containsKey("query_id")) {
            if (cardDeleted.equals(FrontEngine.cardQueryParams["query_id"])) {
                FrontEngine.cardQueryParams = HashMap()
            }
            binding.selectedCardLL.setVisibility(View.GONE)
        }
        if (creditCardsList != null && creditCardsList!!.containsKey(cardDeleted)) {
            creditCardsList!!.remove(cardDeleted)
        }

        // The adapter gets a fresh copy of the remaining cards.
        adapter?.mData = java.util.ArrayList(
            creditCardsList!!.values
        )
        adapter?.notifyDataSetChanged()


    }

    /**
     * Releases everything that could call back into a destroyed fragment: the observable
     * registration, pending handler posts and the address receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        ObservableObject.instance.deleteObserver(this)
        hideDialogHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        // onStop has usually unregistered the receiver already; LocalBroadcastManager ignores a
        // receiver it no longer holds.
        if (updateAddress != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(updateAddress)
        }
    }

    /**
     * A rejected code resets the voucher amount to zero so updateAmount stops subtracting it, and
     * no voucher goes with the order.
     */
    override fun onErrorValidatingVoucher(message: String?) {
        CustomDialog(
            weakReference.get(), 0, weakReference.get()!!.resources.getString(R.string.ok), "",
            weakReference.get()!!.resources.getString(R.string.alert), message
        ).show()
        binding.voucherAmount.text = "0.00"
        selectedVoucher = null
        updateAmount()
    }

    /**
     * Stores the fetched cards. If the card saved from the last order is present and no new card
     * is being added, that card is put in FrontEngine.cardQueryParams and shown directly. For
     * example, a saved id "abc" that is a key of response skips the dialog. Otherwise a list
     * dialog is shown.
     */
    fun onFetchCardsSuccess(response: HashMap<String, CreditCard>, isAddNewCard: Boolean) {
        creditCardsList = response
        if (!TextUtils.isEmpty(selectedCardQueryId) && !isAddNewCard && response.containsKey(selectedCardQueryId)) {
            val selectedcard = response.get(selectedCardQueryId)
            // These three keys are what cardDetail, onDeleteCardSuccess and the 3-D Secure failure
            // handler read later.
            FrontEngine.cardQueryParams.put("cn",selectedcard!!.cardNO)
            FrontEngine.cardQueryParams.put("card_token",selectedcard.token )
            FrontEngine.cardQueryParams.put("query_id",selectedcard.queryId )
            cardDetail()

        }
        else{
            val builder = Dialog(weakReference.get()!!, android.R.style.Theme_Light_NoTitleBar)
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
            builder.window!!.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            builder.window!!.setBackgroundDrawable(ColorDrawable(0))
            builder.setCancelable(false)
            builder.setContentView(R.layout.card_payment_dialog)
            val recyclerView = builder.findViewById(R.id.recyclerView) as RecyclerView?
            val addNewCardLayout = builder.findViewById<RelativeLayout>(R.id.addNewCardMainRL)!!
            val closeIcon = builder.findViewById<ImageView>(R.id.closeIcon)!!
            // Passed to the adapter so the card currently held in the card parameters is marked as
            // selected.
            var selectedCardId: String? = ""
            if (FrontEngine.cardQueryParams.size > 0) {
                if (FrontEngine.cardQueryParams.containsKey("query_id")) {
                    selectedCardId = FrontEngine.cardQueryParams["query_id"]
                }
            }
            // CardsDataChangeListener gets the dialog so that it can close it after a card is
            // chosen.
            adapter = CardsAdapter(
                weakReference.get(), java.util.ArrayList(
                    response.values
                ), selectedCardId, CardsDataChangeListener(this, builder))
            recyclerView!!.setHasFixedSize(true)
            val mLayoutManager = LinearLayoutManager(weakReference.get())
            recyclerView.itemAnimator = (DefaultItemAnimator())
            recyclerView.layoutManager = (mLayoutManager)
            adapter!!.notifyDataSetChanged()
            recyclerView.adapter = adapter
            // When no card row is showing, closing reruns the card-button flow.
            closeIcon.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    if (binding.selectedCardLL.getVisibility() == View.GONE) {
                        creditDebitPayOnClick()
                    }
                    builder.dismiss()
                }
            })
            // Adding a card asks for confirmation before calling the presenter.
            addNewCardLayout.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    CustomDialog(
                        weakReference.get(), weakReference.get()!!.resources.getString(R.string.yes),
                        weakReference.get()!!.resources.getString(R.string.no),
                        weakReference.get()!!.resources.getString(R.string.confirmation),
                        weakReference.get()!!.resources.getString(R.string.add_credit_card)
                    ).apply { mConfirmClickListener =
                        object : CustomDialog.OnCustomClickListener {
                            override fun onClick(mDialog: CustomDialog) {
                                mDialog.dismiss()
                                // The add-card call needs only the user; it takes no amount or merchant.
                                deliveryPresenter.addCardApi(FrontEngine.getInstance().user.queryId)
                            }
                        } }.show()
                }
            })
            builder.show()
        }

        // Runs on both paths, ending the back-key block started when the fetch began.
        resetUi()


    }

    /**
     * Returns the slider first so the person can try again after the alert.
     */
    override fun onResponseError(message: String?) {
        resetUi()
        CustomDialog(
            weakReference.get(), 0, weakReference.get()!!.resources.getString(R.string.ok), "",
            weakReference.get()!!.resources.getString(R.string.alert), message
        ).show()
    }

    /**
     * Acts only when a place-order progress dialog exists, so errors from other requests are not
     * reported here.
     */
    override fun onResponseErrorPlaceOrder(message: String?) {
        if (dialogPOD != null) {
            dialogPOD!!.dismiss()
            resetUi()
            CustomDialog(
                weakReference.get(),
                0,
                weakReference.get()!!.resources.getString(R.string.ok),
                "",
                weakReference.get()!!.resources.getString(R.string.alert),
                message
            ).show()
        }
    }

    /**
     * The cart saved in preferences is removed on every success, even if the progress dialog is
     * missing.
     */
    override fun onResponseSuccessPlaceOrder(cardToken: String?) {
        //Delete user cart data
        (requireActivity() as MainActivity).editor.remove("CART").commit()

        if (dialogPOD != null) {
            progressBarPOD.visibility = View.GONE
            progressDonePOD.visibility = View.VISIBLE
            progressTxtPOD.text = weakReference.get()!!.resources.getString(R.string.order_placed)
            // Remembers whether this order used a card. onCreateView reads these two keys to
            // preselect the card method and that card next time.
            if (TextUtils.isEmpty(cardToken)) {
                (weakReference.get() as MainActivity).editor
                    .putBoolean("KEY_DEFAULT_CARD", false).commit()
            } else {
                (weakReference.get() as MainActivity).editor
                    .putBoolean("KEY_DEFAULT_CARD", true).commit()
                (weakReference.get() as MainActivity).editor
                    .putString("CARD_RESPONSE", cardToken).commit()
            }
            // The 800 ms delay keeps the "order placed" state visible before the cart and merchant
            // address are cleared and the order summary opens.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    resetUi()
                    FrontEngine.getInstance().itemCart = ItemCart()
                    FrontEngine.getInstance().merchantAddress = null

                    val intent = Intent(weakReference.get(), OrderSummaryActivity::class.java)
                    intent.putExtra("TYPE", "place_order")
                    startActivity(intent)
                    (weakReference.get() as Activity?)!!.overridePendingTransition(
                        R.anim.slide_in_bottom,
                        R.anim.slide_out_top
                    )
                }
            }, 800L)
        }
    }

    /**
     * Restores the toolbar for checkout, starts listening for address broadcasts and reapplies the
     * current address. This covers the case where the address changed while another screen was in
     * front.
     */
    override fun onResume() {
        super.onResume()
        resetUi()
        invoiceListAdapter()
        (weakReference.get() as MainActivity).toolbarCartVisibility()
        (weakReference.get() as MainActivity).showAddressLinearLayout(false)
        (weakReference.get() as MainActivity).onlyCartVisibility()
        (weakReference.get() as MainActivity).setToolbarBackground(false)
        (weakReference.get() as MainActivity).toolbarTitleVisibility(
            weakReference.get()!!.resources
                .getString(R.string.checkout)
        )
        (weakReference.get() as MainActivity).cartQuantityInvisible()
        // Matched by the unregister calls in onStop and onDestroy, so the receiver is active only
        // while the screen is visible.
        LocalBroadcastManager.getInstance(weakReference.get()!!).registerReceiver(
            updateAddress,
            IntentFilter("ADRESS_UPDATED")
        )
        // Delivery uses the user's selected address if one is set; pickup uses the company address
        // if present. With neither, the shown address is left as it was.
        if (checkOutType == 1) {
            val currentAddress: AddressModel? =
                FrontEngine.getInstance().user.selectedAddress
            if (currentAddress != null) {
                if (deliveryModel != null) deliveryModel.addressModel = currentAddress
                setAddressField(currentAddress.getAddress())
            }
        } else {
            val companyModel = FrontEngine.getInstance().companyModel
            if (companyModel != null) {
                setAddressField(companyModel.addressModel.description)
                deliveryModel.addressModel = FrontEngine.getInstance().companyModel.addressModel
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (updateAddress != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(updateAddress)
        }
    }

    /**
     * Opens the order summary with the given invoice passed as "MODEL", using the
     * slide-in-from-right transition.
     */
    fun onSuccessFetchInvoice(invoice: Invoice?) {
        val intent = Intent(weakReference.get(), OrderSummaryActivity::class.java)
        intent.putExtra("TYPE", "place_order")
        intent.putExtra("MODEL", invoice)
        startActivity(intent)
        (weakReference.get() as MainActivity?)!!.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    /**
     * Handles a successful voucher check. If the discount exceeds the subtotal and has not been
     * accepted yet, it asks first and revalidates only on yes. Otherwise it records the voucher,
     * shows the discount as a negative amount that updateAmount adds to the total, and collapses
     * the sheet two seconds later.
     */
    override fun onSuccessVoucherResponse(textAmount: String, voucherObj: Voucher) {
        val voucherTxt = binding.voucherNumber.getText().toString().trim { it <= ' ' }

        // The code is read before the field is cleared, because the confirm path puts it back and
        // sends it again.
        binding.voucherNumber.setText("")

        if (voucherObj.voucherDiscountGreaterBool && !proceedValidationBool) {
            val dialogSubtotalGreater = CustomDialog(
                weakReference.get(),
                0,
                weakReference.get()!!.resources.getString(R.string.yes),
                weakReference.get()!!.resources.getString(R.string.no),
                weakReference.get()!!.resources.getString(R.string.alert),
                voucherObj.message
            )
            dialogSubtotalGreater.mCancelClickListener = object : CustomDialog.OnCustomClickListener {
                override fun onClick(confirmDialog: CustomDialog) {
                    confirmDialog.dismiss()
                }
            }
            dialogSubtotalGreater.mConfirmClickListener = object : CustomDialog.OnCustomClickListener {
                override fun onClick(confirmDialog: CustomDialog) {
                    confirmDialog.dismiss()
                    proceedValidationBool = true
                    binding.voucherNumber.setText(voucherTxt)
                    deliveryPresenter.onValidateVoucher(
                        FrontEngine.getInstance().invoice.queryId, voucherTxt

                    )
                }
            }

            dialogSubtotalGreater.show()
            return
        }


        // A voucher already picked from the list is kept; a typed one gets a new entry built from
        // the returned id and the typed code.
        if (selectedVoucher == null) {
            selectedVoucher = AvailableVouchersResponse.AvailableVoucher()
            selectedVoucher!!.setId(voucherObj.id)
            selectedVoucher!!.setCode(voucherTxt)
        }

        binding.applyVoucher.setVisibility(View.GONE)
        binding.voucherRemoveIcon.setVisibility(View.VISIBLE)
        binding.voucherValue.setVisibility(View.VISIBLE)
        binding.voucherIcon.setVisibility(View.VISIBLE)
        binding.voucherLL.setVisibility(View.VISIBLE)

        // An empty amount still marks the voucher as applied but with a zero discount.
        if (!textAmount.isEmpty()) {
            binding.voucherAddedLayout.setVisibility(View.VISIBLE)
            binding.addVoucherLayout.setVisibility(View.GONE)
            // Written as a negative number, e.g. "-40.00", because updateAmount parses this text
            // and adds it: a 470.00 total becomes 430.00.
            binding.voucherAmount.setText(
                "-$textAmount"
            )

            binding.voucherValue.setText(
                if (selectedVoucher != null) selectedVoucher!!.code else voucherTxt
            )
            binding.discountAmount.setText(
                weakReference.get()!!.resources
                    .getString(R.string.currency_thb) + " " + textAmount
            )
        } else {
            binding.voucherAddedLayout.setVisibility(View.VISIBLE)
            binding.addVoucherLayout.setVisibility(View.GONE)
            binding.voucherValue.setText("")
            binding.voucherAmount.setText("0.00")
            binding.discountAmount.setText(
                weakReference.get()!!.resources
                    .getString(R.string.currency_thb) + " 0.00"
            )
        }

        updateAmount()
        // Clears a pending collapse so that two quick validations collapse the sheet only once,
        // two seconds after the latest.
        hideDialogHandler.removeCallbacksAndMessages(null)
        hideDialogHandler.postDelayed(object : Runnable {
            override fun run() {
                promoBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }, (2000).toLong())
    }

    /**
     * Registered in the property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(o: ActivityResult) {
                if (o.resultCode == Activity.RESULT_OK) {
                    val intent = o.data!!.extras
                    // Only an OK result whose extras hold an address under "MODEL" and "TYPE_FLOW"
                    // equal to "AUTO" is applied; anything else is ignored. o.data!! throws if an
                    // OK result carries no intent.
                    if ((intent != null && intent.containsKey("MODEL") and
                                intent.containsKey("TYPE_FLOW") && intent.getString("TYPE_FLOW").equals("AUTO"))
                    ) {
                        val address = intent.getSerializable("MODEL") as AddressModel
                        deliveryModel.addressModel = address
                        setAddressField(address.getAddress())
                        if (deliveryModel.addressModel != null) {
                            // Highlights the button matching the address type. "home" and "work"
                            // get their own buttons, and any other type highlights the
                            // saved-places button.
                            if (deliveryModel.addressModel.type.equals("home")) {
                                binding.deliveryToHome.setBackgroundResource(R.drawable.rect_address_selector)
                                binding.deliveryToHome.setTextColor(
                                    ContextCompat.getColor(
                                        weakReference.get()!!,
                                        R.color.colorTextBlack
                                    )
                                )
                                binding.deliveryToWork.setBackgroundResource(R.drawable.rect_address_unselector)
                                binding.deliveryToWork.setTextColor(
                                    ContextCompat.getColor(
                                        weakReference.get()!!,
                                        R.color.colorGrey
                                    )
                                )
                                binding.deliveryToSavedPlaces.setBackgroundResource(R.drawable.rect_address_unselector)
                                binding.deliveryToSavedPlaces.setTextColor(
                                    ContextCompat.getColor(
                                        weakReference.get()!!,
                                        R.color.colorGrey
                                    )
                                )
                            } else if (deliveryModel.addressModel.type.equals("work")) {
                                binding.deliveryToWork.setBackgroundResource(R.drawable.rect_address_selector)
                                binding.deliveryToWork.setTextColor(
                                    ContextCompat.getColor(
                                        weakReference.get()!!,
                                        R.color.colorTextBlack
                                    )
                                )
                                binding.deliveryToHome.setBackgroundResource(R.drawable.rect_address_unselector)
                                binding.deliveryToHome.setTextColor(
                                    ContextCompat.getColor(
                                        weakReference.get()!!,
                                        R.color.colorGrey
                                    )
                                )
                                binding.deliveryToSavedPlaces.setBackgroundResource(R.drawable.rect_address_unselector)
                                binding.deliveryToSavedPlaces.setTextColor(
                                    ContextCompat.getColor(
                                        weakReference.get()!!,
                                        R.color.colorGrey
                                    )
                                )
                            } else {
                                binding.deliveryToSavedPlaces.setBackgroundResource(R.drawable.rect_address_selector)
                                binding.deliveryToSavedPlaces.setTextColor(
                                    ContextCompat.getColor(
                                        weakReference.get()!!,
                                        R.color.colorTextBlack
                                    )
                                )
                                binding.deliveryToHome.setBackgroundResource(R.drawable.rect_address_unselector)
                                binding.deliveryToHome.setTextColor(
                                    ContextCompat.getColor(
                                        weakReference.get()!!,
                                        R.color.colorGrey
                                    )
                                )
                                binding.deliveryToWork.setBackgroundResource(R.drawable.rect_address_unselector)
                                binding.deliveryToWork.setTextColor(
                                    ContextCompat.getColor(
                                        weakReference.get()!!,
                                        R.color.colorGrey
                                    )
                                )
                            }
                        }
                    }
                }
            }
        })

    /**
     * Puts the root view in focus so it receives key events, then handles the back key. Back first
     * collapses an open voucher sheet. While isContinueToPayment is 0 (card fetch in progress)
     * back is swallowed; otherwise normal back handling goes ahead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (promoBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    promoBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    return@setOnKeyListener true
                } else if (isContinueToPayment == 0) {
                    return@setOnKeyListener true
                }
            }
            false
        }
        // When the first wallet's balance exceeds the cart total, payment selection is cleared so
        // the person has to choose a method.
        if (FrontEngine.getInstance().user.getWalletList() != null && !FrontEngine.getInstance().user.getWalletList().isEmpty() && FrontEngine.getInstance().user.getWalletList().get(0).amount > FrontEngine.getInstance().itemCart.totalAmount) {
            resetPaymentBtnsUI()
        }
    }

    override fun showLoader() {
        helper.AlertProgressDialogue(weakReference.get(), "show")
    }

    /**
     * Greys out all three payment buttons and clears paymentMethod, so placing an order stops with
     * "Select the payment method" until one is tapped.
     */
    fun resetPaymentBtnsUI() {
        paymentMethod = ""
        binding.deliveryPayMethodCash.setBackgroundResource(R.drawable.rectangle_gray)
        binding.deliveryPayMethodCash.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTextBlack))
        binding.deliveryPayMethodZappPay.setBackgroundResource(R.drawable.rectangle_gray)
        binding.deliveryPayMethodZappPay.setTextColor(
            ContextCompat.getColor(
                weakReference.get()!!,
                R.color.colorTextBlack
            )
        )
        binding.deliveryPayMethodCreditDebit.setBackgroundResource(R.drawable.rectangle_gray)
        binding.deliveryPayMethodCreditDebit.setTextColor(
            ContextCompat.getColor(
                weakReference.get()!!,
                R.color.colorTextBlack
            )
        )
    }

    /**
     * Ends the back-key block and returns the slider to its start; called after every failed or
     * finished attempt.
     */
    fun resetUi() {
        isContinueToPayment = 1
        // animates the slider back to its start when it was completed
        binding.continueToPayment.resetSlider()
    }

    /**
     * Shows the 3-D Secure page in a full-screen, non-cancelable web dialog. MyNewBrowser places
     * the order when a success redirect arrives. Back closes the dialog and clears the payment
     * choice.
     */
    override fun threeDsecurePaymentDialogOpen(url: String, paReq: String?) {
        val ActivityContext = weakReference.get()
        //  creating dialog
        cardAuthDialog = Dialog(ActivityContext!!, android.R.style.Theme_Light_NoTitleBar)

        cardAuthDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        cardAuthDialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        cardAuthDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        cardAuthDialog!!.setCancelable(false)
        cardAuthDialog!!.setContentView(R.layout.webview_dialog)

        val myWebView = cardAuthDialog!!.findViewById<View>(R.id.webView) as WebView
        val backBtn = cardAuthDialog!!.findViewById<View>(R.id.backBtn) as ImageView
        val txtCardAuthTitle = cardAuthDialog!!.findViewById<View>(R.id.saveMyCard) as TextView
        txtCardAuthTitle.text = ActivityContext.getString(R.string.auth_required)
        myWebView.webViewClient = MyNewBrowser()
        helper.AlertProgressDialogue(weakReference.get(), "show")

        myWebView.settings.loadsImagesAutomatically = true
        myWebView.settings.javaScriptEnabled = true
        myWebView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_INSET
        myWebView.setBackgroundResource(R.drawable.gradient_primary_splash)
        myWebView.loadUrl(url)

        backBtn.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View?) {
                cardAuthDialog!!.dismiss()
                resetUi()
                resetPaymentBtnsUI()
            }
        })
        cardAuthDialog!!.show()
        // Lets the next success redirect in MyNewBrowser place the order.
        isPlaceOrderHit = false
    }

    /**
     * Watches the 3-D Secure redirects. A success path or the card host starts checkout once,
     * guarded by isPlaceOrderHit, and closes the dialog. A failure path shows an alert whose
     * confirmation forgets the failed card.
     */
    inner class MyNewBrowser : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            helper.AlertProgressDialogue(weakReference.get(), "dismiss")
            view.loadUrl(url)
            val uri = Uri.parse(url)
            val host = uri.authority
            val path = uri.path!!
            val scheme = uri.scheme

            val queryParams = uri.queryParameterNames
            if (path.contains("secure/threed_results/success")) {
                if (!isPlaceOrderHit) {
                    isPlaceOrderHit = true
                    // The phone sent here is the account's number when the receiver field equals
                    // it, and the receiver field's raw text otherwise.
                    if (binding.phoneEt.getText().toString() == FrontEngine.getInstance().user.userMobileNumber) {
                        deliveryPresenter.onCheckoutProcess(
                            nameTxt,
                            deliverTime,
                            FrontEngine.getInstance().user.userMobileNumber,
                            noteForDriveTxt,
                            Constants.CheckOutType.values()[checkOutType - 1].name,
                            FrontEngine.getInstance().user.channels[paymentMethod]!!.queryID,
                            FrontEngine.cardQueryParams,
                            selectedVoucher
                        )
                    } else {
                        deliveryPresenter.onCheckoutProcess(
                            nameTxt,
                            deliverTime,
                            binding.phoneEt.getText().toString(),
                            noteForDriveTxt,
                            Constants.CheckOutType.values()[checkOutType - 1].name,
                            FrontEngine.getInstance().user.channels[paymentMethod]!!.queryID,
                            FrontEngine.cardQueryParams,
                            selectedVoucher
                        )
                    }
                }
                if (cardAuthDialog != null) {
                    cardAuthDialog!!.dismiss()
                }
            }
            // Reaching the card host also counts as success. Its "s" value is stored first, so the
            // checkout request includes it.
            if (host == FrontEngine.cardURl) {
                if (queryParams.contains("s")) {
                    FrontEngine.cardQueryParams["s"] = uri.getQueryParameter("s")
                }
                if (!isPlaceOrderHit) {
                    isPlaceOrderHit = true
                    if (binding.phoneEt.getText().toString() == FrontEngine.getInstance().user.userMobileNumber) {
                        deliveryPresenter.onCheckoutProcess(
                            nameTxt,
                            deliverTime,
                            FrontEngine.getInstance().user.userMobileNumber,
                            noteForDriveTxt,
                            Constants.CheckOutType.values()[checkOutType - 1].name,
                            FrontEngine.getInstance().user.channels[paymentMethod]!!.queryID,
                            FrontEngine.cardQueryParams,
                            selectedVoucher
                        )
                    } else {
                        deliveryPresenter.onCheckoutProcess(
                            nameTxt,
                            deliverTime,
                            binding.phoneEt.getText().toString(),
                            noteForDriveTxt,
                            Constants.CheckOutType.values()[checkOutType - 1].name,
                            FrontEngine.getInstance().user.channels[paymentMethod]!!.queryID,
                            FrontEngine.cardQueryParams,
                            selectedVoucher
                        )
                    }
                }
                if (cardAuthDialog != null) {
                    cardAuthDialog!!.dismiss()
                }
            }
            // This path only closes the dialog and alerts; the checkout call is never made for a
            // failed authorisation.
            if (path.contains("secure/threed_results/failure")) {
                if (cardAuthDialog != null) {
                    cardAuthDialog!!.dismiss()
                }
                val dialog = CustomDialog(
                    weakReference.get(),
                    0,
                    weakReference.get()!!.resources.getString(R.string.ok),
                    "",
                    weakReference.get()!!.resources.getString(R.string.alert),
                    weakReference.get()!!.resources.getString(R.string.card_not_authorized_for_trxn)
                )
                dialog.mConfirmClickListener = object : CustomDialog.OnCustomClickListener {
                    override fun onClick(confirmDialog: CustomDialog) {
                        // The failed card's id is read before the parameters are reset. It is then
                        // removed from the cached list and the payment buttons are cleared.
                        val failedCardQueryId = FrontEngine.cardQueryParams["query_id"]
                        binding.selectedCardLL.setVisibility(View.GONE)
                        FrontEngine.cardQueryParams = HashMap()
                        resetPaymentBtnsUI()
                        if (creditCardsList != null) {
                            if (failedCardQueryId != null && creditCardsList!!.containsKey(failedCardQueryId)) {
                                creditCardsList!!.remove(failedCardQueryId)
                            }
                            if (adapter != null) {
                                adapter!!.notifyDataSetChanged()
                            }
                        }
                        confirmDialog.dismiss()
                    }
                }

                dialog.show()

                if (cardAuthDialog != null) {
                    cardAuthDialog!!.dismiss()
                }
            }

            return true
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            helper.AlertProgressDialogue(weakReference.get(), "dismiss")
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            helper.AlertProgressDialogue(weakReference.get(), "dismiss")
            val originalUrl = view.url
            super.onPageFinished(view, url)
        }
    }

    /**
     * Shows the selected card row. When a card number is stored under "cn", it picks the icon and
     * title from the first digit.
     */
    fun cardDetail() {
        binding.selectedCardLL.setVisibility(View.VISIBLE)
        if (FrontEngine.cardQueryParams.containsKey("cn")) {
            val cardNo = FrontEngine.cardQueryParams["cn"]
            binding.cardNo.text = cardNo
            // A number starting with "5" or "2" gets the Mastercard icon and title; any other
            // first digit, "4" included, gets the Visa ones. An empty number would make substring
            // throw.
            if (cardNo!!.substring(0, 1) == "5" || cardNo.substring(0, 1) == "2") {
                binding.cardIcon.setImageResource(R.mipmap.ic_master_card)
                binding.cardTitle.setText(R.string.master_card)
            } else if (cardNo.substring(0, 1) == "4") {
                binding.cardIcon.setImageResource(R.mipmap.ic_visa_card)
                binding.cardTitle.setText(R.string.visa_card)
            } else {
                binding.cardIcon.setImageResource(R.mipmap.ic_visa_card)
                binding.cardTitle.setText(R.string.visa_card)
            }
        }
    }

    /**
     * Shows a short message in a balloon under the address text; it dismisses itself after three
     * seconds. The balloon is rebuilt on every call and replaces the previous reference.
     */
    fun showBaloonPopUpToast(toastBody: String) {
        balloon = Balloon.Builder(weakReference.get()!!)
            .setArrowSize(10)
            .setWidth(220)
            .setArrowColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorPrimaryStatus))
            .setArrowPosition(0.5f)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setPadding(4)
            .setTextTypeface(fontNunito)
            .setTextSize(14f)
            .setAutoDismissDuration(3000L)
            .setText(toastBody)
            .setAlpha(0.9f)
            .setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorWhite))
            .setBackgroundDrawable(
                ContextCompat.getDrawable(
                    weakReference.get()!!,
                    R.drawable.corners_gradient_primary_rounded
                )
            )
            .setBalloonAnimation(BalloonAnimation.ELASTIC)
            .build()
        balloon.showAlignBottom(deliverToPlaceorderLayoutBinding.actionbarAddress)
        balloon.showAlignBottom(deliverToPlaceorderLayoutBinding.actionbarAddress)
        balloon.showAlignBottom(deliverToPlaceorderLayoutBinding.actionbarAddress)
    }

    /**
     * Shows a non-cancelable dialog with a countdown; sliding cancels the order view.
     */
    fun swipetoCancelOrder(context: Context) {
        //  creating dialog
        val dialog = Dialog(context, android.R.style.Theme_Light_NoTitleBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_swipe_to_cancel)

        val slideToCanelButton = dialog.findViewById<Button>(R.id.slide_to_cancel)!!
        val progressTxt = dialog.findViewById<TextView>(R.id.timer_progress)!!

        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface?) {
                // 60 * 2000 ms is 120000 ms, a two-minute countdown with a tick every second.
                countDownTimer = object : CountDownTimer(60 * 2000, 1000) {
                    override fun onTick(l: Long) {
                        // The remaining milliseconds are split into minutes and seconds: 95000
                        // gives 1 and 35, shown as "01:35".
                        val minutes = (l / (1000 * 60) % 60).toInt()
                        val seconds = (l / 1000 % 60).toInt()
                        progressTxt.text = java.lang.String.format(
                            Locale("en"),
                            "%02d:%02d ${weakReference.get()!!.resources.getString(R.string.remaining)}",
                            minutes,
                            seconds
                        )
                    }

                    override fun onFinish() {
                        progressTxt.text =
                            "${weakReference.get()!!.resources.getString(R.string.please_wait)} "
                    }
                }.start()
            }
        })

        slideToCanelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The timer exists only after the dialog has been shown, so a click before that
                // does nothing. The delayed dismiss runs on handler, which onDestroy clears.
                if (countDownTimer != null) {
                    progressTxt.textSize = 35f
                    progressTxt.setText(R.string.order_cancelled)
                    countDownTimer!!.cancel()
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            dialog.dismiss()
                        }
                    }, 2000)
                    resetUi()
                }
            }
        })

        dialog.show()
    }

    /**
     * Any AddressModel notification refreshes the invoice for the user's selected address id, not
     * for the address carried in the notification.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (arg != null) {
            if (arg is AddressModel) {
                FrontEngine.getInstance().user.selectedAddress?.let {
                    deliveryPresenter.updateIvoiceRetrofitApi(
                        it.id
                    )
                }
            }
        }
    }

    /**
     * Refreshes the delivery address, the store address, the ETA text and the home/work/saved
     * buttons. The selected address wins over deliveryModel's when both exist. The invoice must
     * not be null, because its merchant is read with !!.
     */
    fun updateAddress() {
        deliverToPlaceorderLayoutBinding.actionbarDeliverTo.visibility = View.GONE
        // setting the current address to layout
        if (FrontEngine.getInstance().user.selectedAddress != null) {
            setAddressField(FrontEngine.getInstance().user.selectedAddress.getAddress())
            deliveryModel.addressModel = FrontEngine.getInstance().user.selectedAddress
        } else {
            if (deliveryModel.addressModel != null) setAddressField(deliveryModel.addressModel.getAddress())
        }

        // order summary fields
        binding.fromVal.setText(
            FrontEngine.getInstance()!!.invoice.merchant.addressModel
                .description
        )
        // The ETA starts at zero and gets a distance-based part only when an address is selected
        // and delivery time ranges are configured.
        var selectedAddress: AddressModel? = null
        var etaInMinutes: Long = 0
        selectedAddress = FrontEngine.getInstance()!!.user.selectedAddress
        if (selectedAddress != null && FrontEngine.getInstance().dynamicDeliveryTimeRanges != null) {
            var totalTime = 0L
            val distance = Helper.distanceBetweenPoints(
                if (FrontEngine.getInstance().user.selectedAddress != null) FrontEngine.getInstance().user.selectedAddress.latitude else 0.0,
                if (FrontEngine.getInstance().user.selectedAddress != null) FrontEngine.getInstance().user.selectedAddress.longtitude else 0.0,
                invoice!!.merchant.addressModel.latitude,
                invoice!!.merchant.addressModel.longtitude
            )
            if (FrontEngine.getInstance().dynamicDeliveryTimeRanges.size > 0) {
                for (i in 0 until FrontEngine.getInstance().dynamicDeliveryTimeRanges.size) {
                    // Ranges may overlap, and the last matching range wins. With ranges 0–3 giving
                    // 10 and 2–5 giving 20, a distance of 2.5 yields 20. A distance outside all
                    // ranges keeps 0.
                    if (distance >= FrontEngine.getInstance().dynamicDeliveryTimeRanges[i].start_range && distance <= FrontEngine.getInstance().dynamicDeliveryTimeRanges[i].end_range) {
                        totalTime = FrontEngine.getInstance().dynamicDeliveryTimeRanges[i].second
                    }
                }
            }
            etaInMinutes = totalTime
        }
        var deliveryTimeReturn: String = ""
        // Stores open after the time flag: the base time comes from the merchant's delivery and
        // preparation times, or else the configured "delivery_time". The distance part and the
        // next-day value are added before formatting.
        if (invoice!!.merchant.isStoreOpenAfterTimeValue) {
            binding.pickupEt.visibility = View.GONE
            val deliveryNextday = invoice!!.merchant.deliveryTimeCalculationNextDayValue
            val deliveryTime = invoice!!.merchant.deliveryTime
            val preparationTime = invoice!!.merchant.preparationTime
            var etaTemp: Long
            // toInt() on the configured value throws if the value is not an integer string; a
            // missing entry counts as 0.
            etaTemp = if (deliveryTime != null && preparationTime != null) {
                Helper.deliveryTimeCalculation(deliveryTime, preparationTime)
            } else {
                (FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap()["delivery_time"]?.value?.toInt() ?: 0).toLong()
            }
            val etaTotal = etaInMinutes + etaTemp
            val etaWithNextday = etaTotal + deliveryNextday
            deliveryTimeReturn = Helper.calculateTime(etaWithNextday)
        } else {
            val deliveryTime = invoice!!.merchant.deliveryTime
            val preparationTime = invoice!!.merchant.preparationTime
            // Otherwise, with merchant times present, the formatted ETA is their combined time
            // plus the distance part.
            if (deliveryTime != null && preparationTime != null) {

                deliveryTimeReturn =
                    Helper.calculateTime(
                        (Helper.deliveryTimeCalculation(deliveryTime, preparationTime) + etaInMinutes)
                    )
            } else {
                if (FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap()
                        .containsKey("delivery_time")
                ) {
                    // The configured value plus the distance part is divided by 60 for minutes: a
                    // value of 1800 with no distance part gives "30" plus the minutes word.
                    val returnSecond: Long = FrontEngine.getInstance().user
                        .getGlobalSysConfigurationWeakHashMap()["delivery_time"]!!.value
                        .toInt() + etaInMinutes

                    // Long division drops the remainder, so 1850 also gives 30.
                    val mins = returnSecond / 60
                    deliveryTimeReturn = (
                            "$mins " +
                                    weakReference.get()!!.resources.getString(R.string.mins)
                            )
                }
            }
        }
        // If none of the branches produced a time, the label reads "Upto " with nothing after it.
        binding.etaVal.text = "Upto $deliveryTimeReturn"
        // Each shortcut button reads as "address" when a saved address with a description exists,
        // and as "add address" otherwise.
        val home: AddressModel? = FrontEngine.getInstance().user.homeAddress
        if (home != null) {   // set delivery addresses if they are available
            if (!home.description.isEmpty()) {
                binding.deliveryToHome.text = weakReference.get()!!.resources.getString(R.string.home_address)
            } else {
                binding.deliveryToHome.text = weakReference.get()!!.resources.getString(R.string.add_home_address)
            }
        } else {
            binding.deliveryToHome.text = weakReference.get()!!.resources.getString(R.string.add_home_address)
        }
        val work: AddressModel? = FrontEngine.getInstance().user.workAddress
        if (work != null) {
            if (!work.description.isEmpty())
                binding.deliveryToWork.text = weakReference.get()!!.resources.getString(R.string.work_address)
            else
                binding.deliveryToWork.text = weakReference.get()!!.resources.getString(R.string.add_work_address)
        } else {
            binding.deliveryToWork.text = weakReference.get()!!.resources.getString(R.string.add_work_address)
        }
        // Highlights the shortcut matching deliveryModel's address type, the same rule as in
        // activityResultLauncher. Nothing changes when there is no address.
        if (deliveryModel.addressModel != null) if (deliveryModel.addressModel.type.equals(
                "home"
            )
        ) {
            binding.deliveryToHome.setBackgroundResource(R.drawable.rect_address_selector)
            binding.deliveryToHome.setTextColor(
                ContextCompat.getColor(
                    weakReference.get()!!,
                    R.color.colorTextBlack
                )
            )

            binding.deliveryToWork.setBackgroundResource(R.drawable.rect_address_unselector)
            binding.deliveryToWork.setTextColor(
                ContextCompat.getColor(
                    weakReference.get()!!,
                    R.color.colorGrey
                )
            )

            binding.deliveryToSavedPlaces.setBackgroundResource(R.drawable.rect_address_unselector)
            binding.deliveryToSavedPlaces.setTextColor(
                ContextCompat.getColor(
                    weakReference.get()!!,
                    R.color.colorGrey
                )
            )
        } else if (deliveryModel.addressModel.type.equals("work")) {
            binding.deliveryToWork.setBackgroundResource(R.drawable.rect_address_selector)
            binding.deliveryToWork.setTextColor(
                ContextCompat.getColor(
                    weakReference.get()!!,
                    R.color.colorTextBlack
                )
            )

            binding.deliveryToHome.setBackgroundResource(R.drawable.rect_address_unselector)
            binding.deliveryToHome.setTextColor(
                ContextCompat.getColor(
                    weakReference.get()!!,
                    R.color.colorGrey
                )
            )

            binding.deliveryToSavedPlaces.setBackgroundResource(R.drawable.rect_address_unselector)
            binding.deliveryToSavedPlaces.setTextColor(
                ContextCompat.getColor(
                    weakReference.get()!!,
                    R.color.colorGrey
                )
            )
        } else {
            binding.deliveryToSavedPlaces.setBackgroundResource(R.drawable.rect_address_selector)
            binding.deliveryToSavedPlaces.setTextColor(
                ContextCompat.getColor(
                    weakReference.get()!!,
                    R.color.colorTextBlack
                )
            )

            binding.deliveryToHome.setBackgroundResource(R.drawable.rect_address_unselector)
            binding.deliveryToHome.setTextColor(
                ContextCompat.getColor(
                    weakReference.get()!!,
                    R.color.colorGrey
                )
            )

            binding.deliveryToWork.setBackgroundResource(R.drawable.rect_address_unselector)
            binding.deliveryToWork.setTextColor(
                ContextCompat.getColor(
                    weakReference.get()!!,
                    R.color.colorGrey
                )
            )
        }
    }

    // Callers pass AddressModel.getAddress(): its public field "address" stays empty until the getter builds it.
    fun setAddressField(strText: String?) {
        // Only the address line in the deliver-to layout is updated; callers also update
        // deliveryModel themselves when needed.
        if (deliverToPlaceorderLayoutBinding.actionbarAddress != null) {
            deliverToPlaceorderLayoutBinding.actionbarAddress.setText(strText)
        }
    }

    /**
     * Recomputes the totals shown on the screen. It starts from the amount minus the store
     * discount, then adds the tip (delivery only) and the service fee. Delivery also adds the
     * delivery fee, and the voucher value comes last. For example: 500 − 50 = 450, +20 tip = 470,
     * +10 service = 480, +30 delivery = 510, voucher "-40.00" → 470.00. Totals below zero show 0.
     */
    fun updateAmount() {

        if (invoice != null) {
            // The voucher line's text is parsed as the voucher value, so it must always hold a
            // number: "0.00" or a negative amount. Double.valueOf throws on anything else.
            val basic = java.lang.Double.valueOf(binding.voucherAmount.text.toString())
            val decimalFormat: DecimalFormat = FrontEngine.decimalFormat
            binding.storeTotalAmount.setText(decimalFormat.format(invoice!!.amountWithoutDiscount))
            binding.storeDiscountAmount.setText(decimalFormat.format(invoice!!.discount))
            // A zero store discount hides its row; otherwise the discount is shown with a minus
            // sign.
            if (invoice!!.discount != 0.0) {
                binding.discountLL.visibility = View.VISIBLE
                binding.storeDiscountAmount.setText("-" + decimalFormat.format(invoice!!.discount))
            } else {
                binding.discountLL.visibility = View.GONE
            }
            if (invoice!!.discount != 0.0) {
                binding.discountLL.visibility = View.VISIBLE
                binding.storeDiscountAmount.setText("-" + decimalFormat.format(invoice!!.discount))
            } else {
                binding.discountLL.visibility = View.GONE
            }
            var returnVal = invoice!!.amountWithoutDiscount - invoice!!.discount
            // check for which order type i.e delivery or pickup
            if (checkOutType == 1) {
                // driverTip is always a number string here because every writer stores "0" or
                // numeric text.
                returnVal += deliveryModel.driverTip.toDouble()
            }
            val merchant = invoice!!.merchant
            // The merchant's own service fee overrides the configured "service_fee". With neither,
            // no service fee is added and the row keeps its previous text.
            if (merchant.overrideServiceFee) {
                binding.serviceFeeAmount.setText(decimalFormat.format(merchant.serviceFee))
                returnVal += merchant.serviceFee
            } else if ((FrontEngine.getInstance().user != null &&
                        FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap() != null) &&
                FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap()
                    .containsKey("service_fee")
            ) {
                val successResponse = FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap()["service_fee"]
                if (successResponse != null) {
                    binding.serviceFeeAmount.setText(
                        decimalFormat
                            .format(successResponse.value.toDouble())
                    )
                    returnVal += successResponse.value.toDouble()
                }
            }
            // The delivery fee follows the same override rule with "delivery_fee", and is added
            // only for delivery.
            if (checkOutType == 1) {
                val deliveryMerchant = invoice!!.merchant
                if (deliveryMerchant.overrideDeliveryFee) {
                    binding.taxationAmount.setText(decimalFormat.format(deliveryMerchant.deliveryFeeValue))
                    returnVal = deliveryMerchant.deliveryFeeValue + returnVal
                } else if (FrontEngine.getInstance().user != null &&
                    FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap() != null &&
                    FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap()
                        .containsKey("delivery_fee")
                ) {
                    val successResponse = FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap()["delivery_fee"]
                    if (successResponse != null) {
                        binding.taxationAmount.setText(
                            decimalFormat
                                .format(successResponse.value.toDouble())
                        )
                        returnVal = successResponse.value.toDouble() + returnVal
                    }
                }
                binding.driverTipAmount.setText(
                    decimalFormat.format(deliveryModel.driverTip
                        .toDouble()).toString()
                )
            }
            // Adding the parsed voucher value subtracts the discount, because
            // onSuccessVoucherResponse stores it as a negative number.
            val totalReturn = returnVal + basic
            totalAmountFinal = totalReturn
            if (totalAmountFinal < 0) {
                totalAmountFinal = 0.0
            }
            binding.totalAmount.setText(decimalFormat.format(totalAmountFinal))
            // The tax line shows taxApplicable divided by 100: 700 shows as 7.00. It is not added
            // to the total.
            if (invoice!!.taxApplicable > 0.0) {
                val bigDecimal = BigDecimal(invoice!!.taxApplicable)
                val roundOff = bigDecimal.divide(BigDecimal.valueOf(100L))
                binding.gstAmount.setText(decimalFormat.format(roundOff))
                binding.llGST.setVisibility(View.VISIBLE)
            } else {
                binding.llGST.setVisibility(View.GONE)
            }

            // Runs after totalAmountFinal is set, so the balance colour matches the new total.
            updateWalletAmountStatus()
        }
    }

    /**
     * Shows the first wallet's balance. It is green when the balance covers totalAmountFinal (300
     * against 250) and red otherwise (200 against 250). Nothing happens when the user has no
     * wallets.
     */
    fun updateWalletAmountStatus() {
        if (FrontEngine.getInstance().user.getWalletList().isEmpty()) return
        binding.currentBalanceTxt.text = weakReference.get()!!.resources.getString(R.string.your_balance) + " " +
                weakReference.get()!!.resources.getString(R.string.currency_thb) + " " +
                FrontEngine.decimalFormat.format(FrontEngine.getInstance().user.getWalletList().get(0).amount)
        if (FrontEngine.getInstance().user.getWalletList()
                .get(0).amount  >= totalAmountFinal) {
            binding.currentBalanceTxt.setTextColor(weakReference.get()!!.resources.getColor(R.color.colorGreen))
        } else {
            binding.currentBalanceTxt.setTextColor(weakReference.get()!!.resources.getColor(R.color.colorRed))
        }
    }
}
