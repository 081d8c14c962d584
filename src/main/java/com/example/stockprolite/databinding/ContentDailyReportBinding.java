/*
 * Binds the content_daily_report layout: a LinearLayout root containing a bar chart from the
 * charting library, an inner holder layout, two further LinearLayouts and two text views. bind
 * looks up the six children in the order of its checks. It returns an instance with all of them
 * set, or throws NullPointerException naming the first absent id. The fields are final, so a
 * binding always points at the views found when bind ran.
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
import com.github.mikephil.charting.charts.BarChart;

public final class ContentDailyReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The BarChart type comes from the charting library; the lookup below casts to it unchecked, so
   * a different view under this id fails with ClassCastException at the assignment.
   */
  @NonNull
  public final BarChart barchartViewDailyRep;

  @NonNull
  public final LinearLayout dailyReportDataDisplayViewHolder;

  @NonNull
  public final LinearLayout lsLinearLayoutDayRev;

  @NonNull
  public final LinearLayout lsLinearLayoutDaySales;

  @NonNull
  public final TextView txtDayRev;

  @NonNull
  public final TextView txtViewDaySales;

  private ContentDailyReportBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart barchartViewDailyRep,
      @NonNull LinearLayout dailyReportDataDisplayViewHolder,
      @NonNull LinearLayout lsLinearLayoutDayRev, @NonNull LinearLayout lsLinearLayoutDaySales,
      @NonNull TextView txtDayRev, @NonNull TextView txtViewDaySales) {
    this.rootView = rootView;
    this.barchartViewDailyRep = barchartViewDailyRep;
    this.dailyReportDataDisplayViewHolder = dailyReportDataDisplayViewHolder;
    this.lsLinearLayoutDayRev = lsLinearLayoutDayRev;
    this.lsLinearLayoutDaySales = lsLinearLayoutDaySales;
    this.txtDayRev = txtDayRev;
    this.txtViewDaySales = txtViewDaySales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDailyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDailyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.content_daily_report is the only layout this class inflates; bind itself accepts
    // any view and relies on the checks below to reject one of the wrong shape.
    View root = inflater.inflate(R.layout.content_daily_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDailyReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Chart first: if the chart and any text view are both absent, the message names
      // barchart_view_daily_rep.
      id = R.id.barchart_view_daily_rep;
      BarChart barchartViewDailyRep = ViewBindings.findChildViewById(rootView, id);
      if (barchartViewDailyRep == null) {
        break missingId;
      }

      id = R.id.daily_report_data_display_view_holder;
      LinearLayout dailyReportDataDisplayViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportDataDisplayViewHolder == null) {
        break missingId;
      }

      id = R.id.ls_linear_layout_day_rev;
      LinearLayout lsLinearLayoutDayRev = ViewBindings.findChildViewById(rootView, id);
      if (lsLinearLayoutDayRev == null) {
        break missingId;
      }

      id = R.id.ls_linear_layout_day_sales;
      LinearLayout lsLinearLayoutDaySales = ViewBindings.findChildViewById(rootView, id);
      if (lsLinearLayoutDaySales == null) {
        break missingId;
      }

      id = R.id.txt_day_rev;
      TextView txtDayRev = ViewBindings.findChildViewById(rootView, id);
      if (txtDayRev == null) {
        break missingId;
      }

      id = R.id.txt_view_day_sales;
      TextView txtViewDaySales = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDaySales == null) {
        break missingId;
      }

      // Reached only after all six lookups passed; the root must be a LinearLayout for this cast
      // to hold.
      return new ContentDailyReportBinding((LinearLayout) rootView, barchartViewDailyRep,
          dailyReportDataDisplayViewHolder, lsLinearLayoutDayRev, lsLinearLayoutDaySales, txtDayRev,
          txtViewDaySales);
    }
    // getResourceName turns the stored int id back into its package:id/name form, e.g. ending in
    // id/txt_day_rev when that text view is the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
