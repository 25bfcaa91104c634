/*
 * Receives the picked date, stores it on the onboarding fragment as a raw year-month-day string,
 * and shows a reformatted version in the tapped text view.
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.widget.TextView;

import com.app.zapp.dobPickerView.popwindow.DatePickerPopWin;

public final class OnBoardingDatePickedListener implements DatePickerPopWin.OnDatePickedListener {
    public final FragmentOnBoarding fragment;
    public final View dateView;

    public OnBoardingDatePickedListener(FragmentOnBoarding fragmentOnBoarding, View view) {
        this.fragment = fragmentOnBoarding;
        this.dateView = view;
    }

    @Override
    public final void onDatePickCompleted(int year, int month, int day) {
        // Numbers are joined without zero padding, so single-digit months and days stay one digit.
        String dateDesc = year + "-" + month + "-" + day;
        FragmentOnBoarding boarding = this.fragment;
        boarding.selectedDate = dateDesc;
        // Converts the raw string from the yyyy-MM-dd pattern to the dd MMM, yyyy pattern for
        // display, while selectedDate keeps the raw form.
        String payload = boarding.helper.dateFormat(dateDesc, "yyyy-MM-dd", "dd MMM, yyyy");
        ((TextView) dateView).setText(payload);
    }
}
