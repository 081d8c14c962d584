/*
 * Binds the movements layout: a confirm Button, a LinearLayout named after it, and an included
 * content view wrapped in a ContentMovementsBinding. inflate builds the view tree and hands it to
 * bind. bind looks the views up in a fixed order and either constructs the binding or throws for
 * the first id it cannot find.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ActivityMovementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirmMvt;

  @NonNull
  public final LinearLayout btnConfirmMvtLl;

  /**
   * A nested binding rather than a view, so callers reach the included layout's widgets through
   * it.
   */
  @NonNull
  public final ContentMovementsBinding contentMovements;

  private ActivityMovementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirmMvt, @NonNull LinearLayout btnConfirmMvtLl,
      @NonNull ContentMovementsBinding contentMovements) {
    this.rootView = rootView;
    this.btnConfirmMvt = btnConfirmMvt;
    this.btnConfirmMvtLl = btnConfirmMvtLl;
    this.contentMovements = contentMovements;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent shape the root's layout params without adding
    // the root to it; addView below attaches only when asked.
    View root = inflater.inflate(R.layout.activity_movements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovementsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run the button, then its layout, then the content view. For example, with the
      // button missing, id stays at btn_confirm_mvt and the other lookups are skipped.
      id = R.id.btn_confirm_mvt;
      Button btnConfirmMvt = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmMvt == null) {
        break missingId;
      }

      id = R.id.btn_confirm_mvt_ll;
      LinearLayout btnConfirmMvtLl = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmMvtLl == null) {
        break missingId;
      }

      id = R.id.content_movements;
      View contentMovements = ViewBindings.findChildViewById(rootView, id);
      if (contentMovements == null) {
        break missingId;
      }
      // Only reached once the included view exists, so the nested bind never receives null.
      ContentMovementsBinding binding_contentMovements = ContentMovementsBinding.bind(contentMovements);

      return new ActivityMovementsBinding((ConstraintLayout) rootView, btnConfirmMvt,
          btnConfirmMvtLl, binding_contentMovements);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
