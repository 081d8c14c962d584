/*
 * Binds the main menu drawer layout and exposes the menu title TextView and the NavigationView.
 * The root is itself the drawer, so it is stored twice, as rootView and as drawerLayoutMainMenu.
 * Only the two children are searched for, and a missing one ends bind with an exception naming its
 * id.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainMenuOppCostBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayoutMainMenu;

  @NonNull
  public final TextView menuTitleLbl;

  @NonNull
  public final NavigationView navMainMenu;

  private ActivityMainMenuOppCostBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayoutMainMenu, @NonNull TextView menuTitleLbl,
      @NonNull NavigationView navMainMenu) {
    this.rootView = rootView;
    this.drawerLayoutMainMenu = drawerLayoutMainMenu;
    this.menuTitleLbl = menuTitleLbl;
    this.navMainMenu = navMainMenu;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the drawer, which is the same object as the drawerLayoutMainMenu field.
    return rootView;
  }

  @NonNull
  public static ActivityMainMenuOppCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMenuOppCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_menu_opp_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMenuOppCostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast before any lookup, with no id assigned yet. A root that is not a DrawerLayout fails
      // here with ClassCastException, so the drawer can never be reported as missing.
      DrawerLayout drawerLayoutMainMenu = (DrawerLayout) rootView;

      // The title label is checked before the navigation view, so if both are absent the exception
      // names the title label.
      id = R.id.menu_title_lbl;
      TextView menuTitleLbl = ViewBindings.findChildViewById(rootView, id);
      if (menuTitleLbl == null) {
        break missingId;
      }

      id = R.id.nav_main_menu;
      NavigationView navMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (navMainMenu == null) {
        break missingId;
      }

      // The first and second arguments are the same root object.
      return new ActivityMainMenuOppCostBinding((DrawerLayout) rootView, drawerLayoutMainMenu,
          menuTitleLbl, navMainMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
