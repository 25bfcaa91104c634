/*
 * Turns an Android view click into a call on a shared Listener and tags it with the source id
 * fixed at construction, so one listener can tell many click sources apart.
 */
package com.app.zapp.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnClickListener(Listener listener, int sourceId)  {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public final void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(callbackArg_0, mSourceId);
    }
    public interface Listener {
        void _internalCallbackOnClick(android.view.View view, int sourceId);
    }
}
