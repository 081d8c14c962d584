/*
 * Binds the custom_mvt_report_item layout, a LinearLayout row with operator, time and total
 * TextViews. bind is the single place that resolves the views: inflate calls it on the newly
 * inflated root, and callers may also call it on any view built from this layout. The result
 * exposes the root twice, once through getRoot and once as mvtReportItem.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class CustomMvtReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout mvtReportItem;

  @NonNull
  public final TextView mvtReportItemOperator;

  @NonNull
  public final TextView mvtReportItemTime;

  @NonNull
  public final TextView mvtReportItemTotal;

  private CustomMvtReportItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mvtReportItem, @NonNull TextView mvtReportItemOperator,
      @NonNull TextView mvtReportItemTime, @NonNull TextView mvtReportItemTotal) {
    this.rootView = rootView;
    this.mvtReportItem = mvtReportItem;
    this.mvtReportItemOperator = mvtReportItemOperator;
    this.mvtReportItemTime = mvtReportItemTime;
    this.mvtReportItemTotal = mvtReportItemTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMvtReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMvtReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_mvt_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMvtReportItemBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    missingId: {
      // The root is taken directly instead of searched for, so this field can never cause the
      // missing-view error. A root that is not a LinearLayout throws ClassCastException here,
      // before any lookup.
      LinearLayout mvtReportItem = (LinearLayout) rootView;

      // The three TextViews are checked in the order operator, time, total, and id tracks the one
      // being checked so the error can name it.
      id = R.id.mvt_report_item_operator;
      TextView mvtReportItemOperator = ViewBindings.findChildViewById(rootView, id);
      if (mvtReportItemOperator == null) {
        break missingId;
      }

      id = R.id.mvt_report_item_time;
      TextView mvtReportItemTime = ViewBindings.findChildViewById(rootView, id);
      if (mvtReportItemTime == null) {
        break missingId;
      }

      id = R.id.mvt_report_item_total;
      TextView mvtReportItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (mvtReportItemTotal == null) {
        break missingId;
      }

      return new CustomMvtReportItemBinding((LinearLayout) rootView, mvtReportItem,
          mvtReportItemOperator, mvtReportItemTime, mvtReportItemTotal);
    }
    // For example, if mvt_report_item_time is absent, the block breaks with id equal to that ID,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
