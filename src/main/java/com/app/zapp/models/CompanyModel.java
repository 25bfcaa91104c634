/*
 * Parses a merchant JSON object into public fields and builds its nested categories, promotions,
 * address, delivery and preparation times, industry configurations and weekly time slots. Defaults
 * are set first, so absent keys keep them. isOpen() recomputes the open state from the shop status
 * and the active flag. isStoreOpenAfterTimeValue and getDeliveryTimeCalculationNextDayValue read
 * activeSlots against the device clock: the first decides whether today's slots block the store,
 * and the second counts the seconds left until the next slot start. The class is Serializable, so
 * any nested model object held in its fields must also be serializable when an instance is
 * serialized.
 */
package com.app.zapp.models;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CompanyModel implements Serializable {
    private static final long serialVersionUID = -5440046952980683665L;
    public String id;
    public String name;
    /**
     * Compared exactly against "open" by isOpen() and isStoreOpenAfterTimeValue(), so any other
     * casing counts as not open.
     */
    public String shopStatus;
    public Boolean active;
    public String imageUrl;
    public String dynamicBannerimageUrl;
    public String queryId;
    public String pricingTier;
    public String description;

    public AddressModel addressModel;
    public ArrayList<Category> categories;
    public ArrayList<Promotion> promotions;
    public DeliveryTime deliveryTime;
    public DeliveryTime preparationTime;
    public boolean isFavourite;
    /**
     * Set from is_open while parsing, but every call to isOpen() overwrites it from shopStatus and
     * active.
     */
    public boolean isOpen;
    public boolean overrideDeliveryFee;
    public Double minimumOrderAmount;
    public Double deliveryFeeValue;
    public Double serviceAreaRadius;
    public Double averageRating;
    /**
     * Not defaulted in the constructor, so it stays null when neither banner_url nor
     * merchant_banner is present.
     */
    public String bannerUrl;
    public ArrayList<String> activeDays;
    /**
     * Per-day slot lists, built from time_slots_v2 when that array is non-empty and otherwise from
     * time_slots; both time methods look entries up by English day name.
     */
    public ArrayList<TimeSlotDay> activeSlots;
    /**
     * Raw map from industry name to GlobalSysConfiguration; a repeated name replaces the earlier
     * value but keeps its first position in iteration order.
     */
    public LinkedHashMap industries;
    /**
     * The same time_slots entries read as plain TimeSlots, without the grouping by day.
     */
    public ArrayList<TimeSlots> activeSlotsWithoutDay;
    public String promotion_str;
    /**
     * Integer parsed from dynamic_banner_resolution; stays 0 when that key is absent or empty.
     */
    public int dynamicHeight;

    /**
     * Every field gets a default first, so a key missing from the JSON, or any key after the one
     * that threw a JSONException, keeps its default.
     */
    public CompanyModel(JSONObject responseObject) {
        this.id = "";
        this.name = "";
        this.shopStatus = "";
        this.active = false;
        this.imageUrl = "";
        this.dynamicBannerimageUrl = "";
        this.queryId = "";
        this.pricingTier = "";
        this.description = "";
        this.addressModel = null;
        this.categories = null;
        this.promotions = null;
        this.isOpen = true;
        this.deliveryTime = null;
        this.preparationTime = null;
        this.isFavourite = false;
        this.overrideDeliveryFee = false;
        this.minimumOrderAmount = 0.0;
        this.deliveryFeeValue = 0.0;
        this.serviceAreaRadius = 0.0;
        this.averageRating = 0.0;
        this.activeDays = null;
        this.activeSlots = null;
        this.industries = null;
        this.activeSlotsWithoutDay = null;
        this.promotion_str = "";
        dynamicHeight = 0;

        try {
            // The lists and the map are created inside the try before any parsing, so they are
            // non-null even when a later read throws.
            activeDays = new ArrayList<>();
            activeSlots = new ArrayList<>();
            activeSlotsWithoutDay = new ArrayList<>();
            categories = new ArrayList<>();
            promotions = new ArrayList<>();
            industries = new LinkedHashMap();

            if (responseObject.has("query_id")) {
                this.queryId = responseObject.getString("query_id");
            }

            if (responseObject.has("id")) {
                this.id = responseObject.getString("id");
            }

            if (responseObject.has("name")) {
                this.name = responseObject.getString("name");
            }

            if (responseObject.has("shop_status")) {
                this.shopStatus = responseObject.getString("shop_status");
                String test = responseObject.getString("shop_status");
            }
            if (responseObject.has("picture_medium_url")) {
                this.imageUrl = responseObject.getString("picture_medium_url");
            }
            if (responseObject.has("dynamic_banner_medium_url")) {
                this.dynamicBannerimageUrl = responseObject.getString("dynamic_banner_medium_url");
            }
            if (responseObject.has("banner_url")) {
                this.bannerUrl = responseObject.getString("banner_url");
            }
            // Read after banner_url, so merchant_banner wins when both keys are present.
            if (responseObject.has("merchant_banner")) {
                this.bannerUrl = responseObject.getString("merchant_banner");
            }

            if (responseObject.has("pricing_tier")) {
                this.pricingTier = responseObject.getString("pricing_tier");
            }

            if (responseObject.has("description")) {
                this.description = responseObject.getString("description");
            }
            if (responseObject.has("promotion_str")) {
                this.promotion_str = responseObject.getString("promotion_str");
            }
            // getBoolean and getDouble throw JSONException on a value of the wrong type, and that
            // ends parsing for every key that follows.
            if (responseObject.has("active")) {
                this.active = responseObject.getBoolean("active");
            }
            if (responseObject.has("is_favorite")) {
                this.isFavourite = responseObject.getBoolean("is_favorite");
            }
            if (responseObject.has("is_open")) {
                this.isOpen = responseObject.getBoolean("is_open");
            }

            if (responseObject.has("override_delivery_fee")) {
                this.overrideDeliveryFee = responseObject.getBoolean("override_delivery_fee");
            }

            if (responseObject.has("delivery_fee_value")) {
                this.deliveryFeeValue = responseObject.getDouble("delivery_fee_value");
            }

            if (responseObject.has("dynamic_banner_resolution")) {
                if (!TextUtils.isEmpty(responseObject.getString("dynamic_banner_resolution"))) {
                    // Integer.valueOf throws NumberFormatException on a non-integer string; that
                    // is not a JSONException, so the catch below does not handle it and it leaves
                    // the constructor.
                    this.dynamicHeight = Integer.valueOf(responseObject.getString("dynamic_banner_resolution"));
                }
            }

            if (responseObject.has("min_amount")) {
                this.minimumOrderAmount = responseObject.getDouble("min_amount");
            }

            if (responseObject.has("service_area_radius")) {
                this.serviceAreaRadius = responseObject.getDouble("service_area_radius");
            }

            if (responseObject.has("average_rating")) {
                this.averageRating = responseObject.getDouble("average_rating");
            }

            // Elements are handed to their model constructors in array order, and that order is
            // kept in the list.
            if (responseObject.has("categories")) {
                JSONArray jsonArray = responseObject.getJSONArray("categories");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject extraObject = jsonArray.getJSONObject(i);
                        Category category = new Category(extraObject);
                        categories.add(category);
                    }
                }
            }
            if (responseObject.has("promotions")) {
                JSONArray jsonArray = responseObject.getJSONArray("promotions");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject extraObject = jsonArray.getJSONObject(i);
                        Promotion category = new Promotion(extraObject);
                        promotions.add(category);
                    }
                }
            }

            if (responseObject.has("address")) {
                JSONObject extraObject = responseObject.getJSONObject("address");
                addressModel = new AddressModel(extraObject);
            }

            if (responseObject.has("delivery_time")) {
                JSONObject extraObject = responseObject.getJSONObject("delivery_time");
                deliveryTime = new DeliveryTime(extraObject);
            }

            if (responseObject.has("preparation_time")) {
                JSONObject extraObject = responseObject.getJSONObject("preparation_time");
                preparationTime = new DeliveryTime(extraObject);
            }

            // Map keys are each configuration's parsed name, read from its own "name" key.
            if (responseObject.has("industries")) {
                JSONArray jsonArray = responseObject.getJSONArray("industries");
                if (jsonArray.length() > 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject extraObject = jsonArray.getJSONObject(i);
                        GlobalSysConfiguration globalSysConfiguration = new GlobalSysConfiguration(extraObject);
                        industries.put(globalSysConfiguration.name, globalSysConfiguration);
                    }
                }
            }


            if (responseObject.has("working_days")) {
                JSONArray jsonArray = responseObject.getJSONArray("working_days");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        activeDays.add(jsonArray.getString(i));
                    }
                }
            }

            if (responseObject.has("time_slots")) {
                JSONArray jsonArray = responseObject.getJSONArray("time_slots");
                if (jsonArray.length() > 0) {
                    activeSlots.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject extraObject = jsonArray.getJSONObject(i);
                        TimeSlotDay timeSlotDay = new TimeSlotDay(extraObject);
                        activeSlots.add(timeSlotDay);
                    }
                }
            }
            // the v2 slots replace the plain ones when both are present
            if (responseObject.has("time_slots_v2")) {
                // An empty time_slots_v2 array skips this block, so the entries parsed from
                // time_slots stay in place.
                JSONArray jsonArray = responseObject.getJSONArray("time_slots_v2");
                if (jsonArray.length() > 0) {
                    activeSlots.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject extraObject = jsonArray.getJSONObject(i);
                        TimeSlotDay timeSlotDay = new TimeSlotDay(extraObject);
                        activeSlots.add(timeSlotDay);
                    }
                }
            }
            // time_slots is parsed a second time, now reading each entry as TimeSlots into the
            // day-less list; this does not depend on time_slots_v2.
            if (responseObject.has("time_slots")) {
                JSONArray jsonArray = responseObject.getJSONArray("time_slots");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject extraObject = jsonArray.getJSONObject(i);
                        TimeSlots timeSlots = new TimeSlots(extraObject);
                        activeSlotsWithoutDay.add(timeSlots);
                    }
                }
            }
        } catch (JSONException e) {
            // Only logs the error, so the object keeps whatever was parsed before the failing key.
            e.printStackTrace();
        }
    }


    /**
     * Recomputes and stores isOpen: true when shopStatus is exactly "open" or active is true, else
     * false, which replaces the parsed is_open value. Example: shop_status "closed" with active
     * true gives true.
     */
    public final boolean isOpen() {
        if (this.shopStatus.equals("open") || this.active == true) {
            this.isOpen = true;
        } else
            this.isOpen = false;
        return this.isOpen;
    }

    public final Boolean isFavourite() {
        return this.isFavourite;
    }

    public final void setFavourite(boolean favourite) {
        this.isFavourite = favourite;
    }

    public final String getName() {
        return name;
    }

    public final String getQueryId() {
        return queryId;
    }

    public final ArrayList<Promotion> getPromotions() {
        return promotions;
    }

    public final void setPromotions(ArrayList<Promotion> promotions) {
        this.promotions = promotions;
    }

    public final void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    /**
     * Prefixes a fixed host string to the stored path with no separator in between, so any slash
     * must come from imageUrl itself; an empty path yields the host alone.
     */
    public final String getImageUrl() {
        return "https://cdn.example" + imageUrl;
    }

    /**
     * Same prefixing as getImageUrl; when bannerUrl is null, string concatenation appends the text
     * "null".
     */
    public final String getBannerUrl() {
        return "https://cdn.example" + bannerUrl;
    }

    /**
     * Lazily replaces a missing address with a default built from constant coordinates and empty
     * strings, and caches it in the field so later calls return the same instance.
     */
    public final AddressModel getAddressModel() {

        if (addressModel == null) {
            addressModel = new AddressModel(24.828378, 67.0334656, "", "");
        }
        return addressModel;
    }

    /**
     * Returns false when today's slot list is non-empty and either the status is not "open" or the
     * current time falls inside one of today's slots; in every other case, including no entry for
     * today, it returns true.
     */
    public final boolean isStoreOpenAfterTimeValue() {

        Calendar calander = Calendar.getInstance();
        // Formats the day name in English whatever the device locale, so it matches names such as
        // "Monday" stored in activeSlots.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        Date date = new Date(System.currentTimeMillis());
        String newDay = simpledateformat.format(date);

        // If no slot matches today's English day name, or activeSlots is empty, no slot list
        // is checked.
        int todatIndex = -1;
        // There is no break, so if several entries share today's name the last one is used.
        for (int i = 0; i < this.activeSlots.size(); i++) {
            if (this.activeSlots.get(i).day.equals(newDay)) {
                todatIndex = i;
            }
        }

        boolean isFalse = false;
        Date currentTime = Calendar.getInstance().getTime();
        // Times are compared as H.mm doubles, so 09:30 becomes 9.3 and 14:05 becomes 14.05;
        // two-digit minutes keep the order correct within one day.
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
        String outputTimeValue = sdfTime.format(currentTime);
        outputTimeValue = outputTimeValue.replace(":", ".");
        double currentTimeValue = Double.valueOf(outputTimeValue);
        // The checks run left to right, so get(todatIndex) is reached only when today has an
        // entry.
        if (todatIndex != -1 && this.activeSlots.get(todatIndex).timeSlotsArrayList != null && this.activeSlots.get(todatIndex).timeSlotsArrayList.size() != 0) {
            // A status other than "open" blocks the store whatever the clock says.
            if (this.shopStatus.equals("open") == false) {
                isFalse = true;
            } else {
                ArrayList<TimeSlots> timeSlotsArrayList = new ArrayList<>();
                timeSlotsArrayList = this.activeSlots.get(todatIndex).timeSlotsArrayList;
                for (int i = 0; i < timeSlotsArrayList.size(); i++) {
                    // Slot times must read as numbers once the colon is replaced, or
                    // Double.valueOf throws NumberFormatException. Both bounds are inclusive: for
                    // a 13:00 to 15:00 slot, 13.0, 15.0 and 14:15 (14.15) all count as inside,
                    // giving false.
                    double startTimeValue = Double.valueOf(timeSlotsArrayList.get(i).startTime.replace(":", "."));
                    double endTimeValue = Double.valueOf(timeSlotsArrayList.get(i).endTime.replace(":", "."));

                    if (currentTimeValue >= startTimeValue && currentTimeValue <= endTimeValue) {
                        isFalse = true;
                    }
                }
            }
        }

        if (isFalse) {
            return false;
        } else {
            return true;
        }
    }

    // Seconds until the next slot start in the coming days, or 0 if none is found
    public final long getDeliveryTimeCalculationNextDayValue() {
        // Maps each day name to its slot list, and a later TimeSlotDay with the same day replaces
        // the earlier list. These are the same list objects held by activeSlots, so the sort below
        // reorders activeSlots' contents in place.
        LinkedHashMap<String, ArrayList<TimeSlots>> map2 = new LinkedHashMap<>();
        for (TimeSlotDay timeSlotsDay : this.activeSlots) {

            map2.put(timeSlotsDay.day, timeSlotsDay.timeSlotsArrayList);
        }


        // Index 0 to 6 matches Calendar.DAY_OF_WEEK 1 to 7, where 1 is Sunday.
        String alpDaysArray[] = new String[]{
                "Sunday",
                "Monday",
                "Tuesday",
                "Wednesday",
                "Thursday",
                "Friday",
                "Saturday"
        };

        long actualTimeMillis = -1;
        // Checks today (i = 0) and the next five days, so a slot available only six days ahead is
        // never found.
        for (int i = 0; i < 6; i++) {
            Calendar calendar = Calendar.getInstance();
            Date tomorrow = calendar.getTime();
            // This calendar is used only for its weekday; the slot's date is rebuilt below from a
            // fresh Calendar.
            calendar.add(Calendar.DAY_OF_MONTH, i);
            String newDay = "";
            if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                newDay = alpDaysArray[0];
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
                newDay = alpDaysArray[1];
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
                newDay = alpDaysArray[2];
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
                newDay = alpDaysArray[3];
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
                newDay = alpDaysArray[4];
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
                newDay = alpDaysArray[5];
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
                newDay = alpDaysArray[6];
            }
            String oldDay = newDay;
            Log.d("TagALpha", "old   value=" + oldDay);
            // The clock is read again on each day pass, so currentTime can differ slightly between
            // passes.
            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
            String outputTimeValue = sdfTime.format(currentTime);
            outputTimeValue = outputTimeValue.replace(":", ".");
            double currentTimeValue = Double.valueOf(outputTimeValue);
            if (map2.get(oldDay) != null) {

                ArrayList<TimeSlots> timeSlotsList = map2.get(oldDay);


                // Sorting by parsed start time makes the first qualifying slot in the loop the
                // earliest one; a start time that fails to parse makes its comparison return 0.
                Collections.sort(timeSlotsList, new Comparator<TimeSlots>() {
                    public int compare(TimeSlots obj1, TimeSlots obj2) {
                        int compareTo = 0;
                        try {
                            compareTo = new SimpleDateFormat("HH:mm").parse(obj1.startTime).compareTo(new SimpleDateFormat("HH:mm").parse(obj2.startTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        return compareTo;
                    }
                });

                for (int j = 0; j < timeSlotsList.size(); j++) {
                    String outputTimeValue2 = timeSlotsList.get(j).startTime;
                    outputTimeValue2 = outputTimeValue2.replace(":", ".");
                    double startTimeValue = Double.valueOf(outputTimeValue2);
                    Log.d("TagALpha", "merchant name=" + this.name);
                    Log.d("TagALpha", "newDay value=" + newDay);
                    Log.d("TagALpha", "currentTimeValue = " + currentTimeValue);
                    Log.d("TagALpha", "startTimeValue = " + startTimeValue);
                    String outputTimeValue4 = timeSlotsList.get(j).endTime;
                    outputTimeValue4 = outputTimeValue4.replace(":", ".");
                    double endTimeValue = Double.valueOf(outputTimeValue4);

                    // Only on today are slots whose start has already passed skipped; a start
                    // equal to the current minute is kept, and on later days every slot qualifies.
                    if ((startTimeValue < currentTimeValue && i <= 0)) {
                    } else {
                        String s2 = timeSlotsList.get(j).startTime;
                        // The start time must contain a colon, and Integer.valueOf needs the hour
                        // and minute parts to be plain integers.
                        String array2[] = s2.split(":");
                        String mmRemove = array2[0];
                        String mmRemove2 = array2[1];
                        Date currentDate = new Date();
                        Calendar c = Calendar.getInstance();
                        c.setTime(currentDate);
                        // Moves to day i and sets the slot's hour and minute with seconds at 0;
                        // milliseconds keep the current value.
                        c.add(Calendar.DATE, i);
                        c.set(Calendar.HOUR_OF_DAY, Integer.valueOf(mmRemove));
                        c.set(Calendar.MINUTE, Integer.valueOf(mmRemove2));
                        c.set(Calendar.SECOND, 0);
                        Date finalDate = c.getTime();

                        // Example: it is Monday 22:10, Monday has slots at 10:00 and 18:00, and
                        // Tuesday has one at 09:00. Both Monday starts are before 22.10 and are
                        // skipped; Tuesday gives 09:00 the next day minus now, about 10 h 50 min,
                        // so 39000 seconds are returned.
                        long millsTemp = finalDate.getTime() - currentTime.getTime();
                        // actualTimeMillis is still -1 for the first candidate, so the first slot
                        // not skipped in the sorted list is taken and the slot loop ends.
                        if (millsTemp < actualTimeMillis || actualTimeMillis == -1) {
                            actualTimeMillis = millsTemp;
                            break;
                        }
                    }
                }
            }
            // Stops at the first day that produced a non-negative difference.
            if (actualTimeMillis > -1) {
                break;
            }
        }


        // When no slot was found, -1 ms truncates to 0 seconds.
        return TimeUnit.MILLISECONDS.toSeconds(actualTimeMillis);
    }

}
