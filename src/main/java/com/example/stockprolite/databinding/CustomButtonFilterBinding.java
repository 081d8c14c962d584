/*
 * Binds the custom_button_filter layout: a LinearLayout root holding one Button. inflate builds
 * the layout, and bind fetches the button by ID. If the button is missing, bind throws
 * NullPointerException with its resource name, so callers never receive a partly filled holder.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class CustomButtonFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button reportFilterBtn;

  private CustomButtonFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Button reportFilterBtn) {
    this.rootView = rootView;
    this.reportFilterBtn = reportFilterBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomButtonFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_button_filter, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomButtonFilterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.report_filter_btn;
      Button reportFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportFilterBtn == null) {
        break missingId;
      }

      return new CustomButtonFilterBinding((LinearLayout) rootView, reportFilterBtn);
    }
    // Only reached via the break above, with id still holding report_filter_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
