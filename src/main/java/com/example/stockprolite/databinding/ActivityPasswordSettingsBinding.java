/*
 * Binds the password settings layout: current, new and confirm EditTexts, a save Button and a
 * TextView for the user email, all under a ConstraintLayout root. inflate creates the view tree
 * and delegates to bind. bind resolves the five children in a fixed order and builds the binding
 * only when every one is present; otherwise it throws an exception naming the first missing id.
 * The fields are final and are set once by the private constructor.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ActivityPasswordSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText passSttngConfirmTxt;

  @NonNull
  public final EditText passSttngCurrentTxt;

  @NonNull
  public final EditText passSttngNewTxt;

  @NonNull
  public final Button passSttngSaveBtn;

  /**
   * Typed as a TextView, unlike the three password fields, which are EditTexts.
   */
  @NonNull
  public final TextView passSttngUserEmailTxt;

  private ActivityPasswordSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText passSttngConfirmTxt, @NonNull EditText passSttngCurrentTxt,
      @NonNull EditText passSttngNewTxt, @NonNull Button passSttngSaveBtn,
      @NonNull TextView passSttngUserEmailTxt) {
    this.rootView = rootView;
    this.passSttngConfirmTxt = passSttngConfirmTxt;
    this.passSttngCurrentTxt = passSttngCurrentTxt;
    this.passSttngNewTxt = passSttngNewTxt;
    this.passSttngSaveBtn = passSttngSaveBtn;
    this.passSttngUserEmailTxt = passSttngUserEmailTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; with attachToParent true the parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_password_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run confirm, current, new, save, then email. For example, with current and email
    // both absent, the block exits at current and email is never searched.
    missingId: {
      id = R.id.passSttng_confirm_txt;
      EditText passSttngConfirmTxt = ViewBindings.findChildViewById(rootView, id);
      if (passSttngConfirmTxt == null) {
        break missingId;
      }

      id = R.id.passSttng_current_txt;
      EditText passSttngCurrentTxt = ViewBindings.findChildViewById(rootView, id);
      if (passSttngCurrentTxt == null) {
        break missingId;
      }

      id = R.id.passSttng_new_txt;
      EditText passSttngNewTxt = ViewBindings.findChildViewById(rootView, id);
      if (passSttngNewTxt == null) {
        break missingId;
      }

      id = R.id.passSttng_save_btn;
      Button passSttngSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (passSttngSaveBtn == null) {
        break missingId;
      }

      id = R.id.passSttng_user_email_txt;
      TextView passSttngUserEmailTxt = ViewBindings.findChildViewById(rootView, id);
      if (passSttngUserEmailTxt == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; otherwise ClassCastException is
      // thrown instead of the missing-view exception.
      return new ActivityPasswordSettingsBinding((ConstraintLayout) rootView, passSttngConfirmTxt,
          passSttngCurrentTxt, passSttngNewTxt, passSttngSaveBtn, passSttngUserEmailTxt);
    }
    // getResourceName turns the numeric id left by the failing lookup into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
