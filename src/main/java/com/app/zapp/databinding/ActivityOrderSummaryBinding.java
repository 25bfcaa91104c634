/*
 * Holds typed references to the views of the activity_order_summary layout and builds them in one
 * step. inflate creates the view tree and passes its root to bind, which looks up 80 descendant
 * views by id through find and hands them, with the root cast to RelativeLayout, to the
 * constructor in parameter order. find throws at the first absent id, so an instance built by bind
 * has no null fields. The class sets no values and attaches no listeners; it only keeps these
 * final references for calling code to use.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.zapp.R;
import com.app.zapp.utils.SeekArc.SeekArc;

/**
 * Final, with only final fields, so an instance always points at the same views; inflating the
 * layout again needs a new instance.
 */
public final class ActivityOrderSummaryBinding {
  @NonNull
  public final LinearLayout addressFromLayout;

  @NonNull
  public final TextView addressFromTextView;

  @NonNull
  public final LinearLayout btnsLl;

  @NonNull
  public final TextView cancelBtn;

  /**
   * Typed as the app's SeekArc, so the view with this id must be a SeekArc or a subclass of it, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final SeekArc deliverRemainingTime;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final TextView driverTipAmount;

  @NonNull
  public final LinearLayout driverTipLl;

  @NonNull
  public final RelativeLayout feedbackRl;

  @NonNull
  public final TextView helpNmber;

  @NonNull
  public final ImageView icLocate;

  /**
   * Only a reference is kept here; nothing in this class sets an adapter, so the list shows items
   * only once calling code supplies one.
   */
  @NonNull
  public final RecyclerView invoiceItemsRv;

  @NonNull
  public final RelativeLayout lateOrderRl;

  @NonNull
  public final TextView lateOrderTxt;

  @NonNull
  public final RelativeLayout mapRl;

  @NonNull
  public final TextView merchantOrderStatus;

  @NonNull
  public final TextView minTxt;

  @NonNull
  public final TextView orderAddressLabel;

  @NonNull
  public final LinearLayout orderAddressLl;

  @NonNull
  public final TextView orderAddressValue;

  @NonNull
  public final ImageView orderCallIcon;

  @NonNull
  public final LinearLayout orderCancelledLl;

  @NonNull
  public final TextView orderCancelledValue;

  @NonNull
  public final ImageView orderCloseIcon;

  @NonNull
  public final TextView orderDriverNameLabel;

  @NonNull
  public final TextView orderHelpTbn;

  @NonNull
  public final TextView orderMerName;

  @NonNull
  public final ImageView orderMsgIcon;

  @NonNull
  public final TextView orderOnTheway;

  @NonNull
  public final TextView orderOrderDateValue;

  @NonNull
  public final TextView orderOrderDelivered;

  /**
   * The Dot and Line views of each status step are typed plain View, so the layout may use any
   * view class for them and only View methods are available without a cast.
   */
  @NonNull
  public final View orderOrderDeliveredDot;

  @NonNull
  public final ImageView orderOrderDeliveredIcon;

  @NonNull
  public final View orderOrderDeliveredLine;

  @NonNull
  public final TextView orderOrderIdValue;

  @NonNull
  public final TextView orderOrderInprogress;

  @NonNull
  public final View orderOrderInprogressDot;

  @NonNull
  public final ImageView orderOrderInprogressIcon;

  @NonNull
  public final View orderOrderInprogressLine;

  @NonNull
  public final TextView orderOrderOnTheWay;

  @NonNull
  public final View orderOrderOnTheWayDot;

  @NonNull
  public final ImageView orderOrderOnTheWayIcon;

  @NonNull
  public final View orderOrderOnTheWayLine;

  @NonNull
  public final TextView orderOrderPlacedValue;

  @NonNull
  public final TextView orderOrderReceived;

  @NonNull
  public final View orderOrderReceivedDot;

  @NonNull
  public final ImageView orderOrderReceivedIcon;

  @NonNull
  public final View orderOrderReceivedLine;

  @NonNull
  public final LinearLayout orderPaymentMethodLl;

  @NonNull
  public final TextView orderPaymentMethodValue;

  @NonNull
  public final TextView orderPlacedLabel;

