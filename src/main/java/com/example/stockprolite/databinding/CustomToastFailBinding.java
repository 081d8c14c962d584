/*
 * Wraps the failure toast layout, whose root LinearLayout is the only bound view. Either inflate
 * overload builds R.layout.custom_toast_fail and calls bind. bind does no child lookup; it reuses
 * the root as customFailLayout.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.stockprolite.R;

public final class CustomToastFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customFailLayout;

  private CustomToastFailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customFailLayout) {
    this.rootView = rootView;
    this.customFailLayout = customFailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_toast_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastFailBinding bind(@NonNull View rootView) {
    // An explicit null guard, because no lookup follows that would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the bound view, so customFailLayout and getRoot return the same object. A
    // non-LinearLayout root throws ClassCastException.
    LinearLayout customFailLayout = (LinearLayout) rootView;

    return new CustomToastFailBinding((LinearLayout) rootView, customFailLayout);
  }
}
