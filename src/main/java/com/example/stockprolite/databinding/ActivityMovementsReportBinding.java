/*
 * Binds the movements report layout, pairing an included list content view, wrapped in
 * ContentMovementsReportListBinding, with the mvtExtractOpenFilterBtn Button. Here the nested
 * binding is built before the button is looked up. inflate creates the tree and delegates to bind,
 * which constructs the binding only when both children are found. Otherwise it throws with the
 * name of the missing id.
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

public final class ActivityMovementsReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wrapper for the included list layout; its widgets are reached through this binding, not as
   * direct fields.
   */
  @NonNull
  public final ContentMovementsReportListBinding contentMovementsReport;

  @NonNull
  public final Button mvtExtractOpenFilterBtn;

  private ActivityMovementsReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentMovementsReportListBinding contentMovementsReport,
      @NonNull Button mvtExtractOpenFilterBtn) {
    this.rootView = rootView;
    this.contentMovementsReport = contentMovementsReport;
    this.mvtExtractOpenFilterBtn = mvtExtractOpenFilterBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovementsReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovementsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_movements_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovementsReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.content_movements_report;
      View contentMovementsReport = ViewBindings.findChildViewById(rootView, id);
      if (contentMovementsReport == null) {
        break missingId;
      }
      // Runs before the button lookup, so anything this nested bind throws surfaces before a
      // missing button could be reported.
      ContentMovementsReportListBinding binding_contentMovementsReport = ContentMovementsReportListBinding.bind(contentMovementsReport);

      id = R.id.mvt_extract_open_filter_btn;
      Button mvtExtractOpenFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (mvtExtractOpenFilterBtn == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMovementsReportBinding((ConstraintLayout) rootView,
          binding_contentMovementsReport, mvtExtractOpenFilterBtn);
    }
    // id holds the value from the lookup that broke out, so for a missing button it names
    // mvt_extract_open_filter_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
