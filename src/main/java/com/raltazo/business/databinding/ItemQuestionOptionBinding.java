/*
 * Binds the item_question_option layout: a FrameLayout root with an ImageView and a TextView, each
 * kept as a public final field. Either inflate overload produces the root and passes it to bind,
 * which looks up iv_option_no and then tv_option_content.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;

public final class ItemQuestionOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivOptionNo;

  @NonNull
  public final TextView tvOptionContent;

  private ItemQuestionOptionBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivOptionNo,
      @NonNull TextView tvOptionContent) {
    this.rootView = rootView;
    this.ivOptionNo = ivOptionNo;
    this.tvOptionContent = tvOptionContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the result is this item's root; parent contributes only
    // layout parameters.
    View root = inflater.inflate(R.layout.item_question_option, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionOptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception below.
    int id;
    missingId: {
      id = R.id.iv_option_no;
      ImageView ivOptionNo = rootView.findViewById(id);
      if (ivOptionNo == null) {
        break missingId;
      }

      id = R.id.tv_option_content;
      TextView tvOptionContent = rootView.findViewById(id);
      if (tvOptionContent == null) {
        break missingId;
      }

      // Needs a FrameLayout root; otherwise the cast throws.
      return new ItemQuestionOptionBinding((FrameLayout) rootView, ivOptionNo, tvOptionContent);
    }
    // getResourceName turns the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
