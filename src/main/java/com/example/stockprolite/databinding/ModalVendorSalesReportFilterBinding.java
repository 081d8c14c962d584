package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

/**
 * The type Modal vendor sales report filter binding.
 */
public final class ModalVendorSalesReportFilterBinding implements ViewBinding {
  /**
   * The root is a TableLayout with three number pickers and one spinner, each required by bind.
   */
  @NonNull
  private final TableLayout rootView;

  /**
   * The Ven sales fltr day picker.
   */
  @NonNull
  public final NumberPicker venSalesFltrDayPicker;

  /**
   * The Ven sales fltr interval type.
   */
  @NonNull
  public final Spinner venSalesFltrIntervalType;

  /**
   * The Ven sales fltr month picker.
   */
  @NonNull
  public final NumberPicker venSalesFltrMonthPicker;

  /**
   * The Ven sales fltr year picker.
   */
  @NonNull
  public final NumberPicker venSalesFltrYearPicker;

  private ModalVendorSalesReportFilterBinding(@NonNull TableLayout rootView,
      @NonNull NumberPicker venSalesFltrDayPicker, @NonNull Spinner venSalesFltrIntervalType,
      @NonNull NumberPicker venSalesFltrMonthPicker, @NonNull NumberPicker venSalesFltrYearPicker) {
    this.rootView = rootView;
    this.venSalesFltrDayPicker = venSalesFltrDayPicker;
    this.venSalesFltrIntervalType = venSalesFltrIntervalType;
    this.venSalesFltrMonthPicker = venSalesFltrMonthPicker;
    this.venSalesFltrYearPicker = venSalesFltrYearPicker;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate modal vendor sales report filter binding.
   *
   * @param inflater the inflater
   * @return the modal vendor sales report filter binding
   */
  @NonNull
  public static ModalVendorSalesReportFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes of the table root are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate modal vendor sales report filter binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent   the attach to parent
   * @return the modal vendor sales report filter binding
   */
  @NonNull
  public static ModalVendorSalesReportFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Whether the view is attached is decided by the
    // flag below.
    View root = inflater.inflate(R.layout.modal_vendor_sales_report_filter, parent, false);
    if (attachToParent) {
      // This needs a non-null parent, otherwise it throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind modal vendor sales report filter binding.
   *
   * @param rootView the root view
   * @return the modal vendor sales report filter binding
   */
  @NonNull
  public static ModalVendorSalesReportFilterBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is day, interval type, month, year. id is reassigned before each lookup, so
    // when several views are missing only the first one is named.
    missingId: {
      id = R.id.venSales_fltr_day_picker;
      NumberPicker venSalesFltrDayPicker = ViewBindings.findChildViewById(rootView, id);
      if (venSalesFltrDayPicker == null) {
        break missingId;
      }

      id = R.id.venSales_fltr_interval_type;
      Spinner venSalesFltrIntervalType = ViewBindings.findChildViewById(rootView, id);
      if (venSalesFltrIntervalType == null) {
        break missingId;
      }

      id = R.id.venSales_fltr_month_picker;
      NumberPicker venSalesFltrMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (venSalesFltrMonthPicker == null) {
        break missingId;
      }

      id = R.id.venSales_fltr_year_picker;
      NumberPicker venSalesFltrYearPicker = ViewBindings.findChildViewById(rootView, id);
      if (venSalesFltrYearPicker == null) {
        break missingId;
      }

      // This throws ClassCastException if rootView is not a TableLayout.
      return new ModalVendorSalesReportFilterBinding((TableLayout) rootView,
          venSalesFltrDayPicker, venSalesFltrIntervalType, venSalesFltrMonthPicker,
          venSalesFltrYearPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The name has the form package:type/entry, for example
    // "com.example.stockprolite:id/venSales_fltr_day_picker".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
