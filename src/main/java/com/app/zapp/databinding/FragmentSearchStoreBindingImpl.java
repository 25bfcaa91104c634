/*
 * Implements the search screen binding: it maps the inflated layout's views into the base class
 * fields and routes clicks on three text views to the fragment held in mFragment. Bits in
 * mDirtyFlags record what changed. invalidateAll and setFragment set bits and ask for a rebind,
 * and executeBindings later takes and clears the bits under the lock. It attaches the click
 * listeners only when the full-invalidate bit is present. Each listener carries a source id that
 * _internalCallbackOnClick switches on, and the handler reads mFragment only when the click
 * arrives.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.app.zapp.BR;
import com.app.zapp.R;
import com.app.zapp.ui.MainActivity;

public final class FragmentSearchStoreBindingImpl extends FragmentSearchStoreBinding implements com.app.zapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array mapBindings fills. Slot 0 is the root, and slots 1
        // to 3 are absent here because those views are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loader, 4);
        sViewsWithIds.put(R.id.actionbar_search_inp_rl, 5);
        sViewsWithIds.put(R.id.actionbar_search_icon, 6);
        sViewsWithIds.put(R.id.actionbar_search_inp, 7);
        sViewsWithIds.put(R.id.actionbar_mic_icon, 8);
        sViewsWithIds.put(R.id.search_view, 9);
        sViewsWithIds.put(R.id.searchFilterll, 10);
        sViewsWithIds.put(R.id.divider_search, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.transaction_listview, 13);
        sViewsWithIds.put(R.id.no_orders_here, 14);
        sViewsWithIds.put(R.id.no_records_text, 15);
        sViewsWithIds.put(R.id.initial_image_rl, 16);
        sViewsWithIds.put(R.id.search_icon, 17);
        sViewsWithIds.put(R.id.search_text, 18);
    }
    /**
     * mCallback5, mCallback6 and mCallback7 carry source ids 1, 2 and 3. The digits in the names
     * do not equal the ids, so trace them through the constructor.
     */
    @Nullable
    public final com.app.zapp.generated.callback.OnClickListener mCallback7;
    @Nullable
    public final com.app.zapp.generated.callback.OnClickListener mCallback5;
    @Nullable
    public final com.app.zapp.generated.callback.OnClickListener mCallback6;

    public FragmentSearchStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: the root, the three tagged views, and the fifteen ids in the table
        // (slots 4 to 18).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSearchStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[16]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.SearchView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ListView) bindings[13]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // The tags on slots 0 to 3 were needed only to find those views during mapping, so they
        // are cleared once the fields hold the views.
        this.searchInApp.setTag(null);
        this.searchInFilter.setTag(null);
        this.suggestStoreText.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback7 = new com.app.zapp.generated.callback.OnClickListener(this, 3);
        // Source id 3 (mCallback7, above) ends up on suggestStoreText, 1 on searchInApp and 2 on
        // searchInFilter, as executeBindings wires them.
        mCallback5 = new com.app.zapp.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.app.zapp.generated.callback.OnClickListener(this, 2);
        // Sets only bit 0x2, replacing the all-ones initial value, so the first executeBindings
        // pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit and the only bit executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from setFragment alone, even though
            // that bit by itself changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.Fragment is accepted. Any other id returns false, reporting that this layout has
        // no such variable.
        if (BR.Fragment == variableId) {
            setFragment((com.app.zapp.ui.fragments.FragmentSearchStore) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable com.app.zapp.ui.fragments.FragmentSearchStore Fragment) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks a new fragment. For example, after construction the flags are 0x2;
            // calling setFragment before the first rebind makes them 0x3, and the listeners are
            // still attached just once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.Fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public void _internalCallbackOnClick(android.view.View callbackArg_0, int sourceId) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.app.zapp.ui.fragments.FragmentSearchStore Fragment = mFragment;
                // A null fragment makes the click do nothing. Copying into a local keeps one
                // fragment for the whole handler even if setFragment runs meanwhile.
                if (Fragment != null) {
                    // Case 1 passes true to resetAppSearchIDs and shows searchInApp in colorText
                    // and searchInFilter in colorGrey. Case 2 passes false and swaps the two
                    // colours.
                    Fragment.resetAppSearchIDs(true);
                    // Each colour is resolved against the Context held by the fragment's
                    // weakReference.
                    Fragment.binding.searchInApp.setTextColor(ContextCompat.getColor(Fragment.weakReference.get(), R.color.colorText));
                    Fragment.binding.searchInFilter.setTextColor(ContextCompat.getColor(Fragment.weakReference.get(), R.color.colorGrey));
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.app.zapp.ui.fragments.FragmentSearchStore Fragment = mFragment;
                if (Fragment != null) {
                    Fragment.resetAppSearchIDs(false);
                    Fragment.binding.searchInApp.setTextColor(ContextCompat.getColor(Fragment.weakReference.get(), R.color.colorGrey));
                    Fragment.binding.searchInFilter.setTextColor(ContextCompat.getColor(Fragment.weakReference.get(), R.color.colorText));
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.app.zapp.ui.fragments.FragmentSearchStore Fragment = mFragment;
                // Case 3 takes the activity behind the fragment's weakReference, casts it to
                // MainActivity and calls its openFragmentSuggestAStore.
                if (Fragment != null) {
                    ((MainActivity) Fragment.weakReference.get()).openFragmentSuggestAStore();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long JmDirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // the rest of this method sets fresh bits and schedules another pass instead of being
            // lost.
            JmDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidate. A pass with only 0x1 set does nothing,
        // because each handler reads mFragment at click time anyway.
        if ((JmDirtyFlags & 0x2L) != 0) {
            this.suggestStoreText.setOnClickListener(mCallback7);
            this.searchInApp.setOnClickListener(mCallback5);
            this.searchInFilter.setOnClickListener(mCallback6);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
