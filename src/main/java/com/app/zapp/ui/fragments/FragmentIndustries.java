/*
 * Shows a two-column grid of GlobalSysConfiguration items passed in under the "MODEL" argument and
 * adjusts the host MainActivity's toolbar and chrome around it. onCreate seeds an empty list,
 * onCreateView swaps in the argument list when present, configures the RecyclerView through
 * open_gridView, and attaches an IndustriesGridListAdapter that reports back through onDataChange.
 * onResume re-applies the toolbar, footer and search-bar settings each time the fragment returns
 * to the foreground. The host must be a MainActivity, since every activity call casts to it.
 */
package com.app.zapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.app.zapp.R;
import com.app.zapp.adapters.IndustriesGridListAdapter;
import com.app.zapp.databinding.FragmentIndustriesBinding;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.GridSpacingItemDecoration;
import com.app.zapp.utils.ItemMoveCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FragmentIndustries extends BaseFragment implements  IndustriesGridListAdapter.OnDataChangeListener {
	public FragmentIndustriesBinding binding;
	/**
	 * Holds the host activity; each use calls get() and casts to MainActivity, so it is only
	 * usable while the fragment is attached.
	 */
	public WeakReference<Context> weakReference;
	/**
	 * Starts null, becomes an empty list in onCreate, and is replaced by the "MODEL" argument list
	 * in onCreateView when that key is present.
	 */
	public ArrayList<GlobalSysConfiguration> companyModels = null;
	public IndustriesGridListAdapter storesAdapter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Guarantees the adapter gets a non-null list even when no "MODEL" argument is supplied.
		this.companyModels = new ArrayList<>();
		ArrayList<GlobalSysConfiguration> companyImageModels = new ArrayList<>();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned root view
		// itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_industries, container, false);
		// Must be set before any of the MainActivity calls below, which all dereference it.
		weakReference = new WeakReference<>(getActivity());
		binding.dragLabel.setVisibility(View.GONE);
		// Pull-to-refresh is switched off entirely: any spinner is stopped and the gesture
		// disabled.
		binding.swipeContainer.setRefreshing(false);
		binding.swipeContainer.setEnabled(false);
		((MainActivity) weakReference.get()).logAnalyticEvent("MasterCategoryAllView");
		((MainActivity) weakReference.get()).logFbEvent("MasterCategoryAllView");
		((MainActivity) weakReference.get()).toolbarTitleVisibility(weakReference.get().getString(R.string.allmaincategories));
		((MainActivity) weakReference.get()).actionbarLeftBtn.setImageResource(R.mipmap.previous_arrow_icon);
		// The serialized value is cast unchecked to a raw ArrayList, so it is expected to hold
		// GlobalSysConfiguration items.
		if (getArguments().containsKey("MODEL")) {
			this.companyModels = (ArrayList) getArguments().getSerializable("MODEL");
		}
		binding.storeShowAllCategories.setVisibility(View.GONE);
		// Layout manager and spacing are configured before the adapter is set further down.
		open_gridView(companyModels);
		binding.storesListRevert.setVisibility(View.GONE);
		// The fragment passes itself as the OnDataChangeListener the adapter calls back into.
		storesAdapter =new IndustriesGridListAdapter(weakReference.get(),companyModels , this);
		ItemMoveCallback callback = new ItemMoveCallback(storesAdapter);
		// The touch helper is created but never attached to the list
		ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
		binding.storesRv.setAdapter(storesAdapter);
		return binding.getRoot();
	}

	private void open_gridView(ArrayList<GlobalSysConfiguration> indusriesModels) {
		// Two columns per row in the grid.
		GridLayoutManager manager = new GridLayoutManager(weakReference.get(), 2);
		binding.storesRv.setItemAnimator(new DefaultItemAnimator());
		// A gap of 5 dp, converted to pixels for the current display.
		int spacing = helper.dpToPx(weakReference.get(), 5);
		GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(spacing);
		binding.storesRv.addItemDecoration(decoration); // Set the space with in the list items
		binding.storesRv.setLayoutManager(manager);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-hidden on every resume, not only at view creation.
		binding.dragLabel.setVisibility(View.GONE);
		((MainActivity) weakReference.get()).toolbarCartVisibility();
		((MainActivity) weakReference.get()).showAddressLinearLayout(false);
		((MainActivity) weakReference.get()).footerLayoutVisibility(true);
		((MainActivity) weakReference.get()).toolbarTitleVisibility(weakReference.get().getString(R.string.main_categories));
		((MainActivity) weakReference.get()).toolBarBackBtn(true);
		((MainActivity) weakReference.get()).setCartQuantity();
		((MainActivity) weakReference.get()).toolbarWithRightBtnVisibility();
		((MainActivity) weakReference.get()).searchBarVisibility();
		((MainActivity) weakReference.get()).setActionBarRightResource(R.mipmap.cross_updated);
		((MainActivity) weakReference.get()).rightActionBarListner();
		((MainActivity) weakReference.get()).setToolbarBackground(false);
		binding.rlTop.setVisibility(View.GONE);
		BaseFragment.resetAppSearchIDs();
	}

	/**
	 * Called by the adapter through the listener given at construction; no action is taken here.
	 */
	public void onDataChange() {

	}
}
