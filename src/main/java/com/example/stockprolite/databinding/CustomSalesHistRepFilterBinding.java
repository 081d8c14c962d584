/*
 * Binds the custom_sales_hist_rep_filter layout, a LinearLayout holding three NumberPickers for
 * day, month and year and two Spinners for the interval type and vendor. The inflate overloads
 * create the hierarchy and pass its root to bind. bind fetches the five controls by ID and builds
 * the holder only when all of them exist. The fields are final and set once in the private
 * constructor, so the holder always points at the views of the layout it was bound to.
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

public final class CustomSalesHistRepFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker salesHistFltrDayPicker;

  @NonNull
  public final Spinner salesHistFltrIntervalType;

  @NonNull
  public final NumberPicker salesHistFltrMonthPicker;

  @NonNull
  public final Spinner salesHistFltrVendor;

  @NonNull
  public final NumberPicker salesHistFltrYearPicker;

  private CustomSalesHistRepFilterBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker salesHistFltrDayPicker,
      @NonNull Spinner salesHistFltrIntervalType,
      @NonNull NumberPicker salesHistFltrMonthPicker, @NonNull Spinner salesHistFltrVendor,
      @NonNull NumberPicker salesHistFltrYearPicker) {
    this.rootView = rootView;
    this.salesHistFltrDayPicker = salesHistFltrDayPicker;
    this.salesHistFltrIntervalType = salesHistFltrIntervalType;
    this.salesHistFltrMonthPicker = salesHistFltrMonthPicker;
    this.salesHistFltrVendor = salesHistFltrVendor;
    this.salesHistFltrYearPicker = salesHistFltrYearPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSalesHistRepFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container from which to produce
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSalesHistRepFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_sales_hist_rep_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSalesHistRepFilterBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    missingId: {
      // The five controls are checked in the order day picker, interval spinner, month picker,
      // vendor spinner, year picker. The first null breaks out with id still set to its ID.
      id = R.id.sales_hist_fltr_day_picker;
      NumberPicker salesHistFltrDayPicker = ViewBindings.findChildViewById(rootView, id);
      if (salesHistFltrDayPicker == null) {
        break missingId;
      }

      id = R.id.sales_hist_fltr_interval_type;
      Spinner salesHistFltrIntervalType = ViewBindings.findChildViewById(rootView, id);
      if (salesHistFltrIntervalType == null) {
        break missingId;
      }

      id = R.id.sales_hist_fltr_month_picker;
      NumberPicker salesHistFltrMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (salesHistFltrMonthPicker == null) {
        break missingId;
      }

      id = R.id.sales_hist_fltr_vendor;
      Spinner salesHistFltrVendor = ViewBindings.findChildViewById(rootView, id);
      if (salesHistFltrVendor == null) {
        break missingId;
      }

      id = R.id.sales_hist_fltr_year_picker;
      NumberPicker salesHistFltrYearPicker = ViewBindings.findChildViewById(rootView, id);
      if (salesHistFltrYearPicker == null) {
        break missingId;
      }

      // All five lookups returned views, so every field passed here is non-null.
      return new CustomSalesHistRepFilterBinding((LinearLayout) rootView, salesHistFltrDayPicker,
          salesHistFltrIntervalType, salesHistFltrMonthPicker, salesHistFltrVendor,
          salesHistFltrYearPicker);
    }
    // For example, a layout lacking only the vendor spinner gets past the three earlier checks and
    // ends here with id set to sales_hist_fltr_vendor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
