/*
 * Gives typed access to the sales screen, whose root is a DrawerLayout. inflate builds the tree
 * from activity_sales1 and calls bind. bind checks, in a fixed order, for the included content
 * section, the sale button, its LinearLayout, the navigation view and a text view, and stops at
 * the first one absent. drawerLayoutSales and getRoot return the same object.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivitySales1Binding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ContentSalesBinding contentInclude;

  @NonNull
  public final DrawerLayout drawerLayoutSales;

  @NonNull
  public final Button makeSaleBtn1;

  @NonNull
  public final LinearLayout makeSaleBtn1Ll;

  @NonNull
  public final NavigationView navMainMenuSales;

  @NonNull
  public final TextView tvItemsInList;

  private ActivitySales1Binding(@NonNull DrawerLayout rootView,
      @NonNull ContentSalesBinding contentInclude, @NonNull DrawerLayout drawerLayoutSales,
      @NonNull Button makeSaleBtn1, @NonNull LinearLayout makeSaleBtn1Ll,
      @NonNull NavigationView navMainMenuSales, @NonNull TextView tvItemsInList) {
    this.rootView = rootView;
    this.contentInclude = contentInclude;
    this.drawerLayoutSales = drawerLayoutSales;
    this.makeSaleBtn1 = makeSaleBtn1;
    this.makeSaleBtn1Ll = makeSaleBtn1Ll;
    this.navMainMenuSales = navMainMenuSales;
    this.tvItemsInList = tvItemsInList;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySales1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySales1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the next step, so
    // attachToParent true requires a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_sales1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySales1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so breaking out leaves id holding the missing view's id. If
    // content_include and make_sale_btn1 exist but make_sale_btn1_ll does not, the message names
    // make_sale_btn1_ll.
    missingId: {
      id = R.id.content_include;
      View contentInclude = ViewBindings.findChildViewById(rootView, id);
      if (contentInclude == null) {
        break missingId;
      }
      // The included section's root view is wrapped in its own binding, so the section's inner
      // views are reached through contentInclude.
      ContentSalesBinding binding_contentInclude = ContentSalesBinding.bind(contentInclude);

      // The drawer is the root itself rather than a child lookup. A root of another type throws
      // ClassCastException here, before the remaining views are checked.
      DrawerLayout drawerLayoutSales = (DrawerLayout) rootView;

      id = R.id.make_sale_btn1;
      Button makeSaleBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (makeSaleBtn1 == null) {
        break missingId;
      }

      id = R.id.make_sale_btn1_ll;
      LinearLayout makeSaleBtn1Ll = ViewBindings.findChildViewById(rootView, id);
      if (makeSaleBtn1Ll == null) {
        break missingId;
      }

      id = R.id.nav_main_menu_sales;
      NavigationView navMainMenuSales = ViewBindings.findChildViewById(rootView, id);
      if (navMainMenuSales == null) {
        break missingId;
      }

      id = R.id.tv_items_in_list;
      TextView tvItemsInList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsInList == null) {
        break missingId;
      }

      return new ActivitySales1Binding((DrawerLayout) rootView, binding_contentInclude,
          drawerLayoutSales, makeSaleBtn1, makeSaleBtn1Ll, navMainMenuSales, tvItemsInList);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
