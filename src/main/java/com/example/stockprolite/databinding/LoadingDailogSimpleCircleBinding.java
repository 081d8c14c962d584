/*
 * Binds a layout with no referenced child views, exposing only its RelativeLayout root. Both
 * inflate overloads create R.layout.loading_dailog_simple_circle and call bind, which only
 * null-checks and casts. Nothing in the layout can be missing, so bind fails only on null or on a
 * root of another type.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.stockprolite.R;

public final class LoadingDailogSimpleCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LoadingDailogSimpleCircleBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDailogSimpleCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDailogSimpleCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the returned view is the layout root even when parent is given.
    View root = inflater.inflate(R.layout.loading_dailog_simple_circle, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDailogSimpleCircleBinding bind(@NonNull View rootView) {
    // This is the only null check, since bind performs no child lookup that would otherwise fail
    // on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoadingDailogSimpleCircleBinding((RelativeLayout) rootView);
  }
}
