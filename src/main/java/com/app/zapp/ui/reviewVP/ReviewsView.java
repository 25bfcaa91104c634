/*
 * A view type with no methods, because the presenter only stores it.
 */
package com.app.zapp.ui.reviewVP;

public interface ReviewsView {
}
