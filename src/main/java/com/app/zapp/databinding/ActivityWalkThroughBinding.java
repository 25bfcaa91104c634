/*
 * Abstract data-binding class for a walkthrough layout that holds a ViewPager, its
 * CircleIndicator, a button, four text views and two containers as final fields; it binds no
 * variables and only stores the views that the concrete subclass passes in.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class ActivityWalkThroughBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final CircleIndicator detailIndicator;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayoutSkipOption;

  @NonNull
  public final TextView txtViewDescription;

  @NonNull
  public final TextView txtViewNext;

  @NonNull
  public final TextView txtViewSkip;

  @NonNull
  public final TextView txtViewTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the alphabetical order of the fields, which is independent of the slot order
   * the subclass reads them from.
   */
  public ActivityWalkThroughBinding(Object _bindingComponent, View _root,
      Button btnGetStarted, CircleIndicator detailIndicator, LinearLayout linearLayout,
      RelativeLayout relativeLayoutSkipOption, TextView txtViewDescription, TextView txtViewNext,
      TextView txtViewSkip, TextView txtViewTitle, ViewPager viewPager) {
    // Passing 0 observed local fields means no observable data is tracked.
    super(_bindingComponent, _root, 0);
    this.btnGetStarted = btnGetStarted;
    this.detailIndicator = detailIndicator;
    this.linearLayout = linearLayout;
    this.relativeLayoutSkipOption = relativeLayoutSkipOption;
    this.txtViewDescription = txtViewDescription;
    this.txtViewNext = txtViewNext;
    this.txtViewSkip = txtViewSkip;
    this.txtViewTitle = txtViewTitle;
    this.viewPager = viewPager;
  }
}
