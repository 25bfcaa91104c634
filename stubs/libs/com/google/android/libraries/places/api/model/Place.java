// Stand-in for Google Places' Place (com.google.android.libraries.places, not served here): a
// place built locally from what the user typed (see AutocompleteSupportFragment), holding only the
// fields that were asked for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    public enum Field { ID, NAME, ADDRESS, TYPES, ADDRESS_COMPONENTS, LAT_LNG }

    private final String name;
    private final LatLng latLng;
    private final AddressComponents addressComponents;

    public Place(String name, LatLng latLng, AddressComponents addressComponents) {
        this.name = name;
        this.latLng = latLng;
        this.addressComponents = addressComponents;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }
}
