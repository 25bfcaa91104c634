/*
 * Maps the merchant home layout's views into a binding object. A static table pairs view IDs with
 * slot indexes, mapBindings fills a 37-slot array from the root, and the private constructor casts
 * each slot to its widget type and passes them to the superclass. The included scoreboard in slot
 * 4 is bound by looking up each required child by ID, and the action-bar include in slot 3 goes
 * through ActionBarTransparentBinding.bind. The binding holds no variables; mDirtyFlags is its
 * only state, set by invalidateAll and cleared by executeBindings under the object's lock, and
 * hasPendingBindings reports true while it is nonzero.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.app.zapp.R;

public final class FragmentMerchantHomeBindingImpl extends FragmentMerchantHomeBinding  {

    /**
     * Keys are view resource IDs and values are indexes into the bindings array. Indexes 0 to 2
     * are not listed here, yet the constructor still reads them as a CoordinatorLayout and two
     * RelativeLayouts.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.store_actionbar, 3);
        sViewsWithIds.put(R.id.psl_scoreboard_il, 4);
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.collapsing_toolbar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.grocery_rl, 8);
        sViewsWithIds.put(R.id.grocery_img, 9);
        sViewsWithIds.put(R.id.groceryViewBar, 10);
        sViewsWithIds.put(R.id.delivery_view_ll, 11);
        sViewsWithIds.put(R.id.store_delivery_time, 12);
        sViewsWithIds.put(R.id.riderIcon, 13);
        sViewsWithIds.put(R.id.infoDetails_layout, 14);
        sViewsWithIds.put(R.id.subContainerRl, 15);
        sViewsWithIds.put(R.id.store_img, 16);
        sViewsWithIds.put(R.id.merchantName, 17);
        sViewsWithIds.put(R.id.infoText, 18);
        sViewsWithIds.put(R.id.infoAddress, 19);
        sViewsWithIds.put(R.id.infoDetails, 20);
        sViewsWithIds.put(R.id.promo_details, 21);
        sViewsWithIds.put(R.id.review_ll, 22);
        sViewsWithIds.put(R.id.infoReview, 23);
        sViewsWithIds.put(R.id.info_icon_eye, 24);
        sViewsWithIds.put(R.id.lastOrderRL, 25);
        sViewsWithIds.put(R.id.lastOrderFrom, 26);
        sViewsWithIds.put(R.id.lastOrderPrice, 27);
        sViewsWithIds.put(R.id.lastOrderItems, 28);
        sViewsWithIds.put(R.id.lastOrderView, 29);
        sViewsWithIds.put(R.id.alphaVal, 30);
        sViewsWithIds.put(R.id.categories, 31);
        sViewsWithIds.put(R.id.categories_tv, 32);
        sViewsWithIds.put(R.id.tabLayout, 33);
        sViewsWithIds.put(R.id.no_records_found, 34);
        sViewsWithIds.put(R.id.recyclerView_products, 35);
        sViewsWithIds.put(R.id.search_fab, 36);
    }
    /**
     * Starts at -1, so the binding counts as pending before the constructor's invalidateAll. After
     * that only 1 and 0 are ever assigned.
     */
    public long mDirtyFlags = -1L;

    /**
     * The array size 37 is one past 36, the highest index in sViewsWithIds. A smaller size would
     * make the constructor's read of bindings[36] go out of bounds.
     */
    public FragmentMerchantHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
    }
    /**
     * Each cast must match the widget type in the layout, or construction fails with
     * ClassCastException. A null slot 3 gives a null action-bar binding, and slot 4 goes through
     * bindPslScoreboard, which also returns null for an empty slot.
     */
    private FragmentMerchantHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.view.View) bindings[30]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[21]
            , bindPslScoreboard(bindings[4])
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[36]
            , bindings[3] != null ? com.app.zapp.databinding.ActionBarTransparentBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.tabs.TabLayout) bindings[33]
            );
        // Only groceryRl2 ends up with a non-null tag, the string "sticky". mainContent and the
        // view at index 2 have their tags cleared to null.
        this.groceryRl2.setTag("sticky");
        this.mainContent.setTag(null);
        ((android.widget.RelativeLayout) bindings[2]).setTag(null);
        // Stores this binding on the root view. invalidateAll then sets the dirty flag and
        // requests a rebind, so construction ends with a binding pending.
        setRootTag(root);
        invalidateAll();
    }

    // Binds the included scoreboard layout; every child looked up here is required
    @Nullable
    private static PslScoreboardBinding bindPslScoreboard(@Nullable Object included) {
        // A missing include gives the superclass a null scoreboard binding instead of an
        // exception.
        if (included == null) {
            return null;
        }
        View scoreboardRoot = (View) included;
        // Holds the ID currently being checked. Each failed lookup breaks out of the labelled
        // block with id still naming the missing view, so the message built after the block names
        // that view.
        int id;
        missingId: {
            id = R.id.batBallIcon1;
            ImageView batBallIcon1 = ViewBindings.findChildViewById(scoreboardRoot, id);
            if (batBallIcon1 == null) {
                break missingId;
            }
            id = R.id.batBallIcon2;
            ImageView batBallIcon2 = ViewBindings.findChildViewById(scoreboardRoot, id);
            if (batBallIcon2 == null) {
                break missingId;
            }
            id = R.id.blinking_text;
            TextView blinkingText = ViewBindings.findChildViewById(scoreboardRoot, id);
            if (blinkingText == null) {
                break missingId;
            }
            // pslLogo is only checked for presence and not kept. The same holds for score_txt2,
            // team1_relative, team1_rl, team2_relative, team2_rl and vs.
            id = R.id.pslLogo;
            if (ViewBindings.findChildViewById(scoreboardRoot, id) == null) {
                break missingId;
            }
            id = R.id.psl_scoreboard_rl;
            RelativeLayout pslScoreboardRl = ViewBindings.findChildViewById(scoreboardRoot, id);
            if (pslScoreboardRl == null) {
                break missingId;
            }
            id = R.id.score_txt;
            TextView scoreTxt = ViewBindings.findChildViewById(scoreboardRoot, id);
            if (scoreTxt == null) {
                break missingId;
            }
            id = R.id.score_txt2;
            if (ViewBindings.findChildViewById(scoreboardRoot, id) == null) {
                break missingId;
            }
            id = R.id.team1_image;
            ImageView team1Image = ViewBindings.findChildViewById(scoreboardRoot, id);
            if (team1Image == null) {
                break missingId;
            }
            id = R.id.team1_name;
            TextView team1Name = ViewBindings.findChildViewById(scoreboardRoot, id);
            if (team1Name == null) {
                break missingId;
            }
            id = R.id.team1_relative;
            if (ViewBindings.findChildViewById(scoreboardRoot, id) == null) {
                break missingId;
            }
            id = R.id.team1_rl;
            if (ViewBindings.findChildViewById(scoreboardRoot, id) == null) {
                break missingId;
            }
            id = R.id.team2_image;
            ImageView team2Image = ViewBindings.findChildViewById(scoreboardRoot, id);
            if (team2Image == null) {
                break missingId;
            }
            id = R.id.team2_name;
            TextView team2Name = ViewBindings.findChildViewById(scoreboardRoot, id);
            if (team2Name == null) {
                break missingId;
            }
            id = R.id.team2_relative;
            if (ViewBindings.findChildViewById(scoreboardRoot, id) == null) {
                break missingId;
            }
            id = R.id.team2_rl;
            if (ViewBindings.findChildViewById(scoreboardRoot, id) == null) {
                break missingId;
            }
            id = R.id.vs;
            if (ViewBindings.findChildViewById(scoreboardRoot, id) == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups found a view. Nine of those views are passed
            // to PslScoreboardBinding; the other seven were presence checks.
            return new PslScoreboardBinding(batBallIcon1, batBallIcon2, blinkingText, pslScoreboardRl, scoreTxt,
                    team1Image, team1Name, team2Image, team2Name);
        }
        // getResourceName yields the full "package:type/name" form of the ID for the message. It
        // throws Resources.NotFoundException for an ID the resources do not know.
        String missingName = scoreboardRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * The flag is set inside the lock, and requestRebind is called after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variableId and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returning false for every change means no field change marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no values to push into views, so running the bindings only clears the flag.
     * hasPendingBindings then returns false until the next invalidateAll.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
