/*
 * Backs an autocomplete-style dropdown of search results. Each row shows only the result's name.
 * Rows are inflated once and reused via a ViewHolder kept in the view's tag. The context is held
 * through a WeakReference, and each row view's id is set to its position.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.zapp.R;
import com.app.zapp.models.SearchModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class SearchStoreListAdapter extends BaseAdapter {

    /**
     * Holding the context weakly keeps this adapter from keeping it alive; get() yields null once
     * it has been collected.
     */
    public final WeakReference<Context> weakReferenceContext;
    public final ArrayList<SearchModel> data;
    public ViewHolder mHolder;

    public SearchStoreListAdapter(Context context, ArrayList<SearchModel> priceList) {
        new ArrayList<>();
        data = priceList;
        weakReferenceContext = new WeakReference<>(context);
    }

    @Override
    public final int getCount() {
        return data.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns null for an empty list instead of indexing into it. getCount still requires data
        // to be non-null.
        return data != null && data.size() > 0 ? data.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mHolder = new ViewHolder();
            LayoutInflater mInflater = (LayoutInflater) weakReferenceContext.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the row is not attached to any view group here.
            convertView = mInflater.inflate(R.layout.search_autocomplete_item, null);
            mHolder.cName = (TextView) convertView.findViewById(R.id.cart_item_amount_per_item);
            convertView.setTag(mHolder);
        } else
            mHolder = (ViewHolder) convertView.getTag();
        SearchModel searchModel = data != null && data.size() > 0 ? data.get(position) : null;
        mHolder.cName.setText(searchModel.name);
        // The row's view id becomes its position; for example, the third row gets id 2.
        convertView.setId(position);
        return convertView;
    }

    public final class ViewHolder {
        public TextView cName;
    }
}
