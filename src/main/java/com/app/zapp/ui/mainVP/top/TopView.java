/*
 * An empty view type with no methods for the top section.
 */
package com.app.zapp.ui.mainVP.top;

public interface TopView {
}
