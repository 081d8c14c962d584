/*
 * Wraps the content_stock_mng layout and exposes its one list view as a typed field under a
 * LinearLayout root. inflate inflates the layout and passes the root to bind. bind finds
 * stock_list by id and either returns the binding or throws with that id's resource name.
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

/**
 * Only bind creates instances, so stockList is always non-null in a binding.
 */
public final class ContentStockMngBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView stockList;

  private ContentStockMngBinding(@NonNull LinearLayout rootView, @NonNull ListView stockList) {
    this.rootView = rootView;
    this.stockList = stockList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStockMngBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller is responsible for placing the returned root
    // in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStockMngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout params to the inflater here; attaching happens below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.content_stock_mng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStockMngBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.stock_list;
      ListView stockList = ViewBindings.findChildViewById(rootView, id);
      if (stockList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ContentStockMngBinding((LinearLayout) rootView, stockList);
    }
    // The only lookup is stock_list, so a failure always reports
    // "com.example.stockprolite:id/stock_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
