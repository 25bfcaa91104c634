/*
 * Callback interface whose single method receives the selected item's int index.
 */
package com.app.zapp.dobPickerView;

public interface LoopScrollListener {
    void onItemSelect(int i);
}
