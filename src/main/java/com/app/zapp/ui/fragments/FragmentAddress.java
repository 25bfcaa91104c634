/*
 * Shows the user's saved addresses: fixed home and work rows plus a swipeable list of other
 * addresses, all read from the shared user in FrontEngine.ourInstance. onCreateView binds the
 * views, reads the "MODEL" and "TYPE" arguments, fills the rows and wires handlers that open
 * AutoCompleteActivity to add or update an address. Tapping an address stores it in the optional
 * delivery and asks AddressPresenterImpl to select it by queryID. The presenter reports back
 * through onAddressSelectSuccess, onSuccessDelete, onResponseError and hideProgress. The "TYPE"
 * value decides the toolbar setup, the left-button action and where a successful selection leads.
 */
package com.app.zapp.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.adapters.AddressListAdapter;
import com.app.zapp.models.AddressModel;
import com.app.zapp.models.Delivery;
import com.app.zapp.ui.AutoCompleteActivity;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.addressMVP.AddressPresenterImpl;
import com.app.zapp.ui.addressMVP.AddressView;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.SingleClickListener;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.gms.maps.model.LatLng;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Implements AddressView so the AddressPresenterImpl built in onCreateView can call back into this
 * fragment with selection, deletion and error results.
 */
public class FragmentAddress extends BaseFragment implements AddressView {

