/*
 * Binds the modal_make_movement layout, whose root is a TableLayout, to five required child views:
 * two edit texts, a spinner, a text view and a table row. inflate creates the tree and calls bind.
 * bind looks each id up once and either returns the binding or throws with the name of the first
 * missing id. The fields then give direct access to those views.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ModalMakeMovementBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final EditText mkmvtDestination;

  @NonNull
  public final TextView mkmvtItemDesc;

  @NonNull
  public final Spinner mkmvtMvtType;

  @NonNull
  public final EditText mkmvtQty;

  /**
   * Held as a TableRow, not a single widget, so callers can act on the whole row through this one
   * field.
   */
  @NonNull
  public final TableRow trDestination;

  /**
   * Private; reached only from bind, once every view below the root is known to be non-null.
   */
  private ModalMakeMovementBinding(@NonNull TableLayout rootView,
      @NonNull EditText mkmvtDestination, @NonNull TextView mkmvtItemDesc,
      @NonNull Spinner mkmvtMvtType, @NonNull EditText mkmvtQty, @NonNull TableRow trDestination) {
    this.rootView = rootView;
    this.mkmvtDestination = mkmvtDestination;
    this.mkmvtItemDesc = mkmvtItemDesc;
    this.mkmvtMvtType = mkmvtMvtType;
    this.mkmvtQty = mkmvtQty;
    this.trDestination = trDestination;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    // Returns the TableLayout root with its own type, so no cast is needed to use table methods.
    return rootView;
  }

  @NonNull
  public static ModalMakeMovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalMakeMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root is what bind receives. Attaching, if asked
    // for, happens afterwards, and needs a non-null parent.
    View root = inflater.inflate(R.layout.modal_make_movement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalMakeMovementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break anywhere below lands after this block, where id names the view that failed. If
    // mkmvt_qty is missing, the three lookups before it succeeded, tr_destination is never
    // searched for, and the message names mkmvt_qty.
    missingId: {
      id = R.id.mkmvt_destination;
      EditText mkmvtDestination = ViewBindings.findChildViewById(rootView, id);
      if (mkmvtDestination == null) {
        break missingId;
      }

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

      id = R.id.tr_destination;
      TableRow trDestination = ViewBindings.findChildViewById(rootView, id);
      if (trDestination == null) {
        break missingId;
      }

      // The cast demands a TableLayout root. A layout whose root is another type fails here with
      // ClassCastException, after all five views were found.
      return new ModalMakeMovementBinding((TableLayout) rootView, mkmvtDestination, mkmvtItemDesc,
          mkmvtMvtType, mkmvtQty, trDestination);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
