/*
 * Binds the custom_sales_item1 layout, a LinearLayout row showing an item's circular image, price,
 * quantity and title, plus a minus control inside its own LinearLayout. bind resolves six children
 * by ID in order and takes the root itself as inventMainView, so that field and getRoot return the
 * same view. Both inflate overloads end in bind. Any absent child aborts binding with a
 * NullPointerException naming it, so a returned holder never has an unset field.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class CustomSalesItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView inventItemImage;

  @NonNull
  public final TextView inventItemPrice;

  @NonNull
  public final TextView inventItemQty;

  @NonNull
  public final TextView inventItemTitle;

  /**
   * Not a child: bind assigns the row root here.
   */
  @NonNull
  public final LinearLayout inventMainView;

  @NonNull
  public final ImageView inventMinusItemBtn;

  /**
   * Looked up by its own ID, separately from inventMinusItemBtn; both must be present for binding
   * to succeed.
   */
  @NonNull
  public final LinearLayout inventMinusItemLyt;

  private CustomSalesItem1Binding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView inventItemImage, @NonNull TextView inventItemPrice,
      @NonNull TextView inventItemQty, @NonNull TextView inventItemTitle,
      @NonNull LinearLayout inventMainView, @NonNull ImageView inventMinusItemBtn,
      @NonNull LinearLayout inventMinusItemLyt) {
    this.rootView = rootView;
    this.inventItemImage = inventItemImage;
    this.inventItemPrice = inventItemPrice;
    this.inventItemQty = inventItemQty;
    this.inventItemTitle = inventItemTitle;
    this.inventMainView = inventMainView;
    this.inventMinusItemBtn = inventMinusItemBtn;
    this.inventMinusItemLyt = inventMinusItemLyt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSalesItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSalesItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_sales_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSalesItem1Binding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    missingId: {
      // Lookup order is image, price, quantity, title, minus button, minus layout. For example, if
      // the price and minus button are both missing, the message names invent_item_price.
      id = R.id.invent_item_image;
      CircleImageView inventItemImage = ViewBindings.findChildViewById(rootView, id);
      if (inventItemImage == null) {
        break missingId;
      }

      id = R.id.invent_item_price;
      TextView inventItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (inventItemPrice == null) {
        break missingId;
      }

      id = R.id.invent_item_qty;
      TextView inventItemQty = ViewBindings.findChildViewById(rootView, id);
      if (inventItemQty == null) {
        break missingId;
      }

      id = R.id.invent_item_title;
      TextView inventItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (inventItemTitle == null) {
        break missingId;
      }

      // The root is cast without a lookup, between the title and minus-button checks, so it cannot
      // trigger the missing-view path. A root of another type throws ClassCastException here,
      // before the later lookups run.
      LinearLayout inventMainView = (LinearLayout) rootView;

      id = R.id.invent_minus_item_btn;
      ImageView inventMinusItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (inventMinusItemBtn == null) {
        break missingId;
      }

      id = R.id.invent_minus_item_lyt;
      LinearLayout inventMinusItemLyt = ViewBindings.findChildViewById(rootView, id);
      if (inventMinusItemLyt == null) {
        break missingId;
      }

      return new CustomSalesItem1Binding((LinearLayout) rootView, inventItemImage, inventItemPrice,
          inventItemQty, inventItemTitle, inventMainView, inventMinusItemBtn, inventMinusItemLyt);
    }
    // id holds the child ID whose lookup returned null, never the root's, since only the six
    // lookups break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
