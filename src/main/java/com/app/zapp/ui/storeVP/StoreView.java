/*
 * Declares no methods; the callbacks cast each instance to FragmentStore.
 */
package com.app.zapp.ui.storeVP;

public interface StoreView {
}
