/*
 * Declares no callbacks for the suggest-store screen.
 */
package com.app.zapp.ui.suggestStoreVp;

public interface SuggestStoreView {
}
