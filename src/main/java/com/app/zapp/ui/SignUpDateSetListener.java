/*
 * Stores a picked date on SignUpLoginActivity as selectedDate. When the picker belongs to the
 * etDOB field, it also shows the date reformatted there and moves the user on to the PIN field
 * with the keyboard open.
 */
package com.app.zapp.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.app.zapp.R;

public final class SignUpDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final SignUpLoginActivity activity;
    public final View view;

    public SignUpDateSetListener(
            SignUpLoginActivity activity,
            View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onDateSet(
            DatePicker datePicker,
            int year,
            int month,
            int dayOfMonth) {
        SignUpLoginActivity activity = this.activity;
        View view = this.view;

        // month from the picker is zero-based
        activity.selectedDate = year + "-" + (month + 1) + "-" + dayOfMonth;
        // Any other view only updates selectedDate. For example, a picker month of 0 with day 5
        // gives the parts 1 and 5 without zero padding, and that string is passed to the helper
        // with yyyy-MM-dd as the input pattern.
        if (view.getId() == R.id.etDOB) {

            String dateFormat = activity.helper.dateFormat(activity.selectedDate, "yyyy-MM-dd", "dd MMM, yyyy");
            ((TextView) view).setText(dateFormat);


            activity.pinEt.requestFocus();
            activity.helper.showKeyboard(activity.weakReference.get(), activity.pinEt);
        }
    }
}
