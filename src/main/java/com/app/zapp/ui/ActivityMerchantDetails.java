/*
 * Reads the store from the intent, fills the header bar and passes the rest to showDetails.
 * showDetails reads only that CompanyModel and FrontEngine's global configuration map. A store's
 * own delivery time and fee win over the global values. A missing store finishes the activity
 * before anything else is shown.
 */
package com.app.zapp.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.zapp.R;
import com.app.zapp.adapters.CustomDaysListingAdapter;
import com.app.zapp.databinding.ActivityMerchantDetailsBinding;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

/**
 * Details of one store, passed as the "MODEL" extra: banner and logo, description, open status,
 * rating, minimum order, delivery time and fee, price tier, address and the opening hours per day,
 * which fold open and closed on a tap.
 */
public class ActivityMerchantDetails extends BaseActivity {
    public ActivityMerchantDetailsBinding binding;
    public CompanyModel companyModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the content view, so the binding's root is the
        // whole screen.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_merchant_details, null, false);
        setContentView(binding.getRoot());
        // Null when the extra is absent. An extra of another type throws ClassCastException.
        companyModel = (CompanyModel) getIntent().getSerializableExtra("MODEL");

        binding.groceryRl2.actionBarLeft.setOnClickListener(v -> onBackPressed());
        binding.groceryRl2.detailFavoriteLayout.setVisibility(View.GONE);
        binding.groceryRl2.actionBarWelcomeText.setVisibility(View.GONE);
        // finish() followed by return keeps showDetails from reading a null model. The back button
        // is already wired at this point.
        if (companyModel == null) {
            finish();
            return;
        }
        binding.groceryRl2.actionBarTitle.setText(companyModel.name);
        showDetails();

        // The hours list starts folded; the header row folds it open and closed again.
        binding.activeDaysLl.setVisibility(View.GONE);
        binding.avaialbleDaysMainLl.setOnClickListener(v -> {
            // Toggles by current visibility, and the arrow turns 180 degrees while the list is
            // open.
            boolean show = binding.activeDaysLl.getVisibility() != View.VISIBLE;
            binding.activeDaysLl.setVisibility(show ? View.VISIBLE : View.GONE);
            binding.imageDaysIndicator.setRotation(show ? 180 : 0);
        });
    }

    public final void showDetails() {
        CompanyModel model = companyModel;
        // A null or empty URL skips loading. The placeholder image shows while loading and again
        // if loading fails.
        if (!TextUtils.isEmpty(model.getBannerUrl())) {
            Glide.with(getApplicationContext()).load(model.getBannerUrl()).placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(binding.groceryImg);
        }
        if (!TextUtils.isEmpty(model.getImageUrl())) {
            Glide.with(getApplicationContext()).load(model.getImageUrl()).apply(RequestOptions.circleCropTransform()).placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(binding.groceryLogo);
        }
        binding.merchantDetail.setText(model.description);
        binding.storeOpening.setText(getString(model.isOpen() ? R.string.open : R.string.closed));
        binding.txtViewOpenClose.setText(getString(model.isOpen() ? R.string.open : R.string.closed));
        // averageRating is boxed, so it is checked for null first. Both null and 0 hide the rating
        // row.
        if (model.averageRating != null && model.averageRating > 0) {
            binding.reviewBarRl.setVisibility(View.VISIBLE);
            binding.txtViewReview.setText(FrontEngine.decimalFormatOneDecimalPlace.format(model.averageRating));
        } else {
            binding.reviewBarRl.setVisibility(View.GONE);
        }
        // The currency prefix is built once and used for both the minimum order and the fee.
        String currency = getString(R.string.currency_thb) + " ";
        // With no minimum, the text view keeps whatever text the layout gave it.
        if (model.minimumOrderAmount != null) {
            binding.txtViewMinimumOrder.setText(currency + FrontEngine.decimalFormat.format(model.minimumOrderAmount) + " " + getString(R.string.minimum));
        }

        // The map may be null, so both lookups below check for that before reading keys.
        HashMap<String, GlobalSysConfiguration> config = FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap();
        // The store's own times win; otherwise the global "delivery_time" (seconds) is shown in minutes.
        if (model.deliveryTime != null && model.preparationTime != null) {
            // Used only when the store has both a delivery time and a preparation time. Helper
            // combines them and formats the result.
            binding.txtViewDeliveryTime.setText(Helper.calculateTime(Helper.deliveryTimeCalculation(model.deliveryTime, model.preparationTime)));
        } else if (config != null && config.containsKey("delivery_time")) {
            // The value is parsed as whole seconds and divided by 60 with integer division, so
            // "1500" shows 25 mins and "90" shows 1. A value that is not an integer throws
            // NumberFormatException.
            binding.txtViewDeliveryTime.setText((Integer.parseInt(config.get("delivery_time").value) / 60) + " " + getString(R.string.mins));
        }
        // A store's override fee wins over the global "delivery_fee"; a fee of 0 is free delivery.
        double deliveryFee = 0;
        // The override flag needs a deliveryFeeValue as well, or the global fee applies. With
        // neither source the fee stays 0.
        if (model.overrideDeliveryFee && model.deliveryFeeValue != null) {
            deliveryFee = model.deliveryFeeValue;
        } else if (config != null && config.containsKey("delivery_fee")) {
            // A non-numeric global fee throws NumberFormatException.
            deliveryFee = Double.parseDouble(config.get("delivery_fee").value);
        }
        // A fee of 0 or less shows the free-delivery text. A fee of 30 shows the currency, the
        // formatted amount and the fee label.
        binding.txtViewDeliveryFee.setText(deliveryFee > 0
                ? currency + FrontEngine.decimalFormat.format(deliveryFee) + " " + getString(R.string.delivery_fee)
                : getString(R.string.free_delivery_capitalized));
        binding.txtViewExpense.setText(model.pricingTier);
        if (model.getAddressModel() != null) {
            binding.txtViewAddress.setText(model.getAddressModel().getDescription());
        }

        // The hours list shows only when there is at least one active slot. Null or empty shows
        // the no-data view.
        if (model.activeSlots != null && model.activeSlots.size() > 0) {
            binding.noAvaialbleData.setVisibility(View.GONE);
            binding.daysLayout.setVisibility(View.VISIBLE);
            binding.daysLayout.setLayoutManager(new LinearLayoutManager(this));
            binding.daysLayout.setAdapter(new CustomDaysListingAdapter(model.activeSlots));
        } else {
            binding.noAvaialbleData.setVisibility(View.VISIBLE);
            binding.daysLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the slide animation applies to the closing transition.
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }
}