    public View rootView;
    @BindView(R.id.home_address)
    RelativeLayout homeAddress;
    @BindView(R.id.work_address)
    RelativeLayout workAddress;
    /**
     * Holds the host activity. Every Context use and every MainActivity cast goes through it, so
     * it is null until onCreateView runs.
     */
    public WeakReference<Context> contextWeakReference;
    /**
     * Created fresh in each onCreateView with this fragment as its view, so presenter callbacks
     * always target the current instance.
     */
    public AddressPresenterImpl addressPresenter;
    @BindView(R.id.address_listview)
    SwipeMenuListView addressListView;
    /**
     * Stays null until setAdapter runs, which happens only when addresses exist;
     * onAddressSelectSuccess and onActivityResult test it for null before refreshing.
     */
    public AddressListAdapter adapter;
    public SwipeMenuCreator creator;
    @BindView(R.id.no_addrerss_found)
    TextView noAddressFound;
    @BindView(R.id.home_address_detail)
    TextView homeAddressTv;
    @BindView(R.id.work_address_detail)
    TextView workAddressTv;
    /**
     * Both callbacks are empty; setAdapter attaches this listener to the list.
     */
    public final SwipeMenuListView.OnSwipeListener swipeListener = new SwipeMenuListView.OnSwipeListener() {

        @Override
        public void onSwipeStart() {

        }

        @Override
        public void onSwipeEnd() {

        }
    };
    /**
     * Filled from the optional "MODEL" argument and otherwise stays null. When present, a chosen
     * AddressModel is written into it, and a deleted address that matches it is cleared.
     */
    public Delivery delivery = null;
    /**
     * Set from the "TYPE" argument. "from_menu" and "from_top_bar" get special handling, and any
     * other value takes the default path; it is also forwarded to AutoCompleteActivity as
     * "TYPE_FROM".
     */
    public String type = "";
    /**
     * Request code for every AutoCompleteActivity launch; onActivityResult refreshes the screen
     * only for this code.
     */
    public final int ADDRESS_REQUEST_CODE = 2;
    @BindView(R.id.add_home_address)
    TextView addHomeAddress;
    @BindView(R.id.add_work_address)
    TextView addWorkAddress;
    @BindView(R.id.add_other_address)
    TextView addOtherAddress;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * arguments are read later in onCreateView.
     */
    public FragmentAddress() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_address, container, false);
        contextWeakReference = new WeakReference<>(getActivity());
        // Built before ButterKnife.bind, but it receives only the fragment and the activity
        // context, so no bound view is needed yet.
        addressPresenter = new AddressPresenterImpl(FragmentAddress.this, contextWeakReference.get());
        // Binding must happen before any of the @BindView fields below are touched, or they are
        // still null.
        ButterKnife.bind(FragmentAddress.this, rootView);
        // "MODEL" is optional; when it is absent, delivery keeps its null default.
        if (getArguments().containsKey("MODEL")) {
            delivery = (Delivery) getArguments().getSerializable("MODEL");
        }
        // Read without a default; the later type.equals calls need this argument to be supplied.
        type = getArguments().getString("TYPE");

        // With no saved addresses, the empty-state text replaces the list. setAdapter is the only
        // place that makes the list visible again.
        if (FrontEngine.ourInstance.user.getAddressModels().size() > 0) {
            setAdapter();
        } else {
            addressListView.setVisibility(View.GONE);
            noAddressFound.setVisibility(View.VISIBLE);
        }

        // The home row is filled only when the address exists and has a non-empty description, but
        // the text shown comes from getAddress. If the selected address is "home", home turns bold
        // and work is reset to the normal black style, and the button label changes to update.
        if (FrontEngine.ourInstance.user.homeAddress != null && !FrontEngine.ourInstance.user.homeAddress.getDescription().isEmpty()) {
            homeAddressTv.setText(FrontEngine.ourInstance.user.homeAddress.getAddress());

            if (FrontEngine.ourInstance.user.selectedAddress != null && FrontEngine.ourInstance.user.selectedAddress.type.equals("home")) {
                homeAddressTv.setTextAppearance(contextWeakReference.get(), R.style.TextView_NormalBold);
                homeAddressTv.setTextColor(ContextCompat.getColor(contextWeakReference.get(), R.color.colorText));
                workAddressTv.setTextAppearance(contextWeakReference.get(), R.style.TextView_Normal_Black);
                workAddressTv.setTextColor(ContextCompat.getColor(contextWeakReference.get(), R.color.colorTextBlack));
            }
            addHomeAddress.setText(R.string.update_address);

        }
        // Same handling for work; it runs after the home block, so when "work" is the selected
        // type its styling is applied last.
        if (FrontEngine.ourInstance.user.workAddress != null && !FrontEngine.ourInstance.user.workAddress.getDescription().isEmpty()) {
            workAddressTv.setText(FrontEngine.ourInstance.user.workAddress.getAddress());
            if (FrontEngine.ourInstance.user.selectedAddress != null && FrontEngine.ourInstance.user.selectedAddress.type.equals("work")) {
                workAddressTv.setTextAppearance(contextWeakReference.get(), R.style.TextView_NormalBold);
                workAddressTv.setTextColor(ContextCompat.getColor(contextWeakReference.get(), R.color.colorText));
                homeAddressTv.setTextAppearance(contextWeakReference.get(), R.style.TextView_Normal_Black);
                homeAddressTv.setTextColor(ContextCompat.getColor(contextWeakReference.get(), R.color.colorTextBlack));
            }
            addWorkAddress.setText(R.string.update_address);
        }

        // Configure the toolbar depending on where the screen was opened from
        if (type.equals("from_menu")) {
            ((MainActivity) getActivity()).toolbarWithRightBtnVisibility();
            ((MainActivity) getActivity()).rightActionBarListner();
            ((MainActivity) getActivity()).setActionBarRightResource(R.mipmap.cross_updated);
            ((MainActivity) getActivity()).searchBarVisibility();
        } else if (type.equals("from_top_bar")) {
            ((MainActivity) getActivity()).toolBarBackBtn(true);
            ((MainActivity) getActivity()).toolbarVisibility(true);
            ((MainActivity) getActivity()).searchBarVisibility();
        } else {
            ((MainActivity) getActivity()).toolBarBackBtn(true);
            ((MainActivity) getActivity()).toolbarVisibility(true);
            ((MainActivity) getActivity()).searchBarVisibility();
        }

        // Add other address
        addOtherAddress.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View view) {
                // "Other" addresses always open in add mode with an empty QUERY_ID; existing
                // others are edited only from the swipe menu.
                Intent intent = new Intent(contextWeakReference.get(), AutoCompleteActivity.class);
                intent.putExtra("TYPE", "others");
                intent.putExtra("MODE", "add");
                intent.putExtra("TYPE_FROM", type);
                intent.putExtra("QUERY_ID", "");
                // The activity starts only if something resolves the intent, and the slide
                // transition is applied right after the start so it animates this launch.
                if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                    startActivityForResult(intent, ADDRESS_REQUEST_CODE);
                    ((Activity) contextWeakReference.get()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });

        // Add work address
        addWorkAddress.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View view) {
                // A null work address opens add mode. Any existing work address opens update mode
                // with its coordinates and queryID so the picker can prefill it, even when its
                // description is empty and the row shows nothing.
                if (FrontEngine.ourInstance.user.workAddress == null) {
                    Intent intent = new Intent(contextWeakReference.get(), AutoCompleteActivity.class);
                    intent.putExtra("TYPE", "work");
                    intent.putExtra("MODE", "add");
                    intent.putExtra("TYPE_FROM", type);
                    intent.putExtra("QUERY_ID", "");
                    if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                        startActivityForResult(intent, ADDRESS_REQUEST_CODE);
                        ((Activity) contextWeakReference.get()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                } else {
                    Intent intent = new Intent(contextWeakReference.get(), AutoCompleteActivity.class);
                    intent.putExtra("MODE", "update");
                    intent.putExtra("TYPE", "work");
                    intent.putExtra("TYPE_FROM", type);
                    intent.putExtra("LAT_LONG", new LatLng(FrontEngine.ourInstance.user.workAddress.latitude, FrontEngine.ourInstance.user.workAddress.longtitude));
                    intent.putExtra("QUERY_ID", FrontEngine.ourInstance.user.workAddress.queryID);
                    if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                        startActivityForResult(intent, ADDRESS_REQUEST_CODE);
                        ((Activity) contextWeakReference.get()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
            }
        });

        //Add home address
        addHomeAddress.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View view) {
                // Mirrors the work handler: a null home address means add, otherwise update with
                // its LatLng and queryID.
                if (FrontEngine.ourInstance.user.homeAddress == null) {
                    Intent intent = new Intent(contextWeakReference.get(), AutoCompleteActivity.class);
                    intent.putExtra("TYPE", "home");
                    intent.putExtra("MODE", "add");
                    intent.putExtra("TYPE_FROM", type);
                    intent.putExtra("QUERY_ID", "");
                    if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                        startActivityForResult(intent, ADDRESS_REQUEST_CODE);
                        ((Activity) contextWeakReference.get()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                } else {
                    Intent intent = new Intent(contextWeakReference.get(), AutoCompleteActivity.class);
                    intent.putExtra("TYPE", "home");
                    intent.putExtra("MODE", "update");
                    intent.putExtra("TYPE_FROM", type);
                    intent.putExtra("LAT_LONG", new LatLng(FrontEngine.ourInstance.user.homeAddress.latitude, FrontEngine.ourInstance.user.homeAddress.longtitude));
                    intent.putExtra("QUERY_ID", FrontEngine.ourInstance.user.homeAddress.queryID);
                    if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                        startActivityForResult(intent, ADDRESS_REQUEST_CODE);
                        ((Activity) contextWeakReference.get()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        // The toolbar is shared with other fragments, so it is reconfigured every time this screen
        // resumes, not only when it is created.
        super.onResume();
        ((MainActivity) contextWeakReference.get()).setToolbarBackground(false);
        ((MainActivity) contextWeakReference.get()).toolbarTitleVisibility(getString(R.string.address));
        ((MainActivity) contextWeakReference.get()).showAddressLinearLayout(false);
        ((MainActivity) contextWeakReference.get()).footerLayoutVisibility(false);
        ((MainActivity) contextWeakReference.get()).cartQuantityInvisible();
        ((MainActivity) contextWeakReference.get()).actionbarLeftBtn.setImageResource(R.mipmap.previous_arrow_icon);
        ((MainActivity) Objects.requireNonNull(contextWeakReference.get())).actionbarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened from the top bar, back returns to the main top screen with both flags
                // false; from anywhere else, it acts as a normal back press.
                if (type.equals("from_top_bar")) {
                    ((MainActivity) contextWeakReference.get()).openFragmentMainTop(false, false);
                } else {
                    ((MainActivity) contextWeakReference.get()).onBackPressed();
                }
            }
        });
        resetAppSearchIDs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Replaces the left-button handler that captured this fragment's type with a plain back
        // press. The activity check skips this when the fragment is already detached.
        if (getActivity() != null) {
            MainActivity mainActivity = ((MainActivity) getActivity());
            mainActivity.actionbarLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mainActivity.onBackPressed();
                }
            });
        }
    }

    /**
     * Taps are ignored unless a home address with a non-empty description exists. delivery is
     * updated before the presenter call so that onAddressSelectSuccess can forward it.
     */
    @OnClick(R.id.home_address)
    public void sendHomeAddress() {
        if (FrontEngine.ourInstance.user.homeAddress != null && !FrontEngine.ourInstance.user.homeAddress.getDescription().isEmpty()) {
            if (delivery != null) delivery.addressModel = FrontEngine.ourInstance.user.homeAddress;
            addressPresenter.selectAddress(FrontEngine.ourInstance.user.homeAddress.queryID);
        }
    }

    /**
     * Same rule as the home row: only a work address with a non-empty description is sent for
     * selection.
     */
    @OnClick(R.id.work_address)
    public void sendWorkAddress() {
        if (FrontEngine.ourInstance.user.workAddress != null && !FrontEngine.ourInstance.user.workAddress.getDescription().isEmpty()) {
            if (delivery != null) delivery.addressModel = FrontEngine.ourInstance.user.workAddress;
            addressPresenter.selectAddress(FrontEngine.ourInstance.user.workAddress.queryID);
        }
    }

    /**
     * The follow-up depends on type. "from_menu" stays on screen and highlights the row matching
     * selectedAddress.type; "from_top_bar" returns to the main top screen; any other type forwards
     * delivery to the place-order screen when one exists. In every case MainActivity's address
     * adapter is notified at the end.
     */
    public void onAddressSelectSuccess() {
        if (type.equals("from_menu")) {

            // selectedAddress is dereferenced without a null check here, so it must already be set
            // when this callback runs on the "from_menu" path.
            if (FrontEngine.ourInstance.user.selectedAddress.type.equals("home")) {
                homeAddressTv.setTextAppearance(contextWeakReference.get(), R.style.TextView_NormalBold);
                homeAddressTv.setTextColor(ContextCompat.getColor(contextWeakReference.get(), R.color.colorText));
                workAddressTv.setTextAppearance(contextWeakReference.get(), R.style.TextView_Normal_Black);
                workAddressTv.setTextColor(ContextCompat.getColor(contextWeakReference.get(), R.color.colorTextBlack));
                if (adapter != null) {
                    adapter.addressModelArrayList = FrontEngine.ourInstance.user.getAddressModels();
                    adapter.notifyDataSetChanged();
                }
            } else if (FrontEngine.ourInstance.user.selectedAddress.type.equals("work")) {
                workAddressTv.setTextAppearance(contextWeakReference.get(), R.style.TextView_NormalBold);
                workAddressTv.setTextColor(ContextCompat.getColor(contextWeakReference.get(), R.color.colorText));
                homeAddressTv.setTextColor(ContextCompat.getColor(contextWeakReference.get(), R.color.colorTextBlack));
                homeAddressTv.setTextAppearance(contextWeakReference.get(), R.style.TextView_Normal_Black);
                if (adapter != null) {
                    adapter.addressModelArrayList = FrontEngine.ourInstance.user.getAddressModels();
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (adapter != null) {
                    homeAddressTv.setTextColor(ContextCompat.getColor(contextWeakReference.get(), R.color.colorTextBlack));
                    homeAddressTv.setTextAppearance(contextWeakReference.get(), R.style.TextView_Normal_Black);
                    workAddressTv.setTextAppearance(contextWeakReference.get(), R.style.TextView_Normal_Black);
                    workAddressTv.setTextColor(ContextCompat.getColor(contextWeakReference.get(), R.color.colorTextBlack));
                    adapter.addressModelArrayList = FrontEngine.ourInstance.user.getAddressModels();
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (type.equals("from_top_bar")) {
            ((MainActivity) contextWeakReference.get()).openFragmentMainTop(false, false);
        } else if (delivery != null) {

            ((MainActivity) contextWeakReference.get()).sendDeliveryToFragmentPlaceOrder(delivery);
        }

        ((MainActivity) contextWeakReference.get()).notifyAddressAdapter();
    }

    /**
     * Closes the progress dialog shown by the shared helper, passing the "dismiss" action.
     */
    public void hideProgress() {
        helper.AlertProgressDialogue(contextWeakReference.get(), "dismiss");
    }

    /**
     * Shows the message in a dialog whose single button reads OK; the two empty strings leave the
     * other slots blank.
     */
    public void onResponseError(String message) {
        CustomDialog dialog = new CustomDialog(contextWeakReference.get(), (getString(R.string.ok)), "", "", message);
        dialog.show();
    }

    /**
     * position indexes the shared address list, so every check reads that item before it is
     * removed. Example: with [A, B, C] and position 1, B's queryID is compared with delivery's and
     * selectedAddress's, either match is cleared, then B is removed, leaving [A, C] for the
     * adapter.
     */
    public void onSuccessDelete(int position) {
        if (FrontEngine.ourInstance.user.getAddressModels().size() > 0) {
            if (delivery != null) {
                if (delivery.addressModel != null) {
                    String idForDelete = FrontEngine.ourInstance.user.getAddressModels().get(position).queryID;
                    if (delivery.addressModel.queryID.equals(idForDelete)) {
                        delivery.addressModel = null;
                    }
                }
            }

            if (FrontEngine.ourInstance.user.selectedAddress != null)
                if (FrontEngine.ourInstance.user.getAddressModels().get(position).queryID.equals(FrontEngine.ourInstance.user.selectedAddress.queryID)) {
                    FrontEngine.ourInstance.user.selectedAddress = null;
                }
            FrontEngine.ourInstance.user.getAddressModels().remove(position);
            adapter.addressModelArrayList = FrontEngine.ourInstance.user.getAddressModels();
            adapter.notifyDataSetChanged();

        } else {
            addressListView.setVisibility(View.GONE);
            noAddressFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the list visible, builds its swipe menu and click handlers, and attaches a new adapter
     * over the shared address list.
     */
    public void setAdapter() {
        addressListView.setVisibility(View.VISIBLE);
        noAddressFound.setVisibility(View.GONE);
        creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Only view type 0 gets a menu: Delete at index 0, then Update at index 1, each
                // the same width with a 16-size white title.
                if (menu.mViewType == 0) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            contextWeakReference.get());
                    deleteItem
                            .setBackground(new ColorDrawable(contextWeakReference.get().getResources().getColor(R.color.colorRed)));
                    deleteItem.setWidth((int) getResources().getDimension(R.dimen.size_sliding_cart_item));
                    deleteItem.setTitle(getResources().getString(R.string.delete));
                    deleteItem.setTitleColor(Color.WHITE);
                    getResources().getDimension(R.dimen.dimen_sp_16);
                    deleteItem.setTitleSize(16);
                    menu.addMenuItem(deleteItem);
                    SwipeMenuItem update = new SwipeMenuItem(
                            contextWeakReference.get());
                    update
                            .setBackground(new ColorDrawable(contextWeakReference.get().getResources().getColor(R.color.colorPrimaryDark)));

                    update.setWidth((int) getResources().getDimension(R.dimen.size_sliding_cart_item));
                    update.setTitle(getResources().getString(R.string.update));
                    update.setTitleColor(Color.WHITE);
                    getResources().getDimension(R.dimen.dimen_sp_16);
                    update.setTitleSize(16);
                    menu.addMenuItem(update);
                }
            }


        };
        addressListView.setOnSwipeListener(swipeListener);
        addressListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu,
                                        int index) {
                // The action is picked by the item's title text, so the delete and update string
                // resources must equal the case labels "Delete" and "Update" exactly for either
                // branch to run.
                String title = menu.getMenuItem(index).title;
                if ((adapter != null) && (adapter.getCount() >= position)) {

                    switch (title) {
                        // Edits an "other" address in update mode, passing its queryID and
                        // coordinates from the adapter item at the swiped position.
                        case "Update":
                            Intent intent = new Intent(contextWeakReference.get(), AutoCompleteActivity.class);
                            intent.putExtra("TYPE", "others");
                            intent.putExtra("TYPE_FROM", type);
                            intent.putExtra("MODE", "update");
                            intent.putExtra("QUERY_ID", adapter.getItem(position).queryID);
                            intent.putExtra("LAT_LONG", new LatLng(adapter.getItem(position).latitude, adapter.getItem(position).longtitude));
                            intent.putExtra("QUERY_ID", adapter.getItem(position).queryID);
                            if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                                startActivityForResult(intent, ADDRESS_REQUEST_CODE);
                                (requireActivity()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                            break;
                        case "Delete":


                            // Deletion waits for confirmation. On confirm, the queryID is looked
                            // up in the shared list at that moment, and the same position is
                            // passed on so onSuccessDelete removes that index.
                            final CustomDialog dialog = new CustomDialog(contextWeakReference.get(), R.mipmap.error_alert_icon, getString(R.string.yes_i_am_sure), getString(R.string.cancel), getString(R.string.are_you_sure), contextWeakReference.get().getString(R.string.are_you_sure_delete_address));
                            dialog.setOnConfirmListener(new CustomDialog.OnCustomClickListener() {
                                @Override
                                public void onClick(CustomDialog dialog) {
                                    dialog.dismiss();
                                    addressPresenter.deleteAddress(FrontEngine.ourInstance.user.getAddressModels().get(position).queryID, position);
                                }
                            });
                            dialog.show();
                            break;
                    }
                }
            }
        });


// set creator
        addressListView.setMenuCreator(creator);
        // The adapter is built from the shared list; later refreshes reassign
        // addressModelArrayList from the same getter and call notifyDataSetChanged.
        adapter = new AddressListAdapter(contextWeakReference.get(), FrontEngine.ourInstance.user.getAddressModels());
        adapter.notifyDataSetChanged();
        addressListView.setAdapter(adapter);
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked item is read from the shared list by position, which matches the
                // rows because the adapter is built from that list.
                AddressModel addressModel = FrontEngine.ourInstance.user.getAddressModels().get(position);
                if (delivery != null) {
                    delivery.addressModel = addressModel;
                }

                addressPresenter.selectAddress(addressModel.queryID);
            }
        });
    }

    /**
     * Acts only on RESULT_OK with non-null data for ADDRESS_REQUEST_CODE. If no adapter exists
     * yet, as when the first address was just added, setAdapter creates the list; otherwise the
     * existing adapter is refreshed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == ADDRESS_REQUEST_CODE) {
                if (adapter != null) {
                    adapter.addressModelArrayList = FrontEngine.ourInstance.user.getAddressModels();
                    adapter.notifyDataSetChanged();
                } else setAdapter();

                // Updates the work and home row texts and switches their labels to update, but
                // does not change which row is highlighted as selected.
                if (FrontEngine.ourInstance.user.workAddress != null && !FrontEngine.ourInstance.user.workAddress.getDescription().isEmpty()) {
                    workAddressTv.setText(FrontEngine.ourInstance.user.workAddress.getAddress());

                    addWorkAddress.setText(R.string.update_address);
                }
                if (FrontEngine.ourInstance.user.homeAddress != null && !FrontEngine.ourInstance.user.homeAddress.getDescription().isEmpty()) {
                    homeAddressTv.setText(FrontEngine.ourInstance.user.homeAddress.getAddress());
                    addHomeAddress.setText(R.string.update_address);
                }

            }
        }
    }

}
