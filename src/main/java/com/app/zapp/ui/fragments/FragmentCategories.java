/*
 * Shows a company's categories in a two-column grid. onCreateView reads the category list from the
 * serialized CompanyModel in the arguments, sets up a spaced grid and hands the list to a
 * CategoryAdapter that reports back through this fragment as its listener. onResume then sets up
 * the hosting MainActivity's toolbar, footer and search bar for this screen. Both methods reach
 * the activity through the weak reference captured in onCreateView, so onCreateView must run
 * before onResume.
 */
package com.app.zapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.adapters.CategoryAdapter;
import com.app.zapp.models.Category;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.GridSpacingItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FragmentCategories extends BaseFragment implements CategoryAdapter.OnDataChangeListener{
    @BindView(R.id.categories_rv)
    RecyclerView recyclerView;
    /**
     * Stays null when the arguments carry no MODEL entry, and in that case the adapter is given
     * null.
     */
    public ArrayList<Category> categories = null;

    public View rootView;
    public WeakReference<Context> weakReference;

    public FragmentCategories() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        ButterKnife.bind(this, rootView);
        weakReference = new WeakReference<>(getActivity());

        if (getArguments().containsKey("MODEL")){
            CompanyModel companyModel = (CompanyModel) getArguments().getSerializable("MODEL");
            // A model without categories gets an empty list written back into it, so the adapter
            // receives an empty list instead of null, and the model and this fragment share that
            // list instance.
            if (companyModel.categories == null)
                companyModel.categories = new ArrayList<>();
            categories = companyModel.categories;

        }
        // A span count of 2 puts two category cells on each row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(weakReference.get(), 2);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The grid spacing comes from helper.dpToPx applied to 5, with the activity as context.
        int spacingInPixels = helper.dpToPx(weakReference.get(),5);

        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(spacingInPixels);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);
        recyclerView.setLayoutManager(mLayoutManager);
        // Passing this as the listener routes the adapter's data-change callbacks to this
        // fragment.
        CategoryAdapter categoryAdapter = new CategoryAdapter(weakReference.get(), categories, this);
        recyclerView.setAdapter(categoryAdapter);

        return rootView;
    }

    @Override
    public void onResume() {
        // The calls after this cast the host to MainActivity and, among other things, set the
        // toolbar title to the categories string, show the footer and install the close icon and
        // its listener on the right action button.
        super.onResume();
        ((MainActivity)weakReference.get()).toolbarCartVisibility();
        ((MainActivity)weakReference.get()).toolbarTitleVisibility(getString(R.string.categories));
        ((MainActivity)weakReference.get()).setToolbarBackground(false);
        ((MainActivity)weakReference.get()).footerLayoutVisibility(true);
        ((MainActivity)weakReference.get()).setActionBarLeftResource();
        ((MainActivity)weakReference.get()).toolbarWithRightBtnVisibility();
        ((MainActivity)weakReference.get()).searchBarVisibility();
        ((MainActivity)weakReference.get()).setActionBarRightResource(R.mipmap.close_icon);
        ((MainActivity)weakReference.get()).rightActionBarListner();
        resetAppSearchIDs();



    }
}
