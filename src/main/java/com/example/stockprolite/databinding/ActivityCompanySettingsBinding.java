/*
 * Binds the company settings layout by inflating it and finding the name, nuit and store address
 * EditTexts and the save Button by id. These are held as final fields next to the ConstraintLayout
 * root. Callers use inflate, which calls bind, or call bind directly on a view that is already
 * inflated. The private constructor is reached only after every lookup has succeeded, so each
 * field is non-null.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ActivityCompanySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText cmpSttngNameTxt;

  @NonNull
  public final EditText cmpSttngNuitTxt;

  @NonNull
  public final Button cmpSttngSaveBtn;

  @NonNull
  public final EditText cmpSttngStoreAddressTxt;

  private ActivityCompanySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText cmpSttngNameTxt, @NonNull EditText cmpSttngNuitTxt,
      @NonNull Button cmpSttngSaveBtn, @NonNull EditText cmpSttngStoreAddressTxt) {
    this.rootView = rootView;
    this.cmpSttngNameTxt = cmpSttngNameTxt;
    this.cmpSttngNuitTxt = cmpSttngNuitTxt;
    this.cmpSttngSaveBtn = cmpSttngSaveBtn;
    this.cmpSttngStoreAddressTxt = cmpSttngStoreAddressTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_company_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so after a break the id left behind is the first
    // one not found. For example, if the nuit field is absent, the block exits there and the save
    // button and address are never looked up.
    missingId: {
      id = R.id.cmpSttng_name_txt;
      EditText cmpSttngNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (cmpSttngNameTxt == null) {
        break missingId;
      }

      id = R.id.cmpSttng_nuit_txt;
      EditText cmpSttngNuitTxt = ViewBindings.findChildViewById(rootView, id);
      if (cmpSttngNuitTxt == null) {
        break missingId;
      }

      id = R.id.cmpSttng_save_btn;
      Button cmpSttngSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (cmpSttngSaveBtn == null) {
        break missingId;
      }

      id = R.id.cmpSttng_store_address_txt;
      EditText cmpSttngStoreAddressTxt = ViewBindings.findChildViewById(rootView, id);
      if (cmpSttngStoreAddressTxt == null) {
        break missingId;
      }

      return new ActivityCompanySettingsBinding((ConstraintLayout) rootView, cmpSttngNameTxt,
          cmpSttngNuitTxt, cmpSttngSaveBtn, cmpSttngStoreAddressTxt);
    }
    // Reached only through a break; turns the failing id back into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
