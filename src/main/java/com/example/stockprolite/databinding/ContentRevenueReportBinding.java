/*
 * Wraps the content_revenue_report layout and exposes a LineChart, an inner LinearLayout and a
 * total text view as typed fields. inflate inflates the layout and always finishes through bind.
 * bind can also be called directly on an existing root. bind looks up the three children in a
 * fixed order and returns a binding only when all of them are found. Otherwise it throws, naming
 * the first missing id.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;
import com.github.mikephil.charting.charts.LineChart;

public final class ContentRevenueReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart linechartViewRevRep;

  @NonNull
  public final LinearLayout lsLinearLayoutDayRev;

  @NonNull
  public final TextView txtRevTotal;

  /**
   * Private, so bind is the only way to build a binding, and it always supplies all three views.
   */
  private ContentRevenueReportBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart linechartViewRevRep, @NonNull LinearLayout lsLinearLayoutDayRev,
      @NonNull TextView txtRevTotal) {
    this.rootView = rootView;
    this.linechartViewRevRep = linechartViewRevRep;
    this.lsLinearLayoutDayRev = lsLinearLayoutDayRev;
    this.txtRevTotal = txtRevTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRevenueReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to one;
    // the caller must add it to a hierarchy, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRevenueReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params, and attaching is done separately
    // below; this requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_revenue_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRevenueReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup stops the search at the first failure, so later ids are never queried once one
      // is missing.
      id = R.id.linechart_view_rev_rep;
      LineChart linechartViewRevRep = ViewBindings.findChildViewById(rootView, id);
      if (linechartViewRevRep == null) {
        break missingId;
      }

      id = R.id.ls_linear_layout_day_rev;
      LinearLayout lsLinearLayoutDayRev = ViewBindings.findChildViewById(rootView, id);
      if (lsLinearLayoutDayRev == null) {
        break missingId;
      }

      id = R.id.txt_rev_total;
      TextView txtRevTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtRevTotal == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new ContentRevenueReportBinding((LinearLayout) rootView, linechartViewRevRep,
          lsLinearLayoutDayRev, txtRevTotal);
    }
    // Example: with the chart present but ls_linear_layout_day_rev absent, id holds that id when
    // the block is left, and the message ends in
    // "com.example.stockprolite:id/ls_linear_layout_day_rev"; txt_rev_total is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
