package com.app.zapp.adapters;

import android.widget.TextView;

/**
 * Holds the address text that binding assigns.
 */
public class SpinnerAddressAdapter$ViewHolder {
    public TextView addressTxt;
}
