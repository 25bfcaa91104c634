/*
 * Shows one titled group of search results inside a sectioned RecyclerView. The header row shows
 * the title, the result count and an arrow. Item rows are counted only while the section is
 * expanded. Each item row shows the name, a merchant name depending on which localized group title
 * the section has, and a circle-cropped image. Clicks on rows, on the store link and on the header
 * are forwarded to a ClickListener, which gets the model or the whole section.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.models.SearchModel;
import com.app.zapp.utils.sectionedrecyclerviewadapter.Section;
import com.app.zapp.utils.sectionedrecyclerviewadapter.SectionParameters;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class SearchSectionHeaderAdapter extends Section {
    /**
     * Set from isExpandable and never changed in this class. The header click passes the section
     * itself to the listener, which can reach this public field.
     */
    public boolean expanded;
    public ArrayList<SearchModel> data = null;
    public final String HeaderTitle;
    public final Context context;
    public final ClickListener clickListener;

    public SearchSectionHeaderAdapter(Context context, ArrayList<SearchModel> data, String headerCategory, @NonNull final ClickListener clickListener, boolean isExpandable) {
        super(buildParameters());
        this.data = data;
        this.context = context;
        this.expanded = isExpandable;
        this.HeaderTitle = headerCategory;
        this.clickListener = clickListener;
    }

    // Item and header layouts used by this section
    private static SectionParameters buildParameters() {
        SectionParameters.Builder builder = new SectionParameters.Builder();
        builder.itemResourceId = R.layout.search_store_list_item;
        builder.headerResourceId = R.layout.search_header_item;
        return new SectionParameters(builder);
    }

    @Override
    public final int getContentItemsTotal() {
        // A collapsed section reports zero content items, so none of data is bound. data must
        // still be non-null, because the header reads data.size().
        return expanded ? data.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new MyItemViewHolder(view);
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyItemViewHolder itemHolder = (MyItemViewHolder) holder;
        final SearchModel model = data.get(position);
        itemHolder.cName.setText(model.name);
        // The header title is compared with these localized labels to decide how the merchant line
        // and the store link appear for this section.
        String store = context.getResources().getString(R.string.stores);
        String industries = context.getResources().getString(R.string.industries);
        String products = context.getResources().getString(R.string.products);
        String categories = context.getResources().getString(R.string.categories);
        String subCategories = context.getResources().getString(R.string.sub_categories);
        // The checks are separate ifs, and a title matching none leaves visibility as the recycled
        // holder had it. Only the stores and industries branches touch viewStore.
        if (HeaderTitle.equals(store)) {
            itemHolder.shopName.setVisibility(View.GONE);
            itemHolder.viewStore.setVisibility(View.GONE);
        }
        if (HeaderTitle.equals(industries)) {
            itemHolder.shopName.setVisibility(View.GONE);
            itemHolder.viewStore.setVisibility(View.GONE);
        }
        if (HeaderTitle.equals(products)) {
            itemHolder.shopName.setVisibility(View.VISIBLE);
            // Each of the last three branches dereferences a different nested object (product,
            // searchCategory, searchSubCategory). A section with that title needs models that
            // carry it along with its searchMerchant.
            itemHolder.shopName.setText(model.product.searchMerchant.name);
        }
        if (HeaderTitle.equals(categories)) {
            itemHolder.shopName.setVisibility(View.VISIBLE);
            itemHolder.shopName.setText(model.searchCategory.searchMerchant.name);
        }
        if (HeaderTitle.equals(subCategories)) {
            itemHolder.shopName.setVisibility(View.VISIBLE);
            itemHolder.shopName.setText(model.searchSubCategory.searchMerchant.name);
        }
        String imageUrl = model.imageOriginalUrl;
        // A non-empty path is appended to a fixed media host and loaded. Otherwise the local
        // placeholder is loaded with the same circle crop. Both show the error image while loading
        // and on failure, and use the application context.
        if (!TextUtils.isEmpty(imageUrl))
            Glide
                    .with(context.getApplicationContext())
                    .load("https://media.store.example" + imageUrl)
                    .circleCrop()
                    .placeholder(R.mipmap.error_placeholder)
                    .error(R.mipmap.error_placeholder)
                    .into(itemHolder.cImage);
        else
            Glide
                    .with(context.getApplicationContext())
                    .load(R.mipmap.image_placeholder)
                    .circleCrop()
                    .placeholder(R.mipmap.error_placeholder)
                    .error(R.mipmap.error_placeholder)
                    .into(itemHolder.cImage);
        // Listeners are reassigned on every bind, so a recycled holder reports the model it
        // currently shows, not an earlier one.
        itemHolder.rootView.setTag(model);
        itemHolder.rootView.setOnClickListener(view -> clickListener.onItemRootViewClicked(model));
        itemHolder.viewStore.setOnClickListener(view -> clickListener.onItemRootViewClickedStore(model));

    }

    @Override
    public final RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new MyHeaderViewHolder(view);
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final MyHeaderViewHolder headerViewHolder = (MyHeaderViewHolder) holder;
        headerViewHolder.headerTxt.setText(HeaderTitle);
        // Concatenating with "" makes this a String; setText(int) would treat the count as a
        // resource id.
        headerViewHolder.headerCount.setText("" + data.size());
        if (data.size() > 0)
            headerViewHolder.imgArrow.setVisibility(View.VISIBLE);
        else
            headerViewHolder.imgArrow.setVisibility(View.GONE);

        // The arrow is up while expanded and down while collapsed. The arrow is hidden entirely
        // when data is empty.
        headerViewHolder.imgArrow.setImageResource(expanded ? R.mipmap.up_arrow_icon : R.mipmap.down_arrow_icon);
        headerViewHolder.rootView.setTag(HeaderTitle);
        headerViewHolder.rootView.setOnClickListener(view -> clickListener.onHeaderRootViewClicked(SearchSectionHeaderAdapter.this));
    }

    public interface ClickListener {

        void onItemRootViewClicked(SearchModel model);

        void onItemRootViewClickedStore(SearchModel model);

        void onHeaderRootViewClicked(@NonNull SearchSectionHeaderAdapter section);
    }

    public class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headerTxt)
        TextView headerTxt;

        @BindView(R.id.headerCount)
        TextView headerCount;
        public final View rootView;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;

        public MyHeaderViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }

    }

    public class MyItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cart_item_amount_per_item)
        TextView cName;

        @BindView(R.id.cart_item_product)
        ImageView cImage;
        @BindView(R.id.cart_merchant)
        TextView merchantName;
        @BindView(R.id.shop_name)
        TextView shopName;
        @BindView(R.id.view_store)
        TextView viewStore;
        @BindView(R.id.cart_item_amount)
        TextView cAmount;
        public final View rootView;

        public MyItemViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }

    }
}
