/*
 * Binds the item_index_teacher layout, whose root is a QMUIRelativeLayout, to a sort icon, an
 * avatar, name and description text views, and the root again as rlTeacherParent. bind checks the
 * four children in order and assembles the binding, or throws with the first missing ID.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemIndexTeacherBinding implements ViewBinding {
  @NonNull
  private final QMUIRelativeLayout rootView;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final QMUIRadiusImageView ivTeacherAvatar;

  /**
   * Holds the same object as rootView; it is set from the root, not found as a child.
   */
  @NonNull
  public final QMUIRelativeLayout rlTeacherParent;

  @NonNull
  public final TextView tvTeacherDesc;

  @NonNull
  public final TextView tvTeacherName;

  private ItemIndexTeacherBinding(@NonNull QMUIRelativeLayout rootView, @NonNull ImageView ivSort,
      @NonNull QMUIRadiusImageView ivTeacherAvatar, @NonNull QMUIRelativeLayout rlTeacherParent,
      @NonNull TextView tvTeacherDesc, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.ivSort = ivSort;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.rlTeacherParent = rlTeacherParent;
    this.tvTeacherDesc = tvTeacherDesc;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public QMUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that this call returns the inflated root. With true it would return
    // parent, and bind would search and cast parent instead.
    View root = inflater.inflate(R.layout.item_index_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexTeacherBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.iv_teacher_avatar;
      QMUIRadiusImageView ivTeacherAvatar = rootView.findViewById(id);
      if (ivTeacherAvatar == null) {
        break missingId;
      }

      // This assignment sits between lookups but has no null check to fail, since it uses the root
      // directly. A root of another type throws ClassCastException here instead, once the first
      // two lookups have passed.
      QMUIRelativeLayout rlTeacherParent = (QMUIRelativeLayout) rootView;

      id = R.id.tv_teacher_desc;
      TextView tvTeacherDesc = rootView.findViewById(id);
      if (tvTeacherDesc == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // rootView and rlTeacherParent receive the same object, so the two fields point to one view.
      return new ItemIndexTeacherBinding((QMUIRelativeLayout) rootView, ivSort, ivTeacherAvatar,
          rlTeacherParent, tvTeacherDesc, tvTeacherName);
    }
    // Only the first missing ID is reported. For example, if both tv_teacher_desc and
    // tv_teacher_name are absent, the message names tv_teacher_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
