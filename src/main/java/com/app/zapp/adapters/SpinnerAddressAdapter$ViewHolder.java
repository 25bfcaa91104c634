package com.app.zapp.adapters;

/**
 * Declares no fields, so binding has nothing to assign into.
 */
public class SpinnerAddressAdapter$ViewHolder {
}
