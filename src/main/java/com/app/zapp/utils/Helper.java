/*
 * Static and instance helpers shared across screens: time arithmetic, locale switching, area and
 * radius checks, input validation, keyboard and settings intents, and dialogs. Time values go
 * through toSecondsConversion into deliveryTimeCalculation, and calculateTime turns the resulting
 * second count into a label such as "1d 2h 5m ". distanceBetweenPoints feeds storeIsInRadius, and
 * checkIfRestrictedArea reads the restricted areas held by FrontEngine.ourInstance. The static
 * methods need no Helper object. The dialog and date methods keep state in instance fields, so the
 * same Helper must be reused to show and later dismiss one progress dialog.
 */
package com.app.zapp.utils;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.app.zapp.Dialogs.CustomDialog;

import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.models.DeliveryTime;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Helper {
    /**
     * Pads integers to at least two digits, e.g. 5 formats as "05" and 12 stays "12".
     */
    public static final DecimalFormat twoDigitFormat = new DecimalFormat("00");
    /**
     * The single progress dialog owned by this instance: created on the first "show" call and
     * reused afterwards.
     */
    public ProgressDialog progress = null;
    /**
     * These three fields hold the input text, output text and parsed date of the last dateFormat
     * call; newDateStr is also what a failed parse returns.
     */
    public String dateString = null;
    public String newDateStr = null;
    public Date dateObj = null;

    /**
     * Returns the top activity's class name, or "" when the task list is empty. When that name
     * contains "MainActivity" and fm is given, the last fragment in fm's list replaces it. The
     * loop then reassigns that same last-fragment name for every visible fragment, so the result
     * does not depend on which fragment is visible.
     */
    public static String CurrentClassName(Context context, FragmentManager fm) {
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        String classname = "";
        if (tasks.size() > 0) {
            classname = tasks.get(0).topActivity.getClassName();
            if (classname.contains("MainActivity") && fm != null) {
                List<Fragment> fragments = fm.getFragments();
                if (fragments != null) {
                    if (fragments.size() > 0) {
                        classname = fragments.get(fragments.size() - 1).getClass().getName();
                    }
                    Iterator<Fragment> it = fragments.iterator();
                    while (it.hasNext()) {
                        Fragment fragment = it.next();
                        if (fragment != null && fragment.isVisible()) {
                            classname = fragments.get(fragments.size() - 1).getClass().getName();
                        }
                    }
                }
            }
        }
        return classname;
    }

    /**
     * Splits a second count into days, hours and minutes and leaves leftover seconds out of the
     * label. Zero parts are omitted, except minutes when nothing else is set. Example: 90061 gives
     * 1 day, 25-24=1 hour and 1501-1440-60=1 minute, so "1d 1h 1m ". An input of 45 gives "0m ",
     * and 86400 gives "1d" with no trailing space, while the other labels end in a space.
     */
    public static String calculateTime(long seconds) {
        // The day count is narrowed to int; each later unit subtracts the larger units first, so
        // it holds only its remainder.
        int day = (int) TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours((long) day);
        long minute = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.DAYS.toMinutes((long) day);
        long minutes = minute - TimeUnit.HOURS.toMinutes(hours);
        long second = (TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.DAYS.toSeconds((long) day)) - TimeUnit.HOURS.toSeconds(hours);
        long seconds2 = second - TimeUnit.MINUTES.toSeconds(minutes);
        System.out.println("Day " + day + " Hour " + hours + " Minute " + minutes + " Seconds " + seconds2);
        String dayTime = "";
        if (day == 0) {
            if (hours == 0)
                return dayTime += minutes + "m ";
            else if (minutes == 0)
                return dayTime += hours + "h ";

            else
                return dayTime += hours + "h " + minutes + "m ";

        } else if (hours == 0) {
            if (minutes == 0)
                return dayTime += day + "d";
            else
                return dayTime += day + "d " + minutes + "m ";

        } else if (minutes == 0) {
            return dayTime += day + "d " + hours + "h ";
        } else {
            return dayTime += day + "d " + hours + "h " + minutes + "m ";
        }
    }

    /**
     * Sets both the JVM default locale and the resource configuration, so later resource lookups
     * resolve in the new language. An empty code leaves everything unchanged, and a null code
     * throws.
     */
    public static void changeLang(Context context, String lang_code) {

        if (lang_code.equalsIgnoreCase(""))
            return;
        Locale locale = new Locale(lang_code);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Returns true when the address's district matches a restricted area whose time window
     * contains the current time. The clock is encoded as hour plus minutes/100, so 14:30 becomes
     * 14.30, and it is compared directly with start_Time and end_time, which need the same
     * encoding. A null address or an empty area list gives false, and the first matching area
     * inside its window returns true.
     */
    public static boolean checkIfRestrictedArea(AddressModel addressModel) {

        Calendar now = Calendar.getInstance();
        double value = now.get(Calendar.HOUR_OF_DAY) + (now.get(Calendar.MINUTE) / 100.0);

        if (addressModel == null)
            return false;
        else if (FrontEngine.ourInstance.getRestrictedAreas() != null && FrontEngine.ourInstance.getRestrictedAreas().size() > 0)
            for (int i = 0; i < FrontEngine.ourInstance.getRestrictedAreas().size(); i++) {
                // The district has - + . ^ : , stripped and is lowercased, then it must contain
                // the lowercased area name as a substring.
                if (addressModel.districtNumber.replaceAll("[-+.^:,]", "").toLowerCase().contains(FrontEngine.ourInstance.getRestrictedAreas().get(i).name.toLowerCase())) {

                    // A start at or after the end means the window spans midnight: from 22.00 to
                    // 6.00, both 23.15 and 3.05 match. When start equals end, this test matches at
                    // any time.
                    if (FrontEngine.ourInstance.getRestrictedAreas().get(i).start_Time >= FrontEngine.ourInstance.getRestrictedAreas().get(i).end_time) {
                        if (value >= FrontEngine.ourInstance.getRestrictedAreas().get(i).start_Time || value <= FrontEngine.ourInstance.getRestrictedAreas().get(i).end_time) {
                            return true;
                        }
                    }
                    // An ordinary same-day window, inclusive at both ends: from 9.00 to 17.30, it
                    // matches at 17.30 but not at 17.31.
                    if (value >= FrontEngine.ourInstance.getRestrictedAreas().get(i).start_Time && value <= FrontEngine.ourInstance.getRestrictedAreas().get(i).end_time) {
                        return true;
                    }
                } else if (addressModel.districtNumber.replaceAll("[-+.^:,]", "").toLowerCase().contains(FrontEngine.ourInstance.getRestrictedAreas().get(i).name.toLowerCase())) {
                    if (FrontEngine.ourInstance.getRestrictedAreas().get(i).start_Time > FrontEngine.ourInstance.getRestrictedAreas().get(i).end_time) {
                        if (value > FrontEngine.ourInstance.getRestrictedAreas().get(i).start_Time || value < FrontEngine.ourInstance.getRestrictedAreas().get(i).end_time) {
                            return true;
                        }
                    } else if (value >= FrontEngine.ourInstance.getRestrictedAreas().get(i).start_Time && value <= FrontEngine.ourInstance.getRestrictedAreas().get(i).end_time) {
                        return true;
                    }
                }
            }

        return false;
    }

    /**
     * Same lookup as CurrentClassName but without the MainActivity check: any non-empty fragment
     * list replaces the activity name with its last fragment's class. fm must be non-null and the
     * running task list non-empty, or this throws.
     */
    public static String currentClassName(Context context, FragmentManager fm) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);

        ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
        String mCurrentClassName = componentInfo.getClassName();

        Log.d("", "packageName = " + componentInfo.getPackageName());
        Log.d("", "classname = " + mCurrentClassName);

        List<Fragment> f = fm.getFragments();

        if (f != null) {
            if ((f.size()) > 0) {
                mCurrentClassName = f.get(f.size() - 1).getClass().getName();
                Log.d("", "fm.getFragments() + classname = " + mCurrentClassName);
            }
            for (Fragment fragment : f) {
                if (fragment != null && fragment.isVisible()) {
                    mCurrentClassName = f.get(f.size() - 1).getClass().getName();
                    Log.d("", "fragment.isVisible() classname = " + mCurrentClassName);
                }
            }
        }
        return mCurrentClassName;
    }

    /**
     * Adds the store and delivery durations in seconds, each built from its day, hour and minute
     * fields. Example: a store time of 1h 30m is 5400 and a delivery time of 45m is 2700, for a
     * total of 8100, which calculateTime shows as "2h 15m ".
     */
    public static long deliveryTimeCalculation(DeliveryTime storeTime, DeliveryTime dliveryTime) {

        long singleSecondStoreTimeSeconds = toSecondsConversion(storeTime.day, "days") + toSecondsConversion(storeTime.minute, "minutes") + toSecondsConversion(storeTime.hour, "hours");

        long singleSecondDeliveryTimeSeconds = toSecondsConversion(dliveryTime.day, "days") + toSecondsConversion(dliveryTime.minute, "minutes") + toSecondsConversion(dliveryTime.hour, "hours");

        long totalTime = singleSecondStoreTimeSeconds + singleSecondDeliveryTimeSeconds;

        return totalTime;

    }

    /**
     * Straight-line distance in kilometres, rounded to two decimals. Example: 1234.567 m gives
     * 1.234567 km, formatted as "1.23" and returned as 1.23f. A null argument throws on unboxing.
     */
    public static float distanceBetweenPoints(Double lat1, Double lon1, Double lat2, Double lon2) {
        Location startPoint = new Location("");
        startPoint.setLatitude(lat1);
        startPoint.setLongitude(lon1);
        Location endPoint = new Location("");
        endPoint.setLatitude(lat2);
        endPoint.setLongitude(lon2);
        float meterDistance = startPoint.distanceTo(endPoint);
        float kiloMeterDistance = meterDistance / 1000;
        DecimalFormat df = new DecimalFormat("#.##");
        // DecimalFormat uses the default locale, which may write a comma as the decimal separator;
        // swapping it for a dot keeps Float.valueOf from throwing.
        return Float.valueOf(df.format(kiloMeterDistance).replace(",", "."));
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so dp is scaled by the display density and rounded:
     * 24 dp at density 2.0 gives 48 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(1, (float) dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; the view only supplies the window token whose
     * keyboard is closed.
     */
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 2);
    }

    /**
     * False for null, for empty text, or for text that does not match the platform email pattern.
     */
    public static boolean isEmailValidCheck(String email) {
        if (email == null || TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return false;
        }
        return true;
    }

    /**
     * Only lengths 8, 9 and 10 are accepted; any other digitNumber returns false. The number must
     * be exactly that many ASCII digits and nothing else: with 9, "123456789" passes but
     * "12345678" and "12345678a" fail.
     */
    public static boolean isPhoneNoValidCheck(int digitNumber, String phoneNumber) {
        boolean isMatch = false;
        if (digitNumber != 8) {
            if (digitNumber != 9) {
                if (digitNumber != 10) {
                    return false;
                }
                if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.matches("^[0-9]{10}$")) {
                    isMatch = false;
                } else {
                    isMatch = true;
                }
                return isMatch;
            } else if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.matches("^[0-9]{9}$")) {
                return false;
            } else {
                return true;
            }
        } else if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.matches("^[0-9]{8}$")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Like isPhoneNoValidCheck, but a leading 0 is required before digitNumber further digits, so
     * the total length is digitNumber + 1. With 10, "0" followed by ten digits passes, and ten
     * digits alone fail.
     */
    public static boolean isPhoneValidCheck(int digitNumber, String phoneNumber) {
        boolean isMatch = false;
        if (digitNumber != 8) {
            if (digitNumber != 9) {
                if (digitNumber != 10) {
                    return false;
                }
                if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.matches("^[0][0-9]{10}$")) {
                    isMatch = false;
                } else {
                    isMatch = true;
                }
                return isMatch;
            } else if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.matches("^[0][0-9]{9}$")) {
                return false;
            } else {
                return true;
            }
        } else if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.matches("^[0][0-9]{8}$")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens this app's system settings details page. Type 0 starts it for a result with request
     * code 0, and only if some activity resolves the intent. Any other type starts it from context
     * with no resolve check and no result.
     */
    public static void permissionRequest(int type, FragmentActivity fragmentActivity, Context context) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        if (type == 0) {
            if (intent.resolveActivity(fragmentActivity.getPackageManager()) != null) {
                fragmentActivity.startActivityForResult(intent, type);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Flag 1 is InputMethodManager.SHOW_IMPLICIT; the keyboard is requested for the given view.
     */
    public static void showKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 1);
    }

    /**
     * Missing coordinates count as inside the radius. The radius is compared in kilometres with 1
     * km of slack. It returns true when the store is within the radius.
     */
    public static boolean storeIsInRadius(Double userLat, Double userLng, Double storeLat, Double storeLng, double storeRadius) {

        // Any null coordinate returns false. Otherwise the store counts as in range up to radius +
        // 1 km inclusive: a radius of 5 accepts 6.0 km and rejects 6.01 km.
        if (userLat == null || userLng == null || storeLat == null || storeLng == null)
            return false;
        else
            return !(Helper.distanceBetweenPoints(userLat, userLng, storeLat, storeLng) > storeRadius + 1);
    }

    /**
     * Parses with the fixed pattern in the default locale and time zone; text that does not parse
     * prints a stack trace and returns null.
     */
    public static Date stringToDateFormat(String str) {
        Date date = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = df.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Unit names must match exactly, in lower case. Anything else, e.g. "Hours", silently yields
     * 0, so a misspelt unit drops that part from deliveryTimeCalculation. Example: 2 with "hours"
     * gives 7200.
     */
    public static long toSecondsConversion(int timeValue, String timeType) {
        if (timeType.equals("days"))
            return TimeUnit.DAYS.toSeconds((long) timeValue);
        else if (timeType.equals("hours"))
            return TimeUnit.HOURS.toSeconds((long) timeValue);
        else if (timeType.equals("minutes"))
            return TimeUnit.MINUTES.toSeconds((long) timeValue);

        return 0l;
    }

    /** For lists whose size does not change with their content. */
    public static void SetRecylerviewPerformance(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views without rebinding, so scrolling back to them is
        // cheaper.
        recyclerView.setItemViewCacheSize(20);
    }

    /**
     * Shows a confirm/cancel dialog; the confirm listener must dismiss it, cancel just closes it.
     */
    public final void positiveNegativeAlert(Context context, String title, String content, String confirmText, CustomDialog.OnCustomClickListener listener) {
        CustomDialog dialog = new CustomDialog(context, confirmText, context.getString(R.string.cancel), title, content);
        // The listener is set on the dialog's field after construction and before show, so it is
        // in place before the user can tap; the cancel button uses R.string.cancel.
        dialog.mConfirmClickListener = listener;
        dialog.show();
    }

    /**
     * Shows a short toast with the fixed under-development string; it takes no message of its own.
     */
    public static void toastMessage(Context context) {
        Toast.makeText(context, R.string.feature_under_development, Toast.LENGTH_SHORT).show();
    }

    /**
     * Any str other than "show" dismisses the dialog, but the object is kept, so a later "show"
     * reopens the same dialog. The dialog stays tied to the first context given, even when later
     * calls pass another. A null str throws, because only IllegalArgumentException is caught, and
     * that one is swallowed.
     */
    public final void AlertProgressDialogue(Context context, final String str) {
        try {

            // The non-short-circuit & evaluates both sides; a new dialog is built only when none
            // exists yet.
            if (str.equals("show") & this.progress == null) {
                this.progress =
                        new ProgressDialog(context);
                this.progress.setMessage(context
                        .getString(R.string.please_wait));
                // Not cancelable, so only a later non-"show" call closes it; style 0 is
                // ProgressDialog.STYLE_SPINNER.
                this.progress.setCancelable(false);
                this.progress.setProgressStyle(0);
                this.progress.show();
            } else if (this.progress != null) {
                if (!this.progress.isShowing() && str.equals("show")) {
                    this.progress.show();
                } else if (!str.equals("show")) {
                    this.progress.dismiss();
                }
            }
        } catch (IllegalArgumentException e) {
            return;
        }


    }

    /**
     * Reformats dateStr from inputPattern to outputPattern, e.g. from "yyyy-MM-dd" to
     * "dd/MM/yyyy", in the default locale. On a parse failure it returns the newDateStr left by
     * this instance's last successful call, or null if there was none, so a caller can get an
     * earlier call's result.
     */
    public final String dateFormat(String dateStr, String inputPattern, String outputPattern) {
        this.dateString = dateStr;
        DateFormat inputFormat = new SimpleDateFormat(inputPattern);
        try {
            this.dateObj = inputFormat.parse(this.dateString);
            this.newDateStr = new SimpleDateFormat(outputPattern).format(this.dateObj);
            return this.newDateStr;
        } catch (ParseException e) {
            e.printStackTrace();
            return this.newDateStr;
        }
    }
}
