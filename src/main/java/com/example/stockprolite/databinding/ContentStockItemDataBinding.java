/*
 * Wraps the content_stock_item_data layout and exposes its eighteen child views as typed fields
 * under a ScrollView root. The fields include five EditTexts, two Spinners, a CheckBox, an
 * AutoCompleteTextView, buttons and image views. inflate turns the layout resource into a view
 * tree and always finishes through bind, which can also be called on an existing root. bind
 * resolves every required id in one fixed sequence, stopping at the first absent view and throwing
 * with its resource name. A returned binding therefore always holds all eighteen views.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is final and set once by the private constructor, so a binding cannot be
 * re-pointed at other views after bind returns.
 */
public final class ContentStockItemDataBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addImageTxtItem;

  @NonNull
  public final EditText barcodeTxt;

  @NonNull
  public final ImageButton btnAddSupplierStockData;

  /**
   * Declared as a TextView, so any view whose class extends TextView satisfies this lookup.
   */
  @NonNull
  public final TextView btnItemMovement;

  @NonNull
  public final Button cameraBtn;

  @NonNull
  public final AutoCompleteTextView categoryCombo;

  @NonNull
  public final ImageButton categoryDropdownBtn;

  @NonNull
  public final CheckBox cbHasVat;

  @NonNull
  public final EditText costTxt;

  @NonNull
  public final EditText descriptionTxt;

  @NonNull
  public final ImageButton genBarcodeBtn;

  @NonNull
  public final LinearLayout itemDataBox;

  /**
   * Typed as CircleImageView, so the layout must use that class for iv_item, not a plain
   * ImageView.
   */
  @NonNull
  public final CircleImageView ivItem;

  @NonNull
  public final EditText quantityTxt;

  @NonNull
  public final Button save;

  @NonNull
  public final EditText sellTxt;

  @NonNull
  public final Spinner spinnerItemType;

  @NonNull
  public final Spinner spinnerSupplier;

  /**
   * Several parameters share a type: five EditTexts, three ImageButtons, two TextViews, two
   * Buttons and two Spinners. The compiler would therefore not catch two same-typed views swapped
   * here or in the call in bind; keep both argument lists in the same order as this signature.
   */
  private ContentStockItemDataBinding(@NonNull ScrollView rootView,
      @NonNull TextView addImageTxtItem, @NonNull EditText barcodeTxt,
      @NonNull ImageButton btnAddSupplierStockData, @NonNull TextView btnItemMovement,
      @NonNull Button cameraBtn, @NonNull AutoCompleteTextView categoryCombo,
      @NonNull ImageButton categoryDropdownBtn, @NonNull CheckBox cbHasVat,
      @NonNull EditText costTxt, @NonNull EditText descriptionTxt,
      @NonNull ImageButton genBarcodeBtn, @NonNull LinearLayout itemDataBox,
      @NonNull CircleImageView ivItem, @NonNull EditText quantityTxt, @NonNull Button save,
      @NonNull EditText sellTxt, @NonNull Spinner spinnerItemType,
      @NonNull Spinner spinnerSupplier) {
    this.rootView = rootView;
    this.addImageTxtItem = addImageTxtItem;
    this.barcodeTxt = barcodeTxt;
    this.btnAddSupplierStockData = btnAddSupplierStockData;
    this.btnItemMovement = btnItemMovement;
    this.cameraBtn = cameraBtn;
    this.categoryCombo = categoryCombo;
    this.categoryDropdownBtn = categoryDropdownBtn;
    this.cbHasVat = cbHasVat;
    this.costTxt = costTxt;
    this.descriptionTxt = descriptionTxt;
    this.genBarcodeBtn = genBarcodeBtn;
    this.itemDataBox = itemDataBox;
    this.ivItem = ivItem;
    this.quantityTxt = quantityTxt;
    this.save = save;
    this.sellTxt = sellTxt;
    this.spinnerItemType = spinnerItemType;
    this.spinnerSupplier = spinnerSupplier;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStockItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the ScrollView root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStockItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params, and the explicit addView
    // below does the attaching; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.content_stock_item_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStockItemDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup result is cast to the declared local type, so an id bound to a view of an
      // incompatible class fails with ClassCastException, not with the missing-view exception
      // below.
      id = R.id.add_image_txt_item;
      TextView addImageTxtItem = ViewBindings.findChildViewById(rootView, id);
      if (addImageTxtItem == null) {
        break missingId;
      }

      id = R.id.barcodeTxt;
      EditText barcodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTxt == null) {
        break missingId;
      }

      id = R.id.btn_add_supplier_stock_data;
      ImageButton btnAddSupplierStockData = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSupplierStockData == null) {
        break missingId;
      }

      id = R.id.btn_item_movement;
      TextView btnItemMovement = ViewBindings.findChildViewById(rootView, id);
      if (btnItemMovement == null) {
        break missingId;
      }

      id = R.id.camera_btn;
      Button cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.category_combo;
      AutoCompleteTextView categoryCombo = ViewBindings.findChildViewById(rootView, id);
      if (categoryCombo == null) {
        break missingId;
      }

      id = R.id.category_dropdown_btn;
      ImageButton categoryDropdownBtn = ViewBindings.findChildViewById(rootView, id);
      if (categoryDropdownBtn == null) {
        break missingId;
      }

      // The lookups run in this listed order, so when several views are missing the one earliest
      // in the sequence is the one reported.
      id = R.id.cbHasVat;
      CheckBox cbHasVat = ViewBindings.findChildViewById(rootView, id);
      if (cbHasVat == null) {
        break missingId;
      }

      id = R.id.costTxt;
      EditText costTxt = ViewBindings.findChildViewById(rootView, id);
      if (costTxt == null) {
        break missingId;
      }

      id = R.id.descriptionTxt;
      EditText descriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.gen_barcode_btn;
      ImageButton genBarcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (genBarcodeBtn == null) {
        break missingId;
      }

      id = R.id.item_data_box;
      LinearLayout itemDataBox = ViewBindings.findChildViewById(rootView, id);
      if (itemDataBox == null) {
        break missingId;
      }

      id = R.id.iv_item;
      CircleImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.quantityTxt;
      EditText quantityTxt = ViewBindings.findChildViewById(rootView, id);
      if (quantityTxt == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sellTxt;
      EditText sellTxt = ViewBindings.findChildViewById(rootView, id);
      if (sellTxt == null) {
        break missingId;
      }

      id = R.id.spinner_item_type;
      Spinner spinnerItemType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemType == null) {
        break missingId;
      }

      id = R.id.spinner_supplier;
      Spinner spinnerSupplier = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSupplier == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView; the views found above are
      // not kept if this cast fails.
      return new ContentStockItemDataBinding((ScrollView) rootView, addImageTxtItem, barcodeTxt,
          btnAddSupplierStockData, btnItemMovement, cameraBtn, categoryCombo, categoryDropdownBtn,
          cbHasVat, costTxt, descriptionTxt, genBarcodeBtn, itemDataBox, ivItem, quantityTxt, save,
          sellTxt, spinnerItemType, spinnerSupplier);
    }
    // Example: if only spinner_supplier is absent, the seventeen earlier lookups succeed and their
    // results are discarded, id holds R.id.spinner_supplier, and the message ends in
    // "com.example.stockprolite:id/spinner_supplier".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
