/*
 * Holds typed references to the widgets of a place-order screen, so calling code reaches each
 * widget through a field instead of looking it up by id. The class extends the data binding
 * library's ViewDataBinding and is abstract, so an instance exists only through a concrete
 * subclass that passes every widget to the single constructor. That constructor gives the root
 * view to the superclass with zero observable fields. It then stores each widget in a final field
 * exactly once, in declaration order. Nothing here reads, changes or listens to the views, so
 * text, clicks and list adapters are wired by the code that takes these fields. The delivery
 * section is the one member stored as a nested binding object rather than a plain view.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ncorti.slidetoact.SlideToActView;

/**
 * The class declares no methods, so ViewDataBinding's abstract methods, such as executeBindings,
 * stay unimplemented here and the concrete subclass must supply them.
 */
public abstract class FragmentPlaceOrderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionbarSearchIcon;
    @NonNull
    public final Button addVoucher;
    @NonNull
    public final RelativeLayout addVoucherLayout;
    @NonNull
    public final LinearLayout addressDeliverLl;
    @NonNull
    public final TextView applyVoucher;
    @NonNull
    public final View bg;
    @NonNull
    public final RelativeLayout bottomSheet;
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final TextView cardNo;
    @NonNull
    public final TextView cardTitle;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final TextView code;
    /**
     * This field is typed as SlideToActView from the com.ncorti.slidetoact library rather than a
     * platform Button. Callers therefore reach its slide-completion listener through this field
     * instead of a plain click listener.
     */
    @NonNull
    public final SlideToActView continueToPayment;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView currentBalanceTxt;
    @NonNull
    public final LinearLayout deliveryAddressLl;
    @NonNull
    public final EditText deliveryEnterInstructions;
    @NonNull
    public final EditText deliveryEnterTip;
    @NonNull
    public final TextView deliveryEnterVoucher;
    @NonNull
    public final TextView deliveryEt;
    @NonNull
    public final RelativeLayout deliveryInstructionsContainerRl;
    /**
     * Unlike the other fields, this holds a whole child binding, not a view. The widgets of that
     * included section are reached through deliveryLayout's own fields, one level down.
     */
    @NonNull
    public final DeliverToPlaceorderLayoutBinding deliveryLayout;
    @NonNull
    public final TextView deliveryPayMethodCash;
    @NonNull
    public final TextView deliveryPayMethodCreditDebit;
    @NonNull
    public final TextView deliveryPayMethodZappPay;
    @NonNull
    public final TextView deliveryTip100;
    @NonNull
    public final TextView deliveryTip20;
    @NonNull
    public final TextView deliveryTip50;
    @NonNull
    public final RelativeLayout deliveryTipContainerRl;
    @NonNull
    public final TextView deliveryToHome;
    @NonNull
    public final TextView deliveryToSavedPlaces;
    @NonNull
    public final TextView deliveryToWork;
    @NonNull
    public final RelativeLayout deliveryVoucherContainerRl;
    @NonNull
    public final TextView discountAmount;
    @NonNull
    public final LinearLayout discountLL;
    @NonNull
    public final TextView driverTipAmount;
    @NonNull
    public final LinearLayout driverTipHintLl;
    @NonNull
    public final LinearLayout driverTipLl;
    @NonNull
    public final RelativeLayout etaRL;
    @NonNull
    public final TextView etaVal;
    @NonNull
    public final TextView fromVal;
    @NonNull
    public final EditText fullnameText;
    @NonNull
    public final TextView gstAmount;
    @NonNull
    public final LinearLayout guestVerificationView;
    /**
     * Nothing in this class attaches an adapter to the RecyclerView fields, so rows appear only
     * after calling code supplies one.
     */
    @NonNull
    public final RecyclerView invoiceItemsRv;
    @NonNull
    public final LinearLayout llGST;
    @NonNull
    public final EditText nameEt;
    @NonNull
    public final RelativeLayout noVoucherPlaceHolder;
    @NonNull
    public final ImageView noVouchersIcon;
    @NonNull
    public final TextView noVouchersText;
    @NonNull
    public final TextView orderTotalItemsLabel;
    @NonNull
    public final EditText passwordEt;
    @NonNull
    public final EditText phoneEt;
    @NonNull
    public final TextView pickupEt;
    @NonNull
    public final Button placeOrderBtn;
    @NonNull
    public final LinearLayout reciverviewLl;
    @NonNull
    public final LinearLayout selectedCardLL;
    @NonNull
    public final TextView serviceFeeAmount;
    @NonNull
    public final LinearLayout serviceFeeLl;
    /**
     * A Spinner shows entries only from an adapter, and none is set in this class.
     */
    @NonNull
    public final Spinner spinnerDeliverytime;
    @NonNull
    public final RelativeLayout spinnerLl;
    @NonNull
    public final TextView storeDiscountAmount;
    @NonNull
    public final TextView storeTotalAmount;
    @NonNull
    public final TextView taxationAmount;
    @NonNull
    public final LinearLayout taxationLl;
    @NonNull
    public final TextView totalAmount;
    @NonNull
    public final Button verifyBtn;
    @NonNull
    public final View viewVoucher;
    @NonNull
    public final LinearLayout voucherAddedLayout;
    @NonNull
    public final TextView voucherAmount;
    @NonNull
    public final ImageView voucherIcon;
    @NonNull
    public final LinearLayout voucherLL;
    @NonNull
    public final EditText voucherNumber;
    @NonNull
    public final ImageView voucherRemoveIcon;
    @NonNull
    public final ImageView voucherStatusIcon;
    @NonNull
    public final TextView voucherTitle;
    /**
     * This field is typed as AppCompatImageView rather than ImageView, so callers get the
     * AppCompat variant with its compat tinting support.
     */
    @NonNull
    public final AppCompatImageView voucherTitleImage;

    @NonNull
    public final TextView voucherValue;
    @NonNull
    public final RecyclerView vouchersList;
    @NonNull
    public final ImageView wuserMobileFlagCode;
    @NonNull
    public final EditText wuserMobileTxt;
    @NonNull
    public final TextView zappVoucherDesc;
    @NonNull
    public final TextView zappVoucherTitle;
    /**
     * This is a public static final int initialized with a constant, so Java inlines the value 0
     * into any class that reads it. Changing it here needs those readers recompiled before they
     * see the new value.
     */
    public static final int clinitState = 0;

    /**
     * Parameters come in the same order as the fields are declared. The list is long enough that
     * swapping two arguments of the same type, such as two TextViews, would compile cleanly yet
     * bind the wrong widget. Keep any new parameter in step with its field and its assignment.
     */
    public FragmentPlaceOrderBinding(Object bindingComponent, View root, ImageView actionbarSearchIcon,
                                        Button addVoucher, RelativeLayout addVoucherLayout,
                                        LinearLayout addressDeliverLl, TextView applyVoucher, View bg,
                                        RelativeLayout bottomSheet, ImageView cardIcon, TextView cardNo,
                                        TextView cardTitle, AppCompatImageView closeButton, TextView code,
                                        SlideToActView continueToPayment, CoordinatorLayout coordinatorLayout,
                                        TextView currentBalanceTxt, LinearLayout deliveryAddressLl,
                                        EditText deliveryEnterInstructions, EditText deliveryEnterTip,
                                        TextView deliveryEnterVoucher, TextView deliveryEt,
                                        RelativeLayout deliveryInstructionsContainerRl, DeliverToPlaceorderLayoutBinding deliveryLayout,
                                        TextView deliveryPayMethodCash, TextView deliveryPayMethodCreditDebit,
                                        TextView deliveryPayMethodZappPay, TextView deliveryTip100,
                                        TextView deliveryTip20, TextView deliveryTip50,
                                        RelativeLayout deliveryTipContainerRl, TextView deliveryToHome,
                                        TextView deliveryToSavedPlaces, TextView deliveryToWork,
                                        RelativeLayout deliveryVoucherContainerRl, TextView discountAmount,
                                        LinearLayout discountLL, TextView driverTipAmount, LinearLayout driverTipHintLl,
                                        LinearLayout driverTipLl, RelativeLayout etaRL, TextView etaVal,
                                        TextView fromVal, EditText fullnameText, TextView gstAmount,
                                        LinearLayout guestVerificationView, RecyclerView invoiceItemsRv,
                                        LinearLayout llGST, EditText nameEt, RelativeLayout noVoucherPlaceHolder,
                                        ImageView noVouchersIcon, TextView noVouchersText, TextView orderTotalItemsLabel,
                                        EditText passwordEt, EditText phoneEt, TextView pickupEt, Button placeOrderBtn,
                                        LinearLayout reciverviewLl, LinearLayout selectedCardLL, TextView serviceFeeAmount,
                                        LinearLayout serviceFeeLl, Spinner spinnerDeliverytime, RelativeLayout spinnerLl,
                                        TextView storeDiscountAmount, TextView storeTotalAmount,
                                        TextView taxationAmount, LinearLayout taxationLl, TextView totalAmount,
                                        Button verifyBtn, View viewVoucher, LinearLayout voucherAddedLayout,
                                        TextView voucherAmount, ImageView voucherIcon, LinearLayout voucherLL,
                                        EditText voucherNumber, ImageView voucherRemoveIcon, ImageView voucherStatusIcon,
                                        TextView voucherTitle, AppCompatImageView voucherTitleImage, TextView voucherValue,
                                        RecyclerView vouchersList, ImageView wuserMobileFlagCode,
                                        EditText wuserMobileTxt, TextView zappVoucherDesc, TextView zappVoucherTitle) {
        // The third argument is the number of observable local fields the binding tracks. Passing
        // 0 registers no observable values, so this class sets up no automatic rebinding when data
        // changes. Java requires super to run first, and it records root as the binding's root
        // view, which getRoot() later returns.
        super(bindingComponent, root, 0);
        // Each final field must be assigned exactly once before the constructor ends, or
        // compilation fails. The assignments copy references only, so each field points at the
        // very widget object the subclass passed in.
        this.actionbarSearchIcon = actionbarSearchIcon;
        this.addVoucher = addVoucher;
        this.addVoucherLayout = addVoucherLayout;
        this.addressDeliverLl = addressDeliverLl;
        this.applyVoucher = applyVoucher;
        this.bg = bg;
        this.bottomSheet = bottomSheet;
        this.cardIcon = cardIcon;
        this.cardNo = cardNo;
        this.cardTitle = cardTitle;
        this.closeButton = closeButton;
        this.code = code;
        this.continueToPayment = continueToPayment;
        this.coordinatorLayout = coordinatorLayout;
        this.currentBalanceTxt = currentBalanceTxt;
        this.deliveryAddressLl = deliveryAddressLl;
        this.deliveryEnterInstructions = deliveryEnterInstructions;
        this.deliveryEnterTip = deliveryEnterTip;
        this.deliveryEnterVoucher = deliveryEnterVoucher;
        this.deliveryEt = deliveryEt;
        this.deliveryInstructionsContainerRl = deliveryInstructionsContainerRl;
        // The child binding is stored as given, and its own views and state stay owned by that
        // object.
        this.deliveryLayout = deliveryLayout;
        this.deliveryPayMethodCash = deliveryPayMethodCash;
        this.deliveryPayMethodCreditDebit = deliveryPayMethodCreditDebit;
        this.deliveryPayMethodZappPay = deliveryPayMethodZappPay;
        this.deliveryTip100 = deliveryTip100;
        this.deliveryTip20 = deliveryTip20;
        this.deliveryTip50 = deliveryTip50;
        this.deliveryTipContainerRl = deliveryTipContainerRl;
        this.deliveryToHome = deliveryToHome;
        this.deliveryToSavedPlaces = deliveryToSavedPlaces;
        this.deliveryToWork = deliveryToWork;
        this.deliveryVoucherContainerRl = deliveryVoucherContainerRl;
        this.discountAmount = discountAmount;
        this.discountLL = discountLL;
        this.driverTipAmount = driverTipAmount;
        this.driverTipHintLl = driverTipHintLl;
        this.driverTipLl = driverTipLl;
        this.etaRL = etaRL;
        this.etaVal = etaVal;
        this.fromVal = fromVal;
        this.fullnameText = fullnameText;
        this.gstAmount = gstAmount;
        this.guestVerificationView = guestVerificationView;
        this.invoiceItemsRv = invoiceItemsRv;
        this.llGST = llGST;
        this.nameEt = nameEt;
        this.noVoucherPlaceHolder = noVoucherPlaceHolder;
        this.noVouchersIcon = noVouchersIcon;
        this.noVouchersText = noVouchersText;
        this.orderTotalItemsLabel = orderTotalItemsLabel;
        this.passwordEt = passwordEt;
        this.phoneEt = phoneEt;
        this.pickupEt = pickupEt;
        this.placeOrderBtn = placeOrderBtn;
        this.reciverviewLl = reciverviewLl;
        this.selectedCardLL = selectedCardLL;
        this.serviceFeeAmount = serviceFeeAmount;
        this.serviceFeeLl = serviceFeeLl;
        this.spinnerDeliverytime = spinnerDeliverytime;
        this.spinnerLl = spinnerLl;
        this.storeDiscountAmount = storeDiscountAmount;
        this.storeTotalAmount = storeTotalAmount;
        this.taxationAmount = taxationAmount;
        this.taxationLl = taxationLl;
        this.totalAmount = totalAmount;
        this.verifyBtn = verifyBtn;
        this.viewVoucher = viewVoucher;
        this.voucherAddedLayout = voucherAddedLayout;
        this.voucherAmount = voucherAmount;
        this.voucherIcon = voucherIcon;
        this.voucherLL = voucherLL;
        this.voucherNumber = voucherNumber;
        this.voucherRemoveIcon = voucherRemoveIcon;
        this.voucherStatusIcon = voucherStatusIcon;
        this.voucherTitle = voucherTitle;
        this.voucherTitleImage = voucherTitleImage;
        this.voucherValue = voucherValue;
        this.vouchersList = vouchersList;
        this.wuserMobileFlagCode = wuserMobileFlagCode;
        this.wuserMobileTxt = wuserMobileTxt;
        this.zappVoucherDesc = zappVoucherDesc;
        // This is the last assignment. Once the constructor returns, every field holds the
        // reference it was given and can be read by callers.
        this.zappVoucherTitle = zappVoucherTitle;
    }
}
