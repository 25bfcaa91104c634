/*
 * Holds an address that is either parsed from JSON or built from coordinates and text, and turns
 * its parts into readable strings. The JSON constructor fills only the keys that are present;
 * every other field keeps its empty-string or zero default. getAddress rebuilds address on every
 * call from house number, building, street, landmark and district. getDescription builds the same
 * kind of string only once, while description is empty, and then keeps it.
 */
package com.app.zapp.models;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddressModel implements Serializable {
    private static final long serialVersionUID = 7593603237713990519L;

    public int id = 0;
    public double latitude = 0, longtitude = 0;
    public float radius = 0;
    /**
     * status starts as inactive, so JSON without a status key leaves the address inactive.
     */
    public String queryID = "", houseNumber = "", building = "", description = "",
            name = "", address = "", streetNumber = "", districtNumber = "", floorNumber = "",
            type = "", nearestLandMark = "", status = "inactive";

    public AddressModel(JSONObject jsonObject) {
        try {
            if (jsonObject.has("id")) id = jsonObject.getInt("id");
            if (jsonObject.has("lat")) latitude = jsonObject.getDouble("lat");
            if (jsonObject.has("long")) longtitude = jsonObject.getDouble("long");
            if (jsonObject.has("description"))
                description = jsonObject.getString("description");
            if (jsonObject.has("query_id"))
                queryID = jsonObject.getString("query_id");
            // building also seeds name, and a later name key overrides it. Without a name key,
            // name equals building.
            if (jsonObject.has("building")) {
                building = jsonObject.getString("building");
                name = jsonObject.getString("building");
            }
            if (jsonObject.has("name")) name = jsonObject.getString("name");
            if (jsonObject.has("street"))
                streetNumber = jsonObject.getString("street");
            if (jsonObject.has("district"))
                districtNumber = jsonObject.getString("district");
            if (jsonObject.has("floor"))
                floorNumber = jsonObject.getString("floor");
            if (jsonObject.has("room"))
                houseNumber = jsonObject.getString("room");
            if (jsonObject.has("landmark"))
                nearestLandMark = jsonObject.getString("landmark");
            if (jsonObject.has("status")) status = jsonObject.getString("status");
            if (jsonObject.has("type")) type = jsonObject.getString("type");
            // alias is read after type, so when both keys exist the alias value wins.
            if (jsonObject.has("alias")) type = jsonObject.getString("alias");
        } catch (JSONException e) {
            // Parsing stops at the first failing key, for example a non-numeric id. Fields read
            // before it keep their values and the rest stay at their defaults.
            e.printStackTrace();
        }
    }

    public AddressModel() {
    }

    public AddressModel(double latitude, double longtitude, String description, String address) {
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.description = description;
        this.address = address;
    }

    public String getQueryID() {
        return queryID;
    }

    public String getStatus() {
        return status;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setNearestLandMark(String nearestLandMark) {
        this.nearestLandMark = nearestLandMark;
    }

    public void setDistrictNumber(String districtNumber) {
        this.districtNumber = districtNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getAddress() {
        // address is cleared first so repeated calls do not pile up text, and this also replaces
        // any value set by the four-argument constructor. Example: house 12, building B, district
        // D gives "12, B, D". With no house number the result starts with ", ".
        address = "";
        if (!TextUtils.isEmpty(houseNumber.trim())) address += houseNumber;
        if (!TextUtils.isEmpty(building.trim())) address += ", " + building;
        if (!TextUtils.isEmpty(streetNumber.trim())) address += ", " + streetNumber;
        if (!TextUtils.isEmpty(nearestLandMark.trim()))
            address += ", nearby " + nearestLandMark;
        if (!TextUtils.isEmpty(districtNumber.trim()))
            address += ", " + districtNumber;
        return address;
    }

    public String getDescription() {
        // The built text is stored in description, so later changes to the parts are not
        // reflected. Unlike getAddress, parts are not trimmed here, so a part that is just " "
        // still gets appended.
        if (description.equals("")) {
            if (!TextUtils.isEmpty(houseNumber)) description += houseNumber;
            if (!TextUtils.isEmpty(building)) description += ", " + building;
            if (!TextUtils.isEmpty(streetNumber)) description += ", " + streetNumber;
            if (!TextUtils.isEmpty(nearestLandMark))
                description += ", nearby " + nearestLandMark;
            if (!TextUtils.isEmpty(districtNumber))
                description += ", " + districtNumber;
        }
        return description;
    }

}
