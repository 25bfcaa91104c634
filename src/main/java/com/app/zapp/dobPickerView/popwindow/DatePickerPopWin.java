/*
 * Builds its whole layout in code: a button bar above three NumberPicker wheels, set up once in
 * the constructor from a Builder. The Builder holds the defaults and checks the year range. The
 * constructor seeds the wheels and resizes the day wheel whenever year or month changes.
 * showPopWin places the window at the bottom of an activity and calls back once the window is on
 * screen.
 */
package com.app.zapp.dobPickerView.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A date picker shown at the bottom of the screen: Cancel and Confirm over year, month and day
 * wheels. Confirm hands the chosen year, month (1-12) and day to the OnDatePickedListener. Years
 * run from minYear to maxYear; the initial date is dateChose ("yyyy-M-d"), else today, kept within
 * those years.
 */
public class DatePickerPopWin extends PopupWindow {
    public final View pickerContainerV;
    /**
     * Called after each showPopWin, from a task posted to the content view. May stay null.
     */
    public onViewVisibleListener onViewVisibleListener;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    /**
     * May be null, in which case Confirm only dismisses.
     */
    private final OnDatePickedListener listener;

    public DatePickerPopWin(Builder builder) {
        Context context = builder.context;
        this.listener = builder.listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancelBtn = button(context, builder.textCancel, builder.colorCancel, builder.btnTextSize);
        TextView confirmBtn = button(context, builder.textConfirm, builder.colorConfirm, builder.btnTextSize);
        bar.addView(cancelBtn);
        // A zero-width view with weight 1 takes the spare width, pushing Cancel to the left edge
        // and Confirm to the right.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirmBtn);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout pickers = new LinearLayout(context);
        yearPicker = wheel(pickers, builder.minYear, builder.maxYear);
        monthPicker = wheel(pickers, 1, 12);
        // The day wheel starts at 1 to 31 and is narrowed by updateDays once year and month are
        // set.
        dayPicker = wheel(pickers, 1, 31);
        root.addView(pickers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pickerContainerV = pickers;

        int[] date = initialDate(builder.dateChose);
        // The parsed date is clamped, not rejected. For example, "1850-13-40" with years 1900 to
        // now becomes 1900, month 12, day 31.
        yearPicker.setValue(Math.max(builder.minYear, Math.min(builder.maxYear, date[0])));
        monthPicker.setValue(Math.max(1, Math.min(12, date[1])));
        // This must run after year and month are set and before the day is set, so the day is
        // clamped to the real month length. For example, "2023-2-30" ends on 28 February.
        updateDays();
        dayPicker.setValue(Math.max(1, Math.min(dayPicker.getMaxValue(), date[2])));
        // Only year and month changes resize the day wheel. When the maximum shrinks, NumberPicker
        // lowers a larger current day to it, so 31 March becomes 30 after switching to April.
        NumberPicker.OnValueChangeListener daysFollow = (picker, oldVal, newVal) -> updateDays();
        yearPicker.setOnValueChangedListener(daysFollow);
        monthPicker.setOnValueChangedListener(daysFollow);

        cancelBtn.setOnClickListener(v -> dismiss());
        // Confirm reports the month as 1 to 12, not Calendar's 0 to 11, and dismisses even without
        // a listener.
        confirmBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDatePickCompleted(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
            }
            dismiss();
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Being focusable and outside-touchable, with a background drawable set, lets a touch
        // outside the popup dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView button(Context context, String text, int color, int textSize) {
        TextView button = new TextView(context);
        // Converts 12 dp to pixels using the screen density, for example 36 px at density 3.0.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setTextColor(color);
        // The size is in sp, so it follows the user's font scale.
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return button;
    }

    private static NumberPicker wheel(LinearLayout parent, int min, int max) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Wrapping is off, so the wheels stop at their ends instead of looping from 12 back to 1.
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Year, month (1-12) and day from "yyyy-M-d"; today when absent or unreadable. */
    private static int[] initialDate(String dateChose) {
        Calendar today = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1 to match the wheel's 1 to 12.
        int[] date = {today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
        if (dateChose != null) {
            String[] parts = dateChose.split("-");
            try {
                // The string must split into exactly three dash-separated parts. "2020-05" keeps
                // today, and "2020-May-1" throws and also keeps today. Out-of-range numbers pass
                // through here and are clamped by the constructor.
                if (parts.length == 3) {
                    date = new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                            Integer.parseInt(parts[2].trim())};
                }
            } catch (NumberFormatException ignored) {
                // keeps today
            }
        }
        return date;
    }

    /** Limits the day wheel to the length of the chosen month. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        // clear() wipes the current time fields, so only the chosen year and month with day 1
        // count. The month is turned back to 0-based.
        month.clear();
        month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // getActualMaximum gives the month's real length, for example 29 for February 2024 and 28
        // for February 2023.
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Shows the picker at the bottom of the activity's window, then tells onViewVisibleListener. */
    public void showPopWin(Activity activity) {
        // With no activity nothing shows and onViewVisibleListener is never called.
        if (activity == null) {
            return;
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The callback is posted to the content view's queue, so it runs later, after
        // showAtLocation has returned.
        getContentView().post(() -> {
            if (onViewVisibleListener != null) {
                onViewVisibleListener.onVisible();
            }
        });
    }

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day);
    }

    public interface onViewVisibleListener {
        void onVisible();
    }

    public static class Builder {
        public final Context context;
        public final OnDatePickedListener listener;
        public String textConfirm = "Confirm";
        public String textCancel = "Cancel";
        public int btnTextSize = 16;
        public int colorCancel = Color.GRAY;
        public int colorConfirm = Color.BLACK;
        public int minYear = 1900;
        /**
         * Defaults to the year current when the Builder is created, so dates in the future cannot
         * be picked.
         */
        public int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        /**
         * Expected as "yyyy-M-d". Null means today.
         */
        public String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public DatePickerPopWin build() {
            // Equal years are allowed and give a one-value year wheel. Only a minYear after
            // maxYear is rejected.
            if (minYear > maxYear) {
                throw new IllegalArgumentException("minYear must not be after maxYear");
            }
            return new DatePickerPopWin(this);
        }
    }
}
