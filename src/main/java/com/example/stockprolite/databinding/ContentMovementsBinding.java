/*
 * Binds the content_movements layout, whose LinearLayout root contains a single ListView; bind
 * finds that list below the root and throws NullPointerException if it is absent.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ContentMovementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is held here; items come from whatever adapter callers set on this list.
   */
  @NonNull
  public final ListView mvtItemsList;

  private ContentMovementsBinding(@NonNull LinearLayout rootView, @NonNull ListView mvtItemsList) {
    this.rootView = rootView;
    this.mvtItemsList = mvtItemsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMovementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMovementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind always receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.content_movements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMovementsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.mvt_items_list;
      ListView mvtItemsList = ViewBindings.findChildViewById(rootView, id);
      if (mvtItemsList == null) {
        break missingId;
      }

      // With one lookup, reaching here means the list exists; the root must still be a
      // LinearLayout for the cast.
      return new ContentMovementsBinding((LinearLayout) rootView, mvtItemsList);
    }
    // Only mvt_items_list can be named here, as it is the sole id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
