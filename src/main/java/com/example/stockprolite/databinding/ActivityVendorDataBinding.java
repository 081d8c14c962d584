/*
 * Binds the activity_vendor_data layout: a RelativeLayout root holding two buttons, four text
 * entry fields, a text view, an inner RelativeLayout and a CircleImageView. bind looks up all nine
 * children below the root in the order of its checks and stores them in final public fields. The
 * first one not found stops the lookup and becomes the subject of a NullPointerException. The
 * inflate overloads only create the view tree and then defer to bind, so both paths share the same
 * checks.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityVendorDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addImageTxt;

  /**
   * An inner RelativeLayout distinct from the root; both share the type RelativeLayout, so the
   * field type alone does not tell them apart.
   */
  @NonNull
  public final RelativeLayout itemDataBox;

  /**
   * Typed as the third-party CircleImageView, so the lookup below returns it without a written
   * cast; a plain ImageView under this id would fail at that assignment with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final Button vendorCameraBtn;

  @NonNull
  public final EditText vendorContactTxt;

  @NonNull
  public final EditText vendorEmailTxt;

  @NonNull
  public final EditText vendorNameTxt;

  /**
   * Holds the view, not its content: text the user types stays in the EditText and is read through
   * this field when needed.
   */
  @NonNull
  public final EditText vendorPasswordTxt;

  @NonNull
  public final Button vendorRegBtn;

  private ActivityVendorDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addImageTxt, @NonNull RelativeLayout itemDataBox,
      @NonNull CircleImageView ivUser, @NonNull Button vendorCameraBtn,
      @NonNull EditText vendorContactTxt, @NonNull EditText vendorEmailTxt,
      @NonNull EditText vendorNameTxt, @NonNull EditText vendorPasswordTxt,
      @NonNull Button vendorRegBtn) {
    this.rootView = rootView;
    this.addImageTxt = addImageTxt;
    this.itemDataBox = itemDataBox;
    this.ivUser = ivUser;
    this.vendorCameraBtn = vendorCameraBtn;
    this.vendorContactTxt = vendorContactTxt;
    this.vendorEmailTxt = vendorEmailTxt;
    this.vendorNameTxt = vendorNameTxt;
    this.vendorPasswordTxt = vendorPasswordTxt;
    this.vendorRegBtn = vendorRegBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVendorDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVendorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vendor_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVendorDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.add_image_txt;
      // The lookup searches the views below rootView, so children nested inside item_data_box are
      // found as well as direct children.
      TextView addImageTxt = ViewBindings.findChildViewById(rootView, id);
      if (addImageTxt == null) {
        break missingId;
      }

      id = R.id.item_data_box;
      RelativeLayout itemDataBox = ViewBindings.findChildViewById(rootView, id);
      if (itemDataBox == null) {
        break missingId;
      }

      id = R.id.iv_user;
      CircleImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.vendor_camera_btn;
      Button vendorCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (vendorCameraBtn == null) {
        break missingId;
      }

      id = R.id.vendor_contact_txt;
      EditText vendorContactTxt = ViewBindings.findChildViewById(rootView, id);
      if (vendorContactTxt == null) {
        break missingId;
      }

      id = R.id.vendor_email_txt;
      EditText vendorEmailTxt = ViewBindings.findChildViewById(rootView, id);
      if (vendorEmailTxt == null) {
        break missingId;
      }

      id = R.id.vendor_name_txt;
      EditText vendorNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (vendorNameTxt == null) {
        break missingId;
      }

      id = R.id.vendor_password_txt;
      EditText vendorPasswordTxt = ViewBindings.findChildViewById(rootView, id);
      if (vendorPasswordTxt == null) {
        break missingId;
      }

      id = R.id.vendor_reg_btn;
      Button vendorRegBtn = ViewBindings.findChildViewById(rootView, id);
      if (vendorRegBtn == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the inflated root to be a
      // RelativeLayout.
      return new ActivityVendorDataBinding((RelativeLayout) rootView, addImageTxt, itemDataBox,
          ivUser, vendorCameraBtn, vendorContactTxt, vendorEmailTxt, vendorNameTxt,
          vendorPasswordTxt, vendorRegBtn);
    }
    // Example: if vendor_email_txt and vendor_password_txt are both absent, the email check comes
    // first, so id stops there and the message names only vendor_email_txt; the password field is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
