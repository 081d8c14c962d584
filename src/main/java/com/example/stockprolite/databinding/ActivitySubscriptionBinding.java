/*
 * Gives typed access to the subscription screen, whose root is a LinearLayout. inflate builds the
 * tree from activity_subscription and calls bind. bind needs three included sections, each wrapped
 * in its own binding, plus a LinearLayout found under the root. It throws naming the first view it
 * cannot find.
 */
package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentSelectSubscriptionPackageBinding contentSelectSubscriptionPackage;

  @NonNull
  public final ModalSubExtractBinding modalSubExtract;

  @NonNull
  public final SubscribeViaKeyCodeBinding subscribeViaKeyCode;

  @NonNull
  public final LinearLayout subscriptionParentLayout;

  private ActivitySubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ContentSelectSubscriptionPackageBinding contentSelectSubscriptionPackage,
      @NonNull ModalSubExtractBinding modalSubExtract,
      @NonNull SubscribeViaKeyCodeBinding subscribeViaKeyCode,
      @NonNull LinearLayout subscriptionParentLayout) {
    this.rootView = rootView;
    this.contentSelectSubscriptionPackage = contentSelectSubscriptionPackage;
    this.modalSubExtract = modalSubExtract;
    this.subscribeViaKeyCode = subscribeViaKeyCode;
    this.subscriptionParentLayout = subscriptionParentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. Attaching is done by hand, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was not found.
    // If the package section and modal_sub_extract exist but subscribe_via_key_code does not, the
    // message names subscribe_via_key_code.
    missingId: {
      id = R.id.content_select_subscription_package;
      View contentSelectSubscriptionPackage = ViewBindings.findChildViewById(rootView, id);
      if (contentSelectSubscriptionPackage == null) {
        break missingId;
      }
      // Each included section is wrapped right after its lookup. If a later view is missing, the
      // section bindings already built are simply dropped with the exception.
      ContentSelectSubscriptionPackageBinding binding_contentSelectSubscriptionPackage = ContentSelectSubscriptionPackageBinding.bind(contentSelectSubscriptionPackage);

      id = R.id.modal_sub_extract;
      View modalSubExtract = ViewBindings.findChildViewById(rootView, id);
      if (modalSubExtract == null) {
        break missingId;
      }
      ModalSubExtractBinding binding_modalSubExtract = ModalSubExtractBinding.bind(modalSubExtract);

      id = R.id.subscribe_via_key_code;
      View subscribeViaKeyCode = ViewBindings.findChildViewById(rootView, id);
      if (subscribeViaKeyCode == null) {
        break missingId;
      }
      SubscribeViaKeyCodeBinding binding_subscribeViaKeyCode = SubscribeViaKeyCodeBinding.bind(subscribeViaKeyCode);

      id = R.id.subscription_parent_layout;
      // subscriptionParentLayout is looked up by id under the root and is a separate field from
      // getRoot.
      LinearLayout subscriptionParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionParentLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivitySubscriptionBinding((LinearLayout) rootView,
          binding_contentSelectSubscriptionPackage, binding_modalSubExtract,
          binding_subscribeViaKeyCode, subscriptionParentLayout);
    }
    // getResourceName converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
