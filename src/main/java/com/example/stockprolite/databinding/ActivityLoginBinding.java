/*
 * Binds the four login-screen views to typed fields. inflate builds the layout without attaching
 * it, attaches it to the parent only when asked, and then hands the root to bind. bind looks up
 * each required child by id and either constructs the binding or throws, naming the first view it
 * could not find. Callers read the widgets from the public fields and the LinearLayout from
 * getRoot.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

/**
 * The type Activity login binding.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root is a LinearLayout holding the two login fields and the two buttons, all required by
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Create acc btn.
   */
  @NonNull
  public final Button createAccBtn;

  /**
   * The Login btn.
   */
  @NonNull
  public final Button loginBtn;

  /**
   * The Login email txt.
   */
  @NonNull
  public final EditText loginEmailTxt;

  /**
   * The Login pass txt.
   */
  @NonNull
  public final EditText loginPassTxt;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * all four views exist.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button createAccBtn,
      @NonNull Button loginBtn, @NonNull EditText loginEmailTxt, @NonNull EditText loginPassTxt) {
    this.rootView = rootView;
    this.createAccBtn = createAccBtn;
    this.loginBtn = loginBtn;
    this.loginEmailTxt = loginEmailTxt;
    this.loginPassTxt = loginPassTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity login binding.
   *
   * @param inflater the inflater
   * @return the activity login binding
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root's declared layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity login binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent   the attach to parent
   * @return the activity login binding
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching happens after inflation, so the view added to parent is the same root the returned
    // binding holds.
    if (attachToParent) {
      // A null parent here throws a NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout lacking any of the four ids
    // fails here with bind's exception.
    return bind(root);
  }

  /**
   * Bind activity login binding.
   *
   * @param rootView the root view
   * @return the activity login binding
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // For example, if create_acc_btn is found but login_btn is not, id already holds
    // R.id.login_btn when the break leaves the block, and that is the view the message names.
    int id;
    // Lookups run in field order and stop at the first miss; id then names that view in the
    // exception.
    missingId: {
      id = R.id.create_acc_btn;
      Button createAccBtn = ViewBindings.findChildViewById(rootView, id);
      if (createAccBtn == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_email_txt;
      EditText loginEmailTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailTxt == null) {
        break missingId;
      }

      id = R.id.login_pass_txt;
      EditText loginPassTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginPassTxt == null) {
        break missingId;
      }

      // This throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, createAccBtn, loginBtn,
          loginEmailTxt, loginPassTxt);
    }
    // getResourceName turns the numeric id back into its package:type/name form, using rootView's
    // resources to resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
