/*
 * Pages a list of wallets in a ViewPager, one page per entry, and shows an add-wallet page when
 * the list is empty or an entry's type is not "wallet_item". A wallet page shows the balance with
 * a currency prefix, fills an arc with the balance as a percentage of FrontEngine.WALLET_LIMIT,
 * and lets taps switch the big text between amount and percentage. Each page's root view is both
 * added to the container and returned as the page key, which is what isViewFromObject and
 * destroyItem depend on.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.zapp.R;
import com.app.zapp.databinding.AddWalletPagerBinding;
import com.app.zapp.databinding.TopMainWalletPagerItemBinding;
import com.app.zapp.models.WalletModel;
import com.app.zapp.utils.FrontEngine;

import java.util.ArrayList;

public final class WalletViewPagerAdapter extends PagerAdapter {
    /**
     * Reassigned on every wallet page inflation, so it refers to the most recently created page,
     * which is not necessarily the visible one.
     */
    public TopMainWalletPagerItemBinding binding;
    public final ArrayList<WalletModel> data;
    public final Context act;

    public WalletViewPagerAdapter(Context act, ArrayList<WalletModel> data) {
        this.act = act;
        this.data = data;
    }

    @Override
    public int getCount() {
        // An empty list still reports one page so the pager has something to show, namely the
        // add-wallet layout.
        if (data.size() == 0) {
            return 1;
        }
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the inflated root view itself
        // as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With an empty list position 0 maps to null instead of calling get, which would throw on
        // an empty list.
        WalletModel object = data.isEmpty() ? null : data.get(position);
        if (object != null && object.type.equals("wallet_item")) {
            TopMainWalletPagerItemBinding binding = TopMainWalletPagerItemBinding.inflate(LayoutInflater.from(act), container, false);
            this.binding = binding;

            String curr = act.getResources().getString(R.string.rs) + " ";
            binding.topPagerItemTotalTxt.setText(curr + FrontEngine.decimalFormatWithoutDecimal.format(object.amount));
            // Ceil rounds any fraction up: an amount of 2501 against a limit of 10000 gives 25.01,
            // drawn as 26.
            double per = (object.amount * 100.0) / FrontEngine.WALLET_LIMIT;
            Double d_per = Math.ceil(per);
            binding.topPagerItemSeekArc.setProgress(d_per.intValue());
            binding.topPagerItemTotalLab.setText("Balance");
            // The label acts as a two-state toggle: when it reads tap_for_per the total switches
            // to a rounded-up percentage and the label becomes tap_for_value; otherwise the label
            // returns to tap_for_per and the total shows the formatted amount without the currency
            // prefix.
            binding.topPagerItemTapTxt.setOnClickListener(b -> {
                if (((TextView) b).getText().toString().equals(act.getResources().getString(R.string.tap_for_per))) {
                    binding.topPagerItemTapTxt.setText(act.getResources().getString(R.string.tap_for_value));
                    double per1 = (object.amount * 100.0) / FrontEngine.WALLET_LIMIT;
                    Double d_per1 = Math.ceil(per1);
                    binding.topPagerItemTotalTxt.setText(d_per1.intValue() + "%");
                } else {
                    binding.topPagerItemTapTxt.setText(act.getResources().getString(R.string.tap_for_per));
                    binding.topPagerItemTotalTxt.setText(FrontEngine.decimalFormatWithoutDecimal.format(object.amount));
                }
            });
            // Same toggle as the label, except the check reads the tapped total view's own text
            // rather than the label's.
            binding.topPagerItemTotalTxt.setOnClickListener(b -> {
                if (((TextView) b).getText().toString().equals(act.getResources().getString(R.string.tap_for_per))) {
                    binding.topPagerItemTapTxt.setText(act.getResources().getString(R.string.tap_for_value));
                    double per1 = (object.amount * 100.0) / FrontEngine.WALLET_LIMIT;
                    Double d_per1 = Math.ceil(per1);
                    binding.topPagerItemTotalTxt.setText(d_per1.intValue() + "%");
                } else {
                    binding.topPagerItemTapTxt.setText(act.getResources().getString(R.string.tap_for_per));
                    binding.topPagerItemTotalTxt.setText(FrontEngine.decimalFormatWithoutDecimal.format(object.amount));
                }
            });
            // Inserted at child index 0, the same view that is returned below as this page's key.
            container.addView(binding.getRoot(), 0);

            return binding.getRoot();
        } else {
            View view = AddWalletPagerBinding.inflate(LayoutInflater.from(act), container, false).getRoot();
            container.addView(view, 0);

            return view;
        }
    }

    /**
     * Assumes the container is a ViewPager; the object is the root view returned by
     * instantiateItem.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, so the pager has nothing of this adapter's to restore.
        return null;
    }
}
