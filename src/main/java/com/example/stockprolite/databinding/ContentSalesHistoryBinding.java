/*
 * Wraps the content_sales_history layout and exposes a list view and four text views as typed
 * fields. inflate inflates the layout and finishes through bind, and bind can also be called
 * directly on an existing root. bind resolves each required child by id in a fixed order, keeping
 * the current id in a local variable. It either returns a binding holding all five views or
 * throws, naming the first missing one.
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

public final class ContentSalesHistoryBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView salesHistInterval;

  @NonNull
  public final ListView salesHistList;

  @NonNull
  public final TextView salesHistSaleDeptTxt;

  @NonNull
  public final TextView salesHistSalePaidTxt;

  @NonNull
  public final TextView salesHistSaleTotalTxt;

  /**
   * Only bind calls this constructor, and only after all five lookups have returned non-null
   * views. Four of the parameters are TextViews, so two of them passed in swapped order would
   * still compile.
   */
  private ContentSalesHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView salesHistInterval, @NonNull ListView salesHistList,
      @NonNull TextView salesHistSaleDeptTxt, @NonNull TextView salesHistSalePaidTxt,
      @NonNull TextView salesHistSaleTotalTxt) {
    this.rootView = rootView;
    this.salesHistInterval = salesHistInterval;
    this.salesHistList = salesHistList;
    this.salesHistSaleDeptTxt = salesHistSaleDeptTxt;
    this.salesHistSalePaidTxt = salesHistSalePaidTxt;
    this.salesHistSaleTotalTxt = salesHistSaleTotalTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSalesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSalesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps parent optional for layout params, but
    // makes a non-null parent mandatory when attachToParent is true.
    View root = inflater.inflate(R.layout.content_sales_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSalesHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if every view is missing the exception names sales_hist_interval.
      id = R.id.sales_hist_interval;
      TextView salesHistInterval = ViewBindings.findChildViewById(rootView, id);
      if (salesHistInterval == null) {
        break missingId;
      }

      id = R.id.sales_hist_list;
      ListView salesHistList = ViewBindings.findChildViewById(rootView, id);
      if (salesHistList == null) {
        break missingId;
      }

      id = R.id.sales_hist_sale_dept_txt;
      TextView salesHistSaleDeptTxt = ViewBindings.findChildViewById(rootView, id);
      if (salesHistSaleDeptTxt == null) {
        break missingId;
      }

      id = R.id.sales_hist_sale_paid_txt;
      TextView salesHistSalePaidTxt = ViewBindings.findChildViewById(rootView, id);
      if (salesHistSalePaidTxt == null) {
        break missingId;
      }

      id = R.id.sales_hist_sale_total_txt;
      TextView salesHistSaleTotalTxt = ViewBindings.findChildViewById(rootView, id);
      if (salesHistSaleTotalTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ContentSalesHistoryBinding((LinearLayout) rootView, salesHistInterval,
          salesHistList, salesHistSaleDeptTxt, salesHistSalePaidTxt, salesHistSaleTotalTxt);
    }
    // id is the id that failed, because each step assigns it before its lookup and leaves the
    // block right after a null. Example: with sales_hist_sale_paid_txt absent, the message ends in
    // "com.example.stockprolite:id/sales_hist_sale_paid_txt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
