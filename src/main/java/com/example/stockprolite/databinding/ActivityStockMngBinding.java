/*
 * Gives typed access to the stock management screen, whose root is a CoordinatorLayout. inflate
 * builds the tree from activity_stock_mng and calls bind. bind collects the floating add button,
 * the included content section and the toolbar, and throws on the first one missing.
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

public final class ActivityStockMngBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addItemBtn;

  @NonNull
  public final ContentStockMngBinding contentStockMng;

  @NonNull
  public final Toolbar toolbar;

  private ActivityStockMngBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addItemBtn, @NonNull ContentStockMngBinding contentStockMng,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addItemBtn = addItemBtn;
    this.contentStockMng = contentStockMng;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockMngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockMngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_stock_mng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockMngBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order add button, content section, toolbar. If the button and the
    // toolbar are both absent, the message names add_item_btn, because the block is left before
    // the toolbar is looked up.
    missingId: {
      id = R.id.add_item_btn;
      FloatingActionButton addItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (addItemBtn == null) {
        break missingId;
      }

      id = R.id.content_stock_mng;
      View contentStockMng = ViewBindings.findChildViewById(rootView, id);
      if (contentStockMng == null) {
        break missingId;
      }
      // The included section is wrapped in its own binding, so its children are reached through
      // contentStockMng.
      ContentStockMngBinding binding_contentStockMng = ContentStockMngBinding.bind(contentStockMng);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityStockMngBinding((CoordinatorLayout) rootView, addItemBtn,
          binding_contentStockMng, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
