/*
 * Binds the activity_vendor_report layout, whose ConstraintLayout root holds an included report
 * content layout and a filter button. bind checks the included layout first and binds it through
 * ContentVendorReportBinding. It then checks the button and returns a binding only when both
 * exist.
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

public final class ActivityVendorReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included layout's views; reach them through this object's fields, not through this
   * class.
   */
  @NonNull
  public final ContentVendorReportBinding contentVendorReport;

  @NonNull
  public final Button vendRepFilterBtn;

  private ActivityVendorReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentVendorReportBinding contentVendorReport,
      @NonNull Button vendRepFilterBtn) {
    this.rootView = rootView;
    this.contentVendorReport = contentVendorReport;
    this.vendRepFilterBtn = vendRepFilterBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVendorReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; with attachToParent false the parent may be null in the
    // three-argument form too.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVendorReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vendor_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVendorReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_vendor_report;
      View contentVendorReport = ViewBindings.findChildViewById(rootView, id);
      if (contentVendorReport == null) {
        break missingId;
      }
      // The nested bind runs before the filter button is looked up, so an error inside the
      // included layout is reported first even if the button is also absent.
      ContentVendorReportBinding binding_contentVendorReport = ContentVendorReportBinding.bind(contentVendorReport);

      id = R.id.vendRep_filter_btn;
      Button vendRepFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (vendRepFilterBtn == null) {
        break missingId;
      }

      return new ActivityVendorReportBinding((ConstraintLayout) rootView,
          binding_contentVendorReport, vendRepFilterBtn);
    }
    // Example: with the included layout present but the filter button missing, id is
    // R.id.vendRep_filter_btn and the message ends in id/vendRep_filter_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
