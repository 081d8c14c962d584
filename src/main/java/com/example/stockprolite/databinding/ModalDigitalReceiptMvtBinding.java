/*
 * Binds the modal_digital_receipt_mvt layout, which has a ScrollView root and fifteen required
 * child views: five linear layouts, five text views, two spinners, two edit texts and a table.
 * inflate creates the view tree and passes its root to bind. bind resolves every id inside one
 * labelled block. It then either builds the binding or throws, naming the first id it could not
 * find. After that, callers use the public fields directly.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ModalDigitalReceiptMvtBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and set only by the constructor, so a binding keeps pointing
   * at the same view objects for its whole life.
   */
  @NonNull
  public final LinearLayout getMvtDestinationSectionData;

  @NonNull
  public final LinearLayout getMvtSupplierSectionData;

  /**
   * A different EditText from txtMvtDest, with its own id. bind fails if either one is absent.
   */
  @NonNull
  public final EditText getMvtTxtMvtDest;

  @NonNull
  public final TableLayout itemsTable;

  @NonNull
  public final TextView lblMvtDest;

  @NonNull
  public final TextView lblSupplier;

  @NonNull
  public final LinearLayout llGetMvt;

  @NonNull
  public final LinearLayout llMakeMvt;

  @NonNull
  public final LinearLayout makeMvtSupplierSectionData;

  @NonNull
  public final Spinner spinnerMvtType;

  @NonNull
  public final Spinner spinnerSupplierList;

  @NonNull
  public final TextView tvSupplierName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final EditText txtMvtDest;

  /**
   * Takes the root and all fifteen views in the same order that bind looks them up. Only bind
   * calls it, after every view has been found.
   */
  private ModalDigitalReceiptMvtBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout getMvtDestinationSectionData,
      @NonNull LinearLayout getMvtSupplierSectionData, @NonNull EditText getMvtTxtMvtDest,
      @NonNull TableLayout itemsTable, @NonNull TextView lblMvtDest, @NonNull TextView lblSupplier,
      @NonNull LinearLayout llGetMvt, @NonNull LinearLayout llMakeMvt,
      @NonNull LinearLayout makeMvtSupplierSectionData, @NonNull Spinner spinnerMvtType,
      @NonNull Spinner spinnerSupplierList, @NonNull TextView tvSupplierName,
      @NonNull TextView tvTime, @NonNull TextView tvUserName, @NonNull EditText txtMvtDest) {
    this.rootView = rootView;
    this.getMvtDestinationSectionData = getMvtDestinationSectionData;
    this.getMvtSupplierSectionData = getMvtSupplierSectionData;
    this.getMvtTxtMvtDest = getMvtTxtMvtDest;
    this.itemsTable = itemsTable;
    this.lblMvtDest = lblMvtDest;
    this.lblSupplier = lblSupplier;
    this.llGetMvt = llGetMvt;
    this.llMakeMvt = llMakeMvt;
    this.makeMvtSupplierSectionData = makeMvtSupplierSectionData;
    this.spinnerMvtType = spinnerMvtType;
    this.spinnerSupplierList = spinnerSupplierList;
    this.tvSupplierName = tvSupplierName;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.txtMvtDest = txtMvtDest;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root as a ScrollView, the type bind cast it to, and not as a plain View.
    return rootView;
  }

  @NonNull
  public static ModalDigitalReceiptMvtBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalDigitalReceiptMvtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here, so the layout root comes back, not the parent. Attaching is done
    // separately just below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.modal_digital_receipt_mvt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalDigitalReceiptMvtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block gives one exit for all fifteen failed lookups. A break leaves id holding
    // the id of the failing lookup. Lookups run in a fixed order, so if both lbl_supplier and
    // tv_time are missing, only lbl_supplier is reported.
    missingId: {
      id = R.id.get_mvt_destination_section_data;
      LinearLayout getMvtDestinationSectionData = ViewBindings.findChildViewById(rootView, id);
      if (getMvtDestinationSectionData == null) {
        break missingId;
      }

      id = R.id.get_mvt_supplier_section_data;
      LinearLayout getMvtSupplierSectionData = ViewBindings.findChildViewById(rootView, id);
      if (getMvtSupplierSectionData == null) {
        break missingId;
      }

      id = R.id.get_mvt_txt_mvt_dest;
      // The lookup's result type is taken from the variable it is assigned to. If this id names a
      // view that is not an EditText, the assignment throws ClassCastException and never reaches
      // the missing-view path.
      EditText getMvtTxtMvtDest = ViewBindings.findChildViewById(rootView, id);
      if (getMvtTxtMvtDest == null) {
        break missingId;
      }

      id = R.id.items_table;
      TableLayout itemsTable = ViewBindings.findChildViewById(rootView, id);
      if (itemsTable == null) {
        break missingId;
      }

      id = R.id.lbl_mvt_dest;
      TextView lblMvtDest = ViewBindings.findChildViewById(rootView, id);
      if (lblMvtDest == null) {
        break missingId;
      }

      id = R.id.lbl_supplier;
      TextView lblSupplier = ViewBindings.findChildViewById(rootView, id);
      if (lblSupplier == null) {
        break missingId;
      }

      id = R.id.ll_get_mvt;
      LinearLayout llGetMvt = ViewBindings.findChildViewById(rootView, id);
      if (llGetMvt == null) {
        break missingId;
      }

      id = R.id.ll_make_mvt;
      LinearLayout llMakeMvt = ViewBindings.findChildViewById(rootView, id);
      if (llMakeMvt == null) {
        break missingId;
      }

      id = R.id.make_mvt_supplier_section_data;
      LinearLayout makeMvtSupplierSectionData = ViewBindings.findChildViewById(rootView, id);
      if (makeMvtSupplierSectionData == null) {
        break missingId;
      }

      id = R.id.spinner_mvt_type;
      // Like every lookup here, a view with this id that is not a Spinner fails with
      // ClassCastException at this assignment, not with the missing-view message.
      Spinner spinnerMvtType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMvtType == null) {
        break missingId;
      }

      id = R.id.spinner_supplier_list;
      Spinner spinnerSupplierList = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSupplierList == null) {
        break missingId;
      }

      id = R.id.tv_supplier_name;
      TextView tvSupplierName = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplierName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.txt_mvt_dest;
      EditText txtMvtDest = ViewBindings.findChildViewById(rootView, id);
      if (txtMvtDest == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast still needs the layout
      // root itself to be a ScrollView.
      return new ModalDigitalReceiptMvtBinding((ScrollView) rootView, getMvtDestinationSectionData,
          getMvtSupplierSectionData, getMvtTxtMvtDest, itemsTable, lblMvtDest, lblSupplier, llGetMvt,
          llMakeMvt, makeMvtSupplierSectionData, spinnerMvtType, spinnerSupplierList, tvSupplierName,
          tvTime, tvUserName, txtMvtDest);
    }
    // Turns the int id left by the failed lookup into its resource name, so the message shows a
    // readable id and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing required view fail at bind time, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
