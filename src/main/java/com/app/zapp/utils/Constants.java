package com.app.zapp.utils;

import com.hbb20.CCPCountry;

import java.util.ArrayList;

/**
 * Constants shared by the screens and presenters: check-out types, error kinds, search kinds,
 * payment status identifiers and the country list of the phone-number pickers.
 */
public class Constants {

    /** Delivery or in-store pick-up; User.checkOutType holds ordinal + 1 (1 delivery, 2 pick-up). */
    public enum CheckOutType {
        /**
         * The order is stored. User.checkOutType holds ordinal + 1, so adding or reordering values
         * changes what stored numbers mean.
         */
        DELIVERY, INSTOREPICKUP
    }

    /** Why a list request gave nothing to show. */
    public enum ErrorTypes {
        REPONSE_BODY_NULL, NO_RECORDS, JSON_EXCEPTION
    }

    /** What FragmentSearchStore searches: stores, or the products of the current store. */
    public enum SearchType {
        STORE_SEARCH, PRODUCTS_SEARCH
    }

    /** Payment outcomes as the payment screens pass them to ThankYouActivity. */
    public static final class StatusIdentifiers {
        public static final String Success = "Success";
        public static final String Failed = "Failed";
        public static final String Pending = "Pending";
    }

    /** The country code picker's own country list, in English, in its order. */
    public static ArrayList<CCPCountry> getCountryList() {
        // Each call returns a new list, so a caller can sort or filter it without changing the
        // library's list.
        return new ArrayList<>(CCPCountry.getLibraryMasterCountriesEnglish());
    }
}
