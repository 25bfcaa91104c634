/*
 * Holds checkout details with defaults: delivery time "now", a driver tip of "0" stored as a
 * string, checkout type "delivery", empty text fields and a null address until a caller sets one.
 */
package com.app.zapp.models;

import java.io.Serializable;

public final class Delivery implements Serializable {
    private static final long serialVersionUID = -4263021422190369173L;

    public String name;
    public String phoneNumber;
    public String deliveryTime;
    public String noteForDriver;
    public String voucherID;
    public String driverTip;
    public String checkOutType;
    public AddressModel addressModel;

    public Delivery() {
        name = "";
        phoneNumber = "";
        deliveryTime = "now";
        noteForDriver = "";
        voucherID = "";
        driverTip = "0";
        checkOutType = "delivery";
        addressModel = null;
    }

}
