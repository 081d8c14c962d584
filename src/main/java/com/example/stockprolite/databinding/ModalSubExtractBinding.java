package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

/**
 * The type Modal sub extract binding.
 */
public final class ModalSubExtractBinding implements ViewBinding {
  /**
   * The root is a HorizontalScrollView around the table, and bind casts to it.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * The Sub extract table.
   */
  @NonNull
  public final TableLayout subExtractTable;

  private ModalSubExtractBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TableLayout subExtractTable) {
    this.rootView = rootView;
    this.subExtractTable = subExtractTable;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate modal sub extract binding.
   *
   * @param inflater the inflater
   * @return the modal sub extract binding
   */
  @NonNull
  public static ModalSubExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate modal sub extract binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent   the attach to parent
   * @return the modal sub extract binding
   */
  @NonNull
  public static ModalSubExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Attaching happens below, and only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.modal_sub_extract, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind modal sub extract binding.
   *
   * @param rootView the root view
   * @return the modal sub extract binding
   */
  @NonNull
  public static ModalSubExtractBinding bind(@NonNull View rootView) {
    int id;
    // If sub_extract_table is absent, id still holds its value, so the error message names it.
    missingId: {
      id = R.id.sub_extract_table;
      TableLayout subExtractTable = ViewBindings.findChildViewById(rootView, id);
      if (subExtractTable == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException.
      return new ModalSubExtractBinding((HorizontalScrollView) rootView, subExtractTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
