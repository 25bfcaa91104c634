/*
 * Feeds a ViewPager with one card per active-order invoice. instantiateItem inflates the card
 * through data binding and fills a one-based counter, the store name and a status line chosen from
 * the invoice status and checkout type. It then wires the view-all and card click handlers, tags
 * the root with its position and adds it to the container. destroyItem removes that same root
 * view, and isViewFromObject matches it because the root itself is returned as the page key.
 * Opening a card depends on the listener being a FragmentMainTop and the context being a
 * MainActivity.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.zapp.R;
import com.app.zapp.databinding.ActiveOrderItemBinding;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.models.Invoice;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.ui.fragments.FragmentMainTop;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.SingleClickListener;

import java.util.ArrayList;

public final class ActiveOrdersVpAdapter extends PagerAdapter {
    public final Context act;
    /**
     * The list is held by reference. The caller must call notifyDataSetChanged after changing it
     * so getCount and the pages stay in step.
     */
    public final ArrayList<Invoice> imgList;
    /**
     * The card click casts this listener to FragmentMainTop. A null listener makes card clicks do
     * nothing.
     */
    public final OnDataChangeListener onDataChangeListener;
    public final Helper helper;

    public ActiveOrdersVpAdapter(Context act, ArrayList<Invoice> imgList,OnDataChangeListener listener) {
        this.act = act;
        this.helper = new Helper();
        this.imgList = imgList;
        this.onDataChangeListener = listener;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the root view itself, so an identity comparison is enough.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ActiveOrderItemBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.active_order_item, container, false);
        // The code reads fields of merchant directly, so every invoice must have a non-null
        // merchant.
        Invoice value = imgList.get(position);
        // Uses the merchant's own delivery and preparation times when both are present, and
        // otherwise falls back to the global delivery_time configuration entry.
        if (value.merchant.deliveryTime != null && value.merchant.preparationTime != null){
            helper.deliveryTimeCalculation(value.merchant.deliveryTime, value.merchant.preparationTime);
        }else if (FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap()
                .containsKey("delivery_time")) {
            GlobalSysConfiguration obj = FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap()
                    .get("delivery_time");
            Integer.parseInt(obj.value);
        }
        // For example, position 0 of 3 invoices shows "1/3".
        binding.activeOrdersValue.setText((position+1)+"/"+imgList.size());
        if (position == imgList.size()-1){
            binding.viewAllTxt.setVisibility(View.VISIBLE);
        }
        // This check decides the final state: view-all is shown whenever there is more than one
        // invoice and hidden for a single one.
        if (imgList.size() > 1){
            binding.viewAllTxt.setVisibility(View.VISIBLE);
        }else {
            binding.viewAllTxt.setVisibility(View.GONE);
        }
        binding.storeName.setText(value.merchant.name);
        // status and checkoutType must be non-null. Statuses other than these three leave
        // orderStatus at the layout's default text.
        if (value.status.equals("order_pending")){
            binding.orderStatus.setText(act.getString(R.string.we_are_waiting_for));
            binding.orderStatus.setTextColor(ContextCompat.getColor(act,R.color.colorRed));
        }else if (value.status.equals("order_confirmed")){
            binding.orderStatus.setText(act.getString(R.string.order_is_being_prepared));
        }else if (value.status.equals("order_dispatched")){
            // A dispatched order reads as ready for pickup when the checkout is a pickup, and as
            // on the way otherwise.
            if (value.checkoutType.equals("pickup")){
                binding.orderStatus.setText(act.getString(R.string.order_is_ready_to_be_picked_up));
            }else {
                binding.orderStatus.setText(act.getString(R.string.order_is_on_the_way));
            }
        }
        // act must be a MainActivity, because it is cast to open the orders screen.
        binding.viewAllTxt.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
                ((MainActivity)act).openFragmentOrders();
            }
        });
        binding.getRoot().setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
                // The position comes from the root's tag, set further down, rather than from the
                // captured position.
                int itemPosition = (int) v.getTag();
                Invoice itemModel = imgList.get(itemPosition);
                if (null != onDataChangeListener) {
                    FragmentMainTop fragment = (FragmentMainTop) onDataChangeListener;
                    // The invoice travels as the MODEL extra and the source screen as TYPE. The
                    // fragment's weakly held context must still be alive, and it is cast to
                    // MainActivity for the slide transition.
                    Intent intent = new Intent(fragment.weakContextReference.get(), OrderSummaryActivity.class);
                    intent.putExtra("MODEL", itemModel);
                    intent.putExtra("TYPE", "home_active_orders");
                    fragment.startActivity(intent);
                    ((MainActivity) fragment.weakContextReference.get())
                            .overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                }
            }
        });
        binding.getRoot().setTag(position);
        container.addView(binding.getRoot(),0);
        return binding.getRoot();
    }

    /**
     * Declares no methods. The adapter uses an implementer only after casting it to
     * FragmentMainTop.
     */
    public interface OnDataChangeListener {

    }
}
