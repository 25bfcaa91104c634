/*
 * Links each view field of PaymentActivity to its view in the layout by resource id. The
 * constructor runs once per bind and does the whole job. For every field it looks up the view
 * under the source view and casts it to the field's declared type. A missing view or wrong type
 * stops the bind with an error that names the field. Once set, the fields are never cleared again
 * by this class.
 */
package com.app.zapp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class PaymentActivity_ViewBinding implements Unbinder
{

    /**
     * The source view must already contain the activity's layout. The target's fields are assigned
     * in sequence, so a failure partway leaves the earlier fields set and the later ones unset.
     */
    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target, View source)
    {
        // findRequiredView throws an IllegalStateException quoting the "field 'payBtn'" text if
        // the id is absent. castView throws if the found view is not a Button.
        target.payBtn = Utils.castView(
                Utils.findRequiredView(source, R.id.payment_pay_btn,
                                       "field 'payBtn'"), R.id
                        .payment_pay_btn, "field 'payBtn'", Button
                        .class);
        target.cancelBtn = Utils.castView(
                Utils.findRequiredView(source, R.id.payment_cancel_btn,
                                       "field 'cancelBtn'"), R.id
                        .payment_cancel_btn, "field 'cancelBtn'", Button
                        .class);
        target.date = Utils.castView(
                Utils.findRequiredView(source, R.id.payment_date,
                                       "field 'date'"), R.id.payment_date,
                "field 'date'", TextView.class);
        target.paymentTxt = Utils.castView(
                Utils.findRequiredView(source, R.id.payment_payment_txt,
                                       "field 'paymentTxt'"), R.id
                        .payment_payment_txt, "field 'paymentTxt'", TextView
                        .class);
        // Bound like the others even though the activity never sets or reads it after binding.
        target.thanksTxt = Utils.castView(
                Utils.findRequiredView(source, R.id.payment_thanks_txt,
                                       "field 'thanksTxt'"), R.id
                        .payment_thanks_txt, "field 'thanksTxt'", TextView.class);
        target.summaryTxt = Utils.castView(
                Utils.findRequiredView(source, R.id.payment_detail_txt,
                                       "field 'summaryTxt'"), R.id
                        .payment_detail_txt, "field 'summaryTxt'", TextView
                        .class);
        target.amountTxt = Utils.castView(
                Utils.findRequiredView(source, R.id.payment_amount_txt,
                                       "field 'amountTxt'"), R.id
                        .payment_amount_txt, "field 'amountTxt'", TextView
                        .class);
        target.amount = Utils.castView(
                Utils.findRequiredView(source, R.id.payment_amount,
                                       "field 'amount'"), R.id.payment_amount,
                "field 'amount'", TextView.class);
        target.merchantIdTxt = Utils.castView(
                Utils.findRequiredView(source, R.id.payment_merchant_id_txt,
                                       "field 'merchantIdTxt'"), R.id
                        .payment_merchant_id_txt, "field 'merchantIdTxt'", TextView
                        .class);
        target.merchantId = Utils.castView(
                Utils.findRequiredView(source, R.id.payment_merchant_id,
                                       "field 'merchantId'"), R.id
                        .payment_merchant_id, "field 'merchantId'", TextView
                        .class);
        target.merchantNameTxt = Utils.castView(
                Utils.findRequiredView(source, R.id.payment_merchant_name_txt,
                                       "field 'merchantNameTxt'"), R.id
                        .payment_merchant_name_txt, "field 'merchantNameTxt'", TextView.class);
        // The id must match R.id.payment_mercchant_name exactly as the activity's @BindView and
        // the layout spell it.
        target.merchantName = Utils.castView(
                Utils.findRequiredView(source, R.id.payment_mercchant_name,
                                       "field 'merchantName'"), R.id
                        .payment_mercchant_name, "field 'merchantName'", TextView
                        .class);
        target.payTypeTxt = Utils.castView(
                Utils.findRequiredView(source, R.id.payment_payment_type_txt,
                                       "field 'payTypeTxt'"), R.id
                        .payment_payment_type_txt, "field 'payTypeTxt'", TextView.class);
        target.payType = Utils.castView(
                Utils.findRequiredView(source, R.id.payment_payment_type,
                                       "field 'payType'"), R.id
                        .payment_payment_type, "field 'payType'", TextView
                        .class);
        // Label views ending in Txt are looked up the same way as their value views. A missing
        // label fails the bind just as a missing value would.
        target.payStatusTxt = Utils.castView(
                Utils.findRequiredView(source, R.id
                                               .payment_payment_status_txt,
                                       "field 'payStatusTxt'"), R.id
                        .payment_payment_status_txt, "field 'payStatusTxt'",
                TextView.class);
        target.payStatus = Utils.castView(
                Utils.findRequiredView(source, R.id
                                               .payment_payment_status,
                                       "field 'payStatus'"), R.id
                        .payment_payment_status, "field 'payStatus'",
                TextView.class);
        // The only ImageView among these fields; the cast checks against ImageView.class, so a
        // different view type under this id fails the bind.
        target.logo = Utils.castView(
                Utils.findRequiredView(source, R.id.payment_logo,
                                       "field 'logo'"), R.id.payment_logo,
                "field 'logo'",
                ImageView.class);
    }

    /**
     * Empty body, so unbinding leaves every field of the target still referencing its views.
     */
    @Override
    @CallSuper
    public void unbind()
    {
    }

}
