/*
 * Fills the voucher section of FragmentPlaceOrder from the available-vouchers reply. Every reply
 * first hides the fragment's loader. A successful body picks one of three layouts, then toggles
 * the promo bottom sheet: a voucher list, a no-vouchers message that keeps the entry field, or the
 * section hidden behind a placeholder. Failures and error statuses report a message through
 * onResponseError, taken from the error body when it has one. An HTTP 419 instead shows an alert
 * whose confirm button logs the user out via AvailableVouchersLogoutListener.
 */
package com.app.zapp.ui.deliveryVP;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.Dialogs.TextHelper;
import com.app.zapp.R;
import com.app.zapp.adapters.VoucherListingAdapter;
import com.app.zapp.models.AvailableVouchersResponse;
import com.app.zapp.ui.fragments.FragmentPlaceOrder;
import com.app.zapp.ui.fragments.VoucherClickListener;
import com.app.zapp.utils.Helper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AvailableVouchersCallback implements Callback<AvailableVouchersResponse> {
    public final DeliveryPresenterImpl presenter;
    /**
     * Text of the last error reported. It is set to the network-error string before an error body
     * is parsed.
     */
    public String message;

    public AvailableVouchersCallback(DeliveryPresenterImpl deliveryPresenterImpl) {
        this.presenter = deliveryPresenterImpl;
        this.message = "";
    }

    @Override
    public final void onFailure(Call<AvailableVouchersResponse> call, Throwable th) {
        DeliveryPresenterImpl deliveryPresenterImpl = this.presenter;
        FragmentPlaceOrder fragmentPlaceOrder = (FragmentPlaceOrder) deliveryPresenterImpl.deliveryView;
        fragmentPlaceOrder.hideLoader();
        // Transport failures have no server text, so the generic network-error string is reported.
        this.message = deliveryPresenterImpl.context.getResources().getString(R.string.alert_network_error);
        fragmentPlaceOrder.onResponseError(this.message);
    }

    @Override
    public final void onResponse(Call<AvailableVouchersResponse> call, Response<AvailableVouchersResponse> response) {
        DeliveryPresenterImpl deliveryPresenterImpl = this.presenter;
        DeliveryView deliveryView = deliveryPresenterImpl.deliveryView;
        FragmentPlaceOrder fragmentPlaceOrder = (FragmentPlaceOrder) deliveryView;
        // The loader is hidden before the status is checked, so no branch below needs to hide it.
        fragmentPlaceOrder.hideLoader();
        Context context = deliveryPresenterImpl.context;
        if (response.isSuccessful()) {
            AvailableVouchersResponse availableVouchersResponse = response.body();
            if (availableVouchersResponse != null) {
                List<AvailableVouchersResponse.AvailableVoucher> availableVouchers = availableVouchersResponse.getAvailableVouchers();
                boolean showList = availableVouchersResponse.getShowList();
                // Layout one: at least one voucher shows the list and the manual voucher entry.
                // Taps on the list go to a VoucherClickListener bound to this fragment.
                if (availableVouchers.size() > 0) {
                    fragmentPlaceOrder.binding.zappVoucherDesc.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.zappVoucherTitle.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.voucherTitle.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.viewVoucher.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.voucherTitleImage.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.voucherNumber.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.addVoucher.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.vouchersList.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.noVoucherPlaceHolder.setVisibility(View.GONE);
                    VoucherListingAdapter adapter = new VoucherListingAdapter(availableVouchers,
                            new VoucherClickListener(fragmentPlaceOrder));
                    fragmentPlaceOrder.binding.vouchersList.setAdapter(adapter);
                } else if (showList) {
                    fragmentPlaceOrder.binding.zappVoucherDesc.setVisibility(View.GONE);
                    fragmentPlaceOrder.binding.noVouchersIcon.setVisibility(View.GONE);
                    fragmentPlaceOrder.binding.vouchersList.setVisibility(View.GONE);
                    fragmentPlaceOrder.binding.zappVoucherTitle.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.noVouchersText.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.voucherTitle.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.viewVoucher.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.voucherTitleImage.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.voucherNumber.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.addVoucher.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.noVoucherPlaceHolder.setVisibility(View.VISIBLE);
                    TextView noVouchersText = fragmentPlaceOrder.binding.noVouchersText;
                    TextHelper.setTextFromResource(fragmentPlaceOrder.weakReference.get(),
                            R.string.sorry_there_aren_t_any_vouches_available_for_this_purchase_better_luck_next_time,
                            noVouchersText);
                } else {
                    fragmentPlaceOrder.binding.zappVoucherDesc.setVisibility(View.GONE);
                    fragmentPlaceOrder.binding.noVouchersIcon.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.zappVoucherTitle.setVisibility(View.GONE);
                    fragmentPlaceOrder.binding.voucherTitle.setVisibility(View.GONE);
                    fragmentPlaceOrder.binding.viewVoucher.setVisibility(View.GONE);
                    fragmentPlaceOrder.binding.voucherTitleImage.setVisibility(View.GONE);
                    fragmentPlaceOrder.binding.voucherNumber.setVisibility(View.GONE);
                    fragmentPlaceOrder.binding.addVoucher.setVisibility(View.GONE);
                    fragmentPlaceOrder.binding.vouchersList.setVisibility(View.GONE);
                    fragmentPlaceOrder.binding.noVoucherPlaceHolder.setVisibility(View.VISIBLE);
                    fragmentPlaceOrder.binding.noVouchersText.setVisibility(View.VISIBLE);
                    TextView noVouchersText = fragmentPlaceOrder.binding.noVouchersText;
                    TextHelper.setTextFromResource(fragmentPlaceOrder.weakReference.get(),
                            R.string.sorry_there_aren_t_any_vouches_available_for_this_purchase_better_luck_next_time,
                            noVouchersText);
                }
                // Toggle the voucher sheet; closing it also hides the keyboard and clears the input
                BottomSheetBehavior promoBehavior = fragmentPlaceOrder.promoBehavior;
                // Any state other than expanded, including collapsed or hidden, expands the sheet
                // instead.
                if (promoBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    promoBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    Context fragmentContext = fragmentPlaceOrder.weakReference.get();
                    EditText voucherNumber = fragmentPlaceOrder.binding.voucherNumber;
                    Helper.hideKeyboard(fragmentContext, voucherNumber);
                    fragmentPlaceOrder.binding.voucherNumber.setText("");
                } else {
                    promoBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                return;
            }
            // A successful status with no body is reported as a network error, and the sheet is
            // left as it is.
            String string = context.getResources().getString(R.string.alert_network_error);
            fragmentPlaceOrder.onResponseError(string);
            return;
        }
        this.message = context.getResources().getString(R.string.alert_network_error);
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                // An OkHttp response body can be consumed only once, so its text is read into a
                // local before parsing.
                String string3 = errorBody.string();
                JSONObject jsonObject = new JSONObject(string3);
                // The body is tried as {"error":{"message":...}}, then {"error":"..."}, then
                // {"message":...}. When none of these matches, the network-error text stays.
                if (jsonObject.has("error")) {
                    try {
                        this.message = jsonObject.getJSONObject("error").getString("message");
                    } catch (JSONException e) {
                        this.message = jsonObject.getString("error");
                        e.printStackTrace();
                    }
                } else if (jsonObject.has("message")) {
                    this.message = jsonObject.getString("message");
                }
                // 419: confirming the dialog logs the user out
                if (response.raw().code() == 419) {
                    CustomDialog dialog = new CustomDialog(context, 0, context.getString(R.string.ok), "",
                            context.getString(R.string.alert), this.message);
                    // The listener is assigned to the dialog's field directly. It holds this
                    // callback so it can reach the presenter's context on confirm.
                    dialog.mConfirmClickListener = new AvailableVouchersLogoutListener(this);
                    dialog.show();
                    return;
                }
                fragmentPlaceOrder.onResponseError(this.message);
            } catch (JSONException e2) {
                // An unparsable or unreadable error body still reports the message set so far.
                e2.printStackTrace();
                fragmentPlaceOrder.onResponseError(this.message);
            } catch (IOException e3) {
                e3.printStackTrace();
                fragmentPlaceOrder.onResponseError(this.message);
            }
        }
    }
}
