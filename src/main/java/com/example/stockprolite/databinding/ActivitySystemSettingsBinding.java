/*
 * Gives the system settings screen typed access to its language spinner, minimum stock field, save
 * button and check box. The inflate overloads inflate activity_system_settings and hand the result
 * to bind. bind looks up four children below the root in a fixed order and keeps them in final
 * fields. Nothing here reads or writes a setting; callers read and change the views through these
 * fields.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ActivitySystemSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final EditText sysSttngMinStockTxt;

  @NonNull
  public final Button sysSttngSaveBtn;

  @NonNull
  public final CheckBox sysSttngVendMvtCheckBox;

  private ActivitySystemSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner languageSpinner, @NonNull EditText sysSttngMinStockTxt,
      @NonNull Button sysSttngSaveBtn, @NonNull CheckBox sysSttngVendMvtCheckBox) {
    this.rootView = rootView;
    this.languageSpinner = languageSpinner;
    this.sysSttngMinStockTxt = sysSttngMinStockTxt;
    this.sysSttngSaveBtn = sysSttngSaveBtn;
    this.sysSttngVendMvtCheckBox = sysSttngVendMvtCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_system_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in the order below, so when several views are absent the exception names only
      // the first, here language_spinner before the others.
      id = R.id.language_spinner;
      Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.sysSttng_min_stock_txt;
      EditText sysSttngMinStockTxt = ViewBindings.findChildViewById(rootView, id);
      if (sysSttngMinStockTxt == null) {
        break missingId;
      }

      id = R.id.sysSttng_save_btn;
      Button sysSttngSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (sysSttngSaveBtn == null) {
        break missingId;
      }

      id = R.id.sysSttng_vend_mvt_checkBox;
      CheckBox sysSttngVendMvtCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sysSttngVendMvtCheckBox == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout only after all four lookups pass; a root of another
      // type throws ClassCastException here rather than the missing-view exception.
      return new ActivitySystemSettingsBinding((ConstraintLayout) rootView, languageSpinner,
          sysSttngMinStockTxt, sysSttngSaveBtn, sysSttngVendMvtCheckBox);
    }
    // getResourceName gives the full package:id/name form, e.g. ending in id/sysSttng_save_btn
    // when the save button is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
