/*
 * Wraps the content_select_payment_model layout, whose root is a ScrollView, and exposes its
 * single image button as a typed field. inflate inflates the layout and passes the root to bind.
 * bind looks up the button by id and either returns a binding or throws if the button is absent.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

/**
 * Built only through bind, so fromPaymentsBackSelectPkgBtn is always non-null.
 */
public final class ContentSelectPaymentModelBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton fromPaymentsBackSelectPkgBtn;

  private ContentSelectPaymentModelBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton fromPaymentsBackSelectPkgBtn) {
    this.rootView = rootView;
    this.fromPaymentsBackSelectPkgBtn = fromPaymentsBackSelectPkgBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSelectPaymentModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSelectPaymentModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is explicit below; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.content_select_payment_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSelectPaymentModelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.from_payments_back_select_pkg_btn;
      ImageButton fromPaymentsBackSelectPkgBtn = ViewBindings.findChildViewById(rootView, id);
      if (fromPaymentsBackSelectPkgBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView, not the LinearLayout the
      // other content layouts use.
      return new ContentSelectPaymentModelBinding((ScrollView) rootView,
          fromPaymentsBackSelectPkgBtn);
    }
    // With a single lookup, the only id this message can name is
    // from_payments_back_select_pkg_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
