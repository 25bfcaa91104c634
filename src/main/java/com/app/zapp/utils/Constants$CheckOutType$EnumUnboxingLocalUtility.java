package com.app.zapp.utils;

/**
 * The name of a check-out type held as ordinal + 1, as User.checkOutType holds it.
 */
public final class Constants$CheckOutType$EnumUnboxingLocalUtility {
    /**
     * Values 1 and 2 give DELIVERY and INSTOREPICKUP. Any other value, 0 included, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String name(int checkOutType) {
        return Constants.CheckOutType.values()[checkOutType - 1].name();
    }
}
