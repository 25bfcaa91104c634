/*
 * A dialog built on the AlertDialog style whose texts, icon and listeners sit in public fields
 * that callers fill before it is shown. onCreate then inflates custom_dialog, binds the views and
 * hides each part whose text is empty or whose icon is 0. Taps on either button go through onClick
 * to the confirm or cancel listener, or dismiss the dialog when that listener is null. A listener
 * that wants the dialog closed must dismiss it itself.
 */
package com.app.zapp.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.zapp.R;

public final class CustomDialog extends Dialog implements View.OnClickListener {

    /**
     * Assigned by any of the four confirm setters; when non-null it replaces the default dismiss
     * on the yes button.
     */
    public OnCustomClickListener mConfirmClickListener;
    public OnCustomClickListener mCancelClickListener;
    /**
     * Read only in onCreate, so later changes do not reach the views unless onCreate runs again;
     * an empty string hides its view, except the title, which falls back to R.string.oops. A null
     * here throws in onCreate's equals calls.
     */
    public String titleTxt = "", contentTxt = "", hintTxt = "", yesBtnTxt = "", noBtnTxt = "";
    /**
     * Drawable resource id for the logo; 0 hides it.
     */
    public int iconImage = 0;
    public Button btnYes;
    public Button btnNo;
    public TextView title, content, hint;
    public ImageView dialogLogo;
    public Context context;
    /**
     * Extra value a caller can attach to the dialog; the icon constructor sets it to an empty
     * string.
     */
    public Object objectRecieved;

    public interface OnCustomClickListener {
        void onClick(CustomDialog dialog);
    }

    /**
     * All four confirm setters write the same field, so whichever is called last wins.
     */
    public void setConfirmClickListener(OnCustomClickListener listener) {
        mConfirmClickListener = listener;
    }

    public void setOnConfirmClickListener(OnCustomClickListener listener) {
        mConfirmClickListener = listener;
    }

    public void setOnConfirmListener(OnCustomClickListener listener) {
        mConfirmClickListener = listener;
    }

    public void setConfirmListener(OnCustomClickListener listener) {
        mConfirmClickListener = listener;
    }

    public void setOnCancelClickListener(OnCustomClickListener listener) {
        mCancelClickListener = listener;
    }

    /**
     * All texts stay empty, so unless fields are set before showing, onCreate hides both buttons,
     * the content, hint and logo, and shows the fallback title.
     */
    public CustomDialog(Context context) {
        super(context, R.style.AlertDialog);
        this.context = context;
    }

    /**
     * iconImage stays 0 here, so the logo is hidden.
     */
    public CustomDialog(Context context, String yesBtnTxt, String noBtnTxt, String titleTxt, String contentTxt) {
        super(context, R.style.AlertDialog);
        this.context = context;
        this.yesBtnTxt = yesBtnTxt;
        this.noBtnTxt = noBtnTxt;
        this.titleTxt = titleTxt;
        this.contentTxt = contentTxt;
    }

    public CustomDialog(Context context, int iconImage, String yesBtnTxt, String noBtnTxt, String titleTxt, String contentTxt) {
        super(context, R.style.AlertDialog);
        this.context = context;
        this.iconImage = iconImage;
        this.yesBtnTxt = yesBtnTxt;
        this.noBtnTxt = noBtnTxt;
        this.titleTxt = titleTxt;
        this.contentTxt = contentTxt;
        this.hintTxt = "";
        this.objectRecieved = "";
    }

    @Override
    public final void onClick(View v) {
        if (v == null) {
            dismiss();
        } else if (v == btnYes) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(CustomDialog.this);
            } else {
                dismiss();
            }
        } else if (v == btnNo) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(CustomDialog.this);
            } else {
                dismiss();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects feature requests once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Returning here skips setContentView, so every view field stays null.
        if (window == null) {
            return;
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.getAttributes().windowAnimations = R.style.DialogAnimationNew;
        setContentView(R.layout.custom_dialog);
        setCancelable(true);

        title = findViewById(R.id.dialog_title);
        content = findViewById(R.id.dialog_content);
        hint = findViewById(R.id.dialog_hint);
        btnYes = findViewById(R.id.yes_btn);
        btnNo = findViewById(R.id.no_btn);
        dialogLogo = findViewById(R.id.dialog_logo);

        // Both buttons share this handler, which relies on btnYes and btnNo being assigned just
        // above.
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        if (yesBtnTxt.equals("")) {
            btnYes.setVisibility(View.GONE);
        } else {
            btnYes.setText(yesBtnTxt);
        }

        if (noBtnTxt.equals("")) {
            btnNo.setVisibility(View.GONE);
        } else {
            btnNo.setText(noBtnTxt);
        }

        if (titleTxt.equals("")) {
            TextHelper.setTextFromResource(context, R.string.oops, title);
        } else {
            title.setText(titleTxt);
        }

        if (contentTxt.equals("")) {
            content.setVisibility(View.GONE);
        } else {
            content.setText(contentTxt);
        }

        if (hintTxt.equals("")) {
            hint.setVisibility(View.GONE);
        } else {
            hint.setText(hintTxt);
        }

        // 0 is never a valid resource id, so it serves as "no icon".
        if (iconImage == 0) {
            dialogLogo.setVisibility(View.GONE);
        } else {
            dialogLogo.setImageResource(iconImage);
        }
    }
}
