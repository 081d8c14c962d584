/*
 * Binds the content_movements_report layout: a LinearLayout root with a TableLayout and a text
 * view. bind checks the table first and the text view second. It returns a binding only when both
 * are found and otherwise throws NullPointerException for the first absent one.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ContentMovementsReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Rows are children of this TableLayout; the binding holds only the table, so rows added later
   * are reached through it, not through fields here.
   */
  @NonNull
  public final TableLayout mvtExtractTable;

  @NonNull
  public final TextView mvtRepDateTxt;

  private ContentMovementsReportBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout mvtExtractTable, @NonNull TextView mvtRepDateTxt) {
    this.rootView = rootView;
    this.mvtExtractTable = mvtExtractTable;
    this.mvtRepDateTxt = mvtRepDateTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMovementsReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMovementsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_movements_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMovementsReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.mvt_extract_table;
      TableLayout mvtExtractTable = ViewBindings.findChildViewById(rootView, id);
      if (mvtExtractTable == null) {
        break missingId;
      }

      id = R.id.mvtRep_date_txt;
      TextView mvtRepDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (mvtRepDateTxt == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException after both lookups succeed.
      return new ContentMovementsReportBinding((LinearLayout) rootView, mvtExtractTable,
          mvtRepDateTxt);
    }
    // Example: with the table present and mvtRep_date_txt absent, id was last set to that text
    // view, so it alone is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
