package com.app.zapp.ui;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.datatransport.Transformer;
import com.google.firebase.perf.v1.PerfMetric;

/*
 * Helper class to detect empty views
 * */
public final class EmptyTextCheck implements Transformer {
    /**
     * True only for a zero-length string; whitespace counts as content.
     */
    public static boolean isEmpty(@NonNull TextView editText) {
        return editText.getText().toString().isEmpty();
    }

    @Override
    public Object apply(@NonNull Object input) {
        // Throws ClassCastException for any input that is not a PerfMetric.
        return ((PerfMetric) input).toByteArray();
    }
}
