/*
 * Shows one order's live progress, items and charges, plus a map with the rider for dispatched
 * deliveries, and keeps the screen current while the order is open. onCreate takes the invoice
 * from the launching intent or from the shared FrontEngine instance. init then prepares the
 * timeline, the item list and the delivery-time estimate, and populateViews renders the whole
 * screen for the invoice's status. Changes arrive through a local broadcast receiver keyed by
 * module codes, a refresh runnable posted on mHandler, and a refetch in onResume after onStop;
 * onSuccessFetchInvoiceResponse applies fetched invoices. Status handlers overwrite invoice.status
 * and swap view visibility, seekHandler drives the preparation countdown, riderHandler schedules
 * rider updates, and onStop cancels them all.
 */
package com.app.zapp.ui

import android.annotation.TargetApi
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.zapp.Dialogs.CustomDialog
import com.app.zapp.R
import com.app.zapp.adapters.InvoiceItemListingRVAdapter
import com.app.zapp.databinding.ActivityOrderSummaryBinding
import com.app.zapp.models.Invoice
import com.app.zapp.models.Item
import com.app.zapp.models.ItemCart
import com.app.zapp.models.TimeSlots
import com.app.zapp.models.ZappMan
import com.app.zapp.ui.Base.BaseActivity
import com.app.zapp.ui.Base.DismissDialogClickListener
import com.app.zapp.ui.orderOnTheWayVP.FetchProductsCallback
import com.app.zapp.ui.orderOnTheWayVP.OrderOnTheWayPresenterImpl
import com.app.zapp.ui.orderOnTheWayVP.OrderOnTheWayView
import com.app.zapp.utils.Constants
import com.app.zapp.utils.FrontEngine
import com.app.zapp.utils.FrontEngine.cardQueryParams
import com.app.zapp.utils.FrontEngine.ourInstance
import com.app.zapp.utils.Helper
import com.app.zapp.utils.SingleDelayClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/**
 * As the OrderOnTheWayView this activity receives the presenter's results. As the
 * OnMapReadyCallback it gets onMapReady once a map requested with it is ready. Being open, it can
 * be subclassed.
 */
open class OrderSummaryActivity : BaseActivity(), OrderOnTheWayView, OnMapReadyCallback {
    lateinit var binding: ActivityOrderSummaryBinding
    lateinit var adapter: InvoiceItemListingRVAdapter
    /**
     * Almost every context, resource and dialog lookup below goes through weakReference.get()!!,
     * so this must be assigned in onCreate before init, populateViews or any listener runs.
     */
    lateinit var weakReference: WeakReference<OrderSummaryActivity>
    /**
     * The done button reaches back through this presenter for its view, its context and its
     * apiService, so it must be built before init sets that button up.
     */
    lateinit var orderOnTheWayPreseter: OrderOnTheWayPresenterImpl
    /**
     * orderConfirmedDialog, orderDispatchedDialog and riderArrivedDialog are kept in fields so a
     * later notification can dismiss whichever one is showing before a new one is built.
     */
    var orderConfirmedDialog: Dialog? = null
    var orderDispatchedDialog: Dialog? = null
    /**
     * Camera bounds are built from this list. onMapReady adds the customer position and
     * updateMapFirstTime appends one rider position per call, so later fits also include the
     * rider's earlier positions.
     */
    val latLngs: MutableList<LatLng> = ArrayList()
    var mMap: GoogleMap? = null
    var balloon: Balloon? = null
    var countDownTimer: CountDownTimer? = null

    /**
     * The order on screen. Status handlers write invoice.status directly, so this copy can run
     * ahead of the server's until the next fetch replaces the whole object.
     */
    @JvmField var invoice: Invoice? = null
    /**
     * Holds the "TYPE" extra. "orders" and "home_active_orders" change what back does in
     * closeOnClick and which views orderCancelled and orderDelivered show.
     */
    var type = ""
    /**
     * When true, populateViews opens the dialog that matches moduleCode. onCreate forces it false
     * for any checkout type other than "delivery".
     */
    var isShowPopup = false
    var moduleCode = 0
    /**
     * Seconds from the countdown's start point to now. seekHandler sets it and its CountDownTimer
     * reads it on every tick.
     */
    var diffDate: Long = 0
    val handler = Handler()
    /**
     * Runs RiderRunnable 5 seconds after a dispatch is shown. orderDelivered and onStop clear it,
     * and both dispatch paths clear it before posting, so at most one run is pending.
     */
    val riderHandler = Handler()
    /**
     * Created on the first rider position and moved on later ones, so the map holds a single rider
     * marker.
     */
    var riderMarker: Marker? = null
    /**
     * The expected delivery time, used as seconds by seekHandler. seekHandler multiplies it by
     * 1000 for the countdown and divides preparationTime by it for the arc's progress.
     */
    var deliveryTime: Long = 0
    /**
     * Used only for pending orders at a store flagged isStoreOpenAfterTimeValue. It sums the
     * merchant's next-day value and the planned delivery time for the late-order notice.
     */
    var deliveryTimePendingCase: Long = 0
    /**
     * Preparation time in seconds, summed from the merchant's days, hours and minutes in init. It
     * stays zero when the merchant has no preparation time.
     */
    var preparationTime: Long = 0
    lateinit var db: FirebaseFirestore
    /**
     * Blocks a second camera fit while one is pending or animating. The animation callbacks and
     * onResume set it back to false.
     */
    var mapLoad = false
    /**
     * Starts true. A broadcast with a module code or onStop sets it false, and after that back
     * from "home_active_orders" restarts MainActivity instead of returning to the previous screen.
     */
    var backPressOnChange = true
    /**
     * Read from the EMAIL_POPUP_SHOWN preference, so the add-email popup appears at most once
     * across launches.
     */
    var isEmailPopupShown = false
    var riderArrivedDialog: Dialog? = null
    /**
     * Set in onStop. The next onResume clears it and refetches the invoice with the "background"
     * tag, which re-renders the whole screen.
     */
    var isInBackground = false
    @JvmField
    var isDestroyed = false
    val mHandler = Handler()
    /**
     * Created in onCreate only for orders that are neither delivered nor cancelled, so the null
     * checks elsewhere skip refreshing for finished orders.
     */
    var mRunnable: OrderSummaryRunnable? = null
    /**
     * orderDispatched and populateViews make mapRl visible for a dispatched order only when this
     * is true.
     */
    var isMapAllowToVisible = false
    /**
     * Limits showBaloonPopUpToast to one balloon per activity instance, however often it is
     * called.
     */
    var isRiderTollTipViewed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated first because every later step, including init and the click
        // listeners, reads views from it.
        binding = ActivityOrderSummaryBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        isDestroyed = false

        // weakReference must exist before the presenter is built, because the presenter receives
        // weakReference.get().
        weakReference = WeakReference(this)
        orderOnTheWayPreseter = OrderOnTheWayPresenterImpl(this, weakReference.get())
        db = FirebaseFirestore.getInstance()

        isEmailPopupShown = pref.getBoolean("EMAIL_POPUP_SHOWN", false)