  @NonNull
  public final TextView orderPlacedTime;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final LinearLayout orderStatusDeliveredLl;

  @NonNull
  public final LinearLayout orderStatusOnTheWayLl;

  @NonNull
  public final RelativeLayout orderStatusRl;

  /**
   * The only field typed AppCompatImageView; the view behind this id must be that class or a
   * subclass, while the other image fields accept any ImageView.
   */
  @NonNull
  public final AppCompatImageView orderStoreImage;

  @NonNull
  public final RelativeLayout orderStoreRl;

  @NonNull
  public final RelativeLayout orderTipRl;

  @NonNull
  public final TextView orderTotalItemsLabel;

  @NonNull
  public final RelativeLayout refundOrderRl;

  /**
   * The only field typed Button; cancelBtn and doneBtn are TextViews, so all three accept click
   * listeners but only this one is cast to Button during bind.
   */
  @NonNull
  public final Button reviewBtn;

  @NonNull
  public final TextView reviewSubmitted;

  @NonNull
  public final TextView serviceFeeAmount;

  @NonNull
  public final LinearLayout serviceFeeLl;

  /**
   * Typed View rather than ImageView, so calls specific to images need a cast that fails unless
   * the layout really uses an image view here.
   */
  @NonNull
  public final View statusImage;

  @NonNull
  public final TextView storeArrivalTime;

  @NonNull
  public final TextView storeDiscountAmount;

  @NonNull
  public final LinearLayout storeDiscountLl;

  @NonNull
  public final TextView storeOrderName;

  @NonNull
  public final TextView storeTotalAmount;

  @NonNull
  public final ImageView supportCallIcon;

  @NonNull
  public final TextView taxationAmount;

  @NonNull
  public final LinearLayout taxationLl;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView voucherAmount;

  @NonNull
  public final LinearLayout voucherLl;

  @NonNull
  public final RelativeLayout zappSupportRl;

