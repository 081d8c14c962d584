/*
 * Wraps the content_select_subscription_package layout and exposes its RecyclerView as a typed
 * field under a LinearLayout root. inflate inflates the layout and hands the root to bind. bind
 * looks up the RecyclerView by id and returns a binding only if it is found, otherwise it throws.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and rvSubPackageList is
 * never null in one.
 */
public final class ContentSelectSubscriptionPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSubPackageList;

  private ContentSelectSubscriptionPackageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSubPackageList) {
    this.rootView = rootView;
    this.rvSubPackageList = rvSubPackageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSelectSubscriptionPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root is left without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSelectSubscriptionPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; when attachToParent is true the root is
    // added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.content_select_subscription_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSelectSubscriptionPackageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_sub_package_list;
      RecyclerView rvSubPackageList = ViewBindings.findChildViewById(rootView, id);
      if (rvSubPackageList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ContentSelectSubscriptionPackageBinding((LinearLayout) rootView, rvSubPackageList);
    }
    // Only reached when the lookup fails, and then id is always R.id.rv_sub_package_list, so the
    // message ends in "com.example.stockprolite:id/rv_sub_package_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