        // The getColor overload that takes a Theme exists only from API 23 (M), hence the split.
        // Both branches make the status bar transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = resources.getColor(R.color.colorTransparent, theme)
        } else {
            window.statusBarColor = resources.getColor(R.color.colorTransparent)
        }

        // "TYPE" sets type. "MODEL" carries a serialized invoice; without it the shared
        // ourInstance.invoice is used. "SHOW_INVOICE_POPUP" and "module_code" pick a popup. With
        // no extras at all, the shared invoice is used and the other fields keep their defaults.
        if (intent.extras != null) {
            if (intent.extras!!.containsKey("TYPE")) {
                type = intent.extras!![("TYPE")] as String
            }
            if (intent.extras!!.containsKey("MODEL")) {
                invoice = intent.extras!!.getSerializable("MODEL") as Invoice?
            } else {
                invoice = ourInstance.invoice
            }
            if (intent.extras!!.containsKey("SHOW_INVOICE_POPUP")) {
                isShowPopup = intent.extras!!.getBoolean("SHOW_INVOICE_POPUP")
            }
            if (intent.extras!!.containsKey("module_code")) {
                moduleCode = intent.extras!!.getInt("module_code")
            }
        } else {
            invoice = ourInstance.invoice
        }
        if (invoice != null) {
            // Notification popups belong only to delivery orders, so other checkout types never
            // open one from populateViews.
            if (invoice!!.checkoutType != "delivery") {
                isShowPopup = false
            }
            // Keep refreshing while the order is still active
            if (!TextUtils.isEmpty(invoice!!.status) && invoice!!.status != "order_delivered" && invoice!!.status != "order_cancelled") {
                // The refresh runnable's first run comes 10 seconds (10 * 1000 ms) after it is
                // posted. An empty status skips it too.
                mRunnable = OrderSummaryRunnable(this)
                mHandler.postDelayed(mRunnable!!, (10 * 1000).toLong())
            }
        }
        // Rendering needs both an invoice and a logged-in user; otherwise MainActivity is started
        // in a cleared task. The click listeners below are still attached in that case.
        if (invoice != null && ourInstance.user != null) {
            init()
            populateViews()
        } else {
            val dashboardIntent = Intent(this, MainActivity::class.java)
            dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(dashboardIntent)
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom)
        }
        // A tap shows the rider tooltip, at most once. For a dispatched delivery that has a rider,
        // it also adds the rider's current position to the map and refits the camera if no fit is
        // pending.
        binding.icLocate.setOnClickListener {
            if (invoice != null && invoice!!.status != null && !TextUtils.isEmpty(invoice!!.status)) {
                showBaloonPopUpToast(getString(R.string.txt_tap_to_view_rider_location))
            }
            if (invoice!!.status == "order_dispatched" && invoice!!.deliveryAddress != null && invoice!!.zappMan != null) {
                updateMapFirstTime(invoice!!.zappMan)
            }
        }
        // Each of these listeners is handed this activity and does its work through it.
        binding.topRl.setOnClickListener(MapToggleClickListener(this))
        binding.cancelBtn.setOnClickListener(CancelClickListener(this))
        binding.orderCallIcon.setOnClickListener(OrderCallClickListener(this))
        binding.orderMsgIcon.setOnClickListener(OrderMsgClickListener(this@OrderSummaryActivity))
        binding.orderCloseIcon.setOnClickListener(OrderCloseClickListener(this))
        binding.orderHelpTbn.setOnClickListener(OrderHelpClickListener(this))
        binding.supportCallIcon.setOnClickListener(SupportCallClickListener(this))
        binding.helpNmber.setOnClickListener(HelpNumberClickListener(this))

        // Opening straight onto a dispatched order shows the tooltip under icLocate at once, which
        // uses up the single tooltip this instance allows.
        if (invoice != null && !TextUtils.isEmpty(invoice!!.status) && invoice!!.status.equals("order_dispatched", ignoreCase = true)) {
            showBaloonPopUpToast(getString(R.string.txt_tap_to_view_rider_location))
        }
    }

    /**
     * Called only from onCreate, after invoice and user are known to be non-null. It must run
     * before populateViews because it creates the adapter and computes the deliveryTime and
     * preparationTime that populateViews and seekHandler read.
     */
    fun init() {
        // All four timeline steps start grey; populateViews then lights them for the actual
        // status.
        statusOrderReceived(announce = false, preparing = false)
        statusOrderInProgress(announce = false, preparing = false)
        statusOrderOnTheWay(announce = false, preparing = false)
        statusOrderDelivered(announce = false, preparing = false)
        // The adapter is created once here and reused by populateViews, which hands it new rows on
        // every render.
        adapter = InvoiceItemListingRVAdapter(weakReference.get())
        binding.invoiceItemsRv.setHasFixedSize(true)
        binding.invoiceItemsRv.layoutManager = LinearLayoutManager(weakReference.get())
        binding.invoiceItemsRv.itemAnimator = DefaultItemAnimator()

        // The done button is the reorder action. The cart and card query params are cleared, the
        // invoice becomes the shared invoice, a progress dialog opens and fetchProducts is sent,
        // with FetchProductsCallback receiving the result. hideProgress is the matching call that
        // dismisses that progress dialog.
        binding.doneBtn.setOnClickListener(object : SingleDelayClickListener() {
            override fun performClick(v: View) {
                if (invoice != null) {
                    // A fresh ItemCart and an empty cardQueryParams make the reorder start from an
                    // empty cart, not from whatever the user had left in it.
                    ourInstance.itemCart = ItemCart()
                    ourInstance.setInvoice(invoice)
                    cardQueryParams = HashMap()
                    val orderOnTheWayView = orderOnTheWayPreseter.orderOnTheWayView as OrderSummaryActivity
                    orderOnTheWayView.helper.AlertProgressDialogue(orderOnTheWayView.weakReference.get(), "show")
                    // Asks for the first page with 99 products per page. order_id is added only
                    // when the invoice has a non-empty orderID.
                    val params = WeakHashMap<String, String>()
                    params["per_page"] = "99"
                    params["page"] = "1"
                    if (invoice!!.orderID != "") {
                        params["order_id"] = invoice!!.orderID
                    }
                    // Headers come from ourInstance.getHeaders with the presenter's context.
                    val headers = ourInstance.getHeaders(orderOnTheWayPreseter.context, true)
                    orderOnTheWayPreseter.apiService.fetchProducts(params, headers)
                            .enqueue(FetchProductsCallback(orderOnTheWayPreseter, invoice!!))
                }
            }
        })

        if (!isEmailPopupShown) {
            val user = ourInstance.user
            // Only a logged-in user with an empty userEmail sees the popup. No just dismisses it;
            // Yes goes to EmailYesClickListener with the email field and the dialog.
            if (user != null && TextUtils.isEmpty(user.userEmail)) {
                val popupDialog = Dialog(weakReference.get()!!, android.R.style.Theme_Light_NoTitleBar)
                popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                popupDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                popupDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupDialog.setCancelable(true)
                popupDialog.setContentView(R.layout.add_email_popup)
                val yesBtn: Button = popupDialog.findViewById<View>(R.id.yes_btn) as Button
                val noBtn: Button = popupDialog.findViewById<View>(R.id.no_btn) as Button
                val emailET: EditText = popupDialog.findViewById<View>(R.id.email_et) as EditText
                noBtn.setOnClickListener(DismissDialogClickListener(popupDialog))
                yesBtn.setOnClickListener(EmailYesClickListener(this, emailET, popupDialog))
                // The flag is written before show(), so closing the popup with No or back still
                // counts as shown and it does not come back.
                editor.putBoolean("EMAIL_POPUP_SHOWN", true).commit()
                popupDialog.show()
            }
        }
        if (invoice != null && ourInstance.getDynamicDeliveryTimeRanges() != null) {
            val distance = Helper.distanceBetweenPoints(invoice!!.deliveryAddress?.latitude ?: 0.0, invoice!!.deliveryAddress?.longtitude ?: 0.0, invoice!!.merchant.addressModel.latitude, invoice!!.merchant.addressModel.longtitude)
            if (ourInstance.getDynamicDeliveryTimeRanges().size > 0) {
                // The distance from the delivery address (0.0, 0.0 when there is none) to the
                // merchant picks a delivery-time range. The loop does not stop at a match, so the
                // last matching range wins. Example: ranges 0–3 with second 600 and 3–6 with
                // second 900 both match a distance of 3, leaving deliveryTime at 900. With no
                // match deliveryTime stays 0.
                for (j in ourInstance.getDynamicDeliveryTimeRanges().indices) {
                    if (distance.toDouble() >= ourInstance.getDynamicDeliveryTimeRanges().get(j).start_range && distance.toDouble() <= ourInstance.getDynamicDeliveryTimeRanges()[j].end_range) {
                        deliveryTime = ourInstance.getDynamicDeliveryTimeRanges()[j].second
                    }
                }
            }
        }

        // A base time is added on top of the range value. It is the merchant's own calculation
        // when both delivery and preparation times exist, and otherwise the global "delivery_time"
        // configuration value. Example: a range value of 600 plus a configured 1200 gives 1800.
        if (invoice!!.merchant.deliveryTime != null && invoice!!.merchant.preparationTime != null) {
            deliveryTime += Helper.deliveryTimeCalculation(invoice!!.merchant.deliveryTime, invoice!!.merchant.preparationTime)
        } else if (ourInstance?.user?.globalSysConfigurationWeakHashMap?.containsKey("delivery_time")!!) {
            deliveryTime += ourInstance?.user?.globalSysConfigurationWeakHashMap?.get("delivery_time")!!.value.toInt()
        }
        // Each unit goes through Helper.toSecondsConversion and the three results are summed. A
        // merchant without preparation time leaves preparationTime at 0.
        if (invoice!!.merchant.preparationTime != null) {
            preparationTime = Helper.toSecondsConversion(invoice!!.merchant.preparationTime.day, "days") + Helper.toSecondsConversion(invoice!!.merchant.preparationTime.minute, "minutes") + Helper.toSecondsConversion(invoice!!.merchant.preparationTime.hour, "hours")
        }
    }

    override fun onBackPressed() {
        closeOnClick()
    }

    /**
     * "orders" always finishes normally. For "home_active_orders", back finishes normally until
     * backPressOnChange turns false, and after that MainActivity is started in a new, cleared
     * task. Any other type clears companyModel and restarts MainActivity. For "place_order" it
     * also empties the cart and the shared invoice, unless the order was cancelled.
     */
    fun closeOnClick() {
        if (type == "orders") {
            super.onBackPressed()
        } else if (type == "home_active_orders") {
            if (backPressOnChange) {
                super.onBackPressed()
            } else {
                if (type == "place_order" && invoice!!.status != "order_cancelled") {
                    ourInstance.itemCart = ItemCart()
                    ourInstance.setInvoice(null)
                    cardQueryParams = HashMap()
                }
                val dashboardIntent = Intent(this, MainActivity::class.java)
                dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(dashboardIntent)
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom)
            }
        } else {
            if (type == "place_order" && invoice!!.status != "order_cancelled") {
                ourInstance.itemCart = ItemCart()
                ourInstance.setInvoice(null)
                cardQueryParams = HashMap()
            }
            ourInstance?.companyModel = null
            val dashboardIntent = Intent(this, MainActivity::class.java)
            dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(dashboardIntent)
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom)
        }
    }

    /**
     * A callType of "ZAPP_MAN" dials the rider's mobileNumber and needs a non-null zappMan; any
     * other value dials the fixed support number. ACTION_CALL places the call directly, which is
     * why the permission check comes first.
     */
    fun callPhone(callType: String) {
        // Without the call permission a dialog asks for it; with it the call is placed, on
        // every API level.
        if (ContextCompat.checkSelfPermission(weakReference.get()!!, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
            // Both branches show the same dialog, and its confirm button goes through
            // RequestPermissionsDialogListener.
            if (ActivityCompat.shouldShowRequestPermissionRationale(weakReference.get()!!, "android.permission.CALL_PHONE")) {
                val customDialog = CustomDialog(weakReference.get(),
                        weakReference.get()!!.resources.getString(R.string.set_permissions),
                        "",
                        weakReference.get()!!.resources.getString(R.string.enable_call_permission),
                        weakReference.get()!!.resources.getString(R.string.enable_call_permission_to_call_zapp_rider))
                customDialog.setConfirmClickListener(RequestPermissionsDialogListener(this))
                customDialog.show()
            } else {
                val customDialog = CustomDialog(weakReference.get(),
                        weakReference.get()!!.resources.getString(R.string.set_permissions),
                        "",
                        weakReference.get()!!.resources.getString(R.string.enable_call_permission),
                        weakReference.get()!!.resources.getString(R.string.enable_call_permission_to_call_zapp_rider))
                customDialog.setConfirmClickListener(RequestPermissionsDialogListener(this))
                customDialog.show()
            }
        } else {
            val callIntent = Intent(Intent.ACTION_CALL)
            if (callType == "ZAPP_MAN") {
                callIntent.data = Uri.parse("tel:" + invoice!!.zappMan!!.mobileNumber)
            } else {
                callIntent.data = Uri.parse("tel:+920000000000")
            }
            startActivity(callIntent)
        }
    }

    /**
     * Does nothing for a null rider. Before onMapReady has stored mMap, both the marker step and
     * the camera step are skipped. The rider's locationCoordinate must be non-null.
     */
    fun updateMapFirstTime(zappMan: ZappMan?) {
        if (zappMan != null) {
            val PPosition = LatLng(zappMan.locationCoordinate!!.latitude, zappMan.locationCoordinate!!.longitude)
            if (mMap != null) {
                if (riderMarker == null) {
                    // The marker icon is the rocket bitmap scaled to a square 40sdp on each side.
                    // It is created once; later calls only move the marker.
                    val height = resources.getDimension(R.dimen._40sdp).toInt()
                    val bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.mipmap.zapp_man_rocket), height, height, false)
                    riderMarker = mMap!!.addMarker(MarkerOptions()
                            .position(PPosition)
                            .title("")
                            .icon(BitmapDescriptorFactory.fromBitmap(bmp)))
                    // Each call appends the rider position, so latLngs grows by one per update and
                    // the bounds cover the rider's whole trail plus the customer.
                    latLngs.add(riderMarker!!.position)
                } else {
                    riderMarker!!.position = PPosition
                    latLngs.add(PPosition)
                }
            }
            // Fit the camera to all markers once per map load
            if (mMap != null && !mapLoad) {
                // Set before the animation so that taps and repeated updates do not queue more
                // fits. onCancel and onFinish reset it.
                mapLoad = true
                // The bounds are fitted into a box as wide as the screen and 180sdp high, with
                // padding of 20% of that height; a height of 400 px gives 80 px of padding.
                // Passing an explicit size lets newLatLngBounds work without waiting for the map
                // view's layout.
                val width = weakReference.get()!!.resources.displayMetrics.widthPixels
                val height = weakReference.get()!!.resources.getDimensionPixelSize(R.dimen._180sdp)
                val padding = (height * 0.2).toInt()
                if (latLngs.size > 0) {
                    val b = LatLngBounds.builder()
                    for (ll in latLngs) {
                        b.include(ll)
                    }
                    val cu = CameraUpdateFactory.newLatLngBounds(b.build(), width, height, padding)
                    if (mMap != null) {
                        // The camera moves only after setOnMapLoadedCallback reports the map as
                        // rendered, animating over 1000 ms.
                        mMap!!.setOnMapLoadedCallback {
                            mMap!!.animateCamera(cu, 1000, object : GoogleMap.CancelableCallback {
                                override fun onCancel() {
                                    mapLoad = false
                                }

                                override fun onFinish() {
                                    mapLoad = false
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the given text in a balloon under icLocate once per instance. It fades in and
     * dismisses itself after 3000 ms. It is built from weakReference's context, so the activity
     * must still be alive.
     */
    fun showBaloonPopUpToast(txtNoMember: String) {
        if (!isRiderTollTipViewed) {
            isRiderTollTipViewed = true
            val builder: Balloon.Builder = Balloon.Builder(weakReference.get()!!)
                    .setArrowSize(10)
                    .setWidth(220)
                    .setArrowColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorPrimaryStatus))
                    .setArrowPosition(0.5f)
                    .setArrowOrientation(ArrowOrientation.TOP)
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setPadding(4)
                    .setTextSize(14f)
                    .setAutoDismissDuration(3000)
                    .setAlpha(0.9f)
                    .setText(txtNoMember)
                    .setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorWhite))
                    .setBackgroundDrawable(ContextCompat.getDrawable(weakReference.get()!!, R.drawable.corners_gradient_primary_rounded)?.mutate())
                    .setBalloonAnimation(BalloonAnimation.FADE)
            balloon = builder.build()
            balloon!!.showAlignBottom(binding.icLocate)
            balloon!!.showAlignBottom(binding.icLocate)
        }
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}

    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 is handled. A granted first result checks CALL_PHONE again. If it
        // is still missing, a dialog offers to request permissionsCall once more and the method
        // returns; if it is present, the rider is called, provided there is a rider with a
        // non-empty number. Denied or empty results show the same permission dialog. Its confirm
        // either re-requests permissionsCall with code 100 or calls Helper.permissionRequest with
        // PERMISSION_ALL, depending on shouldShowRequestPermissionRationale for both location
        // permissions.
        if (requestCode == 100) {
            if (grantResults.isNotEmpty()) {
                for (per in grantResults) {
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission("android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                        val customDialog = CustomDialog(weakReference.get(),
                                weakReference.get()!!.resources.getString(R.string.set_permissions),
                                "",
                                weakReference.get()!!.resources.getString(R.string.enable_call_permission),
                                weakReference.get()!!.resources.getString(R.string.enable_call_permission_to_call_zapp_rider))
                        customDialog.setConfirmClickListener {
                            it.dismiss()
                            requestPermissions(FrontEngine.permissionsCall, 100)
                        }
                        customDialog.show()
                        return
                    } else {
                        if (invoice!!.zappMan != null && invoice!!.zappMan!!.mobileNumber != "") {
                            val callIntent = Intent(Intent.ACTION_CALL)
                            callIntent.data = Uri.parse("tel:" + invoice!!.zappMan!!.mobileNumber)
                            startActivity(callIntent)
                        }
                    }
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(weakReference.get()!!, "android.permission.ACCESS_FINE_LOCATION") and ActivityCompat.shouldShowRequestPermissionRationale(weakReference.get()!!, "android.permission.ACCESS_COARSE_LOCATION")) {
                        val customDialog = CustomDialog(weakReference.get(),
                                weakReference.get()!!.resources.getString(R.string.set_permissions),
                                "",
                                weakReference.get()!!.resources.getString(R.string.enable_call_permission),
                                weakReference.get()!!.resources.getString(R.string.enable_call_permission_to_call_zapp_rider))
                        customDialog.setConfirmClickListener {
                            it.dismiss()
                            requestPermissions(FrontEngine.permissionsCall, 100)
                        }
                        customDialog.show()
                    } else {
                        val customDialog = CustomDialog(weakReference.get(),
                                weakReference.get()!!.resources.getString(R.string.set_permissions),
                                "",
                                weakReference.get()!!.resources.getString(R.string.enable_call_permission),
                                weakReference.get()!!.resources.getString(R.string.enable_call_permission_to_call_zapp_rider))
                        customDialog.setConfirmClickListener {
                            it.dismiss()
                            Helper.permissionRequest(PERMISSION_ALL, this@OrderSummaryActivity, weakReference.get())
                        }
                        customDialog.show()
                    }
                }
                Log.e("Permission", "Granted")
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(weakReference.get()!!, "android.permission.ACCESS_FINE_LOCATION") and ActivityCompat.shouldShowRequestPermissionRationale(weakReference.get()!!, "android.permission.ACCESS_COARSE_LOCATION")) {
                    val customDialog = CustomDialog(weakReference.get(),
                            weakReference.get()!!.resources.getString(R.string.set_permissions),
                            "",
                            weakReference.get()!!.resources.getString(R.string.enable_call_permission),
                            weakReference.get()!!.resources.getString(R.string.enable_call_permission_to_call_zapp_rider))
                    customDialog.setConfirmClickListener {
                        it.dismiss()
                        requestPermissions(FrontEngine.permissionsCall, 100)
                    }
                    customDialog.show()
                } else {
                    val customDialog = CustomDialog(weakReference.get(),
                            weakReference.get()!!.resources.getString(R.string.set_permissions),
                            "",
                            weakReference.get()!!.resources.getString(R.string.enable_call_permission),
                            weakReference.get()!!.resources.getString(R.string.enable_call_permission_to_call_zapp_rider))
                    customDialog.setConfirmClickListener {
                        it.dismiss()
                        Helper.permissionRequest(PERMISSION_ALL, this@OrderSummaryActivity, weakReference.get())
                    }
                    customDialog.show()
                }
            }
        }
    }

    /**
     * Each call builds a new non-cancelable, title-less dialog and stores it in riderArrivedDialog
     * before showing it, so the receiver and populateViews can dismiss it later. The close icon,
     * the transparent backdrop view and back all dismiss it. The key listener returns true for
     * every key, so the dialog consumes all key events. ourInstance.user must be non-null for the
     * greeting.
     */
    fun riderArrivedDialog(c: Context, invoice: Invoice) {
        riderArrivedDialog = Dialog(c, android.R.style.Theme_Light_NoTitleBar)
        riderArrivedDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        riderArrivedDialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        riderArrivedDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        riderArrivedDialog!!.setCancelable(false)
        riderArrivedDialog!!.setContentView(R.layout.zappman_arrived_notification_dialog)
        // Every lookup is forced with !!, so the layout must contain each of these ids.
        val order_id: TextView = riderArrivedDialog!!.findViewById(R.id.order_id_tv)!!
        val merchantNameTV: TextView = riderArrivedDialog!!.findViewById(R.id.merchant_name_tv)!!
        val heyUserMSG: TextView = riderArrivedDialog!!.findViewById(R.id.hey_user_msg)!!
        val closeBtn: ImageView = riderArrivedDialog!!.findViewById(R.id.close_btn)!!
        val dialogTransView: View = riderArrivedDialog!!.findViewById(R.id.dialog_trans_view)!!
        // The order label, merchant name and greeting come from the invoice passed in, not from
        // the field, so the caller decides which copy is shown.
        order_id.text = c.resources.getString(R.string.orderidnumber) + invoice.shortOrderId
        merchantNameTV.text = invoice.merchant.name
        heyUserMSG.text = "Hey " + ourInstance.user.fullName + "!"
        closeBtn.setOnClickListener { v: View? -> riderArrivedDialog?.dismiss() }
        dialogTransView.setOnClickListener { v: View? -> riderArrivedDialog?.dismiss() }
        riderArrivedDialog!!.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) riderArrivedDialog?.dismiss()
            true
        }
        riderArrivedDialog!!.show()
    }

    /**
     * Built the same way as riderArrivedDialog but with the dispatched layout, and stored in
     * orderDispatchedDialog. Callers dismiss any order dialog that is showing first, so only the
     * newest one stays on screen.
     */
    fun orderDispatchedDialog(c: Context, invoice: Invoice) {
        orderDispatchedDialog = Dialog(c, android.R.style.Theme_Light_NoTitleBar)
        orderDispatchedDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        orderDispatchedDialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        orderDispatchedDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        orderDispatchedDialog!!.setCancelable(false)
        orderDispatchedDialog!!.setContentView(R.layout.order_dispatched_notification_dialog)
        val order_id: TextView = orderDispatchedDialog!!.findViewById(R.id.order_id_tv)!!
        val merchantNameTV: TextView = orderDispatchedDialog!!.findViewById(R.id.merchant_name_tv)!!
        val heyUserMSG: TextView = orderDispatchedDialog!!.findViewById(R.id.hey_user_msg)!!
        val closeBtn: ImageView = orderDispatchedDialog!!.findViewById(R.id.close_btn)!!
        val dialogTransView: View = orderDispatchedDialog!!.findViewById(R.id.dialog_trans_view)!!
        order_id.text = c.resources.getString(R.string.orderidnumber) + invoice.shortOrderId
        merchantNameTV.text = invoice.merchant.name
        heyUserMSG.text = "Hey " + ourInstance.user.fullName + "!"
        closeBtn.setOnClickListener { v: View? -> orderDispatchedDialog?.dismiss() }
        dialogTransView.setOnClickListener { v: View? -> orderDispatchedDialog?.dismiss() }
        orderDispatchedDialog!!.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) orderDispatchedDialog?.dismiss()
            true
        }
        orderDispatchedDialog!!.show()
    }

    /**
     * Built the same way with the confirmation layout, plus a line naming the merchant before the
     * confirmation text. It is stored in orderConfirmedDialog.
     */
    fun orderConfirmedDialog(c: Context, invoice: Invoice) {
        orderConfirmedDialog = Dialog(c, android.R.style.Theme_Light_NoTitleBar)
        orderConfirmedDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        orderConfirmedDialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        orderConfirmedDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        orderConfirmedDialog!!.setCancelable(false)
        orderConfirmedDialog!!.setContentView(R.layout.order_confirmation_notification_dialog)
        val orderIdTv = orderConfirmedDialog!!.findViewById<TextView>(R.id.order_id_tv)!!
        val merchantNameTV: TextView = orderConfirmedDialog!!.findViewById(R.id.merchant_name_tv)!!
        val heyUserMSG: TextView = orderConfirmedDialog!!.findViewById(R.id.hey_user_msg)!!
        val merchantConfirmedMessage: TextView = orderConfirmedDialog!!.findViewById(R.id.merchant_confirm_message)!!
        val closeBtn: ImageView = orderConfirmedDialog!!.findViewById(R.id.close_btn)!!
        val dialogTransView: View = orderConfirmedDialog!!.findViewById(R.id.dialog_trans_view)!!
        orderIdTv.text = c.resources.getString(R.string.orderidnumber) + invoice.shortOrderId
        merchantNameTV.text = invoice.merchant.name
        heyUserMSG.text = "Hey " + ourInstance.user.fullName + "!"
        merchantConfirmedMessage.text = invoice.merchant.name + " " + c.resources.getString(R.string.just_confirmed_your_order)
        closeBtn.setOnClickListener { v: View? -> orderConfirmedDialog?.dismiss() }
        dialogTransView.setOnClickListener { v: View? -> orderConfirmedDialog?.dismiss() }
        orderConfirmedDialog!!.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) orderConfirmedDialog?.dismiss()
            true
        }
        orderConfirmedDialog!!.show()
    }

    /**
     * Picks one of three dialogs from the reorder outcome. A non-empty map gives the reorder
     * prompt, whose confirm goes to OrderSummaryReorderClickListener. An empty map with
     * productNotAvailable gives the variant error with no confirm handler. Any other empty map
     * gives the out-of-stock alert with OutOfStockClickListener.
     */
    fun onSuccessResponse(map: LinkedHashMap<*, *>, productNotAvailable: Boolean) {
        if (map.size > 0) {
            val customDialog = CustomDialog(weakReference.get(), 0, weakReference.get()!!.resources.getString(R.string.ok), "", weakReference.get()!!.resources.getString(R.string.reorder), weakReference.get()!!.resources.getString(R.string.reordder_checkout_order))
            customDialog.setConfirmClickListener(OrderSummaryReorderClickListener(this@OrderSummaryActivity))
            customDialog.show()
        } else {
            if (productNotAvailable) {
                val customDialog = CustomDialog(weakReference.get(), 0, weakReference.get()!!.resources.getString(R.string.ok), "", weakReference.get()!!.resources.getString(R.string.reorder), getString(R.string.variant_product_reorder_error))
                customDialog.show()
            } else {
                val customDialog = CustomDialog(weakReference.get(), 0, weakReference.get()!!.resources.getString(R.string.ok), "", weakReference.get()!!.resources.getString(R.string.alert), weakReference.get()!!.resources.getString(R.string.cannot_reorder_out_of_stock))
                customDialog.setConfirmClickListener(OutOfStockClickListener())
                customDialog.show()
            }
        }
    }

    /**
     * Dismisses the progress dialog that the done button opened through
     * helper.AlertProgressDialogue with "show".
     */
    fun hideProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "dismiss")
    }

    fun onErrorCancelOrderResponse() {
        val customDialog = CustomDialog(weakReference.get(), 0, weakReference.get()!!.resources.getString(R.string.ok), "", weakReference.get()!!.resources.getString(R.string.alert), weakReference.get()!!.resources.getString(R.string.alert_network_error))
        customDialog.show()
    }

    /**
     * Shows the server's statusMessage in an alert dialog, as it came.
     */
    override fun onErrorResponse(errorResponse: Constants.ErrorTypes, statusMessage: String?) {
        val customDialog = CustomDialog(weakReference.get(), 0, weakReference.get()!!.resources.getString(R.string.ok), "", weakReference.get()!!.resources.getString(R.string.alert), statusMessage)
        customDialog.show()
    }

    fun onErrorResponseInvoiceItemsResponse() {
        // The alert text is a fixed English sentence rather than a string resource.
        val customDialog = CustomDialog(weakReference.get(), 0, weakReference.get()!!.resources.getString(R.string.ok), "", weakReference.get()!!.resources.getString(R.string.alert), "The Item in your invoice are not available.")
        customDialog.show()
    }

    fun onErrorUpdateResponse(errorMessage: String) {
        Toast.makeText(weakReference.get(), errorMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * Results that arrive after onStop or onDestroy are dropped, since isDestroyed is true then.
     * The fetched invoice replaces the old one whole. The "background" tag re-renders everything
     * through populateViews. Any other tag updates only the arrival time, the rider row and the
     * cancelled, confirmed or delivered state, leaving other views as they were.
     */
    fun onSuccessFetchInvoiceResponse(invoiceResponse: Invoice?, statusMessage: String?) {
        if (!isDestroyed) {
            invoice = invoiceResponse
            // A fetched invoice that is dispatched offers the rider tooltip, still at most once
            // per instance.
            if (invoice != null && !TextUtils.isEmpty(invoice!!.status) && invoice!!.status.equals("order_dispatched", ignoreCase = true)) {
                showBaloonPopUpToast(getString(R.string.txt_tap_to_view_rider_location))
            }
            if (statusMessage == "background") {
                populateViews()
            } else {
                getStatusTime(binding.storeArrivalTime, invoice!!.status)
                // For a delivered order the rider row only names the rider, so the call and
                // message icons are hidden.
                if (invoice!!.status == "order_delivered") {
                    if (invoice!!.zappMan != null) {
                        binding.orderTipRl.visibility = View.VISIBLE
                        binding.orderCallIcon.visibility = View.GONE
                        binding.orderMsgIcon.visibility = View.GONE
                        binding.orderDriverNameLabel.text = invoice!!.zappMan!!.name
                    } else {
                        binding.orderTipRl.visibility = View.GONE
                    }
                } else {
                    if (invoice!!.zappMan != null) {
                        binding.orderTipRl.visibility = View.VISIBLE
                        binding.orderDriverNameLabel.text = invoice!!.zappMan!!.name
                    } else {
                            binding.orderTipRl.visibility = View.GONE
                    }
                }

                // A cancelled result relabels the placed-time row with the cancel time and runs
                // orderCancelled, which stops the refresh and shows the cancellation dialog.
                if (invoice!!.status == "order_cancelled") {
                    binding.orderPlacedLabel.text = "Order Cancelled At"
                    getStatusTime(binding.orderPlacedTime, "order_cancelled")
                    orderCancelled()
                }
                // For a confirmed order, the late-order notice is hidden but its text is prepared.
                // seekHandler restarts the countdown from the recorded confirmation time, and the
                // timeline animates the preparing step.
                if (invoice!!.status == "order_confirmed") {
                    binding.lateOrderRl.visibility = View.GONE
                    binding.lateOrderTxt.text = "Sorry, there is a bit of a delay because the shop is taking longer than usual to prepare your order."
                    seekHandler()
                    if (invoice != null)
                        invoice!!.status = "order_confirmed"
                    binding.mapRl.visibility = View.GONE
                    if (invoice!!.checkoutType == "delivery") {
                        binding.topRl.visibility = View.VISIBLE
                    } else {
                        binding.topRl.visibility = View.GONE
                    }

                    binding.orderOnTheway.text = weakReference.get()!!.resources.getString(R.string.your_order_is_being_prepared)
                    spannableStrMerchantOrderStatus(weakReference.get()!!.resources.getString(R.string.is_preparing_your_order))
                    statusOrderReceived(announce = true, preparing = false)
                    statusOrderInProgress(announce = true, preparing = true)
                    statusOrderOnTheWay(announce = false, preparing = false)
                    statusOrderDelivered(announce = false, preparing = false)
                    getStatusTime(binding.storeArrivalTime, "order_confirmed")
                }
                if (invoice!!.status == "order_delivered") {
                    orderDelivered()
                }
            }
        }
    }

    /**
     * Only storeArrivalTime gets a status label in front; any other TextView gets the bare time.
     * The time comes from statusTimeHash[status] and is reformatted from "yyyy-MM-dd HH:mm:ss" to
     * "hh:mm aa dd-MMM-yyyy", so a stored 14:05 shows as 02:05 PM followed by the date. A status
     * with no entry leaves only the label, and a status not listed gives an empty label plus a
     * space.
     */
    fun getStatusTime(tv: TextView, status: String) {
        var name: String = ""
        if (tv == binding.storeArrivalTime){
            name = (if (status == "order_cancelled") {
                weakReference.get()!!.resources.getString(R.string.cencelled_at)
            } else if (status == "order_pending") {
                weakReference.get()!!.resources.getString(R.string.order_placed_at)
            } else if (status == "order_confirmed") {
                weakReference.get()!!.resources.getString(R.string.confirmed_at)
            } else if (status == "order_dispatched") {
                if (invoice!!.checkoutType == "delivery") {
                    weakReference.get()!!.resources.getString(R.string.dispatched_at)
                } else {
                    weakReference.get()!!.resources.getString(R.string.ready_for_pickedup_at)
                }
            } else if (status == "order_delivered") {
                if (invoice!!.checkoutType == "delivery") {
                    weakReference.get()!!.resources.getString(R.string.delivered_at)
                } else {
                    weakReference.get()!!.resources.getString(R.string.pickedup_at)
                }
            } else {
                ""
            }) + " "
        }

        if (invoice!!.statusTimeHash != null && invoice!!.statusTimeHash.containsKey(status)) {
            tv.text = name + helper.dateFormat("" + invoice!!.statusTimeHash[status]!!.time, "yyyy-MM-dd HH:mm:ss", "hh:mm aa dd-MMM-yyyy")
        } else {
            tv.text = name
        }
    }

    /**
     * isDestroyed goes back to false so fetched results are applied again, and mapLoad goes back
     * to false so the next rider update may refit the camera. The receiver registered here is
     * unregistered in onStop and in onDestroy.
     */
    override fun onResume() {
        super.onResume()
        isDestroyed = false
        mapLoad = false
        val intentFilter = IntentFilter("NOTIFICATION_ACTION_ORDERED")
        LocalBroadcastManager.getInstance(weakReference.get()!!).registerReceiver(broadcastReceiver, intentFilter)
        // onStop removed the refresh runnable; it is posted again while the order is still active.
        if (mRunnable != null && invoice != null && invoice!!.status != "order_delivered" && invoice!!.status != "order_cancelled") {
            // Removing before posting keeps a single pending refresh, even when onResume runs
            // again without an onStop in between.
            mHandler.removeCallbacks(mRunnable!!)
            mHandler.postDelayed(mRunnable!!, (10 * 1000).toLong())
        }
        if (isInBackground && invoice != null) {
            isInBackground = false
            // The background refetch runs only after a real onStop, because isInBackground is set
            // nowhere else in this class.
            orderOnTheWayPreseter.fetchInvoice(weakReference.get(), invoice!!.queryId, "background")
        }
    }

    override fun onStart() {
        super.onStart()
        isDestroyed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    /**
     * backPressOnChange turns false here, so after the user has left and returned, back from
     * "home_active_orders" restarts MainActivity. isDestroyed turns true so results of fetches
     * still in flight are ignored.
     */
    override fun onStop() {
        super.onStop()
        isInBackground = true
        backPressOnChange = false
        isDestroyed = true
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        // Every periodic job stops in onStop: the countdown, both handlers and the refresh
        // runnable. onResume reposts the refresh; the refetch and populateViews restart the rest.
        handler.removeCallbacksAndMessages(null)
        riderHandler.removeCallbacksAndMessages(null)
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable!!)
        }
    }

    /**
     * Handles only intents that carry "module_code", and any such intent sets backPressOnChange
     * false. message and query_id default to empty strings. For codes 9014, 9015, 9016, 9018 and
     * 9022, a query id that matches this invoice updates the screen, and any other id goes to
     * showCustomNotificationDialog with the message. Code 9021 has no query-id check; unlisted
     * codes are ignored. invoice must be non-null for every handled code.
     */
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val b = intent.extras
            if (b != null) {
                if (b.containsKey("module_code")) {
                    backPressOnChange = false
                    val moduleCode = b.getInt("module_code")
                    var message: String? = ""
                    if (b.containsKey("message")) {
                        message = b.getString("message")
                    }
                    var queryId: String? = ""
                    if (b.containsKey("query_id")) {
                        queryId = b.getString("query_id")
                    }
                    when (moduleCode) {
                        // For this order, delivery checkouts close any open order dialog and show
                        // orderDispatchedDialog. orderDispatched then updates the timeline for
                        // every checkout type.
                        9014 -> {
                            if (queryId == invoice!!.queryId) {
                                if (invoice!!.checkoutType == "delivery") {
                                    if (orderConfirmedDialog != null && orderConfirmedDialog!!.isShowing) orderConfirmedDialog!!.dismiss()
                                    if (orderDispatchedDialog != null && orderDispatchedDialog!!.isShowing) orderDispatchedDialog!!.dismiss()
                                    if (riderArrivedDialog != null && riderArrivedDialog!!.isShowing) riderArrivedDialog!!.dismiss()
                                    orderDispatchedDialog(weakReference.get()!!, invoice!!)
                                }
                                orderDispatched()
                            } else {
                                showCustomNotificationDialog(weakReference.get(), weakReference.get()!!.resources.getString(R.string.alert), message, moduleCode, b)
                            }
                        }
                        // For this order, orderDelivered switches the screen at once, and the
                        // foreground fetch later applies the server's copy through
                        // onSuccessFetchInvoiceResponse.
                        9015 -> if (queryId == invoice!!.queryId) {
                            orderOnTheWayPreseter.fetchInvoice(weakReference.get(), invoice!!.queryId, "foreground")
                            orderDelivered()
                        } else {
                            showCustomNotificationDialog(weakReference.get(), weakReference.get()!!.resources.getString(R.string.alert), message, moduleCode, b)
                        }
                        // For this order, delivery checkouts get orderConfirmedDialog. The fetch
                        // tagged "confirmed" takes the non-background branch of
                        // onSuccessFetchInvoiceResponse, which restarts the countdown for a
                        // confirmed status.
                        9016 -> if (queryId == invoice!!.queryId) {
                            if (invoice!!.checkoutType == "delivery") {
                                if (orderConfirmedDialog != null && orderConfirmedDialog!!.isShowing) orderConfirmedDialog!!.dismiss()
                                if (orderDispatchedDialog != null && orderDispatchedDialog!!.isShowing) orderDispatchedDialog!!.dismiss()
                                if (riderArrivedDialog != null && riderArrivedDialog!!.isShowing) riderArrivedDialog!!.dismiss()
                                orderConfirmedDialog(weakReference.get()!!, invoice!!)
                            }
                            orderOnTheWayPreseter.fetchInvoice(weakReference.get(), invoice!!.queryId, "confirmed")
                        } else {
                            showCustomNotificationDialog(weakReference.get(), weakReference.get()!!.resources.getString(R.string.alert), message, moduleCode, b)
                        }
                        // For this order this only refetches; the fetched status decides what
                        // changes.
                        9018 -> if (queryId == invoice!!.queryId) {
                            orderOnTheWayPreseter.fetchInvoice(weakReference.get(), invoice!!.queryId, "foreground")
                        } else {
                            showCustomNotificationDialog(weakReference.get(), weakReference.get()!!.resources.getString(R.string.alert), message, moduleCode, b)
                        }
                        9021 -> {
                            // Any open order dialog is dismissed first, so only the rider-arrived
                            // dialog remains.
                            if (orderConfirmedDialog != null && orderConfirmedDialog!!.isShowing) orderConfirmedDialog!!.dismiss()
                            if (orderDispatchedDialog != null && orderDispatchedDialog!!.isShowing) orderDispatchedDialog!!.dismiss()
                            if (riderArrivedDialog != null && riderArrivedDialog!!.isShowing) riderArrivedDialog!!.dismiss()
                            if (!weakReference.get()!!.isFinishing) {
                                riderArrivedDialog(weakReference.get()!!, invoice!!)
                            } else {
                                riderArrivedDialog(this@OrderSummaryActivity, invoice!!)
                            }
                        }
                        9022 -> {
                            // This code matches on the "invoice_query_id" extra instead of
                            // "query_id".
                            val invoiceQueryId = b.getString("invoice_query_id")
                            if (invoiceQueryId == invoice!!.queryId) {
                                orderOnTheWayPreseter.fetchInvoice(weakReference.get(), invoiceQueryId, "foreground")
                            } else {
                                showCustomNotificationDialog(weakReference.get(), weakReference.get()!!.resources.getString(R.string.alert), message, moduleCode, b)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the refresh runnable and marks the invoice cancelled before changing views. The done
     * button becomes reorder, and the timing, cancel, help and payment views are hidden. "orders"
     * and "home_active_orders" hide both addresses and show the reason; other types keep the
     * address under the plain label. Each call builds and shows a new cancellation dialog.
     */
    fun orderCancelled() {
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable!!)
        }
        if (invoice != null) {
            invoice!!.status = "order_cancelled"
        }
        binding.btnsLl.visibility = View.VISIBLE
        binding.doneBtn.text = weakReference.get()!!.resources.getString(R.string.reorder)
        binding.timeValue.visibility = View.GONE
        binding.minTxt.visibility = View.GONE
        binding.cancelBtn.visibility = View.GONE
        binding.orderHelpTbn.visibility = View.GONE
        binding.orderPaymentMethodLl.visibility = View.GONE

        if (type == "orders") {
            binding.btnsLl.visibility = View.VISIBLE
            binding.doneBtn.text = weakReference.get()!!.resources.getString(R.string.reorder)
            binding.orderAddressLl.visibility = View.GONE
            binding.addressFromLayout.visibility = View.GONE
            binding.orderCancelledLl.visibility = View.VISIBLE
            if (TextUtils.isEmpty(invoice!!.reasonOfCancel)) {
                binding.orderCancelledValue.setText(R.string.reason_not_specified)
            } else {
                binding.orderCancelledValue.text = invoice!!.reasonOfCancel
            }
        } else if (type == "home_active_orders") {
            binding.btnsLl.visibility = View.VISIBLE
            binding.doneBtn.text = weakReference.get()!!.resources.getString(R.string.reorder)
            binding.orderAddressLl.visibility = View.GONE
            binding.addressFromLayout.visibility = View.GONE
            binding.orderCancelledLl.visibility = View.VISIBLE
            if (TextUtils.isEmpty(invoice!!.reasonOfCancel)) {
                binding.orderCancelledValue.setText(R.string.reason_not_specified)
            } else {
                binding.orderCancelledValue.text = invoice!!.reasonOfCancel
            }
        } else {
            binding.orderCancelledLl.visibility = View.VISIBLE
            if (TextUtils.isEmpty(invoice!!.reasonOfCancel)) {
                binding.orderCancelledValue.setText(R.string.reason_not_specified)
            } else {
                binding.orderCancelledValue.text = invoice!!.reasonOfCancel
            }
            binding.orderAddressLabel.text = weakReference.get()!!.resources.getString(R.string.address)
        }
        // Only card invoices show the refund row.
        if (invoice!!.invoiceType == "card") {
            binding.refundOrderRl.visibility = View.VISIBLE
        } else {
            binding.refundOrderRl.visibility = View.GONE
        }
        binding.orderOnTheway.visibility = View.GONE
        binding.merchantOrderStatus.visibility = View.GONE
        binding.orderStatusRl.visibility = View.GONE
        binding.orderTipRl.visibility = View.GONE
        binding.mapRl.visibility = View.GONE
        binding.topRl.visibility = View.GONE
        binding.orderStoreRl.visibility = View.VISIBLE
        // The banner path is appended to the media host and loaded with a center crop and rounded
        // corners. An empty banner shows the generic placeholder instead.
        if (!TextUtils.isEmpty(invoice!!.merchant.merchantBanner)) {
            Glide.with((applicationContext)).load("https://media.shop.example" + invoice!!.merchant.merchantBanner)
                    .placeholder(R.mipmap.error_placeholder)
                    .transform(CenterCrop(), RoundedCorners(ourInstance.RoundedCornersRadius))
                    .error(R.mipmap.error_placeholder).into(binding.orderStoreImage)
        } else {
            Glide.with((applicationContext)).load(R.mipmap.image_placeholder)
                    .placeholder(R.mipmap.error_placeholder).fitCenter()
                    .error(R.mipmap.error_placeholder).into(binding.orderStoreImage)
        }
        binding.storeOrderName.text = invoice!!.merchant.name
        binding.orderStatus.text = weakReference.get()!!.resources.getString(R.string.order_cancelled)
        binding.storeArrivalTime.visibility = View.GONE
        getStatusTime(binding.storeArrivalTime, "order_cancelled")
        binding.statusImage.setBackgroundResource(R.drawable.circle_red)

        val c = weakReference.get()!!
        val statusOrder = invoice
        val dialog = Dialog(c, android.R.style.Theme_Light_NoTitleBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.fragment_order_cancelled)
        val gotooHomeLL: LinearLayout = dialog.findViewById<View>(R.id.goto_home_ll) as LinearLayout
        val placeNewOder: LinearLayout = dialog.findViewById<View>(R.id.place_new_order) as LinearLayout
        val orderCancelledTxt: TextView = dialog.findViewById<View>(R.id.order_cancelled_txt) as TextView
        val vieworderDetail: TextView = dialog.findViewById<View>(R.id.view_order_detail) as TextView
        val orderCancelledReasonValue: TextView = dialog.findViewById<View>(R.id.order_cancelled_reason_value) as TextView
        val cross: ImageView = dialog.findViewById<View>(R.id.select_type_cross) as ImageView
        val merchantIcon: ImageView = dialog.findViewById<View>(R.id.merchant_icon) as ImageView
        // The cancellation text depends on the payment. Cash gets the cash wording. A wallet
        // payment states the refund of paybleAmount to the wallet, formatted with
        // FrontEngine.decimalFormat. Other invoice types keep whatever text the layout holds.
        val statusOrder1 = statusOrder!!.invoiceType == "pay_via_cash"
        val merchant = statusOrder.merchant
        if (statusOrder1) {
            orderCancelledTxt.text = c.resources.getString(R.string.unfortunately_your_order_cancelled_by_cash) + " " + merchant.name
        } else if (statusOrder.invoiceType == "pay_via_wallet") {
            orderCancelledTxt.text = (c.resources.getString(R.string.unfortunately_your_order_cancelled_by)
                    + " " + merchant.name + " " + c.resources.getString(R.string.we_will_refunf) + " " + c.resources.getString(R.string.currency_thb) + " " + FrontEngine.decimalFormat.format(statusOrder.paybleAmount) + " " + c.resources.getString(R.string.amount_to_your_zapp_wallet))
        }
        val reason = statusOrder.reasonOfCancel
        if (TextUtils.isEmpty(reason)) {
            orderCancelledReasonValue.text = weakReference.get()!!.resources.getString(R.string.reason_not_specified)
        } else {
            orderCancelledReasonValue.text = reason
        }
        if (!TextUtils.isEmpty(merchant.avatar)) {
            Glide.with(applicationContext).load("https://media.shop.example" + merchant.avatar)
                    .centerCrop().circleCrop().placeholder(R.mipmap.error_placeholder)
                    .error(R.mipmap.error_placeholder).into(merchantIcon)
        }
        // The cross and the view-order-detail text only dismiss the dialog. Going home and placing
        // a new order are handled by listeners that receive the invoice.
        cross.setOnClickListener(DismissDialogClickListener(dialog))
        gotooHomeLL.setOnClickListener(GotoHomeClickListener(this, invoice!!))
        placeNewOder.setOnClickListener(PlaceNewOrderClickListener(this, invoice!!))
        vieworderDetail.setOnClickListener(DismissDialogClickListener(dialog))

        // Back dismisses the dialog, and the listener returns true for every key, so no key
        // reaches the activity while the dialog shows.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK)
                dialog.dismiss()
            true
        }
        dialog.show()
    }

    /**
     * Stops rider updates and the refresh runnable. The invoice is marked delivered and all four
     * timeline steps become active, with the delivered step animated. The button row stays only
     * for "orders" and "home_active_orders". Labels switch between delivered and picked up by
     * checkout type, and the feedback area is shown.
     */
    fun orderDelivered() {
        riderHandler.removeCallbacksAndMessages(null)
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable!!)
        }
        if (invoice != null) {
            invoice!!.status = "order_delivered"
        }
        binding.btnsLl.visibility = View.VISIBLE
        binding.doneBtn.text = weakReference.get()!!.resources.getString(R.string.reorder)
        binding.timeValue.visibility = View.GONE
        binding.minTxt.visibility = View.GONE
        binding.cancelBtn.visibility = View.GONE
        binding.orderPaymentMethodLl.visibility = View.VISIBLE
        if (invoice!!.checkoutType == "delivery") {
            binding.orderAddressLabel.text = weakReference.get()!!.resources.getString(R.string.address_to)
        } else {
            binding.orderAddressLabel.text = weakReference.get()!!.resources.getString(R.string.address_capitalized)
        }
        if (type == "orders") {
            binding.btnsLl.visibility = View.VISIBLE
            binding.doneBtn.text = weakReference.get()!!.resources.getString(R.string.reorder)
        } else if (type == "home_active_orders") {
            binding.btnsLl.visibility = View.VISIBLE
            binding.doneBtn.text = weakReference.get()!!.resources.getString(R.string.reorder)
        } else {
            binding.btnsLl.visibility = View.GONE
        }
        binding.orderOnTheway.visibility = View.GONE
        binding.merchantOrderStatus.visibility = View.GONE
        binding.orderStatusRl.visibility = View.VISIBLE
        if (invoice!!.zappMan != null) {
            binding.orderTipRl.visibility = View.VISIBLE
            binding.orderDriverNameLabel.text = invoice!!.zappMan!!.name
            binding.orderCallIcon.visibility = View.GONE
            binding.orderMsgIcon.visibility = View.GONE
        } else {
            binding.orderTipRl.visibility = View.GONE
        }
        binding.mapRl.visibility = View.GONE
        binding.topRl.visibility = View.GONE
        binding.orderHelpTbn.visibility = View.GONE
        binding.orderStoreRl.visibility = View.VISIBLE
        statusOrderReceived(announce = true, preparing = false)
        statusOrderInProgress(announce = true, preparing = false)
        statusOrderOnTheWay(announce = true, preparing = false)
        statusOrderDelivered(announce = true, preparing = true)

        if (!TextUtils.isEmpty(invoice!!.merchant.merchantBanner)) {
            Glide.with((applicationContext)).load("https://media.shop.example" + invoice!!.merchant.merchantBanner)
                    .placeholder(R.mipmap.error_placeholder)
                    .transform(CenterCrop(), RoundedCorners(ourInstance?.RoundedCornersRadius!!))
                    .error(R.mipmap.error_placeholder).into(binding.orderStoreImage)
        }
        binding.storeOrderName.text = invoice!!.merchant.name
        if (invoice!!.checkoutType == "delivery") {
            binding.orderStatus.text = weakReference.get()!!.resources.getString(R.string.order_delivered)
        } else {
            binding.orderStatus.text = weakReference.get()!!.resources.getString(R.string.picked_up)
        }
        binding.statusImage.setBackgroundResource(R.drawable.circle_green)
        binding.storeArrivalTime.visibility = View.GONE
        getStatusTime(binding.storeArrivalTime, "order_delivered")
        binding.feedbackRl.visibility = View.VISIBLE

        FirebaseDatabase.getInstance().reference
        // An existing review document means the user already reviewed this order
        db.collection("merchants").document(invoice!!.merchant.queryId).collection("reviews").document(ourInstance.user?.queryId + "_" + invoice!!.shortOrderId)
                .get()
                .addOnCompleteListener { t ->
                    if (t.isSuccessful) {
                        // A failed read leaves the review button text as it was.
                        val document: DocumentSnapshot = t.result!!
                        val data = document.data
                        if (data == null) {
                            binding.reviewBtn.text = "Write a Review"
                        } else {
                            binding.reviewBtn.text = "Update Review"
                        }
                    }
                }
    }

    /**
     * Restarts the rider runnable, replacing any pending one, to run after 5 seconds. The icLocate
     * check runs before the status is set below, so it reflects the status the invoice had on
     * entry. Pickup orders get the ready-for-pickup text instead of the merchant status line, and
     * the topRl toggle is shown only for delivery.
     */
    fun orderDispatched(){
        riderHandler.removeCallbacksAndMessages(null)
        riderHandler.postDelayed(RiderRunnable(this), (5 * 1000).toLong())
        if (invoice!!.status == "order_dispatched") {
           binding.icLocate.visibility = View.VISIBLE
        } else {
            binding.icLocate.visibility = View.GONE
        }
        if (isMapAllowToVisible) {
            if (invoice!!.checkoutType == "delivery") {
                binding.mapRl.visibility = View.VISIBLE
            }
        } else {
            binding.mapRl.visibility = View.GONE
        }
        if (invoice!!.checkoutType == "delivery") {
            binding.topRl.visibility = View.VISIBLE
        } else {
            binding.topRl.visibility = View.GONE
        }
        if (invoice != null) {
            invoice!!.status = "order_dispatched"
        }
        if (invoice!!.checkoutType == "delivery") {
            spannableStrMerchantOrderStatus(weakReference.get()!!.resources.getString(R.string.has_dispatched_your_order))
        } else {
            binding.orderOnTheway.text = weakReference.get()!!.resources.getString(R.string.order_is_ready_to_be_picked_up)
        }
        statusOrderReceived(announce = true, preparing = false)
        statusOrderInProgress(announce = true, preparing = false)
        statusOrderOnTheWay(announce = true, preparing = true)
        statusOrderDelivered(announce = false, preparing = false)
        getStatusTime(binding.storeArrivalTime, "order_dispatched")
    }

    /**
     * Needs a rider. The delivery address and the rider's coordinate must both be present;
     * otherwise a toast reports the missing location. The distance is multiplied by 5, rounded and
     * shown with an "m" suffix. Below 1 it is clamped to 1 and the on-the-way text is set: a
     * distance of 0.1 gives 0.5, is clamped, and shows "1m", while 2.4 gives "12m".
     */
    fun orderDispatchSeekUpdate() {
        if (invoice!!.deliveryAddress != null && invoice!!.zappMan!!.locationCoordinate != null) {
            val distance = Helper.distanceBetweenPoints(invoice!!.deliveryAddress!!.latitude,
                    invoice!!.deliveryAddress!!.longtitude,
                    invoice!!.zappMan!!.locationCoordinate!!.latitude,
                    invoice!!.zappMan!!.locationCoordinate!!.longitude)
            var distanceNew = distance * 5.0f
            if (distanceNew < 1) {
                binding.orderOnTheway.text = weakReference.get()!!.resources.getString(R.string.your_order_is_on_the_way)
                distanceNew = 1.0f
            }
            val round = Math.round(distanceNew)
            binding.timeValue.text = round.toString() + "m"
            val minutes: Int
            // The arc shows the rounded value, or 0 once it exceeds deliveryTime.
            if (round > deliveryTime) {
                minutes = 0
            } else {
                minutes = round.toInt()
            }
            binding.deliverRemainingTime.progress = minutes
        } else {
            Toast.makeText(this, getString(R.string.updated_status_rider_loacation_error), Toast.LENGTH_SHORT).show()
        }
    }

    fun seekHandler() {
        // Each refresh starts afresh: the countdown from an earlier refresh stops, so that it
        // neither runs twice nor writes over the rider's minutes once the order is dispatched.
        countDownTimer?.cancel()
        val calendarVar = Calendar.getInstance()

        // The current time goes through format and Helper.stringToDateFormat, so it and the order
        // time are parsed the same way.
        var currentTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendarVar.time)
        var localDate = Helper.stringToDateFormat(currentTime)

        // The start point defaults to the invoice's created date and time joined with a space.
        var createdDate = invoice!!.createdDate+" "+invoice!!.createdTime
        var date = Helper.stringToDateFormat(createdDate)

        binding.minTxt.visibility = View.GONE
        if (invoice!!.status == "order_confirmed") {
            // A recorded confirmation time replaces the start point, so the countdown counts from
            // confirmation rather than from order creation.
            if (invoice!!.statusTimeHash != null && invoice!!.statusTimeHash.containsKey("order_confirmed")) {
                val confirmedTime = invoice!!.statusTimeHash["order_confirmed"]!!.time
                date = (Helper.stringToDateFormat(confirmedTime))
            }
            // An order confirmed before today's open slot starts counting from the slot's start
            if (!invoice!!.merchant.isStoreOpenAfterTimeValue) {
                // The current time and the slot bounds are compared as decimals, made by turning
                // "HH:mm" into "HH.mm": 14:30 becomes 14.30 and 09:05 becomes 9.05. Two-digit
                // minutes keep the order correct within a day.
                val currentTime = Calendar.getInstance().time
                val currentHour = SimpleDateFormat("HH:mm").format(currentTime).replace(":",".").toDouble()
                val timeSlotsToday = invoice!!.merchant.activeSlotsV2
                // The day name is formatted in English to match the slots' day field. The last
                // matching slot list wins; with no match, index stays 0 and the first list is
                // used.
                val dayOfTheWeek: String = SimpleDateFormat("EEEE", Locale.ENGLISH).format(System.currentTimeMillis())
                var index = 0
                for (i in 0 until invoice!!.merchant.activeSlotsV2.size) {
                    if (invoice!!.merchant.activeSlotsV2[i].day == dayOfTheWeek) {
                        index = i
                    }
                }
                val currentDaySlots: MutableList<TimeSlots> = timeSlotsToday.get(index).timeSlotsArrayList

                for (a in 0 until currentDaySlots.size) {
                    val startTime = currentDaySlots.get(a).startTime.replace(":", ".").toDouble()
                    val endTime = currentDaySlots.get(a).endTime.replace(":", ".").toDouble()
                    // The shift applies only while now falls inside a slot whose start today is
                    // later than the start point. Example: confirmed at 08:40, slot 09:00–12:00,
                    // now 09:20: the start point moves to 09:00.
                    if ((currentHour>=startTime && currentHour<=endTime)){
                        val time = currentDaySlots.get(a).startTime.split(":")
                        val hour = time[0]
                        val minutes = time[1]
                        val c1 = Calendar.getInstance()
                        c1.time = Date()
                        c1.add(Calendar.DAY_OF_MONTH, 0)
                        c1.set(Calendar.HOUR_OF_DAY, hour.toInt())
                        c1.set(Calendar.MINUTE, minutes.toInt())
                        c1.set(Calendar.SECOND, 0)

                        val dateRepresentation = c1.time

                        if (dateRepresentation.after(date))
                            date = dateRepresentation
                    }
                }
            }
            // Seconds from the start point to now; 09:00 to 09:20 gives 1200.
            diffDate = ((localDate.time - date.time) / 1000).toInt().toLong()
            
            // Stores flagged open-after-time show deliveryTime plus the next-day value and run no
            // countdown. The arc sits at preparationTime as a share of deliveryTime, so 600 of
            // 1800 gives 33.
            if (invoice!!.merchant.isStoreOpenAfterTimeValue){
                val timeleft = deliveryTime + invoice!!.merchant.deliveryTimeCalculationNextDayValue
                Log.d("TAG TIME ", "timeleft=$timeleft")
                val time = Helper.calculateTime(timeleft)
                binding.timeValue.text = time
                binding.minTxt.visibility = View.GONE
                binding.lateOrderRl.visibility = View.GONE
                val a = BigDecimal(preparationTime)
                val b = BigDecimal(deliveryTime)
                val result = (a.toDouble() / b.toDouble()) * 100
                binding.deliverRemainingTime.progress = result.toInt()
            } else {
                // Preparation has overrun. The late notice shows, the remaining time is fixed at
                // deliveryTime minus preparationTime, and the arc stays at the preparation share.
                if (diffDate > preparationTime) {
                    val timeleft = deliveryTime - preparationTime
                    Log.d("TAG TIME ", "timeleft=$timeleft")
                    val time = Helper.calculateTime(timeleft)
                    binding.timeValue.text = time
                    binding.minTxt.visibility = View.GONE
                    binding.lateOrderRl.visibility = View.VISIBLE
                    val a = BigDecimal(preparationTime)
                    val b = BigDecimal(deliveryTime)
                    val result = (a.toDouble() / b.toDouble()) * 100
                    binding.deliverRemainingTime.progress = result.toInt()
                } else {
                    // timesPrep is the delivery time still left and timesNew the preparation time
                    // still left, both in milliseconds. The timer ticks each second until
                    // preparation ends. Example: deliveryTime 1800, preparationTime 600 and
                    // diffDate 200 give timesPrep 1,600,000 and timesNew 400,000.
                    val timesPrep = (deliveryTime - diffDate) * 1000
                    val timesNew = (preparationTime - diffDate) * 1000
                    countDownTimer = object : CountDownTimer(timesNew, 1000) {
                        override fun onFinish() {
                            val timeleft = deliveryTime - preparationTime
                            val time = Helper.calculateTime(timeleft)
                            binding.timeValue.text = time
                        }

                        // Progress is elapsed milliseconds over deliveryTime in milliseconds,
                        // since b + timesPrep equals deliveryTime * 1000. In the example, the
                        // first tick gives 200,000 / 1,800,000 = 11 with 1600 seconds left. The
                        // last tick gives 600,000 / 1,800,000 = 33 with 1200 seconds left, which
                        // onFinish then holds as deliveryTime minus preparationTime.
                        override fun onTick(leftTimeInMilliseconds: Long) {
                            val a = (timesNew - leftTimeInMilliseconds)
                            val b = diffDate * 1000
                            val c = b + a

                            val result = (c.toDouble() / (b + timesPrep)) * 100
                            binding.deliverRemainingTime.progress = result.toInt()

                            val timeleft = (timesPrep - (timesNew - leftTimeInMilliseconds)) / 1000
                            val time = Helper.calculateTime(timeleft)
                            binding.timeValue.text = time
                            binding.minTxt.visibility = View.GONE
                        }
                    }
                    (countDownTimer as CountDownTimer).start()
                }
            }
        } else if (invoice!!.status == "order_dispatched") {
            // A dispatched order gets no countdown; orderDispatched takes over.
            orderDispatched()
        }
    }

    /**
     * Sets the first timeline step. announce lights the dot, line and label in the active colours;
     * preparing also swaps the icon for an animated GIF from raw resources; announce false greys
     * everything and shows the inactive icon. It is animated for a pending order, and the next
     * three methods follow the same pattern for their own step.
     */
    fun statusOrderReceived(announce: Boolean, preparing: Boolean) {
        if (announce) {
            if (preparing) {
                Glide.with((applicationContext)).asGif().load(R.raw.confirming_order)
                        .placeholder(R.mipmap.error_placeholder).into(binding.orderOrderReceivedIcon)
            } else {
                Glide.with((applicationContext)).load(R.mipmap.order_confirming_active)
                        .placeholder(R.mipmap.error_placeholder).into(binding.orderOrderReceivedIcon)
            }
            binding.orderOrderReceivedDot.setBackgroundResource(R.drawable.rounded_gradient_primary)
            binding.orderOrderReceivedLine.setBackgroundResource(R.drawable.rounded_gradient_primary)
            binding.orderOrderReceived.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorText))
        } else {
            binding.orderOrderReceivedIcon.setImageResource(R.mipmap.inactive_confirming)
            binding.orderOrderReceivedDot.setBackgroundResource(R.drawable.rounded_gradient_tabs_grey)
            binding.orderOrderReceivedLine.setBackgroundResource(R.drawable.rounded_gradient_tabs_grey)
            binding.orderOrderReceived.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTabsGrey))
        }
    }

    /**
     * The second step is animated for a confirmed order.
     */
    fun statusOrderInProgress(announce: Boolean, preparing: Boolean) {
        if (announce) {
            if (preparing) {
                Glide.with((applicationContext)).asGif().load(R.raw.preparing_order)
                        .placeholder(R.mipmap.error_placeholder).into(binding.orderOrderInprogressIcon)
            } else {
                Glide.with((applicationContext)).load(R.mipmap.preparing_order_active)
                        .placeholder(R.mipmap.error_placeholder).into(binding.orderOrderInprogressIcon)
            }
            binding.orderOrderInprogressDot.setBackgroundResource(R.drawable.rounded_gradient_primary)
            binding.orderOrderInprogressLine.setBackgroundResource(R.drawable.rounded_gradient_primary)
            binding.orderOrderInprogress.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorText))
        } else {
            binding.orderOrderInprogressIcon.setImageResource(R.mipmap.inactive_preparing)
            binding.orderOrderInprogressDot.setBackgroundResource(R.drawable.rounded_gradient_tabs_grey)
            binding.orderOrderInprogressLine.setBackgroundResource(R.drawable.rounded_gradient_tabs_grey)
            binding.orderOrderInprogress.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTabsGrey))
        }
    }

    /**
     * The third step is animated for a dispatched order. populateViews sets its label to
     * on-the-way or pickup-ready.
     */
    fun statusOrderOnTheWay(announce: Boolean, preparing: Boolean) {
        if (announce) {
            if (preparing) {
                Glide.with((applicationContext)).asGif().load(R.raw.zappman_delivered)
                        .placeholder(R.mipmap.error_placeholder).into(binding.orderOrderOnTheWayIcon)
            } else {
                Glide.with((applicationContext)).load(R.mipmap.dispatched_order_active)
                        .placeholder(R.mipmap.error_placeholder).into(binding.orderOrderOnTheWayIcon)
            }
            binding.orderOrderOnTheWayDot.setBackgroundResource(R.drawable.rounded_gradient_primary)
            binding.orderOrderOnTheWayLine.setBackgroundResource(R.drawable.rounded_gradient_primary)
            binding.orderOrderOnTheWay.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorText))
        } else {
            binding.orderOrderOnTheWayIcon.setImageResource(R.mipmap.inactive_zappmanrocket)
            binding.orderOrderOnTheWayDot.setBackgroundResource(R.drawable.rounded_gradient_tabs_grey)
            binding.orderOrderOnTheWayLine.setBackgroundResource(R.drawable.rounded_gradient_tabs_grey)
            binding.orderOrderOnTheWay.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTabsGrey))
        }
    }

    /**
     * The fourth step is animated once the order is delivered or reported as "success".
     */
    fun statusOrderDelivered(announce: Boolean, preparing: Boolean) {
        if (announce) {
            if (preparing) {
                Glide.with((applicationContext)).asGif().load(R.raw.order_delivered)
                        .placeholder(R.mipmap.error_placeholder).into(binding.orderOrderDeliveredIcon)
            } else {
                Glide.with((applicationContext)).load(R.mipmap.order_delivered_active)
                        .placeholder(R.mipmap.error_placeholder).into(binding.orderOrderDeliveredIcon)
            }
            binding.orderOrderDeliveredDot.setBackgroundResource(R.drawable.rounded_gradient_primary)
            binding.orderOrderDeliveredLine.setBackgroundResource(R.drawable.rounded_gradient_primary)
            binding.orderOrderDelivered.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorText))
        } else {
            binding.orderOrderDeliveredIcon.setImageResource(R.mipmap.inactive_delivered)
            binding.orderOrderDeliveredDot.setBackgroundResource(R.drawable.rounded_gradient_tabs_grey)
            binding.orderOrderDeliveredLine.setBackgroundResource(R.drawable.rounded_gradient_tabs_grey)
            binding.orderOrderDelivered.setTextColor(ContextCompat.getColor(weakReference.get()!!, R.color.colorTabsGrey))
        }
    }

    /**
     * Renders the whole screen from invoice. It runs from onCreate and again for every fetch
     * tagged "background", so the status branches below may start or restart seekHandler and the
     * rider runnable more than once.
     */
    fun populateViews() {
        if (invoice != null && invoice!!.status != null) {
            if (invoice!!.status == "order_delivered") {
                if (invoice!!.zappMan != null) {
                    binding.orderTipRl.visibility = View.VISIBLE
                    binding.orderCallIcon.visibility = View.GONE
                    binding.orderMsgIcon.visibility = View.GONE
                    binding.orderDriverNameLabel.text = invoice!!.zappMan!!.name
                } else {
                    binding.orderTipRl.visibility = View.GONE
                }
            } else {
                if (invoice!!.zappMan != null) {
                    binding.orderTipRl.visibility = View.VISIBLE
                    binding.orderDriverNameLabel.text = invoice!!.zappMan!!.name
                } else {
                         binding.orderTipRl.visibility = View.GONE
                }
            }
        }
        // The seek arc is display-only: touch, click and focus are turned off and it fills
        // clockwise. Its progress comes from seekHandler and orderDispatchSeekUpdate.
        binding.deliverRemainingTime.setTouchInSide(false)
        binding.deliverRemainingTime.isEnabled = false
        binding.deliverRemainingTime.isClickable = false
        binding.deliverRemainingTime.isFocusableInTouchMode = false
        binding.deliverRemainingTime.setClockwise(true)
        binding.deliverRemainingTime.setOnSeekArcChangeListener(SeekArcChangeListener())
        // Delivery shows the delivery address and the merchant's address as the origin. Pickup
        // shows pickupAddress under the capitalized label, or "N/A" when it is empty.
        if (invoice!!.checkoutType == "delivery") {
            binding.orderOrderDelivered.text = weakReference.get()!!.resources.getString(R.string.delivered)
            binding.orderOrderOnTheWay.text = weakReference.get()!!.resources.getString(R.string.order_ontheway)
            binding.taxationLl.visibility = View.VISIBLE
            if (invoice!!.deliveryAddress != null) {
                binding.orderAddressValue.text = invoice!!.deliveryAddress!!.getAddress()
            }
            if (invoice!!.merchant.addressModel != null) {
                binding.addressFromTextView.text = invoice!!.merchant.addressModel.description
            }
        } else {
            binding.orderAddressLabel.text = weakReference.get()!!.resources.getString(R.string.address_capitalized)
            binding.taxationLl.visibility = View.GONE
            binding.orderOrderDelivered.text = weakReference.get()!!.resources.getString(R.string.picked_up)
            binding.orderOrderOnTheWay.text = weakReference.get()!!.resources.getString(R.string.pickup_ready)

            if (invoice!!.pickupAddress != "") {
                binding.orderAddressValue.text = invoice!!.pickupAddress
            } else {
                binding.orderAddressValue.text = "N/A"
            }
        }

        // The payment row is set only for a non-null, non-empty invoiceType; otherwise it keeps
        // its previous text.
        if (invoice!!.invoiceType != null && invoice!!.invoiceType.isNotEmpty()) {
            var paymentMethod = invoice!!.invoiceType

            // Known invoice types map to display names: "pay_via_cash" shows "Cash", and both
            // "pay_by_ppqr" and "pay_via_wallet" show "Wallet". Any other value is shown as it is.
            when (invoice!!.invoiceType) {
                "pay_by_ppqr" -> {
                    paymentMethod = "Wallet"
                }
                "pay_via_cash" -> {
                    paymentMethod = "Cash"
                }
                "pay_via_wallet" -> {
                    paymentMethod = "Wallet"
                }
                "topup_voucher" -> {
                    paymentMethod = "TopUP"
                }
                "card" -> {
                    paymentMethod = "Card"
                }
            }
            binding.orderPaymentMethodValue.text = paymentMethod
        }

        // moduleCode from the launching intent picks the dialog. 9014, 9016 and 9021 open the same
        // dialogs as the receiver does; other codes open none.
        if (isShowPopup) {
            when (moduleCode) {
                9014 -> {
                    if (orderConfirmedDialog != null && orderConfirmedDialog!!.isShowing) orderConfirmedDialog!!.dismiss()
                    if (orderDispatchedDialog != null && orderDispatchedDialog!!.isShowing) orderDispatchedDialog!!.dismiss()
                    if (riderArrivedDialog != null && riderArrivedDialog!!.isShowing) riderArrivedDialog!!.dismiss()
                    orderDispatchedDialog(this,invoice!!)
                }
                9016 -> {
                    if (orderConfirmedDialog != null && orderConfirmedDialog!!.isShowing) orderConfirmedDialog!!.dismiss()
                    if (orderDispatchedDialog != null && orderDispatchedDialog!!.isShowing) orderDispatchedDialog!!.dismiss()
                    if (riderArrivedDialog != null && riderArrivedDialog!!.isShowing) riderArrivedDialog!!.dismiss()
                    orderConfirmedDialog(this,invoice!!)
                }
                9021 -> {
                    if (orderConfirmedDialog != null && orderConfirmedDialog!!.isShowing) orderConfirmedDialog!!.dismiss()
                    if (orderDispatchedDialog != null && orderDispatchedDialog!!.isShowing) orderDispatchedDialog!!.dismiss()
                    if (riderArrivedDialog != null && riderArrivedDialog!!.isShowing) riderArrivedDialog!!.dismiss()
                    riderArrivedDialog(this,invoice!!)
                }
            }
        }
        if (invoice != null && invoice!!.status != null) {
            if (invoice!!.status == "order_pending") {
                statusOrderReceived(announce = true, preparing = true)
                statusOrderInProgress(announce = false, preparing = false)
                statusOrderOnTheWay(announce = false, preparing = false)
                statusOrderDelivered(announce = false, preparing = false)
                binding.orderOnTheway.text = "${weakReference.get()!!.resources.getString(R.string.waiting_for)} ${invoice!!.merchant.name} ${weakReference.get()!!.resources.getString(R.string.to_confirm_order)}"
                getStatusTime(binding.storeArrivalTime, "order_pending")
                binding.cancelBtn.visibility = View.GONE
                // For an after-hours store, the late notice estimates delivery as the next-day
                // value plus the planned time, which is computed like the base time in init. A
                // next-day value of 3600 plus a planned 1800 passes 5400 to Helper.calculateTime.
                if (invoice!!.merchant.isStoreOpenAfterTimeValue){
                    binding.lateOrderRl.visibility = View.VISIBLE
                    deliveryTimePendingCase = invoice!!.merchant.deliveryTimeCalculationNextDayValue
                    var deliveryTimePlanned: Long = 0
                    if (invoice!!.merchant.deliveryTime != null && invoice!!.merchant.preparationTime != null) {
                        deliveryTimePlanned += Helper.deliveryTimeCalculation(invoice!!.merchant.deliveryTime, invoice!!.merchant.preparationTime)
                    } else if (ourInstance?.user?.globalSysConfigurationWeakHashMap?.containsKey("delivery_time")!!) {
                        deliveryTimePlanned += ourInstance?.user?.globalSysConfigurationWeakHashMap?.get("delivery_time")!!.value.toInt()
                    }
                    deliveryTimePendingCase += deliveryTimePlanned
                    val time = Helper.calculateTime(deliveryTimePendingCase)
                    val str = "Your order will soon be processed and will be delivered in approx $time"
                    binding.lateOrderTxt.text = str
                }
            } else if (invoice!!.status == "order_confirmed") {
                statusOrderReceived(announce = true, preparing = false)
                statusOrderInProgress(announce = true, preparing = true)
                statusOrderOnTheWay(announce = false, preparing = false)
                statusOrderDelivered(announce = false, preparing = false)
                binding.orderOnTheway.text = weakReference.get()!!.resources.getString(R.string.your_order_is_being_prepared)
                binding.cancelBtn.visibility = View.GONE
                if (invoice!!.checkoutType == "delivery") {
                    binding.topRl.visibility = View.VISIBLE
                } else {
                    binding.topRl.visibility = View.GONE
                }
                if (binding.mapRl.visibility != View.VISIBLE) {
                    binding.mapRl.visibility = View.GONE
                }
                getStatusTime(binding.storeArrivalTime, "order_confirmed")
                // seekHandler starts the preparation countdown for the confirmed order.
                seekHandler()
            } else if (invoice!!.status == "order_dispatched") {
                statusOrderReceived(announce = true, preparing = false)
                statusOrderInProgress(announce = true, preparing = false)
                statusOrderOnTheWay(announce = true, preparing = true)
                statusOrderDelivered(announce = false, preparing = false)
                // The locate icon shows for any dispatched order. The map also needs
                // isMapAllowToVisible, and pickup orders hide mapRl again just below.
                binding.icLocate.visibility = View.VISIBLE
                if (invoice!!.checkoutType == "delivery") {
                    binding.orderOnTheway.text = weakReference.get()!!.resources.getString(R.string.your_order_is_on_the_way)
                    if (isMapAllowToVisible) {
                        binding.mapRl.visibility = View.VISIBLE
                    }
                } else {
                    binding.orderOnTheway.setText(R.string.order_is_ready_to_be_picked_up)
                    if (isMapAllowToVisible) {
                        binding.mapRl.visibility = View.VISIBLE
                    }
                }
                if (invoice!!.checkoutType == "delivery") {
                    binding.topRl.visibility = View.VISIBLE
                } else {
                    binding.topRl.visibility = View.GONE
                    binding.mapRl.visibility = View.GONE
                }
                binding.merchantOrderStatus.visibility = View.GONE
                binding.cancelBtn.visibility = View.GONE
                seekHandler()
                getStatusTime(binding.storeArrivalTime, "order_dispatched")
                // Keeps a single pending rider update, posted 5 seconds later.
                riderHandler.removeCallbacksAndMessages(null)
                riderHandler.postDelayed(RiderRunnable(this), (5 * 1000).toLong())
            } else if (invoice!!.status == "order_delivered") {
                statusOrderReceived(announce = true, preparing = false)
                statusOrderInProgress(announce = true, preparing = false)
                statusOrderOnTheWay(announce = true, preparing = false)
                statusOrderDelivered(announce = true, preparing = true)
                spannableStrMerchantOrderStatus(weakReference.get()!!.resources.getString(R.string.has_been_delivered_your_order))
                binding.cancelBtn.visibility = View.GONE
                // orderDelivered sets the final layout, then the placed-time row is relabelled to
                // show the delivery time. A "success" status is rendered the same way below.
                orderDelivered()
                binding.orderPlacedLabel.text = "Order Delivered At"
                getStatusTime(binding.orderPlacedTime, "order_delivered")
                if (invoice!!.checkoutType != "delivery") {
                    binding.mapRl.visibility = View.GONE
                }
            } else if (invoice!!.status == "success") {
                statusOrderReceived(announce = true, preparing = false)
                statusOrderInProgress(announce = true, preparing = false)
                statusOrderOnTheWay(announce = true, preparing = false)
                statusOrderDelivered(announce = true, preparing = true)
                spannableStrMerchantOrderStatus(weakReference.get()!!.resources.getString(R.string.has_been_delivered_your_order))
                binding.cancelBtn.visibility = View.GONE
                orderDelivered()
                binding.orderPlacedLabel.text = "Order Delivered At"
                getStatusTime(binding.orderPlacedTime, "order_delivered")
            } else if (invoice!!.status == "order_cancelled") {
                statusOrderReceived(announce = false, preparing = false)
                statusOrderInProgress(announce = false, preparing = false)
                statusOrderOnTheWay(announce = false, preparing = false)
                statusOrderDelivered(announce = false, preparing = false)
                spannableStrMerchantOrderStatus(weakReference.get()!!.resources.getString(R.string.has_been_cancelled_your_order))
                binding.cancelBtn.visibility = View.GONE
                // orderCancelled also shows a new cancellation dialog each time this branch runs.
                orderCancelled()
                binding.orderPlacedLabel.text = "Order Cancelled At"
                getStatusTime(binding.orderPlacedTime, "order_cancelled")
            } else {
                // Any other status greys all steps and still calls seekHandler, which acts only on
                // confirmed or dispatched orders.
                statusOrderReceived(announce = false, preparing = false)
                statusOrderInProgress(announce = false, preparing = false)
                statusOrderOnTheWay(announce = false, preparing = false)
                statusOrderDelivered(announce = false, preparing = false)
                spannableStrMerchantOrderStatus(weakReference.get()!!.resources.getString(R.string.is_preparing_your_order))
                binding.cancelBtn.visibility = View.GONE
                seekHandler()
            }
        }
        // The merchant name and short order id are set for every status.
        binding.orderMerName.text = invoice!!.merchant.name
        binding.orderOrderIdValue.text = invoice!!.shortOrderId
        // The placed time and date prefer the pending-status timestamp; otherwise createdTime and
        // createdDate are reformatted separately.
        if (invoice!!.statusTimeHash != null) {
            if (invoice!!.statusTimeHash.containsKey("order_pending")) {
                binding.orderOrderPlacedValue.text = helper.dateFormat(invoice!!.statusTimeHash["order_pending"]!!.time, "yyyy-MM-dd HH:mm:ss", "hh:mm a")
                binding.orderOrderDateValue.text = helper.dateFormat(invoice!!.statusTimeHash["order_pending"]!!.time, "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy")
            } else {
                binding.orderOrderPlacedValue.text = helper.dateFormat(invoice!!.createdTime, "HH:mm:ss", "hh:mm a")
                binding.orderOrderDateValue.text = helper.dateFormat(invoice!!.createdDate, "yyyy-MM-dd", "dd MMM, yyyy")
            }
        } else {
            binding.orderOrderDateValue.text = helper.dateFormat(invoice!!.createdDate, "yyyy-MM-dd", "dd MMM, yyyy")
            binding.orderOrderPlacedValue.text = helper.dateFormat(invoice!!.createdTime, "HH:mm:ss", "hh:mm a")
        }

        // Support stays reachable for 48 hours after delivery
        if (invoice!!.status.equals("order_delivered", ignoreCase = true)) {
            // Support stays visible until 48 hours after the recorded delivery time; an order
            // delivered at 10:00 keeps it until 10:00 two days later. A parse failure leaves res
            // false and hides support. A null entry shows it. A missing key leaves the row as it
            // was.
            if (invoice!!.statusTimeHash != null && invoice!!.statusTimeHash.containsKey("order_delivered")) {
                val s = invoice!!.statusTimeHash["order_delivered"]
                if (s != null) {
                    val v = s.time
                    var res = false

                    try {
                        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        var dateDel = formatter.parse(v)

                        val instance = Calendar.getInstance()
                        val dateNow = Date()
                        instance.time = dateDel
                        instance.add(Calendar.HOUR_OF_DAY, 48)
                        dateDel = instance.time
                        res = dateDel.after(dateNow)
                    } catch (e: Exception) {
                    }

                    if (res) {
                        binding.zappSupportRl.visibility = View.VISIBLE
                    } else {
                        binding.zappSupportRl.visibility = View.GONE
                    }
                } else {
                    binding.zappSupportRl.visibility = View.VISIBLE
                }
            }
        } else {
            binding.zappSupportRl.visibility = View.VISIBLE
        }

        // An empty item map clears the adapter and shows the no-items label.
        if (invoice!!.invoiceItems.size == 0) {
            binding.invoiceItemsRv.adapter = null
            binding.orderTotalItemsLabel.text = weakReference.get()!!.resources.getString(R.string.no_invoice_items)
        } else {
            // The sorted invoice lines fill the list, each as the adapter's Item: name, quantity
            // and unit prices.
            val invoiceItemsArrayList = ArrayList(invoice!!.invoiceItems.values)
            Collections.sort(invoiceItemsArrayList, InvoiceItemComparator())
            // Rows are keyed by each line's queryId in the sorted order. A repeated queryId keeps
            // the later line, in the position the first one took.
            val rows = LinkedHashMap<String, Item>()
            for (line in invoiceItemsArrayList) {
                val row = Item()
                row.name = line.productName
                row.cartQuantity = BigDecimal(line.quantity).toInt()
                // Unit prices come from line totals divided by the whole-number quantity: amount
                // 300 for quantity 3 gives 100. A discounted unit price is set only when
                // payableAmount is below amount, so 240 paid gives 80; otherwise it is 0.0.
                row.cents = line.amount / row.cartQuantity
                row.costAfterDiscount = if (line.payableAmount < line.amount) line.payableAmount / row.cartQuantity else 0.0
                row.variationItems = ArrayList()
                rows[line.queryId] = row
            }
            adapter.notifyDataSetChanged(rows)
            binding.invoiceItemsRv.adapter = adapter
            // Exactly one invoice line takes the singular label.
            if (invoice!!.invoiceItems.values.size == 1) {
                binding.orderTotalItemsLabel.text = invoiceItemsArrayList.size.toString() + " " + weakReference.get()!!.resources.getString(R.string.item)
            } else {
                binding.orderTotalItemsLabel.text = invoiceItemsArrayList.size.toString() + " " + weakReference.get()!!.resources.getString(R.string.items)
            }
        }
        val decimalFormat = FrontEngine.decimalFormat
        var paybleValue: Double = 0.0
        // Delivery adds service-fee, delivery-fee and driver-tip rows, and each fee row shows only
        // when it is non-zero. Pickup hides the tip rows. Either way the total shown is
        // paybleAmount as sent, not a sum of the rows.
        if (invoice!!.checkoutType == "delivery") {
            binding.storeTotalAmount.text = decimalFormat.format(invoice!!.amountWithoutDiscount)
            val subTotal = invoice!!.amountWithoutDiscount
            val driverTip = invoice!!.driverTip.toDouble()

            // serviceFee and deliveryFeeValue are forced with !!, so the invoice must carry both.
            if (invoice!!.serviceFee!!.toDouble() == 0.0) {
                binding.serviceFeeLl.visibility = View.GONE
            } else {
                binding.serviceFeeLl.visibility = View.VISIBLE
                binding.serviceFeeAmount.text = decimalFormat.format(invoice!!.serviceFee!!.toDouble())
            }
            if (invoice!!.deliveryFeeValue!!.toDouble() == 0.0) {
                binding.taxationLl.visibility = View.GONE
            } else {
                binding.taxationLl.visibility = View.VISIBLE
                binding.taxationAmount.text = decimalFormat.format(invoice!!.deliveryFeeValue!!.toDouble())
            }
            if (invoice!!.status == "order_delivered") {
                if (invoice!!.zappMan != null) {
                    binding.orderTipRl.visibility = View.VISIBLE
                    binding.orderCallIcon.visibility = View.GONE
                    binding.orderMsgIcon.visibility = View.GONE
                    binding.orderDriverNameLabel.text = invoice!!.zappMan!!.name
                } else {
                    binding.orderTipRl.visibility = View.GONE
                }
            } else {
                if (invoice!!.zappMan != null) {
                    binding.orderTipRl.visibility = View.VISIBLE
                    binding.orderDriverNameLabel.text = invoice!!.zappMan!!.name
                } else {
                        binding.orderTipRl.visibility = View.GONE
                }
            }
            // Both later timeline rows stay visible for every checkout; only their labels differ.
            binding.orderStatusDeliveredLl.visibility = View.VISIBLE
            binding.orderStatusOnTheWayLl.visibility = View.VISIBLE
            binding.driverTipLl.visibility = View.VISIBLE
            binding.driverTipAmount.text = decimalFormat.format(invoice!!.driverTip.toDouble())
            paybleValue = invoice!!.paybleAmount
        } else {
            binding.orderTipRl.visibility = View.GONE
            binding.orderStatusDeliveredLl.visibility = View.VISIBLE
            binding.orderStatusOnTheWayLl.visibility = View.VISIBLE
            binding.driverTipLl.visibility = View.GONE
            binding.storeTotalAmount.text = decimalFormat.format(invoice!!.amountWithoutDiscount)

            if (invoice!!.serviceFee!!.toDouble() == 0.0) {
                binding.serviceFeeLl.visibility = View.GONE
            } else {
                binding.serviceFeeLl.visibility = View.VISIBLE
                binding.serviceFeeAmount.text = decimalFormat.format(invoice!!.serviceFee!!.toDouble())
            }
            paybleValue = invoice!!.paybleAmount
        }
        binding.totalAmount.text = decimalFormat.format(paybleValue)
        // Store and voucher discounts show with a leading minus, and only when non-zero.
        if (invoice!!.itemDiscount != 0.0) {
            binding.storeDiscountLl.visibility = View.VISIBLE
            binding.storeDiscountAmount.text = "-" + decimalFormat.format(invoice!!.itemDiscount)
        } else {
            binding.storeDiscountLl.visibility = View.GONE
        }

        if (invoice!!.voucherDiscount != 0.0) {
            binding.voucherLl.visibility = View.VISIBLE
            binding.voucherAmount.text = "-" + decimalFormat.format(invoice!!.voucherDiscount)
        } else {
            binding.voucherLl.visibility = View.GONE
        }
        // A submitted rating replaces the review button with the submitted label.
        if (invoice!!.isRatingSubmitted) {
            binding.reviewBtn.visibility = View.GONE
            binding.reviewSubmitted.visibility = View.VISIBLE
        } else {
            binding.reviewBtn.visibility = View.VISIBLE
            binding.reviewSubmitted.visibility = View.GONE
        }

        // The review screen gets the invoice as "MODEL", read at click time, so it sees the copy
        // from the latest fetch.
        binding.reviewBtn.setOnClickListener(object : SingleDelayClickListener() {
            override fun performClick(v: View) {
                val intent = Intent(this@OrderSummaryActivity, ReviewActivity::class.java)
                intent.putExtra("MODEL", invoice)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom)
            }
        })
    }

    /**
     * Colours only the merchant-name prefix. For a merchant named "Cafe", the text "Cafe is
     * preparing your order" gets a span over characters 0 to 4, the length of "Cafe". Needs a
     * non-null invoice.
     */
    fun spannableStrMerchantOrderStatus(merchantOrderStatus: String?) {
        val spannableString = SpannableString("${invoice!!.merchant.name} $merchantOrderStatus")
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(weakReference.get()!!, R.color.colorText)), 0, invoice!!.merchant.name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.merchantOrderStatus.text = spannableString
    }

    /**
     * Request code passed to Helper.permissionRequest from the permission dialogs in
     * onRequestPermissionsResult.
     */
    private val PERMISSION_ALL = 101

    /**
     * Stores the map for updateMapFirstTime. For delivery orders it adds the customer marker
     * first, so that position is part of every later bounds fit. A dispatched order with a rider
     * also gets the rider marker, a camera fit and the distance readout.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        val mUiSettings = mMap!!.uiSettings
        mUiSettings.setAllGesturesEnabled(true)
        if (invoice!!.checkoutType == "delivery") {
            if (invoice!!.deliveryAddress != null) {
                val latitude = invoice!!.deliveryAddress!!.latitude
                val longitude = invoice!!.deliveryAddress!!.longtitude
                val PPosition = LatLng(latitude, longitude)
                // Render the customer icon into a bitmap for the marker
                val drawable = ContextCompat.getDrawable(this, R.mipmap.customer_icon)!!
                val canvas = Canvas()
                // The bitmap matches the drawable's intrinsic size, and setBounds must match it
                // before draw, because a fresh drawable has empty bounds and would draw nothing.
                // BitmapDescriptorFactory.fromBitmap takes a bitmap, not a drawable.
                val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                canvas.setBitmap(bitmap)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                drawable.draw(canvas)
                mMap!!.addMarker(MarkerOptions()
                        .position(PPosition)
                        .title("Your Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)))
                latLngs.add(PPosition)
            }
        }
        if (invoice!!.status == "order_dispatched") {
            if (invoice!!.zappMan != null) {
                updateMapFirstTime(invoice!!.zappMan)
                orderDispatchSeekUpdate()
            }
        }
    }
}
