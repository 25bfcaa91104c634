/*
 * Success callback for a Task<Void> that does nothing with the result.
 */
package com.app.zapp.ui;

import com.google.android.gms.tasks.OnSuccessListener;

public final class VoidSuccessListener implements OnSuccessListener<Void> {

    @Override
    public final void onSuccess(
            Void aVoid) {

    }
}
