/*
 * Shows a vertical list of promotions inside the main activity. onCreateView inflates and binds
 * the layout, keeps the host in a weak reference, and builds a presenter with this fragment as its
 * view before asking it to load data. onSuccessPromoResponse later swaps the empty-state layout
 * for the filled list. onResume restyles the shared toolbar, cart badge, footer and search bar,
 * which relies on weakReference already being set and on the host being a MainActivity.
 */
package com.app.zapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.adapters.PromotionsAdapter;
import com.app.zapp.models.Promotion;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.promotionsVP.PromotionPresenterImpl;
import com.app.zapp.ui.promotionsVP.PromotionsView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FragmentPromotions extends BaseFragment implements PromotionsView {

    @BindView(R.id.notification_recyclyer)
    RecyclerView promotionsRecycler;
    @BindView(R.id.no_orders_here)
    RelativeLayout noOrdersFound;

    public WeakReference<Context> weakReference;
    public View rootView;
    public PromotionPresenterImpl presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Promotion> promotionArrayList = new ArrayList<>();

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_promotions, container, false);

        ButterKnife.bind(this, rootView);

        weakReference =  new WeakReference<Context>(getActivity());

        presenter = new PromotionPresenterImpl(this);

        ((MainActivity)weakReference.get()).searchBarVisibility();
        // Loading starts in every onCreateView, so a view recreated after the back stack requests
        // the promotions again.
        presenter.loadPromotionsData();


        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity)weakReference.get()).toolbarWithRightBtnVisibility();
        ((MainActivity)weakReference.get()).toolBarCartVisibility(true);
        ((MainActivity)weakReference.get()).footerLayoutVisibility(true);
        ((MainActivity)weakReference.get()).searchBarVisibility();
        ((MainActivity)weakReference.get()).toolbarTitleVisibility(weakReference.get().getString(R.string.promotion));
        ((MainActivity)weakReference.get()).setActionBarRightResource(R.mipmap.close_icon);
        ((MainActivity)weakReference.get()).setToolbarBackground(true);
        ((MainActivity)weakReference.get()).rightActionBarListner();
        ((MainActivity)weakReference.get()).setCartQuantity();
        resetAppSearchIDs();
    }


    /**
     * Nothing in this class calls it. Each call builds a new layout manager and adapter, so the
     * newest list replaces any earlier one instead of being appended. It touches bound views, so
     * it must arrive while the view is bound.
     */
    public void onSuccessPromoResponse(ArrayList<Promotion> promoArrayList) {

        noOrdersFound.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(weakReference.get(), LinearLayoutManager.VERTICAL, false);
        promotionsRecycler.setVisibility(View.VISIBLE);
        promotionsRecycler.setLayoutManager(layoutManager);
        PromotionsAdapter adapter = new PromotionsAdapter(weakReference.get(), promoArrayList);
        promotionsRecycler.setAdapter(adapter);

    }
}
