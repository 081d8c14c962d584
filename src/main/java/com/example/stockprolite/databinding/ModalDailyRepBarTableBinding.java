/*
 * Binds the daily sales report dialog layout: a date TextView and a TableLayout beneath a
 * LinearLayout root. Either inflate overload builds R.layout.modal_daily_rep_bar_table and calls
 * bind. bind finds the date view, then the table, and constructs the binding only if both exist.
 * Callers then fill the date text and add rows to tableViewDailySales through the public fields.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ModalDailyRepBarTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modalDailySalesDate;

  /**
   * Typed as TableLayout, so callers can add TableRow children directly without casting.
   */
  @NonNull
  public final TableLayout tableViewDailySales;

  private ModalDailyRepBarTableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView modalDailySalesDate, @NonNull TableLayout tableViewDailySales) {
    this.rootView = rootView;
    this.modalDailySalesDate = modalDailySalesDate;
    this.tableViewDailySales = tableViewDailySales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalDailyRepBarTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalDailyRepBarTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root. The parent, when present, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.modal_daily_rep_bar_table, parent, false);
    // When attaching, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalDailyRepBarTableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching. For example, if modal_daily_sales_date resolves
    // but table_view_daily_sales does not, id ends as R.id.table_view_daily_sales and the
    // exception names the table.
    missingId: {
      id = R.id.modal_daily_sales_date;
      TextView modalDailySalesDate = ViewBindings.findChildViewById(rootView, id);
      if (modalDailySalesDate == null) {
        break missingId;
      }

      id = R.id.table_view_daily_sales;
      TableLayout tableViewDailySales = ViewBindings.findChildViewById(rootView, id);
      if (tableViewDailySales == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ModalDailyRepBarTableBinding((LinearLayout) rootView, modalDailySalesDate,
          tableViewDailySales);
    }
    // getResourceName resolves the id through the root view's resources, so the message shows a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