  /**
   * The top of the inflated hierarchy, held as RelativeLayout because bind casts the root to that
   * type; calling code reaches the whole tree through this public field.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Takes the root first and then the 80 views in alphabetical order of their fields, which is the
   * order bind passes them; a view placed in the wrong position would fail to compile only when
   * the two types differ.
   */
  public ActivityOrderSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addressFromLayout, @NonNull TextView addressFromTextView,
      @NonNull LinearLayout btnsLl, @NonNull TextView cancelBtn,
      @NonNull SeekArc deliverRemainingTime, @NonNull TextView doneBtn,
      @NonNull TextView driverTipAmount, @NonNull LinearLayout driverTipLl,
      @NonNull RelativeLayout feedbackRl, @NonNull TextView helpNmber, @NonNull ImageView icLocate,
      @NonNull RecyclerView invoiceItemsRv, @NonNull RelativeLayout lateOrderRl,
      @NonNull TextView lateOrderTxt, @NonNull RelativeLayout mapRl,
      @NonNull TextView merchantOrderStatus, @NonNull TextView minTxt,
      @NonNull TextView orderAddressLabel, @NonNull LinearLayout orderAddressLl,
      @NonNull TextView orderAddressValue, @NonNull ImageView orderCallIcon,
      @NonNull LinearLayout orderCancelledLl, @NonNull TextView orderCancelledValue,
      @NonNull ImageView orderCloseIcon, @NonNull TextView orderDriverNameLabel,
      @NonNull TextView orderHelpTbn, @NonNull TextView orderMerName, @NonNull ImageView orderMsgIcon,
      @NonNull TextView orderOnTheway, @NonNull TextView orderOrderDateValue,
      @NonNull TextView orderOrderDelivered, @NonNull View orderOrderDeliveredDot,
      @NonNull ImageView orderOrderDeliveredIcon, @NonNull View orderOrderDeliveredLine,
      @NonNull TextView orderOrderIdValue, @NonNull TextView orderOrderInprogress,
      @NonNull View orderOrderInprogressDot, @NonNull ImageView orderOrderInprogressIcon,
      @NonNull View orderOrderInprogressLine, @NonNull TextView orderOrderOnTheWay,
      @NonNull View orderOrderOnTheWayDot, @NonNull ImageView orderOrderOnTheWayIcon,
      @NonNull View orderOrderOnTheWayLine, @NonNull TextView orderOrderPlacedValue,
      @NonNull TextView orderOrderReceived, @NonNull View orderOrderReceivedDot,
      @NonNull ImageView orderOrderReceivedIcon, @NonNull View orderOrderReceivedLine,
      @NonNull LinearLayout orderPaymentMethodLl, @NonNull TextView orderPaymentMethodValue,
      @NonNull TextView orderPlacedLabel, @NonNull TextView orderPlacedTime,
      @NonNull TextView orderStatus, @NonNull LinearLayout orderStatusDeliveredLl,
      @NonNull LinearLayout orderStatusOnTheWayLl, @NonNull RelativeLayout orderStatusRl,
      @NonNull AppCompatImageView orderStoreImage, @NonNull RelativeLayout orderStoreRl,
      @NonNull RelativeLayout orderTipRl, @NonNull TextView orderTotalItemsLabel,
      @NonNull RelativeLayout refundOrderRl, @NonNull Button reviewBtn,
      @NonNull TextView reviewSubmitted, @NonNull TextView serviceFeeAmount,
      @NonNull LinearLayout serviceFeeLl, @NonNull View statusImage,
      @NonNull TextView storeArrivalTime, @NonNull TextView storeDiscountAmount,
      @NonNull LinearLayout storeDiscountLl, @NonNull TextView storeOrderName,
      @NonNull TextView storeTotalAmount, @NonNull ImageView supportCallIcon,
      @NonNull TextView taxationAmount, @NonNull LinearLayout taxationLl,
      @NonNull TextView timeValue, @NonNull RelativeLayout topRl, @NonNull TextView totalAmount,
      @NonNull TextView voucherAmount, @NonNull LinearLayout voucherLl,
      @NonNull RelativeLayout zappSupportRl) {
    // Plain assignments with no lookups or checks, so bind is the path that ensures every field
    // refers to a real view from the same tree.
    this.rootView = rootView;
    this.addressFromLayout = addressFromLayout;
    this.addressFromTextView = addressFromTextView;
    this.btnsLl = btnsLl;
    this.cancelBtn = cancelBtn;
    this.deliverRemainingTime = deliverRemainingTime;
    this.doneBtn = doneBtn;
    this.driverTipAmount = driverTipAmount;
    this.driverTipLl = driverTipLl;
    this.feedbackRl = feedbackRl;
    this.helpNmber = helpNmber;
    this.icLocate = icLocate;
    this.invoiceItemsRv = invoiceItemsRv;
    this.lateOrderRl = lateOrderRl;
    this.lateOrderTxt = lateOrderTxt;
    this.mapRl = mapRl;
    this.merchantOrderStatus = merchantOrderStatus;
    this.minTxt = minTxt;
    this.orderAddressLabel = orderAddressLabel;
    this.orderAddressLl = orderAddressLl;
    this.orderAddressValue = orderAddressValue;
    this.orderCallIcon = orderCallIcon;
    this.orderCancelledLl = orderCancelledLl;
    this.orderCancelledValue = orderCancelledValue;
    this.orderCloseIcon = orderCloseIcon;
    this.orderDriverNameLabel = orderDriverNameLabel;
    this.orderHelpTbn = orderHelpTbn;
    this.orderMerName = orderMerName;
    this.orderMsgIcon = orderMsgIcon;
    this.orderOnTheway = orderOnTheway;
    this.orderOrderDateValue = orderOrderDateValue;
    this.orderOrderDelivered = orderOrderDelivered;
    this.orderOrderDeliveredDot = orderOrderDeliveredDot;
    this.orderOrderDeliveredIcon = orderOrderDeliveredIcon;
    this.orderOrderDeliveredLine = orderOrderDeliveredLine;
    this.orderOrderIdValue = orderOrderIdValue;
    this.orderOrderInprogress = orderOrderInprogress;
    this.orderOrderInprogressDot = orderOrderInprogressDot;
    this.orderOrderInprogressIcon = orderOrderInprogressIcon;
    this.orderOrderInprogressLine = orderOrderInprogressLine;
    this.orderOrderOnTheWay = orderOrderOnTheWay;
    this.orderOrderOnTheWayDot = orderOrderOnTheWayDot;
    this.orderOrderOnTheWayIcon = orderOrderOnTheWayIcon;
    this.orderOrderOnTheWayLine = orderOrderOnTheWayLine;
    this.orderOrderPlacedValue = orderOrderPlacedValue;
    this.orderOrderReceived = orderOrderReceived;
    this.orderOrderReceivedDot = orderOrderReceivedDot;
    this.orderOrderReceivedIcon = orderOrderReceivedIcon;
    this.orderOrderReceivedLine = orderOrderReceivedLine;
    this.orderPaymentMethodLl = orderPaymentMethodLl;
    this.orderPaymentMethodValue = orderPaymentMethodValue;
    this.orderPlacedLabel = orderPlacedLabel;
    this.orderPlacedTime = orderPlacedTime;
    this.orderStatus = orderStatus;
    this.orderStatusDeliveredLl = orderStatusDeliveredLl;
    this.orderStatusOnTheWayLl = orderStatusOnTheWayLl;
    this.orderStatusRl = orderStatusRl;
    this.orderStoreImage = orderStoreImage;
    this.orderStoreRl = orderStoreRl;
    this.orderTipRl = orderTipRl;
    this.orderTotalItemsLabel = orderTotalItemsLabel;
    this.refundOrderRl = refundOrderRl;
    this.reviewBtn = reviewBtn;
    this.reviewSubmitted = reviewSubmitted;
    this.serviceFeeAmount = serviceFeeAmount;
    this.serviceFeeLl = serviceFeeLl;
    this.statusImage = statusImage;
    this.storeArrivalTime = storeArrivalTime;
    this.storeDiscountAmount = storeDiscountAmount;
    this.storeDiscountLl = storeDiscountLl;
    this.storeOrderName = storeOrderName;
    this.storeTotalAmount = storeTotalAmount;
    this.supportCallIcon = supportCallIcon;
    this.taxationAmount = taxationAmount;
    this.taxationLl = taxationLl;
    this.timeValue = timeValue;
    this.topRl = topRl;
    this.totalAmount = totalAmount;
    this.voucherAmount = voucherAmount;
    this.voucherLl = voucherLl;
    this.zappSupportRl = zappSupportRl;
  }

  /**
   * Inflates without a parent, so the caller decides where the tree goes, for example by passing
   * rootView to setContentView.
   */
  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes have no parent to produce layout
    // parameters and are ignored, and the false attach flag adds the tree nowhere.
    return bind(inflater.inflate(R.layout.activity_order_summary, null, false));
  }

  /**
   * Binds each field to the view of the same id; a missing view throws naming the id.
   */
  @NonNull
  public static ActivityOrderSummaryBinding bind(@NonNull View rootView) {
    // Each find call's type is inferred from the constructor parameter, so a view of the wrong
    // class fails with ClassCastException at that argument. Arguments run left to right: if both
    // cancelBtn and voucherLl were absent, the exception would name cancelBtn and no binding would
    // be built. A root that is not a RelativeLayout fails the cast before any lookup.
    return new ActivityOrderSummaryBinding((RelativeLayout) rootView,
        find(rootView, R.id.addressFromLayout),
        find(rootView, R.id.addressFromTextView),
        find(rootView, R.id.btnsLl),
        find(rootView, R.id.cancelBtn),
        find(rootView, R.id.deliverRemainingTime),
        find(rootView, R.id.doneBtn),
        find(rootView, R.id.driverTipAmount),
        find(rootView, R.id.driverTipLl),
        find(rootView, R.id.feedbackRl),
        find(rootView, R.id.helpNmber),
        find(rootView, R.id.icLocate),
        find(rootView, R.id.invoiceItemsRv),
        find(rootView, R.id.lateOrderRl),
        find(rootView, R.id.lateOrderTxt),
        find(rootView, R.id.mapRl),
        find(rootView, R.id.merchantOrderStatus),
        find(rootView, R.id.minTxt),
        find(rootView, R.id.orderAddressLabel),
        find(rootView, R.id.orderAddressLl),
        find(rootView, R.id.orderAddressValue),
        find(rootView, R.id.orderCallIcon),
        find(rootView, R.id.orderCancelledLl),
        find(rootView, R.id.orderCancelledValue),
        find(rootView, R.id.orderCloseIcon),
        find(rootView, R.id.orderDriverNameLabel),
        find(rootView, R.id.orderHelpTbn),
        find(rootView, R.id.orderMerName),
        find(rootView, R.id.orderMsgIcon),
        find(rootView, R.id.orderOnTheway),
        find(rootView, R.id.orderOrderDateValue),
        find(rootView, R.id.orderOrderDelivered),
        find(rootView, R.id.orderOrderDeliveredDot),
        find(rootView, R.id.orderOrderDeliveredIcon),
        find(rootView, R.id.orderOrderDeliveredLine),
        find(rootView, R.id.orderOrderIdValue),
        find(rootView, R.id.orderOrderInprogress),
        find(rootView, R.id.orderOrderInprogressDot),
        find(rootView, R.id.orderOrderInprogressIcon),
        find(rootView, R.id.orderOrderInprogressLine),
        find(rootView, R.id.orderOrderOnTheWay),
        find(rootView, R.id.orderOrderOnTheWayDot),
        find(rootView, R.id.orderOrderOnTheWayIcon),
        find(rootView, R.id.orderOrderOnTheWayLine),
        find(rootView, R.id.orderOrderPlacedValue),
        find(rootView, R.id.orderOrderReceived),
        find(rootView, R.id.orderOrderReceivedDot),
        find(rootView, R.id.orderOrderReceivedIcon),
        find(rootView, R.id.orderOrderReceivedLine),
        find(rootView, R.id.orderPaymentMethodLl),
        find(rootView, R.id.orderPaymentMethodValue),
        find(rootView, R.id.orderPlacedLabel),
        find(rootView, R.id.orderPlacedTime),
        find(rootView, R.id.orderStatus),
        find(rootView, R.id.orderStatusDeliveredLl),
        find(rootView, R.id.orderStatusOnTheWayLl),
        find(rootView, R.id.orderStatusRl),
        find(rootView, R.id.orderStoreImage),
        find(rootView, R.id.orderStoreRl),
        find(rootView, R.id.orderTipRl),
        find(rootView, R.id.orderTotalItemsLabel),
        find(rootView, R.id.refundOrderRl),
        find(rootView, R.id.reviewBtn),
        find(rootView, R.id.reviewSubmitted),
        find(rootView, R.id.serviceFeeAmount),
        find(rootView, R.id.serviceFeeLl),
        find(rootView, R.id.statusImage),
        find(rootView, R.id.storeArrivalTime),
        find(rootView, R.id.storeDiscountAmount),
        find(rootView, R.id.storeDiscountLl),
        find(rootView, R.id.storeOrderName),
        find(rootView, R.id.storeTotalAmount),
        find(rootView, R.id.supportCallIcon),
        find(rootView, R.id.taxationAmount),
        find(rootView, R.id.taxationLl),
        find(rootView, R.id.timeValue),
        find(rootView, R.id.topRl),
        find(rootView, R.id.totalAmount),
        find(rootView, R.id.voucherAmount),
        find(rootView, R.id.voucherLl),
        find(rootView, R.id.zappSupportRl));
  }

  /**
   * Unchecked generic lookup: the result is cast to whatever type the caller expects, so type
   * errors surface where the value is used, not inside this method.
   */
  private static <T extends View> T find(View rootView, int id) {
    // Searches only the descendants of rootView, so an id that sits on the root itself is not
    // found.
    T view = ViewBindings.findChildViewById(rootView, id);
    // A null result is turned into an exception at once, so no field is ever left null by bind.
    if (view == null) {
      // getResourceName gives the full name in package:type/entry form, which makes the message
      // point to the exact id in the layout.
      String missingId = rootView.getResources().getResourceName(id);
      // Thrown as NullPointerException so callers see the same exception type as a failed null
      // dereference, but with the missing id named.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Non-null at this point, as the check above guarantees.
    return view;
  }
}
