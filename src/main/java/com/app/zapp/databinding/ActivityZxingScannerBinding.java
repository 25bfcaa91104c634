/*
 * Declares the typed handles for a scanner screen: a close ImageView and a ZXingScannerView, both
 * non-null and set once; the zero passed upward means no observable fields are tracked.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public abstract class ActivityZxingScannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCross;

  @NonNull
  public final ZXingScannerView zxscan;

  public ActivityZxingScannerBinding(Object _bindingComponent, View _root,
      ImageView btnCross, ZXingScannerView zxscan) {
    super(_bindingComponent, _root, 0);
    this.btnCross = btnCross;
    this.zxscan = zxscan;
  }
}
