/*
 * Holds typed references to the views of the activity_supplier layout, so callers reach them as
 * fields rather than by repeated id lookups. Both inflate overloads build the tree and pass its
 * root to bind. bind checks each required child in a fixed order, wraps the included content view
 * in a ContentSupplierBinding, and returns an instance whose fields never change. If any child is
 * absent, bind throws instead of returning a partly filled binding.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivitySupplierBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddSupplier;

  /**
   * A nested binding rather than a view; the included layout's own children are reached through
   * its fields.
   */
  @NonNull
  public final ContentSupplierBinding contentSupplier;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySupplierBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton btnAddSupplier, @NonNull ContentSupplierBinding contentSupplier,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnAddSupplier = btnAddSupplier;
    this.contentSupplier = contentSupplier;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment would make inflate return the parent instead of the layout root,
    // so attachment is done by hand below while parent still lends its layout params. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_supplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplierBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_add_supplier;
      FloatingActionButton btnAddSupplier = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSupplier == null) {
        break missingId;
      }

      id = R.id.content_supplier;
      View contentSupplier = ViewBindings.findChildViewById(rootView, id);
      if (contentSupplier == null) {
        break missingId;
      }
      // This call checks the included layout's own children and can throw for one of them before
      // the toolbar is looked up.
      ContentSupplierBinding binding_contentSupplier = ContentSupplierBinding.bind(contentSupplier);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySupplierBinding((CoordinatorLayout) rootView, btnAddSupplier,
          binding_contentSupplier, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
