package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

/**
 * The type Modal supplier data binding.
 */
public final class ModalSupplierDataBinding implements ViewBinding {
  /**
   * The root is a ScrollView. All six text fields below are required, so a layout that lacks any
   * of them fails in bind instead of leaving a null field.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The Txt sup address.
   */
  @NonNull
  public final EditText txtSupAddress;

  /**
   * The Txt sup category.
   */
  @NonNull
  public final EditText txtSupCategory;

  /**
   * The Txt sup contact.
   */
  @NonNull
  public final EditText txtSupContact;

  /**
   * The Txt sup country.
   */
  @NonNull
  public final EditText txtSupCountry;

  /**
   * The Txt sup email.
   */
  @NonNull
  public final EditText txtSupEmail;

  /**
   * The Txt sup name.
   */
  @NonNull
  public final EditText txtSupName;

  private ModalSupplierDataBinding(@NonNull ScrollView rootView, @NonNull EditText txtSupAddress,
      @NonNull EditText txtSupCategory, @NonNull EditText txtSupContact,
      @NonNull EditText txtSupCountry, @NonNull EditText txtSupEmail,
      @NonNull EditText txtSupName) {
    this.rootView = rootView;
    this.txtSupAddress = txtSupAddress;
    this.txtSupCategory = txtSupCategory;
    this.txtSupContact = txtSupContact;
    this.txtSupCountry = txtSupCountry;
    this.txtSupEmail = txtSupEmail;
    this.txtSupName = txtSupName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate modal supplier data binding.
   *
   * @param inflater the inflater
   * @return the modal supplier data binding
   */
  @NonNull
  public static ModalSupplierDataBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the root's layout_ attributes are dropped until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate modal supplier data binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent   the attach to parent
   * @return the modal supplier data binding
   */
  @NonNull
  public static ModalSupplierDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent, if given, is used only for
    // layout params.
    View root = inflater.inflate(R.layout.modal_supplier_data, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind modal supplier data binding.
   *
   * @param rootView the root view
   * @return the modal supplier data binding
   */
  @NonNull
  public static ModalSupplierDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from address to name. Each one sets id first, so the exception
    // after the block reports the first field not found.
    missingId: {
      id = R.id.txt_sup_address;
      EditText txtSupAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtSupAddress == null) {
        break missingId;
      }

      id = R.id.txt_sup_category;
      EditText txtSupCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtSupCategory == null) {
        break missingId;
      }

      id = R.id.txt_sup_contact;
      EditText txtSupContact = ViewBindings.findChildViewById(rootView, id);
      if (txtSupContact == null) {
        break missingId;
      }

      id = R.id.txt_sup_country;
      EditText txtSupCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtSupCountry == null) {
        break missingId;
      }

      id = R.id.txt_sup_email;
      EditText txtSupEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtSupEmail == null) {
        break missingId;
      }

      id = R.id.txt_sup_name;
      EditText txtSupName = ViewBindings.findChildViewById(rootView, id);
      if (txtSupName == null) {
        break missingId;
      }

      // rootView must be a ScrollView, or this cast throws ClassCastException.
      return new ModalSupplierDataBinding((ScrollView) rootView, txtSupAddress, txtSupCategory,
          txtSupContact, txtSupCountry, txtSupEmail, txtSupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
