/*
 * A marker type with no methods, because the presenter talks to FragmentPromotions directly.
 */
package com.app.zapp.ui.promotionsVP;

public interface PromotionsView {
}
