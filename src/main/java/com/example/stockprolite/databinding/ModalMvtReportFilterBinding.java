/*
 * Binds the modal_mvt_report_filter layout, a LinearLayout root holding three number pickers and
 * three spinners, all required. inflate creates the view tree and hands its root to bind. bind
 * finds each view by id, checks it for null and builds the binding only when all six are found.
 * Values, ranges and adapters for these widgets are not set in this class, so callers must
 * configure the views they get through the fields.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ModalMvtReportFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A NumberPicker found by bind. Its minimum, maximum and current value are left as the layout or
   * the caller sets them.
   */
  @NonNull
  public final NumberPicker mvtfltrDayPicker;

  @NonNull
  public final Spinner mvtfltrIntervalType;

  @NonNull
  public final NumberPicker mvtfltrMonthPicker;

  @NonNull
  public final Spinner mvtfltrMvtType;

  @NonNull
  public final Spinner mvtfltrOperatorType;

  @NonNull
  public final NumberPicker mvtfltrYearPicker;

  /**
   * Private, so instances exist only through bind, and none of the six view arguments can be null.
   */
  private ModalMvtReportFilterBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker mvtfltrDayPicker, @NonNull Spinner mvtfltrIntervalType,
      @NonNull NumberPicker mvtfltrMonthPicker, @NonNull Spinner mvtfltrMvtType,
      @NonNull Spinner mvtfltrOperatorType, @NonNull NumberPicker mvtfltrYearPicker) {
    this.rootView = rootView;
    this.mvtfltrDayPicker = mvtfltrDayPicker;
    this.mvtfltrIntervalType = mvtfltrIntervalType;
    this.mvtfltrMonthPicker = mvtfltrMonthPicker;
    this.mvtfltrMvtType = mvtfltrMvtType;
    this.mvtfltrOperatorType = mvtfltrOperatorType;
    this.mvtfltrYearPicker = mvtfltrYearPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives callers the root as a LinearLayout, the type bind cast it to.
    return rootView;
  }

  @NonNull
  public static ModalMvtReportFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalMvtReportFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned view is the layout's root. The optional addView
    // after it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.modal_mvt_report_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalMvtReportFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the constructor call and reaches the error path,
    // with id set to the first view not found. If mvtfltr_month_picker is missing,
    // mvtfltr_mvt_type and the lookups after it are never run.
    missingId: {
      id = R.id.mvtfltr_day_picker;
      NumberPicker mvtfltrDayPicker = ViewBindings.findChildViewById(rootView, id);
      if (mvtfltrDayPicker == null) {
        break missingId;
      }

      id = R.id.mvtfltr_interval_type;
      Spinner mvtfltrIntervalType = ViewBindings.findChildViewById(rootView, id);
      if (mvtfltrIntervalType == null) {
        break missingId;
      }

      id = R.id.mvtfltr_month_picker;
      NumberPicker mvtfltrMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (mvtfltrMonthPicker == null) {
        break missingId;
      }

      id = R.id.mvtfltr_mvt_type;
      // If this id belongs to a view that is not a Spinner, the assignment throws
      // ClassCastException, not the missing-view exception.
      Spinner mvtfltrMvtType = ViewBindings.findChildViewById(rootView, id);
      if (mvtfltrMvtType == null) {
        break missingId;
      }

      id = R.id.mvtfltr_operator_type;
      Spinner mvtfltrOperatorType = ViewBindings.findChildViewById(rootView, id);
      if (mvtfltrOperatorType == null) {
        break missingId;
      }

      id = R.id.mvtfltr_year_picker;
      NumberPicker mvtfltrYearPicker = ViewBindings.findChildViewById(rootView, id);
      if (mvtfltrYearPicker == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here.
      return new ModalMvtReportFilterBinding((LinearLayout) rootView, mvtfltrDayPicker,
          mvtfltrIntervalType, mvtfltrMonthPicker, mvtfltrMvtType, mvtfltrOperatorType,
          mvtfltrYearPicker);
    }
    // Converts the failed id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
