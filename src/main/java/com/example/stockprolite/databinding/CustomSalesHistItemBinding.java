/*
 * Binds the custom_sales_hist_item layout, a LinearLayout row with a cancel ImageButton and
 * receipt ID and sale total TextViews. The row's root doubles as salesHistItemViewCartBtn, so the
 * whole row is exposed under that name as well as through getRoot. inflate delegates to bind,
 * which resolves the three children in order and throws on the first absent one, so a returned
 * instance always has all fields set.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class CustomSalesHistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton salesHistItemCancelSaleBtn;

  @NonNull
  public final TextView salesHistItemReceiptIdTxt;

  @NonNull
  public final TextView salesHistItemSaleTotalTxt;

  /**
   * Same object as rootView; bind fills it with the root itself, not with a child lookup.
   */
  @NonNull
  public final LinearLayout salesHistItemViewCartBtn;

  private CustomSalesHistItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton salesHistItemCancelSaleBtn,
      @NonNull TextView salesHistItemReceiptIdTxt, @NonNull TextView salesHistItemSaleTotalTxt,
      @NonNull LinearLayout salesHistItemViewCartBtn) {
    this.rootView = rootView;
    this.salesHistItemCancelSaleBtn = salesHistItemCancelSaleBtn;
    this.salesHistItemReceiptIdTxt = salesHistItemReceiptIdTxt;
    this.salesHistItemSaleTotalTxt = salesHistItemSaleTotalTxt;
    this.salesHistItemViewCartBtn = salesHistItemViewCartBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSalesHistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSalesHistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_sales_hist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSalesHistItemBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    missingId: {
      // Children are checked in the order cancel button, receipt text, total text. For instance, a
      // row missing both text views fails naming sales_hist_item_receipt_id_txt.
      id = R.id.sales_hist_item_cancel_sale_btn;
      ImageButton salesHistItemCancelSaleBtn = ViewBindings.findChildViewById(rootView, id);
      if (salesHistItemCancelSaleBtn == null) {
        break missingId;
      }

      id = R.id.sales_hist_item_receipt_id_txt;
      TextView salesHistItemReceiptIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (salesHistItemReceiptIdTxt == null) {
        break missingId;
      }

      id = R.id.sales_hist_item_sale_total_txt;
      TextView salesHistItemSaleTotalTxt = ViewBindings.findChildViewById(rootView, id);
      if (salesHistItemSaleTotalTxt == null) {
        break missingId;
      }

      // Assigned only after the three lookups succeed, so it plays no part in the missing-view
      // path. The cast matches the one used for rootView below.
      LinearLayout salesHistItemViewCartBtn = (LinearLayout) rootView;

      return new CustomSalesHistItemBinding((LinearLayout) rootView, salesHistItemCancelSaleBtn,
          salesHistItemReceiptIdTxt, salesHistItemSaleTotalTxt, salesHistItemViewCartBtn);
    }
    // id here is always one of the three child IDs, since the root assignment never breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
