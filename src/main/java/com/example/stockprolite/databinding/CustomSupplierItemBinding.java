/*
 * Provides typed access to the supplier item layout: two image buttons for edit and delete, plus
 * three text views for the category label, category value and supplier name. Both inflate
 * overloads create the tree from R.layout.custom_supplier_item and then call bind. bind walks the
 * required ids in order and either constructs the binding or throws naming the first missing id.
 * After that, the binding only exposes the views it captured through its public fields and
 * getRoot.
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

public final class CustomSupplierItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDeleteSupplier;

  @NonNull
  public final ImageButton btnEditSupplier;

  @NonNull
  public final TextView supplierCategoryLbl;

  @NonNull
  public final TextView supplierCategoryTxt;

  @NonNull
  public final TextView supplierNameTxt;

  /**
   * Private, so instances come only from bind; this guarantees every field was checked for null
   * first.
   */
  private CustomSupplierItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDeleteSupplier, @NonNull ImageButton btnEditSupplier,
      @NonNull TextView supplierCategoryLbl, @NonNull TextView supplierCategoryTxt,
      @NonNull TextView supplierNameTxt) {
    this.rootView = rootView;
    this.btnDeleteSupplier = btnDeleteSupplier;
    this.btnEditSupplier = btnEditSupplier;
    this.supplierCategoryLbl = supplierCategoryLbl;
    this.supplierCategoryTxt = supplierCategoryTxt;
    this.supplierNameTxt = supplierNameTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSupplierItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSupplierItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens below so that bind always
    // receives the item root.
    View root = inflater.inflate(R.layout.custom_supplier_item, parent, false);
    // When true, parent must be non-null, since it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSupplierItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled block acts as a single exit for missing views. Each null check breaks to the code
    // after the block with id still pointing at the failing lookup. For example, if
    // btn_edit_supplier resolves but supplier_category_lbl does not, the exception reports
    // supplier_category_lbl.
    missingId: {
      id = R.id.btn_delete_supplier;
      ImageButton btnDeleteSupplier = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSupplier == null) {
        break missingId;
      }

      id = R.id.btn_edit_supplier;
      ImageButton btnEditSupplier = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSupplier == null) {
        break missingId;
      }

      id = R.id.supplier_category_lbl;
      TextView supplierCategoryLbl = ViewBindings.findChildViewById(rootView, id);
      if (supplierCategoryLbl == null) {
        break missingId;
      }

      id = R.id.supplier_category_txt;
      TextView supplierCategoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (supplierCategoryTxt == null) {
        break missingId;
      }

      id = R.id.supplier_name_txt;
      TextView supplierNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (supplierNameTxt == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; a different root type raises ClassCastException
      // rather than the missing-view exception.
      return new CustomSupplierItemBinding((LinearLayout) rootView, btnDeleteSupplier,
          btnEditSupplier, supplierCategoryLbl, supplierCategoryTxt, supplierNameTxt);
    }
    // Converts the numeric id to its resource name so the thrown message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
