package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

/**
 * The type Modal select items to be moved binding.
 */
public final class ModalSelectItemsToBeMovedBinding implements ViewBinding {
  /**
   * The root is the TableLayout at the top of the inflated layout. bind casts the view it is given
   * to this type.
   */
  @NonNull
  private final TableLayout rootView;

  /**
   * The Mkmvt item desc.
   */
  @NonNull
  public final TextView mkmvtItemDesc;

  /**
   * The Mkmvt mvt type.
   */
  @NonNull
  public final Spinner mkmvtMvtType;

  /**
   * The Mkmvt qty.
   */
  @NonNull
  public final EditText mkmvtQty;

  /**
   * The Mkmvt txt mvt type.
   */
  @NonNull
  public final TextView mkmvtTxtMvtType;

  private ModalSelectItemsToBeMovedBinding(@NonNull TableLayout rootView,
      @NonNull TextView mkmvtItemDesc, @NonNull Spinner mkmvtMvtType, @NonNull EditText mkmvtQty,
      @NonNull TextView mkmvtTxtMvtType) {
    this.rootView = rootView;
    this.mkmvtItemDesc = mkmvtItemDesc;
    this.mkmvtMvtType = mkmvtMvtType;
    this.mkmvtQty = mkmvtQty;
    this.mkmvtTxtMvtType = mkmvtTxtMvtType;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate modal select items to be moved binding.
   *
   * @param inflater the inflater
   * @return the modal select items to be moved binding
   */
  @NonNull
  public static ModalSelectItemsToBeMovedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the layout root's layout_ attributes into layout
    // params, so the caller must set them or accept the defaults.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate modal select items to be moved binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent   the attach to parent
   * @return the modal select items to be moved binding
   */
  @NonNull
  public static ModalSelectItemsToBeMovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the addView below, so the view stays detached when attachToParent is false.
    View root = inflater.inflate(R.layout.modal_select_items_to_be_moved, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind modal select items to be moved binding.
   *
   * @param rootView the root view
   * @return the modal select items to be moved binding
   */
  @NonNull
  public static ModalSelectItemsToBeMovedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the first missing view, in
    // the order below.
    missingId: {
      id = R.id.mkmvt_item_desc;
      TextView mkmvtItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (mkmvtItemDesc == null) {
        break missingId;
      }

      id = R.id.mkmvt_mvt_type;
      Spinner mkmvtMvtType = ViewBindings.findChildViewById(rootView, id);
      if (mkmvtMvtType == null) {
        break missingId;
      }

      id = R.id.mkmvt_qty;
      EditText mkmvtQty = ViewBindings.findChildViewById(rootView, id);
      if (mkmvtQty == null) {
        break missingId;
      }

      id = R.id.mkmvt_txt_mvt_type;
      TextView mkmvtTxtMvtType = ViewBindings.findChildViewById(rootView, id);
      if (mkmvtTxtMvtType == null) {
        break missingId;
      }

      // This throws ClassCastException if rootView is not a TableLayout.
      return new ModalSelectItemsToBeMovedBinding((TableLayout) rootView, mkmvtItemDesc,
          mkmvtMvtType, mkmvtQty, mkmvtTxtMvtType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the resource name. No
    // field is ever left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
