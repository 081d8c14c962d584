/*
 * Gives typed access to the sales history screen, whose root is a ConstraintLayout. inflate builds
 * the tree from activity_sales_history and calls bind. bind needs the included content section and
 * the filter button, and throws if either is absent.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ActivitySalesHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentSalesHistoryBinding contentSalesHistory;

  @NonNull
  public final Button salesHistOpenFilterBtn;

  private ActivitySalesHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentSalesHistoryBinding contentSalesHistory,
      @NonNull Button salesHistOpenFilterBtn) {
    this.rootView = rootView;
    this.contentSalesHistory = contentSalesHistory;
    this.salesHistOpenFilterBtn = salesHistOpenFilterBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. attachToParent true with a null parent fails at
    // addView on the next line.
    View root = inflater.inflate(R.layout.activity_sales_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after this block report which view was missing.
    // The content section is checked before the filter button.
    missingId: {
      id = R.id.content_sales_history;
      View contentSalesHistory = ViewBindings.findChildViewById(rootView, id);
      if (contentSalesHistory == null) {
        break missingId;
      }
      // The included section's view is wrapped in its own binding, so its children are reached
      // through contentSalesHistory.
      ContentSalesHistoryBinding binding_contentSalesHistory = ContentSalesHistoryBinding.bind(contentSalesHistory);

      id = R.id.sales_hist_open_filter_btn;
      Button salesHistOpenFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (salesHistOpenFilterBtn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivitySalesHistoryBinding((ConstraintLayout) rootView,
          binding_contentSalesHistory, salesHistOpenFilterBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
