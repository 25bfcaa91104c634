/*
 * Screen that collects a voucher code or a transfer amount, depending on the TYPE extra, and
 * submits it. onCreate picks the label, hint and length limit from the type, and init focuses the
 * field and wires the keyboard's done action. That action and the next button both call
 * nextOnClick, which shows a dialog on empty input. Otherwise it shows progress and queues a
 * voucher top-up request. The request's VoucherTopUpCallback reports back through the presenter to
 * onResponseSuccesTopUp or onResponseError.
 */
package com.app.zapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.R;
import com.app.zapp.databinding.ActivityAmountBinding;
import com.app.zapp.models.WalletModel;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.amountVP.AmountPresenterImpl;
import com.app.zapp.ui.amountVP.VoucherTopUpCallback;
import com.app.zapp.ui.amountVP.AmountView;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class AmountActivity extends BaseActivity implements AmountView{
    public ActivityAmountBinding binding;
    public AmountPresenterImpl amountPresenter;
    /**
     * Defaults to the voucher flow when the starting intent carries no TYPE extra.
     */
    public String type = "TopUp";
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding  = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_amount, null, false);
        setContentView(binding.getRoot());
        // One-slot filter array; it stays empty, and the field keeps its own filters, when the
        // type is neither "TopUp" nor "Transfer".
        InputFilter[] filters = new InputFilter[1];
        // The presenter gets this activity both as its context and as the view it reports results
        // to.
        amountPresenter = new AmountPresenterImpl(this, this);
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("TYPE")) {
                type = getIntent().getExtras().getString("TYPE");
            }
            if (getIntent().getExtras().containsKey("TYPE_FLOW")) {
                getIntent().getExtras().getString("TYPE_FLOW");
            }
        }
        if (type.equals("TopUp")) {
            binding.pinVerNameTxt.setText(getResources().getString(R.string.voucher_code));
            binding.pinVerNameInput.setHint(getResources().getString(R.string.enter_voucher_code));
            // Voucher codes are capped at 12 characters, transfer amounts at 8.
            filters[0] = new LengthFilter(12);
        } else if (type.equals("Transfer")) {
            binding.pinVerNameTxt.setText(getResources().getString(R.string.amount));
            binding.pinVerNameInput.setHint(R.string.enter_amount);
            filters[0] = new LengthFilter(8);
        }
        if (filters[0] != null) {
            binding.pinVerNameInput.setFilters(filters);
        }
        init();
        binding.pinVerCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmountActivity.this.onBackPressed();
            }
        });
        binding.pinVerNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmountActivity.this.nextOnClick();
            }
        });
    }

    public final void init() {
        binding.pinVerNameInput.performClick();
        binding.pinVerNameInput.requestFocus();
        helper.showKeyboard(this,binding.pinVerNameInput);
        binding.pinVerNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on a hardware Enter key or the IME Done action; returning false lets the
                // editor still run its default handling.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    helper.hideKeyboard(AmountActivity.this,binding.pinVerNameInput);
                    nextOnClick();
                }
                return false;
            }
        });
    }

    public final void nextOnClick() {
        String pinString = binding.pinVerNameInput.getText().toString();
        Context context = amountPresenter.context;
        // Empty input only shows a dialog whose message depends on the type; with any other type
        // nothing is shown.
        if (pinString.equals("")) {
            if (type.equals("TopUp")) {
                new CustomDialog(context, context.getResources().getString(R.string.ok), "", "",
                        context.getResources().getString(R.string.please_enter_voucher_code)).show();
            } else if (type.equals("Transfer")) {
                new CustomDialog(context, context.getResources().getString(R.string.ok), "", "",
                        context.getResources().getString(R.string.please_enter_transfer_amount)).show();
            }
        } else {
            HttpResponses.getInstance();
            JsonObject requestBody = new JsonObject();
            // The body carries the entered text under voucher_code, and the call is addressed to
            // the current user's wallet by its query id.
            requestBody.addProperty("voucher_code", pinString);
            BaseActivity amountView = (AmountActivity) amountPresenter.amountView;
            // The progress dialog is shown on the presenter's view, which is this activity, before
            // the call is queued.
            amountView.helper.AlertProgressDialogue(amountView, "show");
            HashMap headers = FrontEngine.ourInstance.getHeaders(context, true);
            String walletQueryId = FrontEngine.ourInstance.user.getWalletModel().queryId;
            amountPresenter.apiService.topUpByVoucher(requestBody, headers, walletQueryId)
                    .enqueue(new VoucherTopUpCallback(amountPresenter));
        }
    }

    @Override
    public final void onResponseSuccesTopUp(WalletModel walletModel, String message) {
        helper.hideKeyboard(this,binding.pinVerNameInput);
        Intent intent = new Intent(this, ThankYouActivity.class);
        // NO_HISTORY keeps the thank-you screen out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("message", message);
        // These extras tell the thank-you screen the outcome: TYPE 2, a Success status, the server
        // message and the updated wallet. The wallet can travel as an extra because WalletModel is
        // Serializable.
        intent.putExtra("TYPE", 2);
        intent.putExtra("STATUS", "Success");
        intent.putExtra("MODEL", walletModel);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public final void onResponseError(String error) {
        // Errors appear as a single-button dialog showing the message text.
        CustomDialog customDialog = new CustomDialog(this, getString(R.string.ok), "", "", error);
        customDialog.show();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
