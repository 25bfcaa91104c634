/*
 * Gives typed access to the transactions screen's empty-state text and its RecyclerView. inflate
 * builds the layout and returns the concrete binding; there are no bindable variables.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;

public abstract class FragmentTransactionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView rNoRecords;

  @NonNull
  public final RecyclerView transactionListview;

  public FragmentTransactionsBinding(Object _bindingComponent, View _root,
      TextView rNoRecords, RecyclerView transactionListview) {
    super(_bindingComponent, _root, 0);
    this.rNoRecords = rNoRecords;
    this.transactionListview = transactionListview;
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fragment_transactions with the default DataBindingComponent. With
    // attachToRoot true and a non-null root, the views are added to root.
    return ViewDataBinding.<FragmentTransactionsBinding>inflateInternal(inflater, R.layout.fragment_transactions, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
