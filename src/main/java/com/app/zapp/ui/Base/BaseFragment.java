/*
 * Base fragment that, when created, prepares shared tools for its subclasses: a Helper, the
 * "OAUTH_PREF" shared preferences with an editor, and an extended thin typeface loaded from
 * assets. It also offers two static utilities. One turns a hex colour string into an opaque Color
 * int. The other resets the search identifiers held in static FrontEngine fields. The view
 * lifecycle overrides only pass through to Fragment.
 */
package com.app.zapp.ui.Base;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;

public class BaseFragment extends Fragment {
    public Helper helper;
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    public Typeface fontRegular;

    public BaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new Helper();
        CustomDialog customDialog = new CustomDialog(getActivity());
        // getActivity() is non-null here because onCreate runs after the fragment is attached;
        // mode 0 is Context.MODE_PRIVATE.
        pref = getActivity().getSharedPreferences("OAUTH_PREF", 0);
        editor = pref.edit();
        Typeface.createFromAsset(getActivity().getAssets(), "HELVETICA_LIGHT_EXTENDED.TTF");
        fontRegular = Typeface.createFromAsset(getActivity().getAssets(), "HELVETICA_THIN_EXTENDED.TTF");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    //region Other Methods
    public static int rgb(String hex) {
        // Parsing as long lets eight-digit ARGB strings through without overflowing int parsing.
        // For "#FF8800" this gives 0xFF8800, so r=255, g=136 and b=0. The masks drop any alpha
        // byte, and Color.rgb always returns a fully opaque colour.
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    public static void resetAppSearchIDs() {
        // Sets the shared search state back to level 1, an empty merchant ID and level name, and
        // category 0.
        FrontEngine.levelSearchIdentifiers = 1;
        FrontEngine.searchMerchantID = "";
        FrontEngine.searchLevelDynamicName = "";
        FrontEngine.searchCategoryID = 0;
    }

//endregion

    @Override
    public void onResume() {
        super.onResume();
    }
}
