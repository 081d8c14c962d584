/*
 * Gives typed access to the stock item screen, whose root is a ScrollView wrapping one included
 * content section. inflate builds the tree from activity_stock_item_data and calls bind, which
 * requires that section.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ActivityStockItemDataBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ContentStockItemDataBinding contentStockItemData;

  private ActivityStockItemDataBinding(@NonNull ScrollView rootView,
      @NonNull ContentStockItemDataBinding contentStockItemData) {
    this.rootView = rootView;
    this.contentStockItemData = contentStockItemData;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides only layout parameters. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_stock_item_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockItemDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_stock_item_data;
      View contentStockItemData = ViewBindings.findChildViewById(rootView, id);
      if (contentStockItemData == null) {
        break missingId;
      }
      // Wrapping the section's view in its own binding exposes its inner views through
      // contentStockItemData.
      ContentStockItemDataBinding binding_contentStockItemData = ContentStockItemDataBinding.bind(contentStockItemData);

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new ActivityStockItemDataBinding((ScrollView) rootView, binding_contentStockItemData);
    }
    // With a single lookup, id here can only be content_stock_item_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
