/*
 * Holds the views of the content_vendor_mng layout: its LinearLayout root and one ListView.
 * inflate creates the layout and delegates to bind, which finds the list by ID and throws if it is
 * absent, so a returned instance always has both fields set.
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

public final class ContentVendorMngBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView vendorsListView;

  private ContentVendorMngBinding(@NonNull LinearLayout rootView,
      @NonNull ListView vendorsListView) {
    this.rootView = rootView;
    this.vendorsListView = vendorsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVendorMngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentVendorMngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating so that the returned view is the layout root
    // even when a parent is given.
    View root = inflater.inflate(R.layout.content_vendor_mng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentVendorMngBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.vendors_list_view;
      ListView vendorsListView = ViewBindings.findChildViewById(rootView, id);
      if (vendorsListView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another view type fails here with
      // ClassCastException rather than with the missing-view error.
      return new ContentVendorMngBinding((LinearLayout) rootView, vendorsListView);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so the
    // message reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
