/*
 * Wraps the success toast layout, whose root LinearLayout is exposed both as getRoot and as
 * customSuccessLayout. The inflate overloads build R.layout.custom_toast_success and call bind.
 * bind null-checks the view and casts it; it has no child lookups that could fail.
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

public final class CustomToastSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customSuccessLayout;

  private CustomToastSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customSuccessLayout) {
    this.rootView = rootView;
    this.customSuccessLayout = customSuccessLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here keeps the return value as the inflated root; attaching is done separately
    // below when requested.
    View root = inflater.inflate(R.layout.custom_toast_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastSuccessBinding bind(@NonNull View rootView) {
    // Rejects null up front, since the only other use of rootView is a cast, which would let null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both constructor arguments are the same view, so changing customSuccessLayout changes the
    // root.
    LinearLayout customSuccessLayout = (LinearLayout) rootView;

    return new CustomToastSuccessBinding((LinearLayout) rootView, customSuccessLayout);
  }
}
