/*
 * Gives typed access to the revenue report screen's views. Either inflate overload builds the view
 * tree from the activity_revenue_report layout and passes it to bind. bind finds the two included
 * sections under the root, wraps each in its own binding, and stores them in final fields that are
 * set once.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ActivityRevenueReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentRevenueReportBinding contentRevenueReport;

  @NonNull
  public final CustomButtonFilterBinding customButtonFilter;

  private ActivityRevenueReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentRevenueReportBinding contentRevenueReport,
      @NonNull CustomButtonFilterBinding customButtonFilter) {
    this.rootView = rootView;
    this.contentRevenueReport = contentRevenueReport;
    this.customButtonFilter = customButtonFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRevenueReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRevenueReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent without
    // attaching the root. Attaching is done by hand below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_revenue_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRevenueReportBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in lookup
    // order. For example, if content_revenue_report is found but custom_button_filter is not, the
    // exception names custom_button_filter.
    missingId: {
      id = R.id.content_revenue_report;
      View contentRevenueReport = ViewBindings.findChildViewById(rootView, id);
      if (contentRevenueReport == null) {
        break missingId;
      }
      ContentRevenueReportBinding binding_contentRevenueReport = ContentRevenueReportBinding.bind(contentRevenueReport);

      id = R.id.custom_button_filter;
      View customButtonFilter = ViewBindings.findChildViewById(rootView, id);
      if (customButtonFilter == null) {
        break missingId;
      }
      CustomButtonFilterBinding binding_customButtonFilter = CustomButtonFilterBinding.bind(customButtonFilter);

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityRevenueReportBinding((ConstraintLayout) rootView,
          binding_contentRevenueReport, binding_customButtonFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
