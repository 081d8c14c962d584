/*
 * Turns the stock item layout into typed view references. Inflation builds the tree from
 * R.layout.custom_stock_item, and bind then finds the delete and edit image buttons, the circular
 * image and the quantity and title text views. The private constructor stores them in final
 * fields. Callers either use an inflate overload or pass an already inflated view to bind, then
 * read the public fields and getRoot. If any child is absent, binding stops with an exception
 * rather than leaving a field null.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CustomStockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton itemDelBtn;

  @NonNull
  public final ImageButton itemEditBtn;

  @NonNull
  public final CircleImageView itemImage;

  @NonNull
  public final TextView itemQty;

  @NonNull
  public final TextView itemTitle;

  private CustomStockItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton itemDelBtn,
      @NonNull ImageButton itemEditBtn, @NonNull CircleImageView itemImage,
      @NonNull TextView itemQty, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemDelBtn = itemDelBtn;
    this.itemEditBtn = itemEditBtn;
    this.itemImage = itemImage;
    this.itemQty = itemQty;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning this layout's own root, which is the view bind must receive.
    View root = inflater.inflate(R.layout.custom_stock_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStockItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view.
    // For example, if both buttons are found but item_image is not, the message names item_image,
    // and item_qty and item_title are never checked.
    missingId: {
      id = R.id.item_del_btn;
      ImageButton itemDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemDelBtn == null) {
        break missingId;
      }

      id = R.id.item_edit_btn;
      ImageButton itemEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemEditBtn == null) {
        break missingId;
      }

      id = R.id.item_image;
      CircleImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_qty;
      TextView itemQty = ViewBindings.findChildViewById(rootView, id);
      if (itemQty == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead.
      return new CustomStockItemBinding((LinearLayout) rootView, itemDelBtn, itemEditBtn, itemImage,
          itemQty, itemTitle);
    }
    // getResourceName converts the int id into its readable resource name so the exception message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
