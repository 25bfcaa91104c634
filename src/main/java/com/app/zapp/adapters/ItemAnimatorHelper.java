package com.app.zapp.adapters;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.integrity.BlocklistEventsManager;
import com.facebook.internal.FeatureManager;

/**
 * Installs a default item animator on lists, and as a FeatureManager callback turns on event
 * blocklisting when the feature is reported enabled.
 */
public final class ItemAnimatorHelper implements FeatureManager.Callback {

    public static void applyDefaultItemAnimator(RecyclerView view) {
            RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
            view.setItemAnimator(animator);
    }

    @Override
    public void onCompleted(boolean enabled) {
        // A disabled result does nothing; nothing here turns blocklisting off.
        if (enabled) {
            BlocklistEventsManager.enable();
        }
    }
}
