/*
 * Inflates or wraps the item_teacher_page layout and exposes its required child views as final,
 * typed fields, so each view is found only once. Both inflate overloads end in bind. bind looks up
 * each child by ID. It throws a NullPointerException naming the first missing ID, or else passes
 * every view to the private constructor. The root layout is used twice: getRoot returns it, and
 * rlTeacherParent holds the same object.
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
import com.qmuiteam.qmui.widget.QMUIVerticalTextView;

public final class ItemTeacherPageBinding implements ViewBinding {
  @NonNull
  private final QMUIRelativeLayout rootView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTeacherPhoto;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of searching for a
   * child view.
   */
  @NonNull
  public final QMUIRelativeLayout rlTeacherParent;

  @NonNull
  public final TextView tvTeacherDesc;

  @NonNull
  public final QMUIVerticalTextView tvTeacherName;

  @NonNull
  public final QMUIVerticalTextView tvTeacherTitle;

  private ItemTeacherPageBinding(@NonNull QMUIRelativeLayout rootView, @NonNull ImageView ivBottom,
      @NonNull ImageView ivTeacherPhoto, @NonNull QMUIRelativeLayout rlTeacherParent,
      @NonNull TextView tvTeacherDesc, @NonNull QMUIVerticalTextView tvTeacherName,
      @NonNull QMUIVerticalTextView tvTeacherTitle) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivTeacherPhoto = ivTeacherPhoto;
    this.rlTeacherParent = rlTeacherParent;
    this.tvTeacherDesc = tvTeacherDesc;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherTitle = tvTeacherTitle;
  }

  @Override
  @NonNull
  public QMUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done afterwards with addView;
    // when attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_teacher_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherPageBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_bottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_teacher_photo;
      ImageView ivTeacherPhoto = rootView.findViewById(id);
      if (ivTeacherPhoto == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a QMUIRelativeLayout fails
      // here with ClassCastException before the last three children are checked.
      QMUIRelativeLayout rlTeacherParent = (QMUIRelativeLayout) rootView;

      id = R.id.tv_teacher_desc;
      TextView tvTeacherDesc = rootView.findViewById(id);
      if (tvTeacherDesc == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      QMUIVerticalTextView tvTeacherName = rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_title;
      QMUIVerticalTextView tvTeacherTitle = rootView.findViewById(id);
      if (tvTeacherTitle == null) {
        break missingId;
      }

      return new ItemTeacherPageBinding((QMUIRelativeLayout) rootView, ivBottom, ivTeacherPhoto,
          rlTeacherParent, tvTeacherDesc, tvTeacherName, tvTeacherTitle);
    }
    // getResourceName turns the numeric ID held when the block was left into a readable resource
    // name; only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
