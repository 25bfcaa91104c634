/*
 * Connects a search section header row's views to a MyHeaderViewHolder. The constructor finds the
 * title text, count text and arrow image by id in the source view, casts each to its expected
 * widget type and assigns it to the holder's field. A missing id or wrong view type throws an
 * exception naming the field.
 */
package com.app.zapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class SearchSectionHeaderAdapter$MyHeaderViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public SearchSectionHeaderAdapter$MyHeaderViewHolder_ViewBinding(SearchSectionHeaderAdapter.MyHeaderViewHolder target, View source) {
        target.headerTxt = Utils.castView(Utils.findRequiredView(source, R.id.headerTxt, "field 'headerTxt'"), R.id.headerTxt, "field 'headerTxt'", TextView.class);
        target.headerCount = Utils.castView(Utils.findRequiredView(source, R.id.headerCount, "field 'headerCount'"), R.id.headerCount, "field 'headerCount'", TextView.class);
        target.imgArrow = Utils.castView(Utils.findRequiredView(source, R.id.imgArrow, "field 'imgArrow'"), R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
    }

}
