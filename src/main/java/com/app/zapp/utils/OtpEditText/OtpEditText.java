/*
 * Reads the length limit already set on the field, or adds a limit of 6 when there is none. It
 * watches every edit, so a listener hears the code once the text is exactly that long.
 */
package com.app.zapp.utils.OtpEditText;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a fixed-length code: android:maxLength from the layout, else 6 characters. Each time
 * the text reaches that length the OnCompleteListener gets the code.
 */
public class OtpEditText extends AppCompatEditText {
    private int length = 6;
    private OnCompleteListener onCompleteListener;

    public OtpEditText(Context context) {
        super(context);
        init();
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OtpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        boolean limited = false;
        // android:maxLength in a layout arrives as an InputFilter.LengthFilter; if several are
        // present, the last one's maximum wins.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                length = ((InputFilter.LengthFilter) filter).getMax();
                limited = true;
            }
        }
        if (!limited) {
            // Keeps the existing filters and adds the length limit at the end, so the text can
            // never grow past length.
            InputFilter[] filters = getFilters();
            InputFilter[] withLength = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, withLength, 0, filters.length);
            withLength[filters.length] = new InputFilter.LengthFilter(length);
            setFilters(withLength);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves exactly length characters, so deleting one
                // character and typing it again reports the code again. With no listener set,
                // edits are ignored.
                if (onCompleteListener != null && s.length() == length) {
                    onCompleteListener.onCompleted(s.toString());
                }
            }
        });
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }
}
