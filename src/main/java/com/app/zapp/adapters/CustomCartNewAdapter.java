/*
 * Shows each cart entry as a list row and lets the user change its quantity in the shared cart map
 * held by FrontEngine.ourInstance.itemCart. getView fills in a row's name, prices, quantity,
 * option text, image and instructions. It tags child views with the row position or the entry's
 * cart key, and attaches tap handlers. The plus and minus handlers rebuild the entry's key from
 * the item's queryId, colour, size and variant ids. They then change the matching map entry's
 * quantity and the cart total, call the listener and refresh the list. Row, image and instructions
 * taps go to the same listener.
 */
package com.app.zapp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.app.zapp.BR;
import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.databinding.CartListItemNewBinding;
import com.app.zapp.models.Item;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.SingleClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps its own row list. The list starts as a copy of the given map's values and is replaced by
 * setData, or by the cart map's values after a minus tap.
 */
public final class CustomCartNewAdapter extends BaseAdapter {

    /**
     * Rows in display order; getCount and getView index into it directly.
     */
    public ArrayList<Item> data = new ArrayList<>();
    /**
     * Used for resource strings, dialogs and Glide's application context.
     */
    public final Context act;
    /**
     * Holder of the row bound most recently; the plus and minus handlers read it to disable and
     * re-enable those buttons.
     */
    public ViewHolder mHolder;
    /**
     * isAdd and isSubtract are set false when a plus or minus tap starts and back to true when it
     * ends; a tap that arrives while its flag is false does nothing.
     */
    public boolean isAdd = true;
    public boolean isSubtract = true;
    
    /**
     * Both references hold the same object when set through setOnDataChangeListener; until then
     * they are null and every call on them is skipped.
     */
    public OnDataChangeListener mOnDataChangeListener;
    public OnDataChangeListener mOnViewClickListener;


    /**
     * Only the map's values are kept, in the map's iteration order; the keys are dropped.
     */
    public CustomCartNewAdapter(Context act, Map<String, Item> owner) {
        Log.e("CoustomConstructur","yes");
        this.act = act;
        Collection<Item> values = owner.values();
        this.data = new ArrayList<>(values);
    }

    /**
     * The one listener gets the data changes and the row, image and instruction taps.
     */
    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.mOnDataChangeListener = listener;
        this.mOnViewClickListener = listener;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller has to
     * refresh the list.
     */
    public void setData(ArrayList<Item> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise an out-of-range position throws from
        // ArrayList.get.
        return data == null || (data.size() <= 0) ? null : data.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the id, so an item's id changes when rows before it are removed.
        return id;
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated and its holder stored as the view tag; a recycled row gets its
        // holder back from that tag, so each row view is inflated once.
        if (convertView == null) {
            // Inflate View
            CartListItemNewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.cart_list_item_new, parent, false);

            mHolder = new ViewHolder(binding);
            // use the binding root as the row view
            convertView = mHolder.binding.getRoot();
            // set tag to mRoot
            convertView.setTag(mHolder);
        } else {

            mHolder = (ViewHolder) convertView.getTag();
        }
        Item item = (data != null && (data.size() > 0)) ? data.get(position) : null;

        // executePendingBindings applies the bound item at once rather than on the next frame,
        // before the views below are set by hand.
        mHolder.binding.setVariable(BR.item, item);
        mHolder.binding.executePendingBindings();

        // Builds this entry's cart key: queryId, then "-" and the colour id, "-" and the size id,
        // and "-" with all variant ids joined without a separator. For queryId "p7", colour 3,
        // size 5 and variants [12, 4] the key is "p7-3-5-124". The plus and minus handlers build
        // the same key to find the entry in the cart map.
        String queryId=item.queryId;

        if (item.selectedColor != null)
        {
           queryId = queryId+"-"+item.selectedColor.id;
        }

        if (item.selectedSize != null)
        {
           queryId = queryId+"-"+item.selectedSize.id;
        }

