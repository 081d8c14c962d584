/*
 * Binds the report menu layout, whose root is a ScrollView rather than a ConstraintLayout. It
 * exposes a CardView, a background ImageView and four ImageButtons: repMenuDailyRepImg,
 * repMenuRevRepImg, repMenuSalesHistImg and repMenuVendorRepImg. inflate builds the tree and
 * passes it to bind. bind finds the six children in field order and constructs the binding only if
 * all of them exist; otherwise it throws with the name of the first missing id.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ActivityReportMenuBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns the scroll container and the cast in bind requires the
   * inflated root to be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardViewOpenRev;

  @NonNull
  public final ImageView imgReportsBg;

  @NonNull
  public final ImageButton repMenuDailyRepImg;

  @NonNull
  public final ImageButton repMenuRevRepImg;

  @NonNull
  public final ImageButton repMenuSalesHistImg;

  @NonNull
  public final ImageButton repMenuVendorRepImg;

  private ActivityReportMenuBinding(@NonNull ScrollView rootView,
      @NonNull CardView cardViewOpenRev, @NonNull ImageView imgReportsBg,
      @NonNull ImageButton repMenuDailyRepImg, @NonNull ImageButton repMenuRevRepImg,
      @NonNull ImageButton repMenuSalesHistImg, @NonNull ImageButton repMenuVendorRepImg) {
    this.rootView = rootView;
    this.cardViewOpenRev = cardViewOpenRev;
    this.imgReportsBg = imgReportsBg;
    this.repMenuDailyRepImg = repMenuDailyRepImg;
    this.repMenuRevRepImg = repMenuRevRepImg;
    this.repMenuSalesHistImg = repMenuSalesHistImg;
    this.repMenuVendorRepImg = repMenuVendorRepImg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true; attachment happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Six lookups run in field order: the card, the background image, then the daily, rev, sales
      // hist and vendor buttons. Each one assigns id first, so a break leaves the failing id
      // behind.
      id = R.id.cardView_openRev;
      CardView cardViewOpenRev = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOpenRev == null) {
        break missingId;
      }

      id = R.id.img_reports_bg;
      ImageView imgReportsBg = ViewBindings.findChildViewById(rootView, id);
      if (imgReportsBg == null) {
        break missingId;
      }

      // The four buttons share one type but have distinct ids, so each field is matched only by
      // its id.
      id = R.id.rep_menu_daily_rep_img;
      ImageButton repMenuDailyRepImg = ViewBindings.findChildViewById(rootView, id);
      if (repMenuDailyRepImg == null) {
        break missingId;
      }

      id = R.id.rep_menu_rev_rep_img;
      ImageButton repMenuRevRepImg = ViewBindings.findChildViewById(rootView, id);
      if (repMenuRevRepImg == null) {
        break missingId;
      }

      id = R.id.rep_menu_sales_hist_img;
      ImageButton repMenuSalesHistImg = ViewBindings.findChildViewById(rootView, id);
      if (repMenuSalesHistImg == null) {
        break missingId;
      }

      id = R.id.rep_menu_vendor_rep_img;
      ImageButton repMenuVendorRepImg = ViewBindings.findChildViewById(rootView, id);
      if (repMenuVendorRepImg == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null, which is what lets every field be
      // marked NonNull.
      return new ActivityReportMenuBinding((ScrollView) rootView, cardViewOpenRev, imgReportsBg,
          repMenuDailyRepImg, repMenuRevRepImg, repMenuSalesHistImg, repMenuVendorRepImg);
    }
    // Resolves the failing id to its resource name for the exception; for example, a missing
    // vendor button gives a name ending in rep_menu_vendor_rep_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
