/*
 * Binds the content_vendor_report layout, giving typed access to a title TextView and an
 * MPAndroidChart BarChart beside the LinearLayout root. The two inflate methods create the view
 * hierarchy and pass its root to bind. bind resolves both children in order and either returns a
 * complete holder or throws, naming the first ID it could not find.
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

public final class ContentVendorReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vendRepTitle;

  @NonNull
  public final BarChart vendRepVendorSalesGraph;

  private ContentVendorReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vendRepTitle, @NonNull BarChart vendRepVendorSalesGraph) {
    this.rootView = rootView;
    this.vendRepTitle = vendRepTitle;
    this.vendRepVendorSalesGraph = vendRepVendorSalesGraph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVendorReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentVendorReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_vendor_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentVendorReportBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when the block is left early it still holds the ID
      // that failed. With both views absent, the message names vendRep_title, since that is
      // checked first.
      id = R.id.vendRep_title;
      TextView vendRepTitle = ViewBindings.findChildViewById(rootView, id);
      if (vendRepTitle == null) {
        break missingId;
      }

      id = R.id.vendRep_vendor_sales_graph;
      BarChart vendRepVendorSalesGraph = ViewBindings.findChildViewById(rootView, id);
      if (vendRepVendorSalesGraph == null) {
        break missingId;
      }

      // Reached only when both lookups found their views.
      return new ContentVendorReportBinding((LinearLayout) rootView, vendRepTitle,
          vendRepVendorSalesGraph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
