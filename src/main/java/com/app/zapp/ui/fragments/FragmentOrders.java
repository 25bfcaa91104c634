/*
 * Shows the user's orders in three tabs (active, past, cancelled), optionally limited to one store
 * passed in the arguments. onCreateView reads the arguments, builds the tab pager whose child
 * fragments all get the same store, clears the order lists held in ApiResponsesSingelton, and
 * wires a sort dialog whose picks SortItemClickListener turns into a status filter and a refetch
 * through the presenter. onResume then reshapes MainActivity's toolbar, footer and action bar
 * depending on whether a store is set and on FrontEngine flags. As the ordersView and the
 * OrdersAdapter listener, it shows progress, toasts, alert dialogs and a receipt dialog for a
 * tapped invoice.
 */
package com.app.zapp.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.adapters.OrdersAdapter;
import com.app.zapp.adapters.OrdersTabsViewPagerAdapter;
import com.app.zapp.adapters.ReceiptListAdapter;
import com.app.zapp.databinding.FragmentOrdersBinding;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.models.Invoice;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.ordersVP.OrdersPresenterImpl;
import com.app.zapp.ui.ordersVP.ordersView;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FragmentOrders extends BaseFragment implements ordersView, OrdersAdapter.OnDataChangeListener {
    /**
     * Host activity held weakly; nearly every UI call dereferences it and casts it to
     * MainActivity, so hosting this fragment elsewhere makes those casts throw ClassCastException.
     */
    public WeakReference<Context> weakReference;
    /**
     * Public, like the fields below, because OrdersTabSelectedListener and SortItemClickListener
     * read and write them directly.
     */
    public FragmentOrdersBinding binding;
    public OrdersPresenterImpl ordersPreseter;
    public OrdersTabsViewPagerAdapter adapter;
    /**
     * Labels listed in the sort dialog; SortItemClickListener reads the label at the tapped
     * position and maps it to orderType. It is created in onCreate, so it is non-null when
     * onCreateView builds the dialog adapter.
     */
    public ArrayList<String> typeList = null;
    /**
     * Status key sent to fetchOrders; it starts at delivered and is overwritten by each sort pick.
     */
    public String orderType = "order_delivered";
    /**
     * Fixed paging for every sort-triggered fetch: page 1 holding up to 99 orders.
     */
    public final int page_size = 99;
    public final int page = 1;
    /**
     * Taken from the "TYPE" argument; when false, onCreateView selects tab index 1 ("Past"),
     * otherwise tab 0 ("Active") stays selected.
     */
    public Boolean isPastTab=true;

    /**
     * Store the orders are limited to, from the "MODEL" argument; null means no store filter, and
     * it also decides which toolbar layout onResume applies and which query id a sort fetch sends.
     */
    public CompanyModel store = null;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeList = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_orders,
                container, false);
        // Built before the presenter, because the presenter receives the dereferenced activity.
        weakReference = new WeakReference<>(getActivity());
        ordersPreseter = new OrdersPresenterImpl(this, weakReference.get());

        // A "MODEL" argument reveals the "orders from" header and the previous-view control, and
        // fills the header with the localized prefix, a space and the store name.
        if (getArguments() != null) {
            if (getArguments().containsKey("MODEL")) {
                store = (CompanyModel) getArguments().getSerializable("MODEL");
                binding.ordersFrom.setVisibility(View.VISIBLE);
                binding.prevView.setVisibility(View.VISIBLE);
                binding.ordersFrom.setText(weakReference.get().getString(R.string.orders_from)+
                        " "+store.getName());
            }
            if (getArguments().containsKey("TYPE")) {
                isPastTab     =getArguments().getBoolean("TYPE");
            }

        }
        ((MainActivity) weakReference.get()).toolbarCartVisibility();

        // Guest logins whose full name contains "guest" in any letter case are greeted as "Guest";
        // every other user, guest or not, is greeted by full name.
        if (FrontEngine.ourInstance.user.isGuestLogin) {
            if (FrontEngine.ourInstance.user.getFullName().toLowerCase().contains("guest")) {
                ((MainActivity) weakReference.get()).WelcomeandTitleVisibility("Guest", weakReference.get().getResources().getString(R.string.orders));

            } else {
                ((MainActivity) weakReference.get()).WelcomeandTitleVisibility(FrontEngine.ourInstance.user.getFullName(), weakReference.get().getResources().getString(R.string.orders));

            }
        } else {
            ((MainActivity) weakReference.get()).WelcomeandTitleVisibility(FrontEngine.ourInstance.user.getFullName(), weakReference.get().getResources().getString(R.string.orders));
        }

        if(store!=null){
            binding.ordersFrom.setText(weakReference.get().getString(R.string.orders_from)+
                    " "+store.getName());
        }
         // The child fragment manager makes the tab fragments children of this fragment. The order
         // of addFragment calls fixes positions 0 Active, 1 Past and 2 Cancelled, which selectTab
         // below and OrdersTabSelectedListener depend on.
         adapter = new OrdersTabsViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(FragmentOrdersListActive.newInstance(store),"Active");
        adapter.addFragment(FragmentOrdersListPast.newInstance(store),"Past");
        adapter.addFragment(FragmentOrdersListCancelled.newInstance(store),"Cancelled");

        binding.viewpagerTabs.setAdapter(adapter);
        // Keeps one neighbouring tab on each side of the current one alive.
        binding.viewpagerTabs.setOffscreenPageLimit(1);
        binding.tabs.setupWithViewPager(binding.viewpagerTabs);
        // Added after setupWithViewPager, so selecting a tab also moves the pager through
        // OrdersTabSelectedListener.
        binding.tabs.addOnTabSelectedListener(new OrdersTabSelectedListener(this));
        if(!isPastTab) binding.tabs.selectTab(binding.tabs.getTabAt(1),true);


        // Drops any active, past and cancelled order lists held in the shared singleton each time
        // the view is built.
        ApiResponsesSingelton.getInstance().activeOrders=null;
        ApiResponsesSingelton.getInstance().pastOrders=null;
        ApiResponsesSingelton.getInstance().cancelledOrders=null;


        // Vertical list layout for ordersRv, applied after the helper's performance settings.
        LinearLayoutManager ll = new LinearLayoutManager(weakReference.get(), LinearLayoutManager.VERTICAL, false);
        helper.SetRecylerviewPerformance(binding.ordersRv);
        binding.ordersRv.setLayoutManager(ll);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).onBackPressed();
            }
        });

        // Opens the sort dialog at full width with wrapped height. It is not cancelable, so it
        // closes only through the cancel button or a list pick. SortItemClickListener gets both
        // the fragment and the dialog, so it can refetch and then dismiss.
        binding.productsSortbyMainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = weakReference.get();
                final Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow()
                        .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.filter_popularity_dialog);
                ListView popularityListView =  dialog.findViewById(R.id.popularity_list_view);
                Button cancelBtn =  dialog.findViewById(R.id.cancel);
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.popularity_list_item, R.id.popularity_item, typeList);
                popularityListView.setAdapter(arrayAdapter);
                popularityListView.setOnItemClickListener(new SortItemClickListener(FragmentOrders.this,dialog));
                cancelBtn.setOnClickListener(new DismissClickListener(dialog));
                dialog.show();

            }
        });



        return binding.getRoot();
    }



    @Override
    public void onResume() {
        super.onResume();
        // With a store, the toolbar shows back button, cart and search and the footer is hidden;
        // without one, the footer comes back and the toolbar is reset.
        if(store!=null){
            ((MainActivity) weakReference.get()).footerLayoutVisibility(false);
            ((MainActivity)weakReference.get()).toolBarBackBtn(true);
            ((MainActivity)weakReference.get()).toolbarVisibility(true);
            ((MainActivity)weakReference.get()).toolBarCartVisibility(true);
            ((MainActivity)weakReference.get()).searchBarVisibility();
            ((MainActivity)weakReference.get()).setCartQuantity();
            ((MainActivity) weakReference.get()).footerLayoutVisibility(false);
        }else {
            ((MainActivity) weakReference.get()).footerLayoutVisibility(true);
            ((MainActivity) weakReference.get()).resetFooterOrder();
            ((MainActivity) weakReference.get()).toolbarVisibilityReset();
        }
        ((MainActivity) weakReference.get()).showAddressLinearLayout(false);
        ((MainActivity) weakReference.get()).setToolbarBackground(false);

        // The new pickup/delivery layout sets the title, a 7sdp down-arrow icon, the checkout mode
        // label and the wallet amount, formatted as the rs string, a space and
        // FrontEngine.decimalFormat of the wallet amount.
        if (FrontEngine.showNewPickupDeliveryLayout) {

            MainActivity activity = (MainActivity) weakReference.get();
            String title = weakReference.get().getResources().getString(R.string.orders);
            String amount = weakReference.get().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(
                    FrontEngine.getInstance().user.getWalletModel().getAmount());
            activity.actionbarTitle.setText(title);
            activity.hiIcon.setVisibility(View.VISIBLE);
            activity.hiIcon.setImageResource(R.mipmap.down_arrow_icon);
            activity.hiIcon.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._7sdp);
            activity.hiIcon.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen._7sdp);
            activity.actioBarWelcomeText.setVisibility(View.VISIBLE);
            // 1 is the delivery checkout type
            if(FrontEngine.ourInstance.user.checkOutType==1) {
                activity.actioBarWelcomeText.setText("Delivery");
            }else{
                activity.actioBarWelcomeText.setText("In-store");
            }
            activity.actionBarWalletAmount.setVisibility(View.VISIBLE);
            activity.actionBarAmountArr.setVisibility(View.VISIBLE);
            activity.actionBarWalletAmount.setText(amount);
        } else {
            // Otherwise mainScreenOrders gets the title, the same wallet amount text and a name:
            // "Guest" for guest logins whose full name contains "guest", and the nickname for
            // everyone else.
            if (FrontEngine.ourInstance.user.isGuestLogin) {
                if (FrontEngine.ourInstance.user.getFullName().toLowerCase().contains("guest")) {
                    BaseActivity activity = (MainActivity) weakReference.get();
                    String title = weakReference.get().getResources().getString(R.string.orders);
                    String amount = weakReference.get().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(
                            FrontEngine.getInstance().user.getWalletModel().getAmount());
                    activity.mainScreenOrders(title, amount, "Guest");

                } else {

                    BaseActivity activity = (MainActivity) weakReference.get();
                    String title = weakReference.get().getResources().getString(R.string.orders);
                    String amount = weakReference.get().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(
                            FrontEngine.getInstance().user.getWalletModel().getAmount());
                    activity.mainScreenOrders(title, amount, FrontEngine.ourInstance.user.getNickname());

                }
            } else {
                BaseActivity activity = (MainActivity) weakReference.get();
                String title = weakReference.get().getResources().getString(R.string.orders);
                String amount = weakReference.get().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(
                        FrontEngine.getInstance().user.getWalletModel().getAmount());
                activity.mainScreenOrders(title, amount, FrontEngine.ourInstance.user.getNickname());

            }
        }

        ((MainActivity)weakReference.get()).actionbarLeftBtn.setImageResource(R.mipmap.previous_arrow_icon);
        ((MainActivity) weakReference.get()).toolBarBackBtn(false);
        resetAppSearchIDs();

    }

    @Override
    public void OnReviewBtnClicked(Invoice model) {

    }


    @Override
    public void showProgress() {
        // Progress is driven through the helper with the "show" and "dismiss" commands, using the
        // weakly held activity as context.
        helper.AlertProgressDialogue(weakReference.get(), "show");

    }

    @Override
    public void hideProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");

    }

    @Override
    public void onErrorResponse(Constants.ErrorTypes errorTypes, String error) {
    }

    @Override
    public void showToastMessage(String msg) {
        // requireContext throws IllegalStateException if this is called while the fragment is
        // detached.
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successResoponse(ArrayList<Invoice> value, int returnCode) {

    }

    @Override
    public void OnUpdateCartClickListener(Invoice model) {
    }

    /**
     * Builds and shows a receipt dialog for the tapped invoice: the item list, a footer with fee
     * rows, the payment date, the total and a status line.
     */
    @Override
    public void OnClickListener(Invoice model) {
        MainActivity activity = (MainActivity) weakReference.get();
        Context context = weakReference.get();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow()
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.receipt_dialog);
        // The footer is inflated on its own, without a parent, and added below the list items
        // after the adapter is set, so the fee and total rows scroll with the items.
        View footerView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.receipt_dialog_footer_view, null, false);
        ListView cartDetailsList = dialog.findViewById(R.id.cart_details_list);
        Button closeBtn = dialog.findViewById(R.id.close_btn);
        TextView driverTipHint = dialog.findViewById(R.id.driver_tip_hint);
        TextView serviceFeeAmount = footerView.findViewById(R.id.service_fee_amount);
        TextView deliveryFeeAmount = footerView.findViewById(R.id.delivery_fee_amount);
        TextView storeTotalAmount = footerView.findViewById(R.id.store_total_amount);
        TextView discountAmount = footerView.findViewById(R.id.discount_amount);
        TextView totalAmount = dialog.findViewById(R.id.total_amount);
        TextView serviceFeeCurrency = footerView.findViewById(R.id.service_fee_amount_currency);
        TextView deliveryFeeCurrency = footerView.findViewById(R.id.delivery_fee_amount_currency);
        TextView storeTotalCurrency = footerView.findViewById(R.id.store_total_amount_currency);
        TextView discountCurrency = footerView.findViewById(R.id.discount_amount_currency);
        TextView totalCurrency = dialog.findViewById(R.id.total_amount_currency);
        TextView paidOnDate = footerView.findViewById(R.id.paid_on_date);
        // Currency labels are replaced only when the invoice has a non-empty currency; otherwise
        // the layout's own text stays.
        if (!model.currency.isEmpty()) {
            String currency = model.currency;
            serviceFeeCurrency.setText(currency);
            deliveryFeeCurrency.setText(currency);
            storeTotalCurrency.setText(currency);
            discountCurrency.setText(currency);
            totalCurrency.setText(currency);
        }
        // Converts createdDate from year-month-day form to day, short month name and year, shown
        // after createdTime.
        String date = new Helper().dateFormat(model.createdDate, "yyyy-MM-dd", "dd MMM, yyyy");
        paidOnDate.setText(model.createdTime + " " + date);
        NumberFormat decimalFormat = FrontEngine.decimalFormat;
        double subTotalAmount = model.subTotalAmount;
        storeTotalAmount.setText(decimalFormat.format(subTotalAmount));
        // The driver tip string is shown unformatted in the delivery fee row.
        deliveryFeeAmount.setText("" + model.getDriverTip());
        // total = items + driver tip, plus the configured service fee when present
        double total = Double.valueOf(model.getDriverTip()) + subTotalAmount;
        // The service fee comes from the user's global configuration map under "service_fee".
        // Example: tip "2", subtotal 10.5 and fee "1.5" give 1.5 + (2 + 10.5) = 14.0, or 12.5
        // without the key. Both strings go through Double.valueOf, so non-numeric text throws
        // NumberFormatException.
        if (FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap() != null
                && FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().containsKey("service_fee")) {
            String serviceFee = ((GlobalSysConfiguration) FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap()
                    .get("service_fee")).value;
            serviceFeeAmount.setText(serviceFee);
            total = Double.valueOf(serviceFee) + (Double.valueOf(model.getDriverTip()) + subTotalAmount);
        }
        totalAmount.setText(decimalFormat.format(total));
        // For example, "order_cancelled" becomes "ORDER CANCELLED".
        String statusText = model.status.replace("_", " ").toUpperCase();
        driverTipHint.setText(activity.getString(R.string.thank_you_for_your_order_here_are_the_details) + "\n\n" + statusText);
        // Confirmed and dispatched turn the line green, cancelled turns it red, and pending swaps
        // the status text for the order_pending string in orange; any other status keeps the
        // default color.
        switch (model.status) {
            case "order_confirmed":
            case "order_dispatched":
                driverTipHint.setTextColor(ContextCompat.getColor(activity, R.color.colorGreen));
                break;
            case "order_pending":
                driverTipHint.setText(activity.getString(R.string.thank_you_for_your_order_here_are_the_details) + "\n\n"
                        + activity.getString(R.string.order_pending));
                driverTipHint.setTextColor(ContextCompat.getColor(activity, R.color.colorOrange));
                break;
            case "order_cancelled":
                driverTipHint.setTextColor(ContextCompat.getColor(activity, R.color.colorRed));
                break;
        }
        LinkedHashMap invoiceItems = model.invoiceItems;
        // Without items the list gets no adapter; otherwise the map values are passed in the
        // LinkedHashMap's insertion order.
        if (invoiceItems.size() == 0) {
            cartDetailsList.setAdapter(null);
        } else {
            BaseAdapter receiptListAdapter = new ReceiptListAdapter(context, new ArrayList<>(invoiceItems.values()));
            receiptListAdapter.notifyDataSetChanged();
            cartDetailsList.setAdapter(receiptListAdapter);
        }
        cartDetailsList.addFooterView(footerView);
        closeBtn.setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    @Override
    public void onSuccessResponseReOrder(LinkedHashMap cartList, boolean singleSateId) {
    }

    @Override
    public void showErrorMessage(String comment) {
        // Shows the message in a CustomDialog, passing the localized ok and alert strings.
        new CustomDialog(weakReference.get(), 0, weakReference.get().getResources().getString(R.string.ok)
                , "", weakReference.get().getResources().getString(R.string.alert), comment).show();
    }

    /**
     * The wallet amount and arrow views belong to the activity's action bar, not to this layout,
     * so they are looked up through the activity.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((BaseActivity) weakReference.get()).findViewById(R.id.action_bar_wallet_amount).setOnClickListener(new FragmentOrdersWalletClickListener());
        ((BaseActivity) weakReference.get()).findViewById(R.id.action_bar_amount_arr).setOnClickListener(new FragmentOrdersArrowClickListener());

    }

}
