package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.stockprolite.R;

/**
 * The type Subscribe via mpesa binding.
 */
public final class SubscribeViaMpesaBinding implements ViewBinding {
  /**
   * Only the root is kept. The layout exposes no views with ids, so bind does no lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private SubscribeViaMpesaBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate subscribe via mpesa binding.
   *
   * @param inflater the inflater
   * @return the subscribe via mpesa binding
   */
  @NonNull
  public static SubscribeViaMpesaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate subscribe via mpesa binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent   the attach to parent
   * @return the subscribe via mpesa binding
   */
  @NonNull
  public static SubscribeViaMpesaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment is left to the addView below.
    View root = inflater.inflate(R.layout.subscribe_via_mpesa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind subscribe via mpesa binding.
   *
   * @param rootView the root view
   * @return the subscribe via mpesa binding
   */
  @NonNull
  public static SubscribeViaMpesaBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null argument into an immediate
    // NullPointerException named "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a ConstraintLayout throws ClassCastException here.
    return new SubscribeViaMpesaBinding((ConstraintLayout) rootView);
  }
}
