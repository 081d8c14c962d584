package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

/**
 * The type Subscribe via key code binding.
 */
public final class SubscribeViaKeyCodeBinding implements ViewBinding {
  /**
   * The root is a LinearLayout with one editable key field and one read-only text view, both
   * required by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Key sub key txt.
   */
  @NonNull
  public final EditText keySubKeyTxt;

  /**
   * The Key sub lock code.
   */
  @NonNull
  public final TextView keySubLockCode;

  private SubscribeViaKeyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText keySubKeyTxt, @NonNull TextView keySubLockCode) {
    this.rootView = rootView;
    this.keySubKeyTxt = keySubKeyTxt;
    this.keySubLockCode = keySubLockCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate subscribe via key code binding.
   *
   * @param inflater the inflater
   * @return the subscribe via key code binding
   */
  @NonNull
  public static SubscribeViaKeyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root's declared layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate subscribe via key code binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent   the attach to parent
   * @return the subscribe via key code binding
   */
  @NonNull
  public static SubscribeViaKeyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.subscribe_via_key_code, parent, false);
    if (attachToParent) {
      // A null parent here throws a NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind subscribe via key code binding.
   *
   * @param rootView the root view
   * @return the subscribe via key code binding
   */
  @NonNull
  public static SubscribeViaKeyCodeBinding bind(@NonNull View rootView) {
    int id;
    // The key field is checked first, then the lock code text. id names whichever is missing
    // first.
    missingId: {
      id = R.id.key_sub_key_txt;
      EditText keySubKeyTxt = ViewBindings.findChildViewById(rootView, id);
      if (keySubKeyTxt == null) {
        break missingId;
      }

      id = R.id.key_sub_lock_code;
      TextView keySubLockCode = ViewBindings.findChildViewById(rootView, id);
      if (keySubLockCode == null) {
        break missingId;
      }

      // This throws ClassCastException if rootView is not a LinearLayout.
      return new SubscribeViaKeyCodeBinding((LinearLayout) rootView, keySubKeyTxt, keySubLockCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
