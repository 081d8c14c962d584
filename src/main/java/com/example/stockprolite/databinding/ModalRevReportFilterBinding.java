/*
 * Binds the modal_rev_report_filter layout, a LinearLayout root with two spinners and three number
 * pickers, all required. inflate builds the view tree and passes its root to bind. bind looks up
 * each id in a fixed order and either constructs the binding or throws, naming the first missing
 * id. Widget values and adapters are not set here. Callers configure the views through the fields.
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

public final class ModalRevReportFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and set once by the constructor, so it keeps referring to the view bind found.
   */
  @NonNull
  public final Spinner revFltrDataType;

  @NonNull
  public final NumberPicker revFltrDayPicker;

  @NonNull
  public final Spinner revFltrIntervalType;

  @NonNull
  public final NumberPicker revFltrMonthPicker;

  @NonNull
  public final NumberPicker revFltrYearPicker;

  /**
   * Private; bind calls it only after all five lookups returned non-null views.
   */
  private ModalRevReportFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner revFltrDataType, @NonNull NumberPicker revFltrDayPicker,
      @NonNull Spinner revFltrIntervalType, @NonNull NumberPicker revFltrMonthPicker,
      @NonNull NumberPicker revFltrYearPicker) {
    this.rootView = rootView;
    this.revFltrDataType = revFltrDataType;
    this.revFltrDayPicker = revFltrDayPicker;
    this.revFltrIntervalType = revFltrIntervalType;
    this.revFltrMonthPicker = revFltrMonthPicker;
    this.revFltrYearPicker = revFltrYearPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, matching the cast done in bind.
    return rootView;
  }

  @NonNull
  public static ModalRevReportFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root receives no layout params from a container and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalRevReportFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout's own root comes back. addView is then used when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.modal_rev_report_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalRevReportFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break jumps out of this block, past the constructor call, with id still set to the
    // failing lookup. If rev_fltr_interval_type is missing, the data type and day picker lookups
    // have succeeded and the month and year pickers are never searched for.
    missingId: {
      id = R.id.rev_fltr_data_type;
      // If this id names a view that is not a Spinner, the assignment throws ClassCastException
      // and not the missing-view exception.
      Spinner revFltrDataType = ViewBindings.findChildViewById(rootView, id);
      if (revFltrDataType == null) {
        break missingId;
      }

      id = R.id.rev_fltr_day_picker;
      NumberPicker revFltrDayPicker = ViewBindings.findChildViewById(rootView, id);
      if (revFltrDayPicker == null) {
        break missingId;
      }

      id = R.id.rev_fltr_interval_type;
      Spinner revFltrIntervalType = ViewBindings.findChildViewById(rootView, id);
      if (revFltrIntervalType == null) {
        break missingId;
      }

      id = R.id.rev_fltr_month_picker;
      NumberPicker revFltrMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (revFltrMonthPicker == null) {
        break missingId;
      }

      id = R.id.rev_fltr_year_picker;
      NumberPicker revFltrYearPicker = ViewBindings.findChildViewById(rootView, id);
      if (revFltrYearPicker == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Otherwise this throws, even though
      // all five child views were found.
      return new ModalRevReportFilterBinding((LinearLayout) rootView, revFltrDataType,
          revFltrDayPicker, revFltrIntervalType, revFltrMonthPicker, revFltrYearPicker);
    }
    // Turns the int id from the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
