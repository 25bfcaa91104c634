package com.app.zapp.utils.OtpEditText;

/**
 * Told by an OtpEditText when its text reaches the full code length, with the code.
 */
public interface OnCompleteListener {
    /**
     * Called on every edit that leaves the text at full length, so it can run more than once for
     * one code.
     */
    void onCompleted(String code);
}
