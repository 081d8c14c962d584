/*
 * Gives typed access to the stock alert screen, whose root is a LinearLayout. inflate builds the
 * tree from activity_stock_alert and calls bind. bind needs the ListView and the TextView, and
 * throws naming the first one it cannot find.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ActivityStockAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lowStockItemsList;

  @NonNull
  public final TextView lowStockNumTxt;

  private ActivityStockAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lowStockItemsList, @NonNull TextView lowStockNumTxt) {
    this.rootView = rootView;
    this.lowStockItemsList = lowStockItemsList;
    this.lowStockNumTxt = lowStockNumTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only. Attaching is done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stock_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockAlertBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked before the count text. If both are absent, id still holds
    // low_stock_items_list when the block is left, so only that view is named.
    missingId: {
      id = R.id.low_stock_items_list;
      ListView lowStockItemsList = ViewBindings.findChildViewById(rootView, id);
      if (lowStockItemsList == null) {
        break missingId;
      }

      id = R.id.low_stock_num_txt;
      TextView lowStockNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (lowStockNumTxt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityStockAlertBinding((LinearLayout) rootView, lowStockItemsList,
          lowStockNumTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
