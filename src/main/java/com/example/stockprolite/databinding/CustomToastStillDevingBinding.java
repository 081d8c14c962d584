/*
 * Gives typed access to the root LinearLayout of R.layout.custom_toast_still_deving, the single
 * view this binding holds. Inflation goes through bind, which checks only for null and casts. No
 * child ids are resolved.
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

public final class CustomToastStillDevingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customStillDevingLayout;

  private CustomToastStillDevingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customStillDevingLayout) {
    this.rootView = rootView;
    this.customStillDevingLayout = customStillDevingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastStillDevingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastStillDevingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned. It is added to parent afterwards
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.custom_toast_still_deving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastStillDevingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // customStillDevingLayout is the root view itself rather than a child. Both the field and
    // getRoot therefore refer to the same instance.
    LinearLayout customStillDevingLayout = (LinearLayout) rootView;

    return new CustomToastStillDevingBinding((LinearLayout) rootView, customStillDevingLayout);
  }
}
