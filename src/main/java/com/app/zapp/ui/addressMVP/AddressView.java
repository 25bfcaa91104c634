/*
 * Empty interface; the presenter and DeleteAddressCallback cast it to FragmentAddress before
 * calling anything.
 */
package com.app.zapp.ui.addressMVP;

public interface AddressView {
}
