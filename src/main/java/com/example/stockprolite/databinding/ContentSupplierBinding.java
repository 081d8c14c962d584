/*
 * Wraps the content_supplier layout, whose root is a LinearLayout, and exposes its one ListView
 * child as a typed field. Callers either inflate the layout through one of the two inflate methods
 * or pass an already inflated view to bind. Both routes end in bind, which looks up the list and
 * builds the holder.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ContentSupplierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvSuppliers;

  private ContentSupplierBinding(@NonNull LinearLayout rootView, @NonNull ListView lvSuppliers) {
    this.rootView = rootView;
    this.lvSuppliers = lvSuppliers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container, and the caller must
    // add getRoot() to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root rather than the parent, so bind
    // always receives the content_supplier root. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.content_supplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSupplierBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // id is set before the lookup so the error below can name the view that was not found.
    missingId: {
      id = R.id.lv_suppliers;
      ListView lvSuppliers = ViewBindings.findChildViewById(rootView, id);
      if (lvSuppliers == null) {
        break missingId;
      }

      return new ContentSupplierBinding((LinearLayout) rootView, lvSuppliers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
