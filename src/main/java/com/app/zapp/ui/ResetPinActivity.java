/*
 * Runs a two-step PIN reset: the user first types a one-time code into otpEditText, which is sent
 * with the current user's queryId to the presenter, and onSuccessResponse then swaps to a layout
 * where a new 4-digit PIN is typed twice. Two text-change callbacks keep the flags isValidPin and
 * isValidReEnterPin, proceedButtonCheck tints the proceed image from them, and setupPinBtn sends
 * the PIN only when both hold. Six digit views act as a custom keypad: onFocusChange records the
 * focused digit in whoHasFocus, afterTextChanged stores the typed character and moves focus
 * forward, and onKey moves focus back on delete. The presenter reports through showProgress,
 * hideProgress, onErrorResponse and onSuccessResponse.
 */
package com.app.zapp.ui;

import static com.app.zapp.ui.EmptyTextCheck.isEmpty;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.ui.resetPinVP.ResetPinPresenterImpl;
import com.app.zapp.ui.resetPinVP.ResetPinView;
import com.app.zapp.utils.Animations;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.OtpEditText.OtpEditText;

import java.lang.ref.WeakReference;

public class ResetPinActivity extends BaseInitalActivity implements TextWatcher, View.OnKeyListener, View.OnFocusChangeListener, ResetPinView {
    @BindView(R.id.title_resetpin)
    TextView titleResetPin;
    @BindView(R.id.cancel_pin_verification)
    TextView cancelEnterPinTxt;
    @BindView(R.id.cancel_otp_screen)
    TextView cancelOtpmenu;
    @BindView(R.id.otp_verify_digit1)
    TextView digit1;
    @BindView(R.id.otp_verify_digit2)
    TextView digit2;
    @BindView(R.id.otp_verify_digit3)
    TextView digit3;
    @BindView(R.id.otp_verify_digit4)
    TextView digit4;
    @BindView(R.id.otp_verify_digit5)
    TextView digit5;
    @BindView(R.id.otp_verify_digit6)
    TextView digit6;
    @BindView(R.id.zapp_logo)
    ImageView zappLogo;
    @BindView(R.id.enter_pin_et)
    EditText enterPinEt;
    @BindView(R.id.re_enter_pin_et)
    EditText reEnterPinEt;
    @BindView(R.id.enter_pin_next_btn)
    ImageView statusEnterPin;
    @BindView(R.id.re_enter_pin_next_btn)
    ImageView statusReEnterPin;
    @BindView(R.id.proceed_pin_setup)
    ImageView proceedPinSetup;
    Helper helper;
    /**
     * Boxed Booleans, so they are set to false in onCreate; unboxing them while still null in
     * setupPinBtn or proceedButtonCheck would throw a NullPointerException.
     */
    Boolean isValidPin, isValidReEnterPin;
    WeakReference<ResetPinActivity> weakReference;
    /**
     * 0 means no digit view has reported focus yet; afterTextChanged has no case for 0, so edits
     * made in that state are ignored.
     */
    private int whoHasFocus = 0;
    /**
     * Index i-1 holds the first character typed into digit i, written by afterTextChanged.
     */
    private final char[] code = new char[6];
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity; it carries
     * the delayed reveal posted in onCreate and is cleared in onDestroy.
     */
    final Handler handler = new Handler();

    //variables for layout
    @BindView(R.id.pin_verification_rl)
    RelativeLayout resetPinRl;
    @BindView(R.id.password_verify_rl)
    RelativeLayout passwordVerificationRl;
    @BindView(R.id.otp_edit_text)
    OtpEditText otpEditText;
    @BindView(R.id.main_ll)
    RelativeLayout mainRL;