        if (item.selectedVariants!=null) {
            if (item.selectedVariants.size()>0)
            {
                String querys= "";
                for (int i = 0; i <item.selectedVariants.size() ; i++) {
                    querys+=item.selectedVariants.get(i);
               }
               queryId=queryId+"-"+querys;
            }
        }


        mHolder.binding.cartItemName.setText(data.get(position).name);

        double actualAmount;

        // With a promotion, the struck-through text shows the original cents, while the price and
        // subtotal use costAfterDiscount. For cents 200, costAfterDiscount 150 and quantity 2, the
        // row shows a struck 200, a price of 150 and a subtotal of 300, each formatted by
        // FrontEngine.decimalFormat.
        if (data.get(position).promotion != null) {
            actualAmount = data.get(position).costAfterDiscount;
            mHolder.binding.discountTxt.setVisibility(View.VISIBLE);

            //show cross line on discount amount
            mHolder.binding.discountImg.setVisibility(View.VISIBLE);

            String text;
            String promotionType = data.get(position).promotion.promotionNature;
            if (promotionType.equals("discount")) {
                int _promotionAmount = data.get(position).promotion.promotionAmount.intValue();
                text = _promotionAmount + " " + act.getResources().getString(R.string.off);
            } else {
                String promotionAmountF=  FrontEngine.decimalFormat.format(data.get(position).promotion.promotionAmount);
              text = promotionAmountF + " " + act.getResources().getString(R.string.currency_thb) + " " + act.getResources().getString(R.string.off);
            }
            // OR-ing the flag adds the strike-through and keeps the view's other paint flags.
            mHolder.binding.discountTxt.setPaintFlags(mHolder.binding.discountTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
           
            mHolder.binding.discountTxt.setText(FrontEngine.decimalFormat.format(data.get(position).cents));
            mHolder.binding.itemSubtotalAmout.setText(act.getResources().getString(R.string.currency_thb) + " " +
                    FrontEngine.decimalFormat.format((data.get(position).costAfterDiscount * data.get(position).cartQuantity)));

        } else {
            // Without a promotion both discount views are hidden and cents is the unit price.
            mHolder.binding.discountImg.setVisibility(View.GONE);
            mHolder.binding.discountTxt.setVisibility(View.GONE);
            actualAmount = data.get(position).cents;
            mHolder.binding.itemSubtotalAmout.setText(act.getResources().getString(R.string.currency_thb) + " " +
                    FrontEngine.decimalFormat.format((actualAmount * data.get(position).cartQuantity)));
        }

        mHolder.binding.actualAmountTxt.setText(act.getResources().getString(R.string.currency_thb) + " " +
                FrontEngine.decimalFormat.format(actualAmount));

        mHolder.binding.cartItemQuantity.setText(String.valueOf(data.get(position).cartQuantity));

        // Joins the colour label and name with the size label and name, putting ", " between them
        // only when both are present; any variant text is appended after them.
        String description = "";
        if (data.get(position).selectedColor != null) {
            description += act.getResources().getString(R.string.color_) + ": " + data.get(position).selectedColor.name ;
        }
        if (data.get(position).selectedSize != null) {
            if (data.get(position).selectedColor != null) {
                description += ", " + act.getResources().getString(R.string.size_) + ": " + data.get(position).selectedSize.name;
            } else {
                description += act.getResources().getString(R.string.size_) + ": " + data.get(position).selectedSize.name;
            }
        }

        //show sub item detail here
        if (data.get(position).selectedVariantMap != null) {
            if (data.get(position).selectedVariantMap.size() > 0) {
                String variantDisplay = null;
                if (data.get(position).selectedVariants != null) {
                    if (data.get(position).selectedVariants.size() > 0) {
                        // For each variation group, the names of options whose id, as a string, is
                        // a key in selectedVariantMap are joined: the first as "displayName:
                        // name", later ones after ", ". Groups are then joined with ", ". A group
                        // "Extra" whose options 11 "Cheese" and 12 "Ham" are both selected gives
                        // "Extra: Cheese, Ham".
                        for (int i=0;i<data.get(position).variationItems.size();i++)
                        {
                            String tempVariantName="";
                            // The loop condition also checks variantOptions for null, so a group
                            // without options contributes an empty string.
                            for (int j = 0; data.get(position).variationItems.get(i).variantOptions != null && j <data.get(position).variationItems.get(i).variantOptions.size() ; j++) {
                                if (data.get(position).selectedVariantMap.containsKey(data.get(position).variationItems.get(i).variantOptions.get(j).id+"")) {

                                    if (!TextUtils.isEmpty(tempVariantName)) {
                                        tempVariantName += ", " + data.get(position).variationItems.get(i).variantOptions.get(j).name;
                                    }else{
                                        tempVariantName = data.get(position).variationItems.get(i).displayName + ": "+ data.get(position).variationItems.get(i).variantOptions.get(j).name;
                                    }


                                }


                            }
                            if (!TextUtils.isEmpty(variantDisplay)) {
                                variantDisplay += ", " + tempVariantName;
                            }else{
                                variantDisplay =  tempVariantName;
                            }


                        }

                    }else
                    {variantDisplay =null;}

                }else
                {variantDisplay =null;}

                Log.e("ASD",variantDisplay);

              description += variantDisplay;
            }
        }
        mHolder.binding.colorSizeField.setText(description);

        // Loads the first picture's medium URL with centre crop and 16-pixel rounded corners. With
        // no pictures, the placeholder itself is loaded with the same transforms. When the first
        // picture's URL is empty, no load is started.
        if (data.get(position).pictures.size() > 0) {
            if (!TextUtils.isEmpty(data.get(position).pictures.get(0).getImageMediumUrl())) {
                Glide.with(act.getApplicationContext())
                        .load(data.get(position).pictures.get(0).getImageMediumUrl())
                        .centerCrop()
                        .transform(new CenterCrop(), new RoundedCorners(16))
                        .placeholder(act.getResources().getDrawable(R.mipmap.image_placeholder))
                        .into(mHolder.binding.cartItemProduct);
            }
        } else {
            Glide.with(act.getApplicationContext())
                    .load(R.mipmap.image_placeholder)
                    .centerCrop()
                    .transform(new CenterCrop(), new RoundedCorners(16))
                    .placeholder(act.getResources().getDrawable(R.mipmap.image_placeholder))
                    .into(mHolder.binding.cartItemProduct);
        }

        // add position
        mHolder.binding.cartItemPlus.setTag(position);
        // The handlers read the row position from the tapped view's tag rather than from this
        // call's position parameter.
        mHolder.binding.cartItemProduct.setTag(position);
        mHolder.binding.cartItemMinus.setTag(position);
        mHolder.binding.subContainer.setTag(position);
        //check the background resource


        if (data.get(position).instructions.equals("")) {
            mHolder.binding.instructionsTv.setBackground(ContextCompat.getDrawable(act, R.drawable.corners_gradient_primary_curved));
        } else {
            mHolder.binding.instructionsTv.setBackground(null);
        }
        mHolder.binding.instructionsTv.setText(data.get(position).instructions);

        // The instructions view carries the full cart key, which its tap handler passes to
        // onAddClicked.
        mHolder.binding.instructionsTv.setTag(queryId);

        // Plus tap: sums the quantities of every cart entry of this item with the same variants.
        // It shows an alert when that sum has reached productAvailableQuantity for a limited item.
        // Otherwise it adds one unit to this entry and updates the cart total.
        mHolder.binding.cartItemPlus.setOnClickListener(new SingleClickListener() {
            @Override

            public void performClick(View view) {
                if (isAdd) {
                    mHolder.binding.cartItemPlus.setEnabled(false);
                    mHolder.binding.cartItemPlus.setClickable(false);
                    isAdd = false;
                    int position = (int) view.getTag();
                    Item item = data.get(position);
                   // This key leaves out colour and size, so the match below counts every cart
                   // entry of this item with the same variants. The total is then checked against
                   // available stock.
                   String baseQueryId=item.queryId;
                    ArrayList<Integer> selectedVariants = item.selectedVariants;
                    if (selectedVariants != null) {
                        if (selectedVariants.size()>0)
                        {
                            String querys = "";
                            for (int i = 0; i < item.selectedVariants.size(); i++) {
                                querys+= item.selectedVariants.get(i);
                            }
                           baseQueryId=baseQueryId+"-"+querys;
                        }
                    }

                    ImageView plus = (ImageView) view;

                    // sum the quantity of every cart entry of this item to check the stock limit
                    boolean exceedsQuantity=false;
                    if (FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 0){

                        int itemCount = 0;
                        // Keys are copied to an array before the loop. A key matches when it
                        // equals queryId or starts with queryId plus "-", and ends with the
                        // variant part of baseQueryId. For queryId "p7" with variants [12, 4] the
                        // suffix is "-124", so "p7-3-5-124" and "p7-4-5-124" both count. With no
                        // variants the suffix is empty and every key of p7 counts.
                        Object[] keys = FrontEngine.ourInstance.itemCart.getItemArrayList().keySet().toArray();
                        for (Object key:keys) {
                            String cartKey = (String) key;
                            if ((cartKey.equals(item.queryId) || cartKey.startsWith(item.queryId + "-"))
                                    && cartKey.endsWith(baseQueryId.substring(item.queryId.length()))){
                                // Entries with zero or negative quantity are left out of the sum.
                                if (FrontEngine.ourInstance.itemCart.getItemArrayList().get((String) key).cartQuantity > 0){
                                    itemCount += FrontEngine.ourInstance.itemCart.getItemArrayList().get((String) key).cartQuantity;
                                }
                            }
                        }
                        // For example, quantities 2 and 1 give itemCount 3; with
                        // productAvailableQuantity 3 and isUnlimited false the add is refused.
                        // isUnlimited true skips the limit, and an empty cart skips the whole
                        // check.
                        if(itemCount >= item.productAvailableQuantity & !item.isUnlimited){
                            exceedsQuantity=true;
                        }
                    }

                    if (exceedsQuantity) {
                        CustomDialog okDialog = new CustomDialog(act, act.getResources().getString(R.string.ok), "", act.getResources().getString(R.string.alert), act.getResources().getString(R.string.exceeds_quantity));
                        okDialog.show();
                        plus.setVisibility(View.VISIBLE);
                   } else {

                        plus.setVisibility(View.VISIBLE);
                                // Rebuilds the full key, colour and size included, to find the
                                // exact entry that gains a unit; the total is updated whether or
                                // not that key is in the map.
                                String queryId = data.get(position).queryId;

                                if (data.get(position).selectedColor != null) {
                                    queryId += "-" + data.get(position).selectedColor.id;
                                }
                                if (data.get(position).selectedSize != null) {
                                    queryId += "-" + data.get(position).selectedSize.id;
                                }

                                ArrayList<Integer> selectedVariantIds = data.get(position).selectedVariants;
                                if (selectedVariantIds != null) {
                                    if (selectedVariantIds.size()>0)
                                    {
                                        String querys = "";
                                        for (int i = 0; i < data.get(position).selectedVariants.size(); i++) {
                                            querys+= data.get(position).selectedVariants.get(i);
                                        }
                                        queryId+="-"+querys;
                                    }
                                }

                                if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(queryId)
                                        ) {
                                    // already consist
                                    FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId).addCartQuantity();
                                }
                                /** Add the item cost into the totalAmount value */
                                if (data.get(position).promotion != null) {
                                    // The promoted price is used when a promotion exists, matching
                                    // the unit price shown on the row.
                                    FrontEngine.ourInstance.itemCart.setTotalAmount(data.get(position).costAfterDiscount, true);
                                    FrontEngine.ourInstance.itemCart.getActualAmount();
                                } else {
                                    FrontEngine.ourInstance.itemCart.setTotalAmount(data.get(position).cents, true);
                                    FrontEngine.ourInstance.itemCart.getActualAmount();
                                }

                                if (mOnDataChangeListener!= null)
                                    mOnDataChangeListener.onDataChanged();
                    }
                    // The list is refreshed and the plus button re-enabled on both paths,
                    // including after the stock alert.
                    notifyDataSetChanged();
                        isAdd=true;
                        mHolder.binding.cartItemPlus.setEnabled(true);
                        mHolder.binding.cartItemPlus.setClickable(true);
                }
            }
        });

        // Minus tap: above one unit, it removes a unit and updates the total. At exactly one unit,
        // it asks for confirmation and, on OK, removes the entry from the cart. At zero or below,
        // it only keeps the button visible.
        mHolder.binding.cartItemMinus.setOnClickListener(new SingleClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void performClick(View view) {
                if (isSubtract) {
                    isSubtract = false;
                    mHolder.binding.cartItemMinus.setEnabled(false);
                    mHolder.binding.cartItemMinus.setClickable(false);
                    ImageView minus = (ImageView) view;

                    int position = (int) view.getTag();
                    Item myItem = data.get(position);

                    if (myItem.cartQuantity > 0) {
                        if (myItem.cartQuantity > 1) {

                            minus.setVisibility(View.VISIBLE);
                            String queryId=myItem.queryId;
                            if (myItem.selectedColor != null) {
                              queryId=queryId+ "-" + myItem.selectedColor.id;
                            }
                            if (myItem.selectedSize != null) {
                             queryId=queryId+"-" + myItem.selectedSize.id;
                            }

                            ArrayList<Integer> selectedVariants = myItem.selectedVariants;
                            if (selectedVariants != null) {
                                if (selectedVariants.size()>0)
                                {
                                    String querys = "";
                                    for (int i = 0; i < myItem.selectedVariants.size(); i++) {
                                        querys+= myItem.selectedVariants.get(i);
                                    }
                                   queryId=queryId+"-"+querys;
                                }
                            }

                            // Only the entry with the exact full key loses a unit; the total is
                            // still reduced when no entry has that key.
                            if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(queryId)) {
                                // already consist
                                FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId).subCartQuantity();

                            }

                            /** substract the item cost into the totalAmount value */
                            if (myItem.promotion != null) {
                                FrontEngine.ourInstance.itemCart.setTotalAmount(myItem.costAfterDiscount, false);
                                FrontEngine.ourInstance.itemCart.getActualAmount();
                            } else {
                                FrontEngine.ourInstance.itemCart.setTotalAmount(myItem.cents, false);
                                FrontEngine.ourInstance.itemCart.getActualAmount();
                            }

                            if (mOnDataChangeListener != null)
                                mOnDataChangeListener.onDataChanged();

                            // The rows are rebuilt from the cart map's values, so they follow its
                            // current contents and iteration order.
                            data = new ArrayList<>(FrontEngine.ourInstance.itemCart.getItemArrayList().values());
                            notifyDataSetChanged();

                        } else if (myItem.cartQuantity <= 1) {

                            // Given the outer check, this branch runs only when cartQuantity is
                            // exactly 1.
                            CustomDialog AlertRemoveItemCart =new CustomDialog(act, act.getResources().getString(R.string.ok), act.getResources().getString(R.string.cancel), act.getResources().getString(R.string.alert), act.getResources().getString(R.string.alert_wish_to_delete_the_cart));
                            AlertRemoveItemCart.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                                @Override
                                public void onClick(CustomDialog backDialog) {
                                    backDialog.dismiss();
                                    String queryId = myItem.queryId;
                                    if (myItem.selectedColor != null) {
                                        queryId += "-" + myItem.selectedColor.id;
                                    }
                                    if (myItem.selectedSize != null) {
                                        queryId += "-" + myItem.selectedSize.id;
                                    }

                                    ArrayList<Integer> selectedVariants = myItem.selectedVariants;
                                    if (selectedVariants != null) {
                                        if (selectedVariants.size()>0)
                                        {
                                            String querys = "";
                                            for (int i = 0; i < myItem.selectedVariants.size(); i++) {
                                                querys+= myItem.selectedVariants.get(i);
                                            }
                                            queryId+="-"+querys;
                                        }
                                    }

                                    // The entry's quantity is lowered before its key is removed
                                    // from the map, so the removed item object is left at zero.
                                    if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(queryId)) {
                                        // already consist
                                        FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId).subCartQuantity();

                                        /** remove item into itemArraylist */
                                        FrontEngine.ourInstance.itemCart.getItemArrayList().remove(queryId);
                                    }

                                    /** substract the item cost into the totalAmount value */
                                    if (myItem.promotion != null) {
                                        FrontEngine.ourInstance.itemCart.setTotalAmount(myItem.costAfterDiscount, false);
                                        FrontEngine.ourInstance.itemCart.getActualAmount();
                                    } else {
                                        FrontEngine.ourInstance.itemCart.setTotalAmount(myItem.cents, false);
                                        FrontEngine.ourInstance.itemCart.getActualAmount();
                                    }
                                    if (mOnDataChangeListener != null)
                                        mOnDataChangeListener.onDataChanged();

                                    // Rebuilding from the map drops the removed entry's row from
                                    // the list.
                                    data = new ArrayList<>(FrontEngine.ourInstance.itemCart.getItemArrayList().values());
                                    notifyDataSetChanged();
                                }
                            });
                            AlertRemoveItemCart.show();
                        }
                    }  else {
                        minus.setVisibility(View.VISIBLE);
                    }
                    // These lines run right after show() returns, without waiting for the confirm
                    // handler, so the minus button is enabled again while the dialog is open.
                    isSubtract = true;
                    mHolder.binding.cartItemMinus.setEnabled(true);
                    mHolder.binding.cartItemMinus.setClickable(true);
                }
            }
        });

        // Image and row taps look up the item by the view's position tag and pass it to
        // onViewClicked.
        mHolder.binding.cartItemProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (mOnViewClickListener != null)
                {
                    Item myItem = data.get(position);
                    mOnViewClickListener.onViewClicked(myItem);
                }
            }
        });

        mHolder.binding.subContainer.setOnClickListener(new View.OnClickListener() {
            @Override

            //cart item list item click
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (mOnViewClickListener != null)
                {
                    Item myItem = data.get(position);
                    mOnViewClickListener.onViewClicked(myItem);
                }
            }
        });

        mHolder.binding.cartItemProduct.setOnClickListener(new View.OnClickListener() {
            @Override

            //image click
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (mOnViewClickListener != null)
                {
                    Item myItem = data.get(position);
                    mOnViewClickListener.onViewClicked(myItem);
                }
            }
        });


        mHolder.binding.instructionsTv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {


                // The key comes from the tag set during binding, not from a position.
                String queryId = (String) v.getTag();

                if (mOnViewClickListener != null)
                {
                    mOnViewClickListener.onAddClicked(queryId);
                }


            }
        });

        // The row view's id is set to its position on every bind.
        convertView.setId(position);
        return convertView;
    }

    /**
     * onDataChanged is called after a plus or minus tap has changed a quantity and the total,
     * before the list is refreshed.
     */
    public interface OnDataChangeListener
    {
        void onDataChanged();

        /**
         * Receives the row's item on an image or row tap.
         */
        void onViewClicked(Item item);

        // opens the instructions editor for the cart entry with this key
        void onAddClicked(String queryId);
    }

    /**
     * Stored as the row view's tag so recycled rows reuse their binding; requireNonNull makes a
     * null binding fail at construction.
     */
    public final class ViewHolder {
        public final CartListItemNewBinding binding;

        public ViewHolder(CartListItemNewBinding binding) {
            Objects.requireNonNull(binding);
            this.binding = binding;
        }
    }
}
