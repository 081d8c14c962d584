/*
 * Gives typed access to the settings menu, whose root is a ScrollView. The menu holds three
 * entries, company, password and system. Each entry has an ImageButton, a LinearLayout and a
 * TextView. inflate builds the tree from activity_settings_menu and calls bind. bind looks up all
 * nine views under the root and throws on the first one not found, so a binding exists only when
 * every field can be filled.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ActivitySettingsMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton sttngCompanyBtn;

  @NonNull
  public final LinearLayout sttngCompanyLn;

  @NonNull
  public final TextView sttngCompanyTxt;

  @NonNull
  public final ImageButton sttngPasswordBtn;

  @NonNull
  public final LinearLayout sttngPasswordLn;

  @NonNull
  public final TextView sttngPasswordTxt;

  @NonNull
  public final ImageButton sttngSystemBtn;

  @NonNull
  public final LinearLayout sttngSystemLn;

  @NonNull
  public final TextView sttngSystemTxt;

  private ActivitySettingsMenuBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton sttngCompanyBtn, @NonNull LinearLayout sttngCompanyLn,
      @NonNull TextView sttngCompanyTxt, @NonNull ImageButton sttngPasswordBtn,
      @NonNull LinearLayout sttngPasswordLn, @NonNull TextView sttngPasswordTxt,
      @NonNull ImageButton sttngSystemBtn, @NonNull LinearLayout sttngSystemLn,
      @NonNull TextView sttngSystemTxt) {
    this.rootView = rootView;
    this.sttngCompanyBtn = sttngCompanyBtn;
    this.sttngCompanyLn = sttngCompanyLn;
    this.sttngCompanyTxt = sttngCompanyTxt;
    this.sttngPasswordBtn = sttngPasswordBtn;
    this.sttngPasswordLn = sttngPasswordLn;
    this.sttngPasswordTxt = sttngPasswordTxt;
    this.sttngSystemBtn = sttngSystemBtn;
    this.sttngSystemLn = sttngSystemLn;
    this.sttngSystemTxt = sttngSystemTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. A true attachToParent with a null parent
    // makes addView below fail.
    View root = inflater.inflate(R.layout.activity_settings_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run entry by entry in the order company, password, system, and within each entry
    // button, layout, text. id is set before each one, so a break leaves id on the first missing
    // view. If the company views and sttng_password_btn exist but sttng_password_ln does not, the
    // message names sttng_password_ln, and the system views are never checked.
    missingId: {
      id = R.id.sttng_company_btn;
      ImageButton sttngCompanyBtn = ViewBindings.findChildViewById(rootView, id);
      if (sttngCompanyBtn == null) {
        break missingId;
      }

      id = R.id.sttng_company_ln;
      LinearLayout sttngCompanyLn = ViewBindings.findChildViewById(rootView, id);
      if (sttngCompanyLn == null) {
        break missingId;
      }

      id = R.id.sttng_company_txt;
      TextView sttngCompanyTxt = ViewBindings.findChildViewById(rootView, id);
      if (sttngCompanyTxt == null) {
        break missingId;
      }

      id = R.id.sttng_password_btn;
      ImageButton sttngPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (sttngPasswordBtn == null) {
        break missingId;
      }

      id = R.id.sttng_password_ln;
      LinearLayout sttngPasswordLn = ViewBindings.findChildViewById(rootView, id);
      if (sttngPasswordLn == null) {
        break missingId;
      }

      id = R.id.sttng_password_txt;
      TextView sttngPasswordTxt = ViewBindings.findChildViewById(rootView, id);
      if (sttngPasswordTxt == null) {
        break missingId;
      }

      id = R.id.sttng_system_btn;
      ImageButton sttngSystemBtn = ViewBindings.findChildViewById(rootView, id);
      if (sttngSystemBtn == null) {
        break missingId;
      }

      id = R.id.sttng_system_ln;
      LinearLayout sttngSystemLn = ViewBindings.findChildViewById(rootView, id);
      if (sttngSystemLn == null) {
        break missingId;
      }

      id = R.id.sttng_system_txt;
      TextView sttngSystemTxt = ViewBindings.findChildViewById(rootView, id);
      if (sttngSystemTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView. Any other type throws
      // ClassCastException rather than the missing-view exception.
      return new ActivitySettingsMenuBinding((ScrollView) rootView, sttngCompanyBtn,
          sttngCompanyLn, sttngCompanyTxt, sttngPasswordBtn, sttngPasswordLn, sttngPasswordTxt,
          sttngSystemBtn, sttngSystemLn, sttngSystemTxt);
    }
    // Resolving the id to its resource name makes the message show the view's name rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