    ResetPinPresenterImpl resetPinPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pin);
        ButterKnife.bind(this);
        resetPinPresenter = new ResetPinPresenterImpl(this, this);
        // Both flags start false, so the proceed image starts grey and setupPinBtn does nothing
        // until both watchers have validated.
        isValidPin = isValidReEnterPin = false;
        helper = new Helper();
        weakReference = new WeakReference<>(this);
        // setting up custom keypad
        digit1.addTextChangedListener(this);
        digit2.addTextChangedListener(this);
        digit3.addTextChangedListener(this);
        digit4.addTextChangedListener(this);
        digit5.addTextChangedListener(this);
        digit6.addTextChangedListener(this);
        digit1.setOnKeyListener(this);
        digit2.setOnKeyListener(this);
        digit3.setOnKeyListener(this);
        digit4.setOnKeyListener(this);
        digit5.setOnKeyListener(this);
        digit6.setOnKeyListener(this);
        digit1.setOnFocusChangeListener(this);
        digit2.setOnFocusChangeListener(this);
        digit3.setOnFocusChangeListener(this);
        digit4.setOnFocusChangeListener(this);
        digit5.setOnFocusChangeListener(this);
        digit6.setOnFocusChangeListener(this);
        // Once the OTP field is complete, the keyboard is hidden and the code is sent for checking
        // together with the queryId held by FrontEngine.ourInstance.user; onSuccessResponse is
        // what moves the screen on to PIN entry.
        otpEditText.setOnCompleteListener(otp -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert imm != null;
            imm.hideSoftInputFromWindow(digit6.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            String userId = FrontEngine.ourInstance.user.queryId;
            resetPinPresenter.VerifyPassword(userId, otp);
        });
        reEnterPinEt.setOnEditorActionListener((v, actionId, event) -> {
            // Either a hardware Enter key or the IME Done action submits; event is null for IME
            // actions, hence the null check. Returning false leaves the default editor handling in
            // place.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                assert imm != null;
                imm.hideSoftInputFromWindow(reEnterPinEt.getWindowToken(), 0);
                setupPinBtn();
            }
            return false;
        });
        // getHeight() is 0 until the layout has been measured, so reading it after the delay lets
        // the panel slide up from one full height below to its place over 1000 ms; setFillAfter
        // keeps it at the end position. Focus and the keyboard then go to the OTP field.
        handler.postDelayed(() -> {
            View v = passwordVerificationRl;
            TranslateAnimation animate = new TranslateAnimation(0, 0, v.getHeight(), 0);
            animate.setDuration(1000);
            animate.setFillAfter(true);
            v.startAnimation(animate);
            v.setVisibility(View.VISIBLE);
            Animations.slideUpDouble(zappLogo);
            zappLogo.setVisibility(View.VISIBLE);
            passwordVerificationRl.setVisibility(View.VISIBLE);
            otpEditText.performClick();
            otpEditText.requestFocus();
            helper.showKeyboard(weakReference.get(), otpEditText);
        }, 1000);
    }

    @OnTextChanged(value = R.id.enter_pin_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void checkValidlengthPin(@NonNull Editable editable) {
        // From four characters up, a match with the re-entered text shows the success icon and
        // sets isValidPin; a mismatch clears it. Below four, the flag is cleared with the failed
        // icon only if the re-enter field already has text. Example: "1234" against an empty
        // re-enter field gives false.
        if (editable.toString().length() >= 4) {
            if (editable.toString().equals(reEnterPinEt.getText().toString())) {
                statusReEnterPin.setImageResource(R.mipmap.success_icon);
                statusReEnterPin.setVisibility(View.VISIBLE);
                isValidPin = true;
                proceedButtonCheck();
            } else {
                isValidPin = false;
                proceedButtonCheck();
            }
        } else {
            if (!TextUtils.isEmpty(reEnterPinEt.getText().toString())) {
                isValidPin = false;
                statusReEnterPin.setVisibility(View.VISIBLE);
                statusReEnterPin.setImageResource(R.mipmap.failed_icon);
                proceedButtonCheck();
            }
        }
    }

    @OnTextChanged(value = R.id.re_enter_pin_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void checkValidlengthReEnterPin(@NonNull Editable editable) {
        // Only exactly four characters matching a four-character first PIN count. The first
        // field's watcher fires only on its own edits, so checkValidlengthPin is re-run here to
        // refresh isValidPin. Example: first field "1234", then typing "1234" here sets both flags
        // and turns the button to colorText.
        if (editable.toString().length() == 4) {
            if (enterPinEt.getText().toString().length() == 4 && enterPinEt.getText().toString().equals(editable.toString())) {
                statusReEnterPin.setImageResource(R.mipmap.success_icon);
                statusReEnterPin.setVisibility(View.VISIBLE);
                isValidReEnterPin = true;
                checkValidlengthPin(enterPinEt.getEditableText());
                proceedButtonCheck();
            }
        } else {
            // An emptied field only hides the icon and leaves both flags as they were; any other
            // length flags a failure.
            if (TextUtils.isEmpty(editable.toString()))
                statusReEnterPin.setVisibility(View.INVISIBLE);
            else {
                statusReEnterPin.setVisibility(View.VISIBLE);
                statusReEnterPin.setImageResource(R.mipmap.failed_icon);
                isValidReEnterPin = false;
                proceedButtonCheck();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // From the OTP screen back exits normally; from the PIN screen it clears the six digits
        // and cross-fades back to the OTP layout. whoHasFocus is reset first, so the
        // afterTextChanged calls triggered by each setText fall through the switch.
        if (passwordVerificationRl.getVisibility() == View.VISIBLE)
            super.onBackPressed();
        else if (resetPinRl.getVisibility() == View.VISIBLE) {
            whoHasFocus = 0;
            digit1.setText("");
            digit2.setText("");
            digit3.setText("");
            digit4.setText("");
            digit5.setText("");
            digit6.setText("");
            digit1.requestFocus();
            Animations.fadeInAnimation(passwordVerificationRl);
            Animations.fadeOutAnimation(resetPinRl);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: with digit3 focused, typing '7' stores code[2] = '7' and focuses digit4, whose
        // focus callback sets whoHasFocus to 4. An emptied digit neither stores nor advances, and
        // digit6 only stores.
        switch (whoHasFocus) {
            case 1:
                if (!isEmpty(digit1)) {
                    code[0] = digit1.getText().toString().charAt(0);
                    digit2.requestFocus();
                }
                break;
            case 2:
                if (!isEmpty(digit2)) {
                    code[1] = digit2.getText().toString().charAt(0);
                    digit3.requestFocus();
                }
                break;
            case 3:
                if (!isEmpty(digit3)) {
                    code[2] = digit3.getText().toString().charAt(0);
                    digit4.requestFocus();
                }
                break;
            case 4:
                if (!isEmpty(digit4)) {
                    code[3] = digit4.getText().toString().charAt(0);
                    digit5.requestFocus();
                }
                break;
            case 5:
                if (!isEmpty(digit5)) {
                    code[4] = digit5.getText().toString().charAt(0);
                    digit6.requestFocus();
                }
                break;
            case 6:
                if (!isEmpty(digit6)) {
                    code[5] = digit6.getText().toString().charAt(0);
                }
                break;
        }
    }

    @Override
    public void onFocusChange(@NonNull View v, boolean hasFocus) {
        // hasFocus is ignored, so whichever focus callback runs last, gain or loss, sets
        // whoHasFocus.
        switch (v.getId()) {
            case R.id.otp_verify_digit1:
                whoHasFocus = 1;
                break;
            case R.id.otp_verify_digit2:
                whoHasFocus = 2;
                break;
            case R.id.otp_verify_digit3:
                whoHasFocus = 3;
                break;
            case R.id.otp_verify_digit4:
                whoHasFocus = 4;
                break;
            case R.id.otp_verify_digit5:
                whoHasFocus = 5;
                break;
            case R.id.otp_verify_digit6:
                whoHasFocus = 6;
                break;
        }
    }

    @Override
    public boolean onKey(@NonNull View v, int keyCode, @NonNull KeyEvent event) {
        // Only on key-down of delete, and only when the current digit is already empty, focus
        // steps back one view; digit1 has no case. Returning false lets a non-empty digit lose its
        // character through default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) if (keyCode == KeyEvent.KEYCODE_DEL) {
            switch (v.getId()) {
                case R.id.otp_verify_digit6:
                    if (isEmpty(digit6)) {
                        digit5.requestFocus();
                    }
                    break;
                case R.id.otp_verify_digit5:
                    if (isEmpty(digit5)) {
                        digit4.requestFocus();
                    }
                    break;
                case R.id.otp_verify_digit4:
                    if (isEmpty(digit4)) {
                        digit3.requestFocus();
                    }
                    break;
                case R.id.otp_verify_digit3:
                    if (isEmpty(digit3)) {
                        digit2.requestFocus();
                    }
                    break;
                case R.id.otp_verify_digit2:
                    if (isEmpty(digit2)) {
                        digit1.requestFocus();
                    }
                    break;
            }
        }
        return false;
    }

    @OnClick(R.id.proceed_pin_setup)
    public void setupPinBtn() {
        // The non-short-circuit & unboxes both flags; the entered PIN is sent because the
        // validation already required the re-entered text to equal it.
        if (isValidPin & isValidReEnterPin) {
            String secTok = enterPinEt.getText().toString();
            resetPinPresenter.SendToApi(secTok);
        }
    }

    /**
     * Both cancel links reuse onBackPressed, so they exit or return to the OTP step depending on
     * which layout is showing.
     */
    @OnClick(R.id.cancel_otp_screen)
    public void setCancelOtpScreen() {
        onBackPressed();
    }

    @OnClick(R.id.cancel_pin_verification)
    public void setCancelPinScreen() {
        onBackPressed();
    }

    /**
     * Hides the soft keyboard when the main screen area is tapped, using that view's window token.
     */
    @OnClick(R.id.zapp_main_screen)
    public void closeKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        assert imm != null;
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Only changes the tint; setupPinBtn rechecks the same flags itself, so a grey button cannot
     * send anything.
     */
    public void proceedButtonCheck() {
        if (isValidPin & isValidReEnterPin) {
            proceedPinSetup.setColorFilter(ContextCompat.getColor(weakReference.get(), R.color.colorText));
        } else {
            proceedPinSetup.setColorFilter(ContextCompat.getColor(weakReference.get(), R.color.colorGrey));
        }
    }

    @Override
    public void onDestroy() {
        // Removing all callbacks drops the delayed reveal if the activity is destroyed within its
        // first second, so it never touches views of a dead activity.
        super.onDestroy();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showProgress() {
        // The string argument selects whether the helper shows or hides its progress dialog.
        helper.AlertProgressDialogue(weakReference.get(), "show");
    }

    @Override
    public void hideProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "hide");
    }

    @Override
    public void onErrorResponse(String str) {
        // Clears the OTP so the user retypes it, hides the keyboard and shows the message str in a
        // dialog with an OK label.
        otpEditText.setText("");
        helper.hideKeyboard(weakReference.get(), otpEditText);
        new CustomDialog(weakReference.get(), getString(R.string.ok), "", "", str).show();
    }

    @Override
    public void onSuccessResponse() {
        // Cross-fades from the OTP layout to the PIN layout and retitles the screen; from here
        // onBackPressed takes its second branch.
        Animations.fadeInAnimation(resetPinRl);
        Animations.fadeOutAnimation(passwordVerificationRl);
        titleResetPin.setText(getString(R.string.reset_pin));
    }
}
