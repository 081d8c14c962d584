/*
 * Binds the subscription package layout to typed fields for its two image views, two text views,
 * an info image button and a select button. Either inflate overload builds
 * R.layout.custom_subscription_package and hands the root to bind. bind resolves the six children
 * in a fixed order and passes them with the root to the private constructor. Callers then set text
 * and images and attach listeners through the public fields. The overloads and bind return a fully
 * populated binding or throw; none of them returns a partial one.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class CustomSubscriptionPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView subImgImgv;

  @NonNull
  public final TextView subNameTxt;

  @NonNull
  public final ImageView subPgrImg;

  @NonNull
  public final ImageButton subPkgInfoImgBtn;

  @NonNull
  public final TextView subPriceTxt;

  /**
   * Declared as Button, so the view found under sub_select_pkg_btn must be a Button or a subclass,
   * or the assignment in bind fails.
   */
  @NonNull
  public final Button subSelectPkgBtn;

  private CustomSubscriptionPackageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView subImgImgv, @NonNull TextView subNameTxt, @NonNull ImageView subPgrImg,
      @NonNull ImageButton subPkgInfoImgBtn, @NonNull TextView subPriceTxt,
      @NonNull Button subSelectPkgBtn) {
    this.rootView = rootView;
    this.subImgImgv = subImgImgv;
    this.subNameTxt = subNameTxt;
    this.subPgrImg = subPgrImg;
    this.subPkgInfoImgBtn = subPkgInfoImgBtn;
    this.subPriceTxt = subPriceTxt;
    this.subSelectPkgBtn = subSelectPkgBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSubscriptionPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSubscriptionPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the package root and not the
    // parent, even when a parent is supplied for layout params.
    View root = inflater.inflate(R.layout.custom_subscription_package, parent, false);
    // Callers asking to attach must supply a parent; with a null parent the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSubscriptionPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in declaration order: image, name, progress image, info button, price,
    // select button. The first null breaks out with id still set to that view's id. For example,
    // if the price text is absent, id is R.id.sub_price_txt, and the select button lookup never
    // happens.
    missingId: {
      id = R.id.sub_img_imgv;
      ImageView subImgImgv = ViewBindings.findChildViewById(rootView, id);
      if (subImgImgv == null) {
        break missingId;
      }

      id = R.id.sub_name_txt;
      TextView subNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (subNameTxt == null) {
        break missingId;
      }

      id = R.id.sub_pgr_img;
      ImageView subPgrImg = ViewBindings.findChildViewById(rootView, id);
      if (subPgrImg == null) {
        break missingId;
      }

      id = R.id.sub_pkg_info_imgBtn;
      ImageButton subPkgInfoImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (subPkgInfoImgBtn == null) {
        break missingId;
      }

      id = R.id.sub_price_txt;
      TextView subPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (subPriceTxt == null) {
        break missingId;
      }

      id = R.id.sub_select_pkg_btn;
      Button subSelectPkgBtn = ViewBindings.findChildViewById(rootView, id);
      if (subSelectPkgBtn == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded. The root is cast to LinearLayout, so
      // a layout with another root type fails here.
      return new CustomSubscriptionPackageBinding((LinearLayout) rootView, subImgImgv, subNameTxt,
          subPgrImg, subPkgInfoImgBtn, subPriceTxt, subSelectPkgBtn);
    }
    // Reached only through a break, so id names exactly one missing child; getResourceName
    // resolves it against the root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
