/*
 * Stateless helpers for catalog checks, drawables, cart lookup, logout, chat links and search
 * filter options. Several of them read or reset the shared FrontEngine.ourInstance state.
 * getQueryID searches its cart. logoutUser clears the cart, invoice, user and query parameters,
 * swaps in a new ApiResponsesSingelton, removes the account and opens the login screen.
 */
package com.app.zapp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.authenticator.Authenticator;
import com.app.zapp.models.ItemCart;
import com.app.zapp.models.SearchFilterOptions;
import com.app.zapp.models.SubCategoryWithProducts;
import com.app.zapp.ui.LoginSignupFragments.LoginSignupActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class Utils {

    /**
     * Returns true at the first entry whose categoryId equals categoryId, and false when none
     * does, including for an empty list. A null list throws.
     */
    public static Boolean checkSubCategory(String categoryId, List<SubCategoryWithProducts> list) {
        if (list.size() == 0) {
            return Boolean.FALSE;
        }

        boolean isHaveSubItem = true;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).categoryId.equals(categoryId)) {
                isHaveSubItem = false;
            } else {
                return true;
            }
        }
        return isHaveSubItem;
    }

    /**
     * Filled circle with a stroke of width pixels. Both colours go through Color.parseColor, which
     * accepts text such as "#FF0000" and throws IllegalArgumentException for text it cannot parse.
     */
    public static GradientDrawable circularDrawable(int width, String color, String strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(color));
        shape.setShape(GradientDrawable.OVAL);
        shape.setStroke(width, Color.parseColor(strokeColor));
        return shape;
    }

    public static int dip2px(Context context) {
        // Converts a fixed 40 dp to pixels with +0.5 rounding: density 2.625 gives 105.5, which
        // truncates to 105.
        return (int) (40.0f * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns a cart key that contains localizedId as a substring and has a positive quantity, or
     * "" when none does. With several matches, the last one in the map's iteration order wins.
     */
    public static String getQueryID(String localizedId) {
        String queryId = "";
        if (FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 0) {
            for (String key : FrontEngine.ourInstance.itemCart.getItemArrayList().keySet()) {
                if (key.contains(localizedId) && FrontEngine.ourInstance.itemCart.getItemArrayList().get(key).cartQuantity > 0) {
                    queryId = key;
                }
            }
        }
        return queryId;
    }

    public static void logoutUser(Context context) {
        Authenticator authenticator = new Authenticator(context);
        // Removes only the forced-logout flag from the preferences file, writing it synchronously
        // before the in-memory state is reset.
        context.getSharedPreferences("OAUTH_PREF", 0).edit().remove("FORCE_LOGOUT_GP").commit();
        FrontEngine.ourInstance.itemCart = new ItemCart();
        FrontEngine.ourInstance.setInvoice(null);
        FrontEngine.ourInstance.user = null;
        FrontEngine.cardQueryParams = new HashMap<>();
        ApiResponsesSingelton.getInstance();
        // Replaces the API response singleton, so later callers get a new instance rather than the
        // one from the old session.
        ApiResponsesSingelton.ourInstance = new ApiResponsesSingelton();
        authenticator.removeAccount();
        Intent intent = new Intent(context, LoginSignupActivity.class);
        intent.setFlags(268468224);
        context.startActivity(intent);
    }

    /**
     * Opens a chat link to a fixed number; a non-empty orderId adds URL-encoded prefilled text
     * with the localized order id label. The package lookup only decides which branch runs: both
     * branches start the same view intent.
     */
    public static void setClickToChat(final View component, final String orderId) {
        final String url;
        if (!TextUtils.isEmpty(orderId)) {
            url = "https://api.whatsapp.com/send?phone=+920000000000&text="
                    + Uri.encode(FrontEngine.ourInstance.getString(R.string.order_id) + ": " + orderId + "\nMessage: ");
        } else {
            url = "https://api.whatsapp.com/send?phone=+920000000000";
        }
        try {
            PackageManager packageManager = component.getContext().getPackageManager();
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            component.getContext().startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            component.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Returns a new list on each call: six options in this fixed order, each pairing an English
     * label with a short key.
     */
    public static ArrayList<SearchFilterOptions> sortFilterDataSet() {
        ArrayList<SearchFilterOptions> arrayList = new ArrayList<>();
        arrayList.add(new SearchFilterOptions("All Stores", "default"));
        arrayList.add(new SearchFilterOptions("Stores Near You", "nearby"));
        arrayList.add(new SearchFilterOptions("Open Stores", "open"));
        arrayList.add(new SearchFilterOptions("Recently Added Stores", "recent"));
        arrayList.add(new SearchFilterOptions("All Stores - A-Z", "a-z"));
        arrayList.add(new SearchFilterOptions("All Stores - Z-A", "z-a"));
        return arrayList;
    }
}
