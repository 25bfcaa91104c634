/*
 * Shows one product's details and lets the user pick colour, size and variant options, then add or
 * remove units in the shared cart FrontEngine.ourInstance.itemCart. The Item comes in through
 * newInstance's "MODEL" argument. onCreate reads it and seeds selectedVariants, onCreateView binds
 * the views and a ProductDetailDetailsPresenterImpl, and populateViews fills prices, stock, images
 * and selector chips. Cart entries are keyed by queryId plus "-colourId", "-sizeId" and "-" with
 * the joined variant values, and both the add and remove paths rebuild that key from the current
 * selection. Presenter callbacks and two local broadcasts either refill the screen or reset the
 * selection.
 */
package com.app.zapp.ui.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.adapters.ProductDetailAdapter;
import com.app.zapp.adapters.SizeColorAdapter;
import com.app.zapp.databinding.FragmentProductDetailNoParallaxBinding;
import com.app.zapp.models.ColorSize;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.Item;
import com.app.zapp.models.ItemImage;
import com.app.zapp.models.VariationOptions;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.productDetailsVP.ProductDetailDetailsPresenterImpl;
import com.app.zapp.ui.productDetailsVP.ProductDetailView;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.FullScreenImageView.FullScreenImageViewActivity;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.NonScrollRecyclerView;
import com.app.zapp.utils.Utils;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator;

public class FragmentProductDetailNoParalax extends BaseFragment implements ProductDetailView, View.OnClickListener, SizeColorAdapter.OnDataChangeListener {
    /**
     * Both fields are static, so every instance shares them: whichever instance last ran
     * populateViews or showImageList owns the adapter, and the last onCreateView owns the quantity
     * label.
     */
    public static ProductDetailAdapter productDetailAdapter;
    public static TextView quantity;
    /**
     * Labels for the merchant title, the promotion badge and the out-of-stock notice, all taken
     * from the binding in onCreateView.
     */
    public TextView merchantName, productDiscountedOff, outOfStock;
    /**
     * Holds the hosting activity, which is used for dialogs, Glide, resources, the presenter and
     * the MainActivity casts throughout the class.
     */
    public WeakReference<Context> weakReference;
    public ProductDetailDetailsPresenterImpl productDetailsPresenter;
    /**
     * Fragment-side colour and size choices used to build the cart key when adding. They are
     * cleared by the update broadcast and in onStop.
     */
    public ColorSize selectedSize = null;
    public ColorSize selectedColor = null;
    /**
     * The product being shown. It is replaced by clones in addCartQuanOnClick, by a cart entry
     * when removing, and by fresh data in onSuccessProduct.
     */
    public Item item = null;
    /**
     * Set from the "IS_BACKGROUND" extra of the background broadcast. It keeps its last value when
     * a later broadcast lacks that key.
     */
    public boolean isFromBackground = false;

    public CircleIndicator circleIndicator;
    public TextView textViewHeaderName;
    public TextView textViewHeaderPrice;
    public TextView headerCentAmount;
    public ImageView closeBtn, magnifyingIcon;
    public ViewPager viewPager;
    /**
     * Gates the colour and size chip taps, the add button and the remove button. populateViews
     * sets it to false when the product is out of stock.
     */
    public Boolean enabledClick = true;
    public ImageView addBtn, removeBtn;
    public LinearLayout colorLL, sizeLL, colorHsvLL, sizeHsvLL;
    public TextView textViewDescription;
    public TextView textViewName, centAmount, textViewPrice;
    public NonScrollRecyclerView sizeColorRv;
    public SizeColorAdapter adapter;
    public LinearLayout productDiscountedPricell;
    public TextView productDiscountedprice;
    public FragmentProductDetailNoParallaxBinding binding;
    /**
     * Only touched in onDestroy, where any pending callbacks and messages are removed.
     */
    public final Handler handler = new Handler();
    public ArrayList<ItemImage> itemArrayList = new ArrayList<>();
    /**
     * Maps each variant option id, as a string, to a value, and 0 means not chosen. It stays null
     * when the product has no variations. Non-zero values are joined into the cart key.
     */
    public HashMap<String, Integer> selectedVariants = null;
    /**
     * Maps option id strings to the chosen VariationOptions objects, and addCartQuanOnClick passes
     * it to item.setSelectedVariantMap.
     */
    public HashMap<String, VariationOptions> itemSelectedVariant = null;
    /**
     * The prices shown before any selection, restored in onResume. Without a promotion they are
     * cents and cost; with one they are costAfterDiscount and cost.
     */
    public double originalItemValue = 0d;
    public double originalPromotionCost = 0d;
    /**
     * Read from an optional "isFromCart" argument, which newInstance does not set. It decides what
     * the back arrow does.
     */
    public boolean isFromCart = false;

