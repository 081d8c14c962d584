/*
 * Wraps the content_movements_report_list layout and exposes its list view and title text view as
 * typed fields. Callers either call inflate, which inflates the layout and passes the new root to
 * bind, or call bind on a view that is already inflated. bind looks up each required child by id
 * in a fixed order and throws if any is absent, so a returned binding always holds both views.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

/**
 * Instances are built only by bind, through the private constructor, so every field is assigned
 * once and is non-null for the binding's lifetime.
 */
public final class ContentMovementsReportListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvMovements;

  @NonNull
  public final TextView txtMvtRepTitle;

  private ContentMovementsReportListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvMovements, @NonNull TextView txtMvtRepTitle) {
    this.rootView = rootView;
    this.lvMovements = lvMovements;
    this.txtMvtRepTitle = txtMvtRepTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMovementsReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMovementsReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false keeps
    // the root detached until the explicit addView below; attachToParent set to true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.content_movements_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMovementsReportListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lv_movements;
      ListView lvMovements = ViewBindings.findChildViewById(rootView, id);
      if (lvMovements == null) {
        break missingId;
      }

      id = R.id.txt_mvt_rep_title;
      TextView txtMvtRepTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMvtRepTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with ClassCastException.
      return new ContentMovementsReportListBinding((LinearLayout) rootView, lvMovements,
          txtMvtRepTitle);
    }
    // If both views are missing, id still holds R.id.lv_movements when the block is left, so the
    // message names that first id, e.g. "Missing required view with ID:
    // com.example.stockprolite:id/lv_movements".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
