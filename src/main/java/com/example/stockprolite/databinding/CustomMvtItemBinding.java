/*
 * Binds the custom_mvt_item layout: a RelativeLayout root holding a CircleImageView, two TextViews
 * and an ImageButton. Both inflate overloads end in bind, which looks up the four children one
 * after another and stops at the first absent one. A returned instance therefore has every field
 * non-null, and getRoot gives back the RelativeLayout that bind cast from its argument.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CustomMvtItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView mvtItemImg;

  @NonNull
  public final TextView mvtItemQty;

  @NonNull
  public final TextView mvtItemTitle;

  @NonNull
  public final ImageButton mvtMakeBtn;

  private CustomMvtItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView mvtItemImg, @NonNull TextView mvtItemQty,
      @NonNull TextView mvtItemTitle, @NonNull ImageButton mvtMakeBtn) {
    this.rootView = rootView;
    this.mvtItemImg = mvtItemImg;
    this.mvtItemQty = mvtItemQty;
    this.mvtItemTitle = mvtItemTitle;
    this.mvtMakeBtn = mvtMakeBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrowed to RelativeLayout, which the ViewBinding interface allows
    // because it only requires a View.
    return rootView;
  }

  @NonNull
  public static CustomMvtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMvtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_mvt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMvtItemBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in field order: image, quantity, title, then make button. If quantity and
      // title are both missing, the exception names mvt_item_qty, because the block breaks there
      // first.
      id = R.id.mvt_item_img;
      CircleImageView mvtItemImg = ViewBindings.findChildViewById(rootView, id);
      if (mvtItemImg == null) {
        break missingId;
      }

      id = R.id.mvt_item_qty;
      TextView mvtItemQty = ViewBindings.findChildViewById(rootView, id);
      if (mvtItemQty == null) {
        break missingId;
      }

      id = R.id.mvt_item_title;
      TextView mvtItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mvtItemTitle == null) {
        break missingId;
      }

      id = R.id.mvt_make_btn;
      ImageButton mvtMakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mvtMakeBtn == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if bind is handed a view whose root is not a
      // RelativeLayout.
      return new CustomMvtItemBinding((RelativeLayout) rootView, mvtItemImg, mvtItemQty,
          mvtItemTitle, mvtMakeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
