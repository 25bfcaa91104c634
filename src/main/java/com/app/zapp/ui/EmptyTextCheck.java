package com.app.zapp.ui;

import android.widget.TextView;

import androidx.annotation.NonNull;

/*
 * Helper class to detect empty views
 * */
public final class EmptyTextCheck {
    /**
     * True only for a zero-length string; whitespace counts as content.
     */
    public static boolean isEmpty(@NonNull TextView editText) {
        return editText.getText().toString().isEmpty();
    }
}
