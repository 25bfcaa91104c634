/*
 * Failure callback for a Play services Task that ignores the exception, so failures pass silently.
 */
package com.app.zapp.ui;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class NoOpFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(
            @NonNull Exception error) {

    }
}
