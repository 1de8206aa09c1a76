/*
 * Binds an answer choice row: a RelativeLayout root holding an ImageView and a TextView. The
 * inflate overloads build the row from item_answer_choice and pass it to bind. bind finds both
 * children by ID, reuses the root as rlChoiceRoot, and throws a NullPointerException naming the
 * first absent view.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;

public final class ItemAnswerChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnswerChoice;

  /**
   * The same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rlChoiceRoot;

  @NonNull
  public final TextView tvAnswerContent;

  private ItemAnswerChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnswerChoice, @NonNull RelativeLayout rlChoiceRoot,
      @NonNull TextView tvAnswerContent) {
    this.rootView = rootView;
    this.ivAnswerChoice = ivAnswerChoice;
    this.rlChoiceRoot = rlChoiceRoot;
    this.tvAnswerContent = tvAnswerContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params, so the root's own layout attributes are
    // not applied until a container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_answer_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_answer_choice;
      ImageView ivAnswerChoice = rootView.findViewById(id);
      if (ivAnswerChoice == null) {
        break missingId;
      }

      // Reached only after the image lookup succeeds, so a root of the wrong type with no image
      // view reports the missing ID rather than a ClassCastException.
      RelativeLayout rlChoiceRoot = (RelativeLayout) rootView;

      // If both children are absent, the earlier break means the message names iv_answer_choice
      // and never this ID.
      id = R.id.tv_answer_content;
      TextView tvAnswerContent = rootView.findViewById(id);
      if (tvAnswerContent == null) {
        break missingId;
      }

      return new ItemAnswerChoiceBinding((RelativeLayout) rootView, ivAnswerChoice, rlChoiceRoot,
          tvAnswerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
