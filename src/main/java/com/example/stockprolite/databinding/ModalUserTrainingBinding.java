package com.example.stockprolite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.stockprolite.R;

/**
 * The type Modal user training binding.
 */
public final class ModalUserTrainingBinding implements ViewBinding {
  /**
   * The root is a ScrollView holding one image view and two text views, all required by bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The Img v user trn gif.
   */
  @NonNull
  public final ImageView imgVUserTrnGif;

  /**
   * The Tv user trn bottom paragraph.
   */
  @NonNull
  public final TextView tvUserTrnBottomParagraph;

  /**
   * The Tv user trn top paragraph.
   */
  @NonNull
  public final TextView tvUserTrnTopParagraph;

  private ModalUserTrainingBinding(@NonNull ScrollView rootView, @NonNull ImageView imgVUserTrnGif,
      @NonNull TextView tvUserTrnBottomParagraph, @NonNull TextView tvUserTrnTopParagraph) {
    this.rootView = rootView;
    this.imgVUserTrnGif = imgVUserTrnGif;
    this.tvUserTrnBottomParagraph = tvUserTrnBottomParagraph;
    this.tvUserTrnTopParagraph = tvUserTrnTopParagraph;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate modal user training binding.
   *
   * @param inflater the inflater
   * @return the modal user training binding
   */
  @NonNull
  public static ModalUserTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root's layout params come out as defaults, not as what the layout
    // file declares.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate modal user training binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent   the attach to parent
   * @return the modal user training binding
   */
  @NonNull
  public static ModalUserTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The addView below does that, so the view is added at most
    // once.
    View root = inflater.inflate(R.layout.modal_user_training, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind modal user training binding.
   *
   * @param rootView the root view
   * @return the modal user training binding
   */
  @NonNull
  public static ModalUserTrainingBinding bind(@NonNull View rootView) {
    int id;
    // The checks run image, then bottom text, then top text. The first absent one is the id named
    // in the exception.
    missingId: {
      id = R.id.imgV_user_trn_gif;
      ImageView imgVUserTrnGif = ViewBindings.findChildViewById(rootView, id);
      if (imgVUserTrnGif == null) {
        break missingId;
      }

      id = R.id.tv_user_trn_bottom_paragraph;
      TextView tvUserTrnBottomParagraph = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTrnBottomParagraph == null) {
        break missingId;
      }

      id = R.id.tv_user_trn_top_paragraph;
      TextView tvUserTrnTopParagraph = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTrnTopParagraph == null) {
        break missingId;
      }

      // This throws ClassCastException if the root passed in is not a ScrollView.
      return new ModalUserTrainingBinding((ScrollView) rootView, imgVUserTrnGif,
          tvUserTrnBottomParagraph, tvUserTrnTopParagraph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
