/*
 * Binds the small modal_pkg_info layout: a LinearLayout root with one required text view and one
 * required image view. inflate creates the view tree, and bind finds both views by id. bind either
 * returns them in a binding or throws, naming the missing id.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ModalPkgInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subVpDesc;

  @NonNull
  public final ImageView subVpImg;

  /**
   * Private. Only bind creates instances, after checking both views for null.
   */
  private ModalPkgInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView subVpDesc,
      @NonNull ImageView subVpImg) {
    this.rootView = rootView;
    this.subVpDesc = subVpDesc;
    this.subVpImg = subVpImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ModalPkgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalPkgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's root is returned, not the parent. Attaching needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.modal_pkg_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalPkgInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first failure. If sub_vp_desc is missing, sub_vp_img is never searched
    // for, and the message names sub_vp_desc.
    missingId: {
      id = R.id.sub_vp_desc;
      TextView subVpDesc = ViewBindings.findChildViewById(rootView, id);
      if (subVpDesc == null) {
        break missingId;
      }

      id = R.id.sub_vp_img;
      ImageView subVpImg = ViewBindings.findChildViewById(rootView, id);
      if (subVpImg == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or this cast throws ClassCastException.
      return new ModalPkgInfoBinding((LinearLayout) rootView, subVpDesc, subVpImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
