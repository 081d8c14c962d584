/*
 * Binds the daily report layout by inflating it and resolving the filter FloatingActionButton plus
 * an included content view, which is wrapped in its own ContentDailyReportBinding. The composite
 * binding exposes both next to the ConstraintLayout root. bind either returns a fully populated
 * instance or throws an exception naming the first absent id.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityDailyReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnDailyRepFilter;

  @NonNull
  public final ContentDailyReportBinding contentDailyReport;

  private ActivityDailyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnDailyRepFilter,
      @NonNull ContentDailyReportBinding contentDailyReport) {
    this.rootView = rootView;
    this.btnDailyRepFilter = btnDailyRepFilter;
    this.contentDailyReport = contentDailyReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the manual addView below controls attachment; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_daily_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_daily_rep_filter;
      FloatingActionButton btnDailyRepFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnDailyRepFilter == null) {
        break missingId;
      }

      id = R.id.content_daily_report;
      // Found as a plain View because the field holds a binding object, not a widget; the nested
      // bind then takes this view as its root.
      View contentDailyReport = ViewBindings.findChildViewById(rootView, id);
      if (contentDailyReport == null) {
        break missingId;
      }
      ContentDailyReportBinding binding_contentDailyReport = ContentDailyReportBinding.bind(contentDailyReport);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view exception.
      return new ActivityDailyReportBinding((ConstraintLayout) rootView, btnDailyRepFilter,
          binding_contentDailyReport);
    }
    // id still holds whichever lookup broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
