/*
 * Wraps the content_sales layout and exposes six of its views as typed fields: two LinearLayouts,
 * a list view, one editable text field and two text views. inflate turns the layout resource into
 * a view tree and passes the root to bind. bind also works on a root that is already inflated.
 * bind checks the required ids one after another and builds the binding only when every view is
 * present. Otherwise it throws, naming the first missing id.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ContentSalesBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which returns it as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeTxt1;

  @NonNull
  public final LinearLayout data1;

  @NonNull
  public final LinearLayout data2;

  @NonNull
  public final ListView inventoryList1;

  /**
   * paidTxt is the only EditText in this binding; the other text fields are plain TextViews.
   */
  @NonNull
  public final EditText paidTxt;

  @NonNull
  public final TextView totalTxt1;

  /**
   * Called only from bind after all six lookups succeed, so no field is ever null.
   */
  private ContentSalesBinding(@NonNull LinearLayout rootView, @NonNull TextView changeTxt1,
      @NonNull LinearLayout data1, @NonNull LinearLayout data2,
      @NonNull ListView inventoryList1, @NonNull EditText paidTxt, @NonNull TextView totalTxt1) {
    this.rootView = rootView;
    this.changeTxt1 = changeTxt1;
    this.data1 = data1;
    this.data2 = data2;
    this.inventoryList1 = inventoryList1;
    this.paidTxt = paidTxt;
    this.totalTxt1 = totalTxt1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout params, and attaching happens below;
    // passing attachToParent as true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_sales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSalesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order sets which id is reported when several are missing: change_txt1 is
      // checked first and total_txt1 last.
      id = R.id.change_txt1;
      TextView changeTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (changeTxt1 == null) {
        break missingId;
      }

      id = R.id.data1;
      LinearLayout data1 = ViewBindings.findChildViewById(rootView, id);
      if (data1 == null) {
        break missingId;
      }

      id = R.id.data2;
      LinearLayout data2 = ViewBindings.findChildViewById(rootView, id);
      if (data2 == null) {
        break missingId;
      }

      id = R.id.inventory_list1;
      ListView inventoryList1 = ViewBindings.findChildViewById(rootView, id);
      if (inventoryList1 == null) {
        break missingId;
      }

      id = R.id.paid_txt;
      EditText paidTxt = ViewBindings.findChildViewById(rootView, id);
      if (paidTxt == null) {
        break missingId;
      }

      id = R.id.total_txt1;
      TextView totalTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (totalTxt1 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or it throws
      // ClassCastException.
      return new ContentSalesBinding((LinearLayout) rootView, changeTxt1, data1, data2,
          inventoryList1, paidTxt, totalTxt1);
    }
    // Example: if data1 and paid_txt are both absent, the block is left at data1, so the exception
    // names "com.example.stockprolite:id/data1" and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
