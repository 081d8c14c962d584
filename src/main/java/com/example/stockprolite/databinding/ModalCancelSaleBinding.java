/*
 * Binds the cancel sale dialog layout, exposing a CheckBox with id cb_reput_stock and a TextView
 * with id tv_cancel_sale under a LinearLayout root. Inflation builds R.layout.modal_cancel_sale
 * and passes the root to bind. bind resolves the checkbox first, then the text view, and throws on
 * the first one missing. Callers typically read cbReputStock's checked state and set
 * tvCancelSale's text through the public fields.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ModalCancelSaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbReputStock;

  @NonNull
  public final TextView tvCancelSale;

  private ModalCancelSaleBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbReputStock,
      @NonNull TextView tvCancelSale) {
    this.rootView = rootView;
    this.cbReputStock = cbReputStock;
    this.tvCancelSale = tvCancelSale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalCancelSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalCancelSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to the check below so the
    // dialog's own root comes back.
    View root = inflater.inflate(R.layout.modal_cancel_sale, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalCancelSaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order matters for error reporting. If cb_reput_stock is absent, id is still
    // R.id.cb_reput_stock when the block is left, so tv_cancel_sale is not checked and not named.
    // Only when the checkbox exists can a missing text view be reported.
    missingId: {
      id = R.id.cb_reput_stock;
      CheckBox cbReputStock = ViewBindings.findChildViewById(rootView, id);
      if (cbReputStock == null) {
        break missingId;
      }

      id = R.id.tv_cancel_sale;
      TextView tvCancelSale = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSale == null) {
        break missingId;
      }

      // Both children were found. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ModalCancelSaleBinding((LinearLayout) rootView, cbReputStock, tvCancelSale);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
