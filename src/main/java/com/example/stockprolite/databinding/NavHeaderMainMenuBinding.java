package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

/**
 * The type Nav header main menu binding.
 */
public final class NavHeaderMainMenuBinding implements ViewBinding {
  /**
   * The root is a LinearLayout. llyGetItemsOpt is a separate LinearLayout found by id beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Cb auto login.
   */
  @NonNull
  public final CheckBox cbAutoLogin;

  /**
   * The Cb get products.
   */
  @NonNull
  public final CheckBox cbGetProducts;

  /**
   * The Cb get services.
   */
  @NonNull
  public final CheckBox cbGetServices;

  /**
   * The Lly get items opt.
   */
  @NonNull
  public final LinearLayout llyGetItemsOpt;

  /**
   * The Tv user email nav.
   */
  @NonNull
  public final TextView tvUserEmailNav;

  private NavHeaderMainMenuBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAutoLogin,
      @NonNull CheckBox cbGetProducts, @NonNull CheckBox cbGetServices,
      @NonNull LinearLayout llyGetItemsOpt, @NonNull TextView tvUserEmailNav) {
    this.rootView = rootView;
    this.cbAutoLogin = cbAutoLogin;
    this.cbGetProducts = cbGetProducts;
    this.cbGetServices = cbGetServices;
    this.llyGetItemsOpt = llyGetItemsOpt;
    this.tvUserEmailNav = tvUserEmailNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate nav header main menu binding.
   *
   * @param inflater the inflater
   * @return the nav header main menu binding
   */
  @NonNull
  public static NavHeaderMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the header root gets default layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate nav header main menu binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent   the attach to parent
   * @return the nav header main menu binding
   */
  @NonNull
  public static NavHeaderMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. The parent is used here only to produce layout
    // params.
    View root = inflater.inflate(R.layout.nav_header_main_menu, parent, false);
    if (attachToParent) {
      // Callers passing true must also pass a parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind nav header main menu binding.
   *
   * @param rootView the root view
   * @return the nav header main menu binding
   */
  @NonNull
  public static NavHeaderMainMenuBinding bind(@NonNull View rootView) {
    int id;
    // There are five lookups, in this order: auto login, products, services, the options layout,
    // the email text. The exception names the first one that is missing.
    missingId: {
      id = R.id.cb_auto_login;
      CheckBox cbAutoLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoLogin == null) {
        break missingId;
      }

      id = R.id.cb_get_products;
      CheckBox cbGetProducts = ViewBindings.findChildViewById(rootView, id);
      if (cbGetProducts == null) {
        break missingId;
      }

      id = R.id.cb_get_services;
      CheckBox cbGetServices = ViewBindings.findChildViewById(rootView, id);
      if (cbGetServices == null) {
        break missingId;
      }

      id = R.id.lly_get_items_opt;
      LinearLayout llyGetItemsOpt = ViewBindings.findChildViewById(rootView, id);
      if (llyGetItemsOpt == null) {
        break missingId;
      }

      id = R.id.tv_user_email_nav;
      TextView tvUserEmailNav = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmailNav == null) {
        break missingId;
      }

      // This throws ClassCastException unless rootView is a LinearLayout.
      return new NavHeaderMainMenuBinding((LinearLayout) rootView, cbAutoLogin, cbGetProducts,
          cbGetServices, llyGetItemsOpt, tvUserEmailNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
