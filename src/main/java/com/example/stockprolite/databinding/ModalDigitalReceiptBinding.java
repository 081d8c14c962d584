/*
 * Wraps the modal_digital_receipt layout and its views in one object. inflate builds the view tree
 * from the layout resource and passes the root to bind. bind finds five required child views by id
 * and stores them in final fields next to the ScrollView root. Callers then reach the views
 * through the fields and the root through getRoot, with no further lookups.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ModalDigitalReceiptBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TableLayout itemsTable;

  @NonNull
  public final LinearLayout llReceiptData;

  @NonNull
  public final TextView logoTxt;

  @NonNull
  public final TextView tvRdDate;

  @NonNull
  public final TextView tvRdNum;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed its
   * null check there.
   */
  private ModalDigitalReceiptBinding(@NonNull ScrollView rootView, @NonNull TableLayout itemsTable,
      @NonNull LinearLayout llReceiptData, @NonNull TextView logoTxt, @NonNull TextView tvRdDate,
      @NonNull TextView tvRdNum) {
    this.rootView = rootView;
    this.itemsTable = itemsTable;
    this.llReceiptData = llReceiptData;
    this.logoTxt = logoTxt;
    this.tvRdDate = tvRdDate;
    this.tvRdNum = tvRdNum;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Narrows ViewBinding's View return type to ScrollView, so callers can use scroll methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ModalDigitalReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalDigitalReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the value handed to bind is the
    // layout's own root and not the parent. The parent is still used to build the root's layout
    // params. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.modal_digital_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalDigitalReceiptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break skips the return and falls to the error path below, with id still set to the
    // first view that was not found. If logo_txt is absent, id is R.id.logo_txt, even when later
    // views are also missing.
    missingId: {
      id = R.id.items_table;
      TableLayout itemsTable = ViewBindings.findChildViewById(rootView, id);
      if (itemsTable == null) {
        break missingId;
      }

      id = R.id.ll_receipt_data;
      LinearLayout llReceiptData = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptData == null) {
        break missingId;
      }

      id = R.id.logo_txt;
      TextView logoTxt = ViewBindings.findChildViewById(rootView, id);
      if (logoTxt == null) {
        break missingId;
      }

      id = R.id.tv_rd_date;
      TextView tvRdDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRdDate == null) {
        break missingId;
      }

      id = R.id.tv_rd_num;
      TextView tvRdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRdNum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView. A root of any other type fails
      // here with ClassCastException.
      return new ModalDigitalReceiptBinding((ScrollView) rootView, itemsTable, llReceiptData,
          logoTxt, tvRdDate, tvRdNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
