/*
 * Builds a merchant from a JSON object, copying fees, shop status, images, service radius,
 * delivery and preparation times, address, an industries map and a list of per-day time slots. Two
 * methods then use that slot list and shopStatus against the device clock.
 * getDeliveryTimeCalculationNextDayValue finds how long it is until the next slot starts, and
 * isStoreOpenAfterTimeValue checks the current time against today's slots. Both find today by
 * matching the English weekday name to TimeSlotDay.day, then read activeSlotsV2 by index.
 */
package com.app.zapp.models;

import android.util.Log;

import com.app.zapp.utils.FrontEngine;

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

public final class Merchant implements Serializable {
    private static final long serialVersionUID = -795787084855344022L;

    /**
     * Every field keeps the default shown here when its key is absent or when parsing stops before
     * reaching it.
     */
    public String id = "";
    public String queryId = "";
    public String name = "";

    public boolean overrideServiceFee = false;
    public boolean overrideDeliveryFee = false;
    /**
     * Boxed, but both the default and getDouble's result are non-null.
     */
    public Double serviceFee = 0.0;
    public Double deliveryFeeValue = 0.0;
    public String shopStatus = "";
    public String avatar = "";

    public String merchantProfilePic = "";
    public String merchantBanner = "";

    /**
     * Null unless the JSON has delivery_time; preparationTime and addressModel follow the same
     * rule, so callers must check before use.
     */
    public DeliveryTime deliveryTime = null;
    public DeliveryTime preparationTime = null;
    public Double serviceAreaRadius = 0.0;
    public AddressModel addressModel = null;
    /**
     * Holds one TimeSlotDay per element of time_slots_v2, in array order. Both time methods index
     * into it, and getDeliveryTimeCalculationNextDayValue sorts the slot lists it visits in place.
     */
    public ArrayList<TimeSlotDay> activeSlotsV2 = null;
    /**
     * A raw map from GlobalSysConfiguration.identifier to the configuration, kept in
     * first-insertion order. A repeated identifier replaces the earlier value without moving its
     * position.
     */
    public LinkedHashMap industries = null;
    public Merchant(JSONObject merchantObject) {
        try {
            // Both collections are created before any JSON read, so they are non-null even when
            // parsing fails, and the time methods call size() on activeSlotsV2 without a null
            // check.
            this.activeSlotsV2 = new ArrayList<>();
            this.industries = new LinkedHashMap();

            // Every key is optional. Reads run top to bottom inside one try, so the first
            // JSONException skips every later key and leaves those fields at their defaults.
            if (merchantObject.has("id")) {
                this.id = merchantObject.getString("id");
            }

            if (merchantObject.has("query_id")) {
                this.queryId = merchantObject.getString("query_id");
            }

            if (merchantObject.has("mid")) {
                String mid = merchantObject.getString("mid");
            }

            if (merchantObject.has("login_id")) {
                String loginId = merchantObject.getString("login_id");
            }

            if (merchantObject.has("name")) {
                this.name = merchantObject.getString("name");
            }
            if (merchantObject.has("name_thai")) {
                String Name_Thai = merchantObject.getString("name_thai");
            }
            if (merchantObject.has("doing_business_as")) {
                String Doing_Business_As = merchantObject.getString("doing_business_as");
            }

            if (merchantObject.has("merchant_id")) {
                String merchantId = merchantObject.getString("merchant_id");
            }
            // getBoolean accepts a JSON boolean or the strings true/false; anything else throws
            // and ends parsing at this point.
            if (merchantObject.has("override_service_fee")) {
                this.overrideServiceFee = merchantObject.getBoolean("override_service_fee");
            }
            if (merchantObject.has("override_delivery_fee")) {
                this.overrideDeliveryFee = merchantObject.getBoolean("override_delivery_fee");
            }
            if (merchantObject.has("service_fee_value")) {
                this.serviceFee = merchantObject.getDouble("service_fee_value");
            }
            if (merchantObject.has("delivery_fee_value")) {
                this.deliveryFeeValue = merchantObject.getDouble("delivery_fee_value");
            }
            if (merchantObject.has("min_amount")) {
                double minAmount = merchantObject.getDouble("min_amount");
            }
            if (merchantObject.has("is_open")) {
                boolean isOpen = merchantObject.getBoolean("is_open");
            }
            if (merchantObject.has("effective_date")) {
                String effectiveDate = merchantObject.getString("effective_date");
            }
            if (merchantObject.has("biller_status")) {
                String billerStatus = merchantObject.getString("biller_status");
            }
            if (merchantObject.has("biller_status_for_api")) {
                String billerStatus_for_api = merchantObject.getString("biller_status_for_api");
            }
            if (merchantObject.has("qr_code_url")) {
                String qrCodeUrl = merchantObject.getString("qr_code_url");
                FrontEngine frontEngine = FrontEngine.ourInstance;
            }

            if (merchantObject.has("active")) {
                boolean isActive = merchantObject.getBoolean("active");
            }
            if (merchantObject.has("show_status_data")) {
                boolean showStatusData = merchantObject.getBoolean("show_status_data");
            }
            if (merchantObject.has("print_qr_enabled")) {
                boolean printQrEnabled = merchantObject.getBoolean("print_qr_enabled");
            }

            if (merchantObject.has("citizen_id")) {
                String citizenId = merchantObject.getString("citizen_id");
            }
            if (merchantObject.has("bank_account")) {
                String bankAccount = merchantObject.getString("bank_account");
            }
            if (merchantObject.has("shop_name")) {
                String shopName = merchantObject.getString("shop_name");
            }
            // isStoreOpenAfterTimeValue compares this with the exact, case-sensitive string open.
            if (merchantObject.has("shop_status")) {
                this.shopStatus = merchantObject.getString("shop_status");
            }

            if (merchantObject.has("contact_number")) {
                String contact_number = merchantObject.getString("contact_number");
            }
            if (merchantObject.has("owner_username")) {
                String owner_username = merchantObject.getString("owner_username");
            }
            if (merchantObject.has("avatar")) {
                this.avatar = merchantObject.getString("avatar");
            }
            // Each check reads the key it tests.
            if (merchantObject.has("merchant_profile_pic")) {
                this.merchantProfilePic = merchantObject.getString("merchant_profile_pic");
            }
            if (merchantObject.has("merchant_banner")) {
                this.merchantBanner = merchantObject.getString("merchant_banner");

            }
            // This key is read after merchant_banner, so when both keys exist banner_url decides
            // merchantBanner.
            if (merchantObject.has("banner_url")) {
                this.merchantBanner = merchantObject.getString("banner_url");

            }

            if (merchantObject.has("unread_notifications_count")) {
                int unreadNotificationsCount = merchantObject.getInt("unread_notifications_count");
            }
            if (merchantObject.has("can_void")) {
                boolean canVoid = merchantObject.getBoolean("can_void");
            }
            // Service Availability
            if (merchantObject.has("service_area_radius")) {
                this.serviceAreaRadius = merchantObject.getDouble("service_area_radius");
            }
            if (merchantObject.has("industry")) {
                JSONObject industry = merchantObject.getJSONObject("industry");
                if (industry.has("name")) {
                    String name = industry.getString("name");
                }
                if (industry.has("id")) {
                    String industryId = industry.getString("id");
                }
            }

            if (merchantObject.has("delivery_time")) {
                // getJSONObject throws if delivery_time is not an object, such as null or a
                // string. That ends parsing before preparation_time, address, industries and slots
                // are read.
                JSONObject deliveryTime = merchantObject.getJSONObject("delivery_time");
                this.deliveryTime = new DeliveryTime(deliveryTime);
            }
            if (merchantObject.has("preparation_time")) {
                JSONObject preparationTime = merchantObject.getJSONObject("preparation_time");
                this.preparationTime = new DeliveryTime(preparationTime);
            }

            if (merchantObject.has("address")) {
                JSONObject address = merchantObject.getJSONObject("address");
                this.addressModel = new AddressModel(address);
            }


            if (merchantObject.has("industries")) {
                // Each element becomes a GlobalSysConfiguration stored under its identifier. An
                // element that is not an object throws, leaving the map with only the elements
                // before it and the slot list empty.
                JSONArray industriesArray = merchantObject.getJSONArray("industries");
                if (industriesArray.length() > 0) {
                    for (int i = 0; i < industriesArray.length(); i++) {
                        JSONObject industryobj = industriesArray.getJSONObject(i);
                        GlobalSysConfiguration config = new GlobalSysConfiguration(industryobj);
                        this.industries.put(config.identifier, config);
                    }
                }
            }

            // time slots object
            if (merchantObject.has("time_slots_v2")) {
                // Slots are appended in array order, so index 0 is the first day the server sends,
                // not necessarily today. Today is found by matching day names.
                JSONArray timeslotsV2Array = merchantObject.getJSONArray("time_slots_v2");
                if (timeslotsV2Array.length() > 0) {
                    for (int i = 0; i < timeslotsV2Array.length(); i++) {
                        JSONObject jsonObject = timeslotsV2Array.getJSONObject(i);
                        TimeSlotDay timeSlotDay = new TimeSlotDay(jsonObject);
                        this.activeSlotsV2.add(timeSlotDay);
                    }
                }
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the number of seconds from now until the start of the next slot, checking today's
     * entry and the five entries after it. For today, only slots starting at or after the current
     * HH:mm count; for later entries, the earliest slot counts. Example: on the Friday entry at
     * 22:00 with no later slot, i = 1 reaches the next entry. If its earliest slot is 09:00, the
     * target is tomorrow at 09:00:00 and the result is about 39,600 seconds.
     */
    public long getDeliveryTimeCalculationNextDayValue() {
        int currentDay = 0;
        // A value of -1 means nothing has been found yet; the search stops once this rises above
        // -1.
        long nextDayTimeInMillis = -1;
        long nextScheduledOrderTime = -1;
        // EEEE with Locale.ENGLISH gives names such as Monday, so TimeSlotDay.day must match that
        // spelling and case exactly.
        String dayName = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(System.currentTimeMillis());
        // If no entry matches today's name, currentDay stays 0. The last matching index wins. With
        // an empty list, nothing is found.
        for (int k = 0; k < activeSlotsV2.size(); k++) {
            if (activeSlotsV2.get(k).day.equals(dayName)) {
                currentDay = k;
            }
        }

        if (activeSlotsV2.isEmpty()) {
            // toSeconds truncates toward zero, so -1 ms becomes 0 seconds; the same happens at the
            // final return when nothing is found.
            return TimeUnit.MILLISECONDS.toSeconds(nextDayTimeInMillis);
        }
        for (int i = 0; i < 6; i++) {
            // nextDay is an index into the list, not a weekday, so it only lines up with real days
            // when the list holds every day in week order.
            int nextDay = currentDay + i;
            // Now is read again on each pass, and the difference computed below is measured from
            // this instant.
            Calendar c = Calendar.getInstance();
            Date currentTime = c.getTime();
            // Times become decimals for comparison: 14:05 becomes 14.05, and a 14:30 slot becomes
            // 14.3, so 14.3 >= 14.05 selects that slot.
            String compareValue = new SimpleDateFormat("HH:mm").format(currentTime).replace(":", ".");
            double currentTimeValue = Double.valueOf(compareValue);
            // Past the end of the list, wrap around to the start of the week
            if (nextDay >= activeSlotsV2.size()) {
                // Example: with 7 entries, today at index 5 and i = 3, the index is 8 % 7 = 1.
                nextDay = nextDay % activeSlotsV2.size();
            }
            Log.d("TagALpha", "currentDay value=" + nextDay);
            if (activeSlotsV2.get(nextDay).timeSlotsArrayList != null) {
                ArrayList<TimeSlots> timeSlotsList = activeSlotsV2.get(nextDay).timeSlotsArrayList;
                // Sorts the stored list in place by parsed start time, so the earliest qualifying
                // slot is met first and the inner loop can stop at it. A start time that fails to
                // parse compares as equal.
                Collections.sort(timeSlotsList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        int startTime = 0;
                        TimeSlots tp1 = (TimeSlots) o1;
                        TimeSlots tp2 = (TimeSlots) o2;
                        try {
                            startTime = new SimpleDateFormat("HH:mm").parse(tp1.startTime).compareTo(new SimpleDateFormat("HH:mm").parse(tp2.startTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return startTime;
                    }
                });
                for (int x = 0; x < timeSlotsList.size(); x++) {
                    // A time in any other form, such as 14:30:00, makes Double.valueOf throw
                    // NumberFormatException, and nothing in this method catches it.
                    double startTime = Double.valueOf(timeSlotsList.get(x).startTime.replace(":", "."));
                    double endTime = Double.valueOf(timeSlotsList.get(x).endTime.replace(":", "."));
                    // On later entries (i > 0) every slot qualifies, so after sorting the first
                    // one is taken.
                    if (startTime >= currentTimeValue || i > 0) {
                        String time = timeSlotsList.get(x).startTime;
                        // split[1] needs a colon in startTime. Seconds are zeroed below so the
                        // target falls on the exact slot minute.
                        String[] split = time.split(":");
                        String hourOfDayNumber = split[0];
                        String minuteNumber = split[1];


                        Date now = new Date();

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(now);

                        // The date moves by i calendar days from now.
                        cal.add(Calendar.DATE, i);
                        cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hourOfDayNumber));
                        cal.set(Calendar.MINUTE, Integer.valueOf(minuteNumber));
                        cal.set(Calendar.SECOND, 0);

                        Date oldDate = cal.getTime();

                        // This is the number of milliseconds from the start of this pass to the
                        // slot start on the day reached by i.
                        nextScheduledOrderTime = oldDate.getTime() - currentTime.getTime();
                        // Only the first qualifying slot is recorded, since the loop breaks right
                        // after it, and the outer check below then ends the search.
                        if (nextScheduledOrderTime < nextDayTimeInMillis || nextDayTimeInMillis == -1) {
                            nextDayTimeInMillis = nextScheduledOrderTime;
                            break;
                        }
                    }
                }
            }

            if (nextDayTimeInMillis > -1) {
                break;
            }
        }
        return TimeUnit.MILLISECONDS.toSeconds(nextDayTimeInMillis);

    }

    /**
     * Returns false when today's entry has slots and either shopStatus is open and the current
     * HH:mm lies within one of them (both ends inclusive), or shopStatus is anything other than
     * open. Returns true otherwise, including when no entry matches today or today's slot list is
     * null or empty. Example: with status open, a time of 12:30 (12.3) and a slot of 09:00–18:00,
     * 9.0 ≤ 12.3 ≤ 18.0, so it returns false.
     */
    public boolean isStoreOpenAfterTimeValue() {
        boolean isStoreClosedValue = false;
        int currentDay = -1;
        Calendar c = Calendar.getInstance();
        Date currentTime = c.getTime();

        String dayName = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(System.currentTimeMillis());
        // If the day name appears more than once, the last match wins.
        for (int i = 0; i < activeSlotsV2.size(); i++) {
            if (activeSlotsV2.get(i).day.equals(dayName)) {
                currentDay = i;
            }
        }
        c = Calendar.getInstance();
        currentTime = c.getTime();
        String compareValue = new SimpleDateFormat("HH:mm").format(currentTime).replace(":", ".");
        double currentTimeValue = Double.valueOf(compareValue);
        // An empty list, or no slot for today's day name, counts as no slots for today.
        if (currentDay != -1 && activeSlotsV2.get(currentDay).timeSlotsArrayList != null && activeSlotsV2.get(currentDay).timeSlotsArrayList.size() != 0) {
            // This is an exact, case-sensitive match; any other status, including an empty one,
            // takes the else branch.
            if (shopStatus.equals("open")) {
                boolean isStoreClosed = false;
                ArrayList<TimeSlots> timeSlotsArrayList = new ArrayList<>();
                timeSlotsArrayList = activeSlotsV2.get(currentDay).timeSlotsArrayList;
                for (int i = 0; i < timeSlotsArrayList.size(); i++) {
                    double startTime = Double.valueOf(timeSlotsArrayList.get(i).startTime.replace(":", "."));
                    double endTime = Double.valueOf(timeSlotsArrayList.get(i).endTime.replace(":", "."));
                    // A slot whose end is before its start, such as 22:00–02:00, never matches,
                    // since no value is both ≥ 22.0 and ≤ 2.0.
                    if (currentTimeValue >= startTime && currentTimeValue <= endTime) {
                        isStoreClosed = true;
                    }
                }
                isStoreClosedValue = isStoreClosed;
            } else {
                isStoreClosedValue = true;
            }
        }

        return !isStoreClosedValue;
    }
}
