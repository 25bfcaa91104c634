/*
 * Shows a result screen after a password change, a PIN update or a wallet top-up, and then returns
 * to MainActivity. onCreate reads the message, STATUS, MODEL and TYPE extras, picks the text from
 * TYPE and the icon from STATUS, and posts a GotoMainRunnable that calls gotoActivity after 1700
 * ms. A tap on mainRl calls gotoActivity at once, and onStop drops the pending post so it cannot
 * fire once the screen is stopped.
 */
package com.app.zapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.app.zapp.R;
import com.app.zapp.databinding.ActivityThankyouBinding;
import com.app.zapp.models.WalletModel;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;

import java.lang.ref.WeakReference;

public class ThankYouActivity extends BaseActivity {
    public ActivityThankyouBinding binding;
    /**
     * Selects the text branch in onCreate; it stays 0 unless a TYPE extra is present.
     */
    public int type = 0;
    /**
     * Both default to empty, so the equals checks in onCreate work when the extras are missing.
     */
    public String message = "", status = "";
    public WalletModel eWallet = null;

    /**
     * Created with the activity on the main thread, so the delayed navigation runs on the UI
     * thread.
     */
    public final Handler handler = new Handler();
    public boolean isBackClicked = false;

    public final void gotoActivity() {
        Intent intent = null;

        if (type == 0) {
            intent = new Intent(ThankYouActivity.this, MainActivity.class);
        } else if (type == 1) {
            intent = new Intent(ThankYouActivity.this, MainActivity.class);
        } else if (type == 2) {
            intent = new Intent(ThankYouActivity.this, MainActivity.class);
        } else if (type == 3) {
            intent = new Intent(ThankYouActivity.this, MainActivity.class);
        }

        // CLEAR_TOP finishes any activities above an existing MainActivity in the task, this one
        // included, instead of stacking another screen above them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_thankyou, null, false);
        setContentView(binding.getRoot());
        WeakReference<ThankYouActivity> weakReference = new WeakReference<>(this);

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("message")) {
                message = getIntent().getStringExtra("message");
            }
            if (getIntent().getExtras().containsKey("STATUS")) {
                status = getIntent().getStringExtra("STATUS");
            }
            if (getIntent().getExtras().containsKey("MODEL")) {
                eWallet = (WalletModel) getIntent().getSerializableExtra("MODEL");
            }
            if (getIntent().getExtras().containsKey("TYPE")) {
                type = getIntent().getIntExtra("TYPE", 0);
            }
        }

        String msg = "";
        if (type == 0) {
            msg = getString(R.string.you_have_successfully_changed_your_password);
        } else if (type == 1) {
            msg = getString(R.string.you_have_successfully_updated_your_pin);
        } else if (type == 2) {
            binding.topupTitleTxt.setVisibility(View.VISIBLE);
            binding.statusTopUp.setVisibility(View.VISIBLE);
            binding.topupTitleTxt.setText(getString(R.string.topup));
            binding.statusTopUp.setText(getString(R.string.completed));
            // Type 2 needs a MODEL extra with the wallet amount; without it this throws.
            msg = getString(R.string.amount) + "\n" + getString(R.string.currency_thb) +" "+ FrontEngine.decimalFormat.format(eWallet.amount);
        } else {
            // For types other than 0, 1 and 2, a non-empty message extra is shown as it is;
            // otherwise the text is built from the wallet amount.
            msg = !message.equals("") ? (message) : (getString(R.string.amount) + eWallet.amount + getString(R.string.has_been_loaded_in_your_wallet));
        }

        binding.otpThankyouSloganTxt.setText(msg);

        // A status that matches none of the three identifiers leaves the layout's default logo.
        if (status.equals(Constants.StatusIdentifiers.Success)) {
            binding.otpThankyouLogo.setImageResource(R.mipmap.success_alert_icon);
        } else if (status.equals(Constants.StatusIdentifiers.Failed)) {
            binding.otpThankyouLogo.setImageResource(R.mipmap.failed_alert_icon);

        } else if (status.equals(Constants.StatusIdentifiers.Pending)) {
            binding.otpThankyouLogo.setImageResource(R.mipmap.pending_alert_icon);
        }

        binding.mainRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBackClicked = true;
                gotoActivity();
            }
        });
        if (!isBackClicked) {
            // After 1700 ms the runnable calls gotoActivity, so the screen leaves by itself if it
            // is not tapped.
            handler.postDelayed(new GotoMainRunnable(ThankYouActivity.this), 1700);
        }

    } // end of main onCreate()

    @Override
    public final void onStop() {
        super.onStop();
        if (handler != null) {
            // A null token removes every pending callback on this handler, including the delayed
            // GotoMainRunnable. Posting happens only in onCreate, so coming back to a stopped
            // screen does not re-arm it.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
