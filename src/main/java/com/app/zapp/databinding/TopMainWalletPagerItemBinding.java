/*
 * Provides view binding for the wallet pager item. inflate builds the layout, and bind looks up
 * the seek arc and three text views by id under the root. bind checks each view in turn and stops
 * at the first one missing, naming its resource in a NullPointerException, so a layout without any
 * of the four ids fails at bind time rather than on later use. Once the constructor runs, the
 * fields no longer change.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.app.zapp.R;
import com.app.zapp.utils.SeekArc.SeekArc;

public final class TopMainWalletPagerItemBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SeekArc topPagerItemSeekArc;

    @NonNull
    public final TextView topPagerItemTapTxt;

    @NonNull
    public final TextView topPagerItemTotalLab;

    @NonNull
    public final TextView topPagerItemTotalTxt;

    public TopMainWalletPagerItemBinding(@NonNull RelativeLayout rootView, @NonNull SeekArc topPagerItemSeekArc, @NonNull TextView topPagerItemTapTxt, @NonNull TextView topPagerItemTotalLab, @NonNull TextView topPagerItemTotalTxt) {
        this.rootView = rootView;
        this.topPagerItemSeekArc = topPagerItemSeekArc;
        this.topPagerItemTapTxt = topPagerItemTapTxt;
        this.topPagerItemTotalLab = topPagerItemTotalLab;
        this.topPagerItemTotalTxt = topPagerItemTotalTxt;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopMainWalletPagerItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand, so the layout params still
        // come from parent. parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.top_main_wallet_pager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopMainWalletPagerItemBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the missing view.
        int id;
        // A failed lookup breaks out of this labeled block, skips the return and falls through to
        // the error path.
        missingId: {
            id = R.id.topPagerItemSeekArc;
            SeekArc topPagerItemSeekArc = ViewBindings.findChildViewById(rootView, id);
            if (topPagerItemSeekArc == null) {
                break missingId;
            }

            id = R.id.topPagerItemTapTxt;
            TextView topPagerItemTapTxt = ViewBindings.findChildViewById(rootView, id);
            if (topPagerItemTapTxt == null) {
                break missingId;
            }

            id = R.id.topPagerItemTotalLab;
            TextView topPagerItemTotalLab = ViewBindings.findChildViewById(rootView, id);
            if (topPagerItemTotalLab == null) {
                break missingId;
            }

            id = R.id.topPagerItemTotalTxt;
            TextView topPagerItemTotalTxt = ViewBindings.findChildViewById(rootView, id);
            if (topPagerItemTotalTxt == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root view
            // throws ClassCastException.
            return new TopMainWalletPagerItemBinding((RelativeLayout) rootView, topPagerItemSeekArc, topPagerItemTapTxt, topPagerItemTotalLab, topPagerItemTotalTxt);
        }
        // getResourceName gives the id in package:type/entry form, such as
        // com.app.zapp:id/topPagerItemTapTxt, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
