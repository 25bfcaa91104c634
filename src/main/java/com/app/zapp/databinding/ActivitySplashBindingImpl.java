/*
 * Concrete splash binding: it maps view ids to slots, passes the resulting views to the parent
 * constructor, and on a rebind pass attaches a click listener to the root when the 0x2 dirty bit
 * is set.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.zapp.R;
import com.app.zapp.generated.callback.OnClickListener;

public final class ActivitySplashBindingImpl extends ActivitySplashBinding implements OnClickListener.Listener {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root,
     * which has no entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.logoVal, 1);
        sViewsWithIds.put(R.id.logoVal2, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }
    @Nullable
    public final OnClickListener mCallback8;

    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (ProgressBar) bindings[3]
            );
        // Clears the root tag that mapBindings used to place it in slot 0.
        this.mainRl.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        // The field initializer already ran after super and set mDirtyFlags to all ones; this call
        // replaces that value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so setting it is what makes the next
                // pass attach the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(View callbackArg_0, int sourceId) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a bit set during the
        // pass stays for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After one pass clears the flags, later passes skip this step until invalidateAll sets
        // the bit again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mainRl.setOnClickListener(mCallback8);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
