/*
 * Handles the delete action of the cart's swipe menu. It rebuilds the cart map key of the swiped
 * entry, takes that entry's line total off the cart totals, removes the entry, and refreshes the
 * adapter and total labels. When the removal empties the cart, it puts in a fresh cart, cancels
 * any open invoice, and then either resets the main screen in the reorder flow or goes back.
 */
package com.app.zapp.ui.fragments;

import com.app.zapp.R;
import com.app.zapp.models.Item;
import com.app.zapp.models.ItemCart;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public final class CartMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    private final FragmentCart fragment;

    public CartMenuItemClickListener(FragmentCart fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Only menu index 0 is handled, which matches the single delete item that
        // CartSwipeMenuCreator adds.
        if(fragment.adapter != null && fragment.adapter.getCount() >= position) {
            switch (index) {
                case 0://Delete
                    // The row position is mapped onto the map's values in iteration order, which
                    // must match the row order the adapter shows.
                    List<Item> items = new ArrayList<>(FrontEngine.getInstance().itemCart.getItemArrayList().values());
                    Item item = items.get(position);
                    // The key is the item's queryId, then a dash and the color id, a dash and the
                    // size id, and a dash followed by all selected variants joined with no
                    // separator. For example, queryId A1 with color 3 and variants x and y gives
                    // A1-3-xy.
                    String queryId = item.queryId;
                    if (item.selectedColor != null) {
                        queryId += "-" + item.selectedColor.id;
                    }
                    if (item.selectedSize != null) {
                        queryId += "-" + item.selectedSize.id;
                    }
                    if (item.selectedVariants != null && item.selectedVariants.size() > 0) {
                        String temp = "";
                        for(int i = 0; i < item.selectedVariants.size(); i++){
                            temp = temp + item.selectedVariants.get(i);
                        }
                        queryId += "-" + temp;
                    }
                    // The line total is costAfterDiscount when the item has a promotion and cents
                    // otherwise, times cartQuantity. For example, 45.0 at quantity 2 gives 90.0,
                    // which is passed to setTotalAmount with false.
                    double totalAmnt = (item.promotion != null ? FrontEngine.getInstance().itemCart.getItemArrayList().get(queryId).costAfterDiscount : FrontEngine.getInstance().itemCart.getItemArrayList().get(queryId).cents) * FrontEngine.getInstance().itemCart.getItemArrayList().get(queryId).cartQuantity;
                    FrontEngine.getInstance().itemCart.setTotalAmount(totalAmnt, false);
                    // Both total updates must run before the remove below, because the amount is
                    // read from the map entry while it is still present.
                    FrontEngine.getInstance().itemCart.calculateGrandTotalAmount();
                    // The quantity is zeroed on the entry object itself before it leaves the map,
                    // so other references to that object see 0.
                    FrontEngine.getInstance().itemCart.getItemArrayList().get(queryId).cartQuantity = 0;
                    FrontEngine.getInstance().itemCart.getItemArrayList().remove(queryId);
                    // The adapter is handed a new list of the remaining values and redrawn.
                    fragment.adapter.setData(new ArrayList<>(FrontEngine.getInstance().itemCart.getItemArrayList().values()));
                    fragment.adapter.notifyDataSetChanged();
                    if (FrontEngine.getInstance().itemCart.getItemArrayList().size() > 0) {
                        if (FrontEngine.getInstance().itemCart.getItemArrayList().containsKey(queryId)) {
                            FrontEngine.getInstance().itemCart.getItemArrayList().get(queryId).removeBool = true;
                        }
                        // With entries left, the labels are rewritten from the recalculated
                        // discounted and plain totals.
                        fragment.binding.cartAmountValue.setText(fragment.activityWeakReference.get().getResources().getString(R.string.currency_thb) + " " + FrontEngine.getInstance().getDecimalFormat().format(FrontEngine.getInstance().itemCart.getTotalDiscountedAmount()));
                        fragment.binding.cartSubAmountValue.setText(fragment.activityWeakReference.get().getResources().getString(R.string.currency_thb) + " " + FrontEngine.getInstance().getDecimalFormat().format(FrontEngine.getInstance().itemCart.getTotalAmount()));
                    } else {
                        fragment.binding.cartAmountValue.setText(fragment.activityWeakReference.get().getResources().getString(R.string.currency_thb) + " " + 0);
                        fragment.binding.cartSubAmountValue.setText(fragment.activityWeakReference.get().getResources().getString(R.string.currency_thb) + " " + 0);
                        if (FrontEngine.getInstance().itemCart.getItemArrayList().size() == 0) {
                            // An emptied cart is replaced by a new ItemCart before any open
                            // invoice is cancelled through the base activity.
                            FrontEngine.getInstance().itemCart = new ItemCart();
                            if (FrontEngine.getInstance().getInvoice() != null) {
                                ((BaseActivity) fragment.activityWeakReference.get()).cancelInvoice(fragment.activityWeakReference.get().getResources().getString(R.string.cancel_invoice_due_to_select_item_from_different_merchant), FrontEngine.getInstance().getInvoice().queryId, true);
                            }
                            // In the reorder flow the main screen is reset. Otherwise the user is
                            // sent back through onBackPressed.
                            if(fragment.fromReOrder) {
                                ((MainActivity) fragment.activityWeakReference.get()).resetUI();
                            }else {
                                ((MainActivity) fragment.activityWeakReference.get()).onBackPressed();
                            }
                        }
                    }
                    break;
            }
        }
    }
}
