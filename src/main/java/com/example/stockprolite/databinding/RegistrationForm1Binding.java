package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

/**
 * The type Registration form 1 binding.
 */
public final class RegistrationForm1Binding implements ViewBinding {
  /**
   * The root is a ScrollView. The four text fields and the register button are all required, so
   * bind fails on a layout that lacks any of them.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The Reg address txt.
   */
  @NonNull
  public final EditText regAddressTxt;

  /**
   * The Reg company txt.
   */
  @NonNull
  public final EditText regCompanyTxt;

  /**
   * The Reg email txt.
   */
  @NonNull
  public final EditText regEmailTxt;

  /**
   * The Reg password txt.
   */
  @NonNull
  public final EditText regPasswordTxt;

  /**
   * The Reg register btn.
   */
  @NonNull
  public final Button regRegisterBtn;

  private RegistrationForm1Binding(@NonNull ScrollView rootView,
      @NonNull EditText regAddressTxt, @NonNull EditText regCompanyTxt,
      @NonNull EditText regEmailTxt, @NonNull EditText regPasswordTxt,
      @NonNull Button regRegisterBtn) {
    this.rootView = rootView;
    this.regAddressTxt = regAddressTxt;
    this.regCompanyTxt = regCompanyTxt;
    this.regEmailTxt = regEmailTxt;
    this.regPasswordTxt = regPasswordTxt;
    this.regRegisterBtn = regRegisterBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate registration form 1 binding.
   *
   * @param inflater the inflater
   * @return the registration form 1 binding
   */
  @NonNull
  public static RegistrationForm1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the scroll view root are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate registration form 1 binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent   the attach to parent
   * @return the registration form 1 binding
   */
  @NonNull
  public static RegistrationForm1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. The explicit addView below is the single place
    // the view gets attached.
    View root = inflater.inflate(R.layout.registration_form1, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind registration form 1 binding.
   *
   * @param rootView the root view
   * @return the registration form 1 binding
   */
  @NonNull
  public static RegistrationForm1Binding bind(@NonNull View rootView) {
    int id;
    // Checks run address, company, email, password, button. Because id is set before each lookup,
    // the message names the first view found missing.
    missingId: {
      id = R.id.reg_address_txt;
      EditText regAddressTxt = ViewBindings.findChildViewById(rootView, id);
      if (regAddressTxt == null) {
        break missingId;
      }

      id = R.id.reg_company_txt;
      EditText regCompanyTxt = ViewBindings.findChildViewById(rootView, id);
      if (regCompanyTxt == null) {
        break missingId;
      }

      id = R.id.reg_email_txt;
      EditText regEmailTxt = ViewBindings.findChildViewById(rootView, id);
      if (regEmailTxt == null) {
        break missingId;
      }

      id = R.id.reg_password_txt;
      EditText regPasswordTxt = ViewBindings.findChildViewById(rootView, id);
      if (regPasswordTxt == null) {
        break missingId;
      }

      id = R.id.reg_register_btn;
      Button regRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (regRegisterBtn == null) {
        break missingId;
      }

      // rootView must be a ScrollView, or this throws ClassCastException.
      return new RegistrationForm1Binding((ScrollView) rootView, regAddressTxt, regCompanyTxt,
          regEmailTxt, regPasswordTxt, regRegisterBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