    /**
     * Wraps the Item as a Serializable under "MODEL"; onCreate assumes the arguments exist when it
     * reads them.
     */
    public static FragmentProductDetailNoParalax newInstance(Item itemDetails) {
        FragmentProductDetailNoParalax fragment = new FragmentProductDetailNoParalax();
        Bundle args = new Bundle();
        args.putSerializable("MODEL", itemDetails);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registered in onResume for "UPDATE_PRODUCT_DETAIL" and unregistered in onDestroy. It puts
     * the screen back to no selection: quantity "0", no colour ticks, plain size chips, and null
     * colour and size.
     */
    public final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            quantity.setText("0");
            // Each colour chip carries its ColorSize as its tag, set in populateViews, so the
            // swatch can be redrawn without the list.
            if (item.getColorList().size() > 0) {

                for (int i = 0; i < colorHsvLL.getChildCount(); i++) {

                    RelativeLayout colorLayout = (RelativeLayout) colorHsvLL.getChildAt(i);
                    ColorSize colorSize = (ColorSize) colorLayout.getTag();
                    ImageView imageView = colorLayout.findViewById(R.id.colorImage);
                    ImageView colorTick = colorLayout.findViewById(R.id.colorTick);
                    colorTick.setVisibility(View.GONE);
                    // A hex code wins. Only without one does the swatch load the colour's image,
                    // or a placeholder when there is no image, cropped to a circle with a stroke
                    // background.
                    if (TextUtils.isEmpty(colorSize.getHexCode())) {
                        if (!TextUtils.isEmpty(colorSize.getImage())) {
                            Glide.with(weakReference.get().getApplicationContext()).load(colorSize.getImage()).circleCrop()
                                    .placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(imageView);
                        } else {
                            Glide.with(weakReference.get().getApplicationContext()).load(R.mipmap.image_placeholder).circleCrop()
                                    .placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(imageView);

                        }
                        imageView.setBackgroundResource(R.drawable.stroke_fav_image);
                    } else {
                        imageView.setBackground(Utils.circularDrawable(2, colorSize.getHexCode(), "#eeeeee"));
                    }
                }
            }
            if (item.getSizeList().size() > 0) {
                for (int i = 0; i < sizeHsvLL.getChildCount(); i++) {
                    View sizeLInearLayout = sizeHsvLL.getChildAt(i);
                    TextView text = sizeLInearLayout.findViewById(R.id.sizeLabel);
                    // Gives every size chip the unselected look used in populateViews. The
                    // isSelected flags on the ColorSize objects are not touched here.
                    text.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorPrimaryDark));
                    text.setBackgroundResource(R.drawable.rectangle_primary_dark_padding);
                    sizeLInearLayout.invalidate();
                }
            }

            selectedColor = null;
            selectedSize = null;
            // The minus icon reads the quantity label: the normal icon when it shows exactly "0",
            // the stroke icon otherwise. The same expression runs after each cart change.
            removeBtn.setImageDrawable(TextUtils.equals(quantity.getText().toString(), "0") ?
                            getResources().getDrawable(R.mipmap.minus_normal_icon) : getResources().getDrawable(R.mipmap.minus_stroke_icon));

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is used without a null check, so the fragment must be created with
        // arguments, as newInstance does.
        if (getArguments().containsKey("MODEL")) {
            item = (Item) getArguments().getSerializable("MODEL");
        }
        if (getArguments().containsKey("isFromCart"))
            isFromCart = getArguments().getBoolean("isFromCart");
        // Only products with variations get the two maps. Every option id of every variation
        // starts at 0, meaning no option chosen. For example, options 4 and 9 give {"4":0, "9":0}.
        if (item.variationItems.size() > 0) {
            selectedVariants = new HashMap<>();
            itemSelectedVariant = new HashMap<>();
            for (int i = 0; i < item.variationItems.size(); i++) {
                if (item.variationItems.get(i).variantOptions != null && item.variationItems.get(i).variantOptions.size() > 0) {
                    for (int j = 0; j < item.variationItems.get(i).variantOptions.size(); j++) {
                        selectedVariants.put("" + item.variationItems.get(i).variantOptions.get(j).id, 0);
                    }
                }
            }
        }
        // Example: with no promotion and cents 150.0, originalItemValue is 150.0. With a
        // promotion, cost 200 and costAfterDiscount 180, the values are 180 and 200.
        if (item.promotion == null) {
            originalItemValue = item.cents;
            originalPromotionCost = item.cost;
        } else {
            originalPromotionCost = item.cost;
            originalItemValue = item.costAfterDiscount;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_product_detail_no_parallax, container, false);
        // The layout is inflated by hand and then bound, so binding and the returned root are the
        // same view tree.
        binding = FragmentProductDetailNoParallaxBinding.bind(rootView);
        // The weak reference and the presenter must exist before populateViews, which uses both
        // for adapters, inflaters and image loading.
        weakReference = new WeakReference<>(getActivity());
        productDetailsPresenter = new ProductDetailDetailsPresenterImpl(this, weakReference.get());

        textViewHeaderName = binding.productDis.sublabel;
        textViewHeaderPrice = binding.productDis.label;
        closeBtn = binding.groceryRl2.actionBarLeft;
        merchantName = binding.groceryRl2.actionBarTitle;
        viewPager = binding.productDis.background;
        headerCentAmount = binding.productDis.headerCentAmount;
        magnifyingIcon = binding.productDis.magnifyingIcon;
        circleIndicator = binding.detailIndicator;
        outOfStock = binding.outOfStock;
        colorLL = binding.colorLL;
        colorHsvLL = binding.colorHsvLL;
        sizeLL = binding.sizeLL;
        sizeHsvLL = binding.sizeLl;
        textViewDescription = binding.description;
        textViewName = binding.detailItemName;
        centAmount = binding.detailCentAmount;
        textViewPrice = binding.detailDollarAmount;
        removeBtn = binding.detailRemoveItem;
        sizeColorRv = binding.sizeColorRv;
        addBtn = binding.detailAddItem;
        quantity = binding.detailQuantity;
        productDiscountedPricell = binding.productDiscountedPricell;
        productDiscountedprice = binding.productDiscountedprice;
        productDiscountedOff = binding.productDis.productDiscountedOff;
        removeBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        // The magnifying icon is the only view given a separate listener object, built with this
        // fragment.
        magnifyingIcon.setOnClickListener(new ProductImageZoomClickListener(this));


        merchantName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The merchant fetch ends in onSuccessMerchant, which opens that merchant's store
                // through MainActivity.
                productDetailsPresenter.fetchSingleMerchant(item.merchantQueryId);
            }
        });
        // Runs on every view creation, so coming back to this fragment with a new view calls
        // incrementPopularity again.
        productDetailsPresenter.incrementPopularity(item.queryId);
        populateViews();

        // Runs after populateViews so the icon reflects any quantity taken from the cart.
        removeBtn.setImageDrawable(TextUtils.equals(quantity.getText().toString(), "0") ?
                        getResources().getDrawable(R.mipmap.minus_normal_icon) : getResources().getDrawable(R.mipmap.minus_stroke_icon));

        ((MainActivity) weakReference.get()).logAnalyticEvent("ProductView");
        ((MainActivity) weakReference.get()).logFbEvent("ProductView " + item.name + "-" + item.merchantName);


        // binding.getRoot() is the rootView inflated above.
        return binding.getRoot();
    }


    /**
     * Fills the whole screen from item. It can run more than once, from onCreateView and from
     * onSuccessProduct, so the colour and size rows are emptied before they are rebuilt.
     */
    public void populateViews() {
        // These copy whatever the body labels hold before item is read; the price and name are
        // overwritten below once item is checked.
        textViewHeaderPrice.setText(textViewPrice.getText().toString());
        textViewHeaderName.setText(textViewName.getText().toString());
        textViewHeaderName.setVisibility(View.GONE);
        textViewHeaderPrice.setVisibility(View.GONE);
        if (item != null) {
            merchantName.setText(item.merchantName);
            // Pictures feed a ViewPager. Tapping a page opens FullScreenImageViewActivity with the
            // whole list and the tapped position in a "BUNDLE" extra.
            if (item.pictures.size() > 0) {
                itemArrayList = item.pictures;
                productDetailAdapter = new ProductDetailAdapter(weakReference.get(), item.pictures, new ProductDetailAdapter.OnViewClickListener() {
                    @Override
                    public void onViewClick(ArrayList<ItemImage> images, int pos) {
                        Intent intent = new Intent(weakReference.get(), FullScreenImageViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ARRAYLIST", images);
                        bundle.putInt("IMAGE_FULL_SCREEN_CURRENT_POS", pos);
                        intent.putExtra("BUNDLE", bundle);
                        weakReference.get().startActivity(intent);
                    }
                });
                productDetailAdapter.notifyDataSetChanged();
                viewPager.setAdapter(productDetailAdapter);
                viewPager.setCurrentItem(0);
                // The dot indicator is only bound when there are two or more pictures.
                if (item.pictures.size() == 1) {
                    circleIndicator.setVisibility(View.GONE);
                } else {
                    circleIndicator.setVisibility(View.VISIBLE);
                    circleIndicator.setViewPager(viewPager);
                }
            } else {
                // With no pictures, a list holding one empty ItemImage is handed to the
                // presenter's showImageList, so the pager has something to show.
                circleIndicator.setVisibility(View.GONE);
                itemArrayList = new ArrayList<>();
                itemArrayList.add(new ItemImage());
                productDetailsPresenter.showImageList(itemArrayList);
            }

            // This first price text is later replaced in the promotion block by cost or
            // costAfterDiscount.
            textViewPrice.setText(FrontEngine.decimalFormat.format(item.cents));
            textViewHeaderPrice.setText(FrontEngine.decimalFormat.format(item.cents));

            centAmount.setVisibility(View.GONE);
            headerCentAmount.setVisibility(View.GONE);
            textViewName.setText(item.name);
            textViewHeaderName.setText(item.name);

            // The quantity is taken from the cart only for plain products. For products with
            // colours, sizes or variations, one product can have several cart keys, so no single
            // quantity applies. Matching is by this product's queryId, and the last matching key
            // wins.
            if (colorSizeCount(item) == 0 && FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 0) {
                for (String key : FrontEngine.ourInstance.itemCart.getItemArrayList().keySet()) {
                    if (key.equals(item.queryId) || key.startsWith(item.queryId + "-")) {
                        // The local item here is the cart entry and shadows the field for the rest
                        // of the loop body.
                        Item item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(key);
                        if (item != null)
                            quantity.setText(String.format("%d", item.cartQuantity));
                    }
                }
            }

            // This second pass covers any product without variations, colour or size ones
            // included. For those, the last matching cart key's quantity ends up in the label.
            if (item.variationItems.size() == 0 && FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 0) {
                for (String key : FrontEngine.ourInstance.itemCart.getItemArrayList().keySet()) {
                    if (key.equals(item.queryId) || key.startsWith(item.queryId + "-")) {
                        Item item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(key);
                        if (item != null)
                            quantity.setText(String.format("%d", item.cartQuantity));
                    }
                }
            }
        }
        // The description is treated as HTML. From API 24 the legacy mode flag is passed; older
        // versions use the one-argument call.
        String htmlAsString = item.description;
        Html.fromHtml(htmlAsString).toString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textViewDescription.setText(Html.fromHtml(htmlAsString, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textViewDescription.setText(Html.fromHtml(htmlAsString));
        }

        // Unlimited items depend only on unlimitedOutOfStock; limited items depend on stockAdded.
        // When out of stock, taps are disabled and both quantity buttons are dimmed to 40% alpha.
        if (item.isUnlimited) {
            if (item.unlimitedOutOfStock) {
                enabledClick = false;
                outOfStock.setVisibility(View.VISIBLE);
                addBtn.setAlpha(0.4f);
                removeBtn.setAlpha(0.4f);
            } else {
                outOfStock.setVisibility(View.GONE);
                enabledClick = true;
            }
        } else {
            if (item.stockAdded) {
                outOfStock.setVisibility(View.GONE);
                enabledClick = true;
            } else {
                enabledClick = false;
                outOfStock.setVisibility(View.VISIBLE);
                addBtn.setAlpha(0.4f);
                removeBtn.setAlpha(0.4f);
            }
        }
        // Without a promotion only cost is shown. With one, cost is struck through and
        // costAfterDiscount becomes the main price.
        if (item.promotion == null) {
            productDiscountedPricell.setVisibility(View.GONE);
            productDiscountedOff.setVisibility(View.GONE);
            textViewPrice.setText(FrontEngine.decimalFormat.format(item.cost));
            textViewHeaderPrice.setText(FrontEngine.decimalFormat.format(item.cost));

        } else {
            // The discount badge is shown only while the out-of-stock notice is hidden, so the two
            // never show together from here.
            if (outOfStock.getVisibility() == View.GONE) {
                productDiscountedOff.setVisibility(View.VISIBLE);
            }
            productDiscountedPricell.setVisibility(View.VISIBLE);
            productDiscountedprice.setText(FrontEngine.decimalFormat.format(item.cost));
            textViewPrice.setText(FrontEngine.decimalFormat.format(item.costAfterDiscount));
            textViewHeaderPrice.setText(FrontEngine.decimalFormat.format(item.costAfterDiscount));
            productDiscountedprice.setPaintFlags(productDiscountedprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A "discount" promotion shows a whole percent, truncated by intValue (12.5 becomes
            // "12 %"). Any other nature shows a currency amount.
            if (item.promotion.promotionNature.equals("discount")) {
                productDiscountedOff.setText(item.promotion.promotionAmount.intValue() + " % " + weakReference.get().getResources().getString(R.string.off));
            } else {
                productDiscountedOff.setText(weakReference.get().getResources().getString(R.string.currency_thb) + " " + FrontEngine.decimalFormat.format(item.promotion.promotionAmount) + " " + weakReference.get().getResources().getString(R.string.off));
            }
        }
        // The adapter is built once. Later calls reuse it with its existing data, and onResume
        // replaces its mData.
        if (adapter == null) {
            adapter = new SizeColorAdapter(weakReference.get(), FragmentProductDetailNoParalax.this, item.variationItems);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(weakReference.get());
        sizeColorRv.setItemAnimator(new DefaultItemAnimator());
        sizeColorRv.setLayoutManager(mLayoutManager);
        sizeColorRv.setAdapter(adapter);


        if (item.getColorList().size() > 0) {
            colorLL.setVisibility(View.VISIBLE);
            ArrayList<ColorSize> colorSizes = item.getColorList();
            LayoutInflater mInflator = (LayoutInflater) weakReference.get().getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Old chips are removed so a second populateViews does not append a duplicate row.
            if (colorHsvLL != null) {
                if (colorHsvLL.getChildCount() > 0) {
                    colorHsvLL.removeAllViews();
                }
            }

            for (int i = 0; i < colorSizes.size(); i++) {

                final ColorSize colorSize = colorSizes.get(i);
                View colorItem = mInflator.inflate(R.layout.color_item_view, null);
                ImageView imageView = colorItem.findViewById(R.id.colorImage);
                ImageView colorTick = colorItem.findViewById(R.id.colorTick);
                if (TextUtils.isEmpty(colorSize.getHexCode())) {
                    if (!TextUtils.isEmpty(colorSize.getImage())) {
                        Glide.with(weakReference.get().getApplicationContext()).load(colorSize.getImage()).circleCrop()
                                .placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(imageView);
                    } else {
                        Glide.with(weakReference.get().getApplicationContext()).load(R.mipmap.image_placeholder).circleCrop()
                                .placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(imageView);

                    }
                    imageView.setBackgroundResource(R.drawable.stroke_fav_image);
                } else {
                    imageView.setBackground(Utils.circularDrawable(2, colorSize.getHexCode(), "#eeeeee"));
                }
                colorItem.setTag(colorSize);
                // Each chip's id is its position, and colorIndex captures the same position for
                // the click handler.
                colorItem.setId(i);
                final int colorIndex = i;
                colorItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (enabledClick) {
                            // Every tick is hidden first, so the visibility check below always
                            // finds the tapped chip's tick GONE and shows it. A tap never leaves
                            // no colour ticked.
                            for (int i = 0; i < colorHsvLL.getChildCount(); i++) {
                                RelativeLayout colorLayout = (RelativeLayout) colorHsvLL.getChildAt(i);
                                ImageView hexLayout = colorLayout.findViewById(R.id.colorTick);
                                hexLayout.setVisibility(View.GONE);
                            }
                            // The choice is written both to the fragment field used for the add
                            // key and onto item, which the remove path reads.
                            selectedColor = colorSize;
                            item.selectedColor = selectedColor;

                            RelativeLayout colorLayout = (RelativeLayout) colorHsvLL.getChildAt(colorIndex);
                            ImageView hexLayout = colorLayout.findViewById(R.id.colorTick);
                            if (hexLayout.getVisibility() == View.GONE) {
                                hexLayout.setVisibility(View.VISIBLE);
                            } else {
                                hexLayout.setVisibility(View.GONE);
                            }

                            // Prices are taken from the size entry whose id equals the tapped
                            // colour's id. When no size entry matches, item's prices and the
                            // labels stay as they were.
                            if (item.getSizeList().size() > 0) {
                                for (int i = 0; i < item.getSizeList().size(); i++) {
                                    ColorSize sampleSizes = item.getSizeList().get(i);
                                    if (sampleSizes.id == colorSize.id) {
                                        if (sampleSizes.cost > 0) {
                                            item.cost = sampleSizes.cost;
                                        }
                                        if (item.promotion != null) {
                                            if (sampleSizes.costAfterDiscount > 0) {
                                                item.cost = (sampleSizes.cost > 0) ? sampleSizes.cost : sampleSizes.cost * 100d;
                                                // Percentage math on the new cost. Example: cost 200
                                                // and promotionAmount 10 give costAfterDiscount 0.9
                                                // × 200 = 180, cents 18000 and price 18000.
                                                item.costAfterDiscount = ((1 - (item.promotion.promotionAmount / 100d)) * (item.cost));
                                                item.cents = item.costAfterDiscount * 100;
                                                item.price = item.cents;
                                            } else {
                                                item.costAfterDiscount = (sampleSizes.cost > 0) ? sampleSizes.cost : sampleSizes.cost * 100;
                                                item.price = (sampleSizes.cost > 0) ? sampleSizes.cost * 100 : sampleSizes.cost * 100;
                                            }
                                        } else {
                                            // Without a promotion, cents is cost scaled by 100.
                                            // For example, cost 59.5 gives cents and price 5950.
                                            item.cents = item.cost * 100d;
                                            item.price = item.cents;
                                        }

                                        // Unit and pack quantity follow the matched size entry.
                                        item.unit = sampleSizes.unit;
                                        item.productQuantity = sampleSizes.productQuantity;
                                        if (item.promotion != null) {
                                            productDiscountedprice.setText(FrontEngine.decimalFormat.format(item.cost));
                                            textViewPrice.setText(FrontEngine.decimalFormat.format(item.costAfterDiscount));
                                            textViewHeaderPrice.setText(FrontEngine.decimalFormat.format((item.costAfterDiscount)));
                                        } else {
                                            textViewPrice.setText(FrontEngine.decimalFormat.format(item.cost));
                                            textViewHeaderPrice.setText(FrontEngine.decimalFormat.format(item.cost));
                                        }
                                    }
                                }
                            } else {
                                if (item.promotion != null) {
                                    productDiscountedprice.setText(FrontEngine.decimalFormat.format(item.cost));
                                    textViewPrice.setText(FrontEngine.decimalFormat.format(item.costAfterDiscount));
                                    textViewHeaderPrice.setText(FrontEngine.decimalFormat.format((item.costAfterDiscount)));
                                } else {
                                    textViewPrice.setText(FrontEngine.decimalFormat.format(item.cost));
                                    textViewHeaderPrice.setText(FrontEngine.decimalFormat.format(item.cost));
                                }
                            }

                            // After a colour tap, all size chips go back to the unselected look.
                            // selectedSize and the isSelected flags keep their values.
                            for (int i = 0; i < sizeHsvLL.getChildCount(); i++) {
                                View sizeLInearLayout = sizeHsvLL.getChildAt(i);
                                TextView text = sizeLInearLayout.findViewById(R.id.sizeLabel);
                                text.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorPrimaryDark));
                                text.setBackgroundResource(R.drawable.rectangle_primary_dark_padding);
                            }
                        }
                    }
                });

                colorHsvLL.addView(colorItem);

            }
        } else {
            colorLL.setVisibility(View.GONE);
        }

        // Size chips are text labels with the same tag and id scheme as the colour chips.
        if (item.getSizeList().size() > 0) {
            sizeLL.setVisibility(View.VISIBLE);
            final ArrayList<ColorSize> sizeList = item.getSizeList();
            LayoutInflater mInflator = (LayoutInflater) weakReference.get().getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (sizeHsvLL != null) {
                if (sizeHsvLL.getChildCount() > 0) {
                    sizeHsvLL.removeAllViews();
                }
            }

            for (int i = 0; i < sizeList.size(); i++) {
                final ColorSize colorSize = sizeList.get(i);
                View sizeItem = mInflator.inflate(R.layout.size_item_view, null);
                TextView textView = sizeItem.findViewById(R.id.sizeLabel);
                textView.setText(colorSize.name);
                sizeItem.setTag(colorSize);
                sizeItem.setId(i);
                final int sizeIndex = i;
                sizeItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (enabledClick) {
                            ArrayList<ColorSize> sizes = item.getSizeList();
                            // Exactly one size ends with isSelected true: all are cleared, then
                            // the tapped one is set.
                            for (int j = 0; j < sizes.size(); j++) {
                                ColorSize sampleSizes = sizes.get(j);
                                sampleSizes.isSelected = false;
                            }

                            selectedSize = sizes.get(sizeIndex);
                            item.selectedSize = selectedSize;

                            selectedSize.isSelected = true;

                            // The tapped chip is filled with white text and the others are
                            // outlined, matching by child position.
                            for (int j = 0; j < sizeHsvLL.getChildCount(); j++) {
                                View sizeLInearLayout = sizeHsvLL.getChildAt(j);

                                TextView text = sizeLInearLayout.findViewById(R.id.sizeLabel);
                                if (j == sizeIndex) {
                                    text.setTextColor(Color.WHITE);
                                    text.setBackgroundResource(R.drawable.filled_rectangle_primary_dark_padding);
                                } else {
                                    text.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorPrimaryDark));
                                    text.setBackgroundResource(R.drawable.rectangle_primary_dark_padding);
                                }
                            }
                        }
                    }
                });
                sizeHsvLL.addView(sizeItem);
                sizeHsvLL.invalidate();
            }
        } else {
            sizeLL.setVisibility(View.GONE);
        }

        if (item.brand != null) {
            binding.detailBrandName.setVisibility(View.VISIBLE);
            binding.detailBrandName.setText(item.brand.name);
        }
    }

    /**
     * Adds one unit of the current selection to the shared cart, or refuses with a dialog. Checks
     * run in order: restricted area, open store, delivery radius, single-merchant cart, stock and
     * full variant choice. It calls itself again after the user agrees to clear another merchant's
     * cart.
     */
    public void addCartQuanOnClick(final View view) {
        // The restricted-area check applies only to non-guest users with a selected address.
        if (helper.checkIfRestrictedArea(FrontEngine.ourInstance.user.selectedAddress) && !FrontEngine.ourInstance.user.isGuestLogin) {
            new CustomDialog(weakReference.get(), getResources().getString(R.string.ok), "", getResources().getString(R.string.alert), getResources().getString(R.string.not_delivering_in_current_area)).show();
        } else {
            if (enabledClick) {
                // The field is replaced by item.clone() before the selection is written onto it,
                // and each add clones the current field again.
                item = item.clone();
                final String key;
                // Cart key example: queryId "p1", colour 3 and size 7 give "p1-3-7". Options with
                // values 12 and 15 then give "p1-3-7-1215". With variant options but none chosen,
                // only "-" is added, as in "p1-3-7-".
                key = item.queryId;

                String key2 = key;
                if (selectedColor != null) {
                    item.selectedColor = selectedColor;
                    key2 = key2 + "-" + selectedColor.id;
                }
                if (selectedSize != null) {
                    item.selectedSize = selectedSize;
                    key2 = key2 + "-" + selectedSize.id;
                }
                String variantString = "";
                ArrayList<Integer> selectedVariantsList = null;
                if (selectedVariants != null && selectedVariants.size() > 0) {
                    selectedVariantsList = new ArrayList<>();
                    for (int i = 0; i < item.variationItems.size(); i++) {
                        if (item.variationItems.get(i).variantOptions != null && item.variationItems.get(i).variantOptions.size() > 0) {
                            for (int j = 0; j < item.variationItems.get(i).variantOptions.size(); j++) {
                                // Only options with a non-zero value are looked at. Those still
                                // marked isselected add their value to the key and list; the rest
                                // are reset to 0 and dropped from itemSelectedVariant.
                                if (selectedVariants.get("" + item.variationItems.get(i).variantOptions.get(j).id) != 0) {
                                    if (item.variationItems.get(i).variantOptions.get(j).isselected) {
                                        variantString += selectedVariants.get("" + item.variationItems.get(i).variantOptions.get(j).id);
                                        selectedVariantsList.add(selectedVariants.get("" + item.variationItems.get(i).variantOptions.get(j).id));
                                    } else {
                                        selectedVariants.put("" + item.variationItems.get(i).variantOptions.get(j).id, 0);
                                        itemSelectedVariant.remove("" + item.variationItems.get(i).variantOptions.get(j).id);

                                    }
                                }
                            }
                        }
                    }
                    key2 = key2 + "-" + variantString;

                    if (item != null) {
                        item.selectedVariants = selectedVariantsList;
                    }
                }

                Log.e("ASD", key2);


                if (item != null && item.selectedVariants != null && item.selectedVariants.size() > 0) {
                    // The option map is rebuilt from scratch. The break only leaves the inner
                    // loop, so each variation is still searched for the same value.
                    itemSelectedVariant.clear();
                    for (int i = 0; i < item.selectedVariants.size(); i++) {
                        for (int j = 0; j < item.variationItems.size(); j++) {
                            for (int k = 0; item.variationItems.get(j).variantOptions != null && k < item.variationItems.get(j).variantOptions.size(); k++) {
                                if (item.selectedVariants.get(i) == item.variationItems.get(j).variantOptions.get(k).id) {
                                    itemSelectedVariant.put("" + item.variationItems.get(j).variantOptions.get(k).id, item.variationItems.get(j).variantOptions.get(k));
                                    break;
                                }
                            }
                        }

                    }

                    item.setSelectedVariantMap(itemSelectedVariant);
                }
                // Each gate returns with a dialog. The store must be open and within
                // serviceAreaRadius of the selected address, or of currLatLng when there is no
                // address. With neither location the user is asked to select an address.
                if (!item.isOpen()) {
                    new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", weakReference.get().getResources().getString(R.string.store_is_currently_not_open)).show();
                    return;
                } else if (FrontEngine.ourInstance.user.selectedAddress != null) {
                    if (!Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, item.serviceAreaRadius)) {
                        new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", weakReference.get().getResources().getString(R.string.sorry_store_is_not_in_your_area)).show();
                        return;
                    }
                } else if (FrontEngine.currLatLng!=null) {
                    if (!Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.currLatLng.latitude, FrontEngine.currLatLng.longitude, item.serviceAreaRadius)) {
                        new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", weakReference.get().getResources().getString(R.string.sorry_store_is_not_in_your_area)).show();
                        return;
                    }
                } else {
                    new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", weakReference.get().getResources().getString(R.string.select_address_to_see_stores)).show();
                    return;
                }
                // The cart holds one merchant at a time. Adding from a different merchant than the
                // first cart item asks first, and only the yes button clears the cart and retries
                // this add.
                if (FrontEngine.ourInstance.itemCart != null && FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 0 &&
                        !item.merchantQueryId.equals(FrontEngine.ourInstance.itemCart.getItemList().get(0).merchantQueryId)) {
                    @SuppressLint("InflateParams") final View deleteCartView = LayoutInflater.from(getContext()).inflate(R.layout.layout_clear_cart, null);

                    final TextView available_btn, delete_btn, cancel_btn;
                    available_btn = deleteCartView.findViewById(R.id.yes_btn);
                    delete_btn = deleteCartView.findViewById(R.id.delete_btn);
                    cancel_btn = deleteCartView.findViewById(R.id.no_btn);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setView(deleteCartView);

                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // The dialog cannot be cancelled by tapping outside or pressing back, so it
                    // closes only through one of its three buttons.
                    alertDialog.setCancelable(false);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    available_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            // The cart is cleared before the recursive call, so the retry passes
                            // the merchant check.
                            FrontEngine.ourInstance.itemCart.clearAllALertBefore();
                            addCartQuanOnClick(view);
                        }
                    });

                    cancel_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });

                    delete_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    return;
                } else {

                    // When available turns false, the dialog is shown and nothing is added, but
                    // the cart badge and minus icon below still refresh.
                    boolean available = true;
                    // A limited item with no units left is refused before the cart is read.
                    // Unlimited items skip this and the sum below.
                    if (item.productAvailableQuantity <= 0 & !item.isUnlimited) {
                        new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", weakReference.get().getResources().getString(R.string.alert), weakReference.get().getResources().getString(R.string.quantity_is_less_than_zero)).show();
                        return;
                    }

                    if (!item.isUnlimited && FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 0) {
                        int quantityadded = 0;

                        // This adds up the quantities of every cart entry of this product whose key
                        // contains key2, so entries built from longer keys are counted too.
                        // For example, if 5 are available and the matching entries already hold 3
                        // and 2, the sum is 5 and the add is refused.
                        for (String key1 : FrontEngine.ourInstance.itemCart.getItemArrayList().keySet()) {
                            if ((key1.equals(item.queryId) || key1.startsWith(item.queryId + "-")) && key1.contains(key2) && FrontEngine.ourInstance.itemCart.getItemArrayList().get(key1).cartQuantity > 0) {
                                quantityadded += FrontEngine.ourInstance.itemCart.getItemArrayList().get(key1).cartQuantity;
                            }

                        }
                        if (quantityadded >= item.productAvailableQuantity) {
                            new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", weakReference.get().getResources().getString(R.string.alert), weakReference.get().getResources().getString(R.string.exceeds_quantity)).show();
                            available = false;
                        }
                    }

                    if (available) {
                        // With variations, every variation that has options must have a non-zero
                        // value before anything is added.
                        if (item.variationItems.size() > 0 && !checkallvariantselected()) {
                            new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", weakReference.get().getResources().getString(R.string.alert), weakReference.get().getResources().getString(R.string.please_select_all_variants_to_add_item_to_cart)).show();
                            return;
                        }

                        // A new key stores a fresh clone with quantity 1 and also passes it to
                        // addItem. An existing key has its stored entry incremented, and that
                        // entry is then replaced by the current item carrying its quantity and
                        // instructions.
                        if (!FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(key2)) {
                            item = item.clone();
                            item.cartQuantity = 1;
                            FrontEngine.ourInstance.itemCart.addItem(item);

                            FrontEngine.ourInstance.itemCart.getItemArrayList().put(key2, item);

                        } else {
                            FrontEngine.ourInstance.itemCart.getItemArrayList().get(key2).addCartQuantity();
                            item.cartQuantity = FrontEngine.ourInstance.itemCart.getItemArrayList().get(key2).cartQuantity;
                            item.instructions = FrontEngine.ourInstance.itemCart.getItemArrayList().get(key2).instructions;
                            FrontEngine.ourInstance.itemCart.getItemArrayList().put(key2, item);
                        }
                        // The cart total grows by one unit's price: costAfterDiscount with a
                        // promotion, cents otherwise.
                        if (item.promotion != null) {
                            FrontEngine.ourInstance.itemCart.setTotalAmount(item.costAfterDiscount, true);
                        } else {
                            FrontEngine.ourInstance.itemCart.setTotalAmount(item.cents, true);

                        }

                        FrontEngine.ourInstance.itemCart.setTotalDiscountedAmount(item.cents);
                        if (FrontEngine.ourInstance.itemCart != null && FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 0) {
                            for (String key1 : FrontEngine.ourInstance.itemCart.getItemArrayList().keySet()) {
                                int quanti = FrontEngine.ourInstance.itemCart.getItemArrayList().get(key1).cartQuantity;
                            }
                        }
                        if (!item.isUnlimited) {
                            int qty = item.cartQuantity;
                        }

                        // The label shows the count under the exact key just used, not a sum over
                        // other selections of the same product.
                        quantity.setText("" + item.cartQuantity);

                    }
                }
                ((MainActivity) weakReference.get()).setCartQuantity();
                removeBtn.setImageDrawable(TextUtils.equals(quantity.getText().toString(), "0") ?
                        getResources().getDrawable(R.mipmap.minus_normal_icon) : getResources().getDrawable(R.mipmap.minus_stroke_icon));
            }
        }
    }


    /**
     * Returns true when every variation that has options has at least one option with a non-zero
     * value. It returns false when selectedVariants is null or empty. Example: variation A has
     * options 1 and 2 and B has option 3; with values {1:5, 2:0, 3:0} the list is [true, false],
     * so the result is false.
     */
    public boolean checkallvariantselected() {
        if (selectedVariants != null && selectedVariants.size() > 0) {
            ArrayList<Boolean> variantsForItemList = new ArrayList<>();
            if (item != null && item.variationItems != null && item.variationItems.size() > 0) {
                for (int i = 0; i < item.variationItems.size(); i++) {
                    if (item.variationItems.get(i).variantOptions != null && item.variationItems.get(i).variantOptions.size() > 0) {
                        boolean isAddToCartEnable = false;
                        for (int j = 0; j < item.variationItems.get(i).variantOptions.size(); j++) {
                            if (selectedVariants.containsKey("" + item.variationItems.get(i).variantOptions.get(j).id) && selectedVariants.get("" + item.variationItems.get(i).variantOptions.get(j).id) != 0) {
                                isAddToCartEnable = true;
                                break;
                            }
                        }

                        variantsForItemList.add(isAddToCartEnable);

                    }


                }
            }
            // A variation without options adds nothing to the list, so only variations that have
            // options can block the result.
            if (!variantsForItemList.contains(false))
                return true;
            else
                return false;

        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // From the cart, back goes to the previous screen only while the cart still has items;
            // an empty or missing cart calls resetUI instead.
            case R.id.action_bar_left:
                if (isFromCart) {
                    if (FrontEngine.ourInstance.itemCart != null) {
                        if (FrontEngine.ourInstance.itemCart.getItemArrayList() != null && FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 0)
                            ((MainActivity) weakReference.get()).onBackPressed();
                        else
                            ((MainActivity) weakReference.get()).resetUI();
                    } else
                        ((MainActivity) weakReference.get()).resetUI();
                } else {
                    ((MainActivity) weakReference.get()).onBackPressed();
                }
                break;
            case R.id.detail_add_item:
                addCartQuanOnClick(v);
                break;
            case R.id.detail_remove_item:
                // Removing needs an enabled screen and a non-empty cart. With unchosen variants,
                // the tap is dropped silently.
                if (enabledClick && FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 0) {
                    if (item.variationItems.size() > 0 && !checkallvariantselected()) {
                        return;
                    }
                    String key;
                    key = item.queryId;
                    String key2 = key;
                    // This key uses the colour and size stored on item, not the fragment fields,
                    // so it matches the selection item carried when last changed.
                    if (item.selectedColor != null) {
                        key2 = key2 + "-" + item.selectedColor.id;
                    }
                    if (item.selectedSize != null) {
                        key2 = key2 + "-" + item.selectedSize.id;
                    }
                    String variantsString = "";
                    ArrayList<Integer> variantsIntgerArray;
                    if (selectedVariants != null && selectedVariants.size() > 0) {
                        variantsIntgerArray = new ArrayList<>();
                        for (int i = 0; i < item.variationItems.size(); i++) {
                            if (item.variationItems.get(i).variantOptions != null && item.variationItems.get(i).variantOptions.size() > 0) {
                                for (int j = 0; j < item.variationItems.get(i).variantOptions.size(); j++) {
                                    // Unlike the add path, every non-zero value is appended here
                                    // regardless of isselected. A toast is shown once for each
                                    // option still at 0.
                                    if (selectedVariants.get("" + item.variationItems.get(i).variantOptions.get(j).id) != 0) {
                                        variantsString += selectedVariants.get("" + item.variationItems.get(i).variantOptions.get(j).id);
                                    } else {
                                        Toast.makeText(weakReference.get(), "Please Select All Variants", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                        key2 = key2 + "-" + variantsString;
                    }
                    // When the key exists, item becomes the stored cart entry, so the later checks
                    // and quantity changes act on that object.
                    if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(key2)) {
                        item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(key2);
                    }
                    if (!item.isOpen()) {
                        new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", weakReference.get().getResources().getString(R.string.store_is_currently_not_open)).show();
                        return;
                    } else if (FrontEngine.ourInstance.user.selectedAddress != null) {
                        if (!Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, item.serviceAreaRadius)) {
                            new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", weakReference.get().getResources().getString(R.string.sorry_store_is_not_in_your_area)).show();
                            return;
                        }
                    } else if (FrontEngine.currLatLng!=null) {
                        if (!Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.currLatLng.latitude, FrontEngine.currLatLng.longitude, item.serviceAreaRadius)) {
                            new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", weakReference.get().getResources().getString(R.string.sorry_store_is_not_in_your_area)).show();
                            return;
                        }
                    } else {
                        new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", weakReference.get().getResources().getString(R.string.select_address_to_see_stores)).show();

                    }

                    // Above 1, one unit is taken off and the total reduced by the unit price. At
                    // exactly 1, removal needs confirmation through a dialog. At 0 nothing
                    // happens.
                    if (item.cartQuantity > 1) {
                        if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(key2)) {
                            FrontEngine.ourInstance.itemCart.getItemArrayList().get(key2).subCartQuantity();
                            item.cartQuantity = FrontEngine.ourInstance.itemCart.getItemArrayList().get(key2).cartQuantity;
                            quantity.setText("" + FrontEngine.ourInstance.itemCart.getItemArrayList().get(key2).cartQuantity);

                        }

                        if (item.promotion != null) {
                            FrontEngine.ourInstance.itemCart.setTotalAmount(item.costAfterDiscount, false);

                        } else {
                            FrontEngine.ourInstance.itemCart.setTotalAmount(item.cents, false);

                        }
                        ((MainActivity) weakReference.get()).setCartQuantity();


                    } else if (item.cartQuantity != 0) {
                        if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(key2)) {
                            final String removeKey = key2;
                            CustomDialog customDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), weakReference.get().getResources().getString(R.string.cancel), weakReference.get().getResources().getString(R.string.alert), weakReference.get().getResources().getString(R.string.would_you_like_to_remove_this_product));
                            customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                                @Override
                                public void onClick(CustomDialog customDialog) {
                                    customDialog.dismiss();
                                    // On confirm, the key is removed from the map and item is
                                    // passed to removeItem; cancelling leaves the cart unchanged.
                                    FrontEngine.ourInstance.itemCart.getItemArrayList().remove(removeKey);
                                    FrontEngine.ourInstance.itemCart.removeItem(item);
                                    ((MainActivity) weakReference.get()).setCartQuantity();
                                }
                            };
                            customDialog.show();
                        }
                    }
                    removeBtn.setImageDrawable(TextUtils.equals(quantity.getText().toString(), "0") ?
                            getResources().getDrawable(R.mipmap.minus_normal_icon) : getResources().getDrawable(R.mipmap.minus_stroke_icon));
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister in onStop, so background-refresh broadcasts arrive only while
        // the fragment is started.
        LocalBroadcastManager.getInstance(weakReference.get()).registerReceiver(backgroundUpdatesReciever, new IntentFilter("IS_APPLICATION_FROM_BACKGROUND"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment clears variant choices: options are unmarked, prices go
        // back to the originals, selectedVariants is reseeded with zeros, the adapter is refreshed
        // and the quantity shows "0". Products without variations skip all of this.
        if (item.variationItems.size() > 0) {
            for (int i = 0; i < item.variationItems.size(); i++) {
                for (int j = 0; item.variationItems.get(i).variantOptions != null && j < item.variationItems.get(i).variantOptions.size(); j++) {
                    item.variationItems.get(i).variantOptions.get(j).isselected = false;
                }
            }
            // Example: with no promotion and originalItemValue 150.0, both price labels show 150.0
            // formatted by FrontEngine.decimalFormat.
            textViewPrice.setText(FrontEngine.decimalFormat.format(originalItemValue));
            textViewHeaderPrice.setText(FrontEngine.decimalFormat.format(originalItemValue));
            productDiscountedprice.setText(FrontEngine.decimalFormat.format(originalPromotionCost));
            if (item.variationItems.size() > 0) {
                // Only selectedVariants is recreated; itemSelectedVariant keeps its earlier
                // entries until the next add clears it.
                selectedVariants = new HashMap<>();
                for (int i = 0; i < item.variationItems.size(); i++) {
                    if (item.variationItems.get(i).variantOptions != null && item.variationItems.get(i).variantOptions.size() > 0) {
                        for (int j = 0; j < item.variationItems.get(i).variantOptions.size(); j++) {
                            selectedVariants.put("" + item.variationItems.get(i).variantOptions.get(j).id, 0);
                        }
                    }
                }
            }
            if (adapter != null) {
                adapter.mData = item.variationItems;
                adapter.notifyDataSetChanged();
            }
            quantity.setText("0");
        }
        ((MainActivity) weakReference.get()).footerLayoutVisibility(false);
        ((MainActivity) weakReference.get()).onlyCartVisibility();
        ((MainActivity) weakReference.get()).setCartQuantity();
        ((MainActivity) weakReference.get())
                .toolbarVisibility(false);

        ((MainActivity) weakReference.get())
                .toolBarBackBtn(true);

        // Registered on every resume but unregistered only in onDestroy.
        LocalBroadcastManager.getInstance(weakReference.get())
                .registerReceiver(broadcastReceiver, new IntentFilter("UPDATE_PRODUCT_DETAIL"));
    }

    @Override
    public void onStop() {
        super.onStop();

        // Colour and size choices are dropped whenever the fragment stops, but the chip visuals
        // and item's own selection fields are kept.
        selectedSize = null;
        selectedColor = null;


        if (backgroundUpdatesReciever != null) {
            LocalBroadcastManager
                    .getInstance(requireActivity())
                    .unregisterReceiver(backgroundUpdatesReciever);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any callbacks or messages queued on handler before the fragment goes away.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);

        }
        // Unregistered in onDestroy rather than onStop, so updates still reach the views while the
        // fragment is stopped but alive.
        if (broadcastReceiver != null) {
            LocalBroadcastManager
                    .getInstance(requireActivity())
                    .unregisterReceiver(broadcastReceiver);
        }
    }

    /*return a count of color and sizes*/
    public int colorSizeCount(Item object) {
        // Counts how many kinds of choice a product has, from 0 to 2. For example, a product with
        // colours and no sizes gives 1. populateViews reads the cart quantity only when this is 0.
        int count = 0;
        if (object.getColorList().size() > 0) {
            count++;
        }
        if (object.getSizeList().size() > 0) {
            count++;
        }
        return count;
    }

    /**
     * Listens for "IS_APPLICATION_FROM_BACKGROUND" between onStart and onStop. When the flag is
     * true, it asks the presenter for fresh product details, which come back through
     * onSuccessProduct.
     */
    public final BroadcastReceiver backgroundUpdatesReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("IS_BACKGROUND")) {
                    isFromBackground = bundle.getBoolean("IS_BACKGROUND");
                }
                if (isFromBackground) {
                    if (item != null)
                        productDetailsPresenter.productDetails(item.queryId);
                }
            }
        }
    };

    @Override
    public void showProgress() {
        // The same helper call shows or hides the progress dialog depending on its second
        // argument, "show" or "dismiss".
        helper.AlertProgressDialogue(weakReference.get(), "show");
    }

    @Override
    public void hideProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
    }

    @Override
    public void onResponseError(String message) {

    }

    @Override
    public void onSuccessMerchant(CompanyModel merchantDetails) {
        ((MainActivity) getActivity()).openFragmentStore(0, merchantDetails.queryId);
    }

    @Override
    public void onSuccessProduct(Item productDetails) {
        // The fetched product keeps the cart quantity of the item it replaces. populateViews then
        // redraws everything, rebuilding the chips without the earlier colour or size look.
        productDetails.cartQuantity = item.cartQuantity;
        this.item = productDetails;
        populateViews();
    }

    @Override
    public void productFetchFailure() {

    }

    @Override
    public void showImageList(ArrayList<ItemImage> imageList) {
        // An empty list leaves the pager as it is. Otherwise a new shared adapter is built with
        // the same full-screen image behaviour as populateViews.
        if (imageList.size() > 0) {
            itemArrayList = imageList;
            productDetailAdapter = new ProductDetailAdapter(weakReference.get(), imageList, new ProductDetailAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(ArrayList<ItemImage> myImageList, int pos) {
                    Intent intent = new Intent(weakReference.get(), FullScreenImageViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ARRAYLIST", myImageList);
                    bundle.putInt("IMAGE_FULL_SCREEN_CURRENT_POS", pos);
                    intent.putExtra("BUNDLE", bundle);
                    weakReference.get().startActivity(intent);
                }
            });
            productDetailAdapter.notifyDataSetChanged();
            viewPager.setAdapter(productDetailAdapter);
            // Indicator visibility is decided by how many pictures item has, not by how long
            // imageList is.
            if (item.pictures.size() == 1) {
                circleIndicator.setVisibility(View.GONE);
            } else {
                circleIndicator.setVisibility(View.VISIBLE);
                circleIndicator.setViewPager(viewPager);
            }
            viewPager.setCurrentItem(0);
        }
    }
}
