/*
 * Binds a course group header: a FrameLayout root with an indicator ImageView and two TextViews.
 * The inflate overloads create it from item_course_group and pass it to bind. bind finds the three
 * children in order and throws a NullPointerException naming the first absent one. Otherwise it
 * wraps the root and children in a binding.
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

public final class ItemCourseGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvCourseChapter;

  @NonNull
  public final TextView tvCourseNo;

  private ItemCourseGroupBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIndicator,
      @NonNull TextView tvCourseChapter, @NonNull TextView tvCourseNo) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.tvCourseChapter = tvCourseChapter;
    this.tvCourseNo = tvCourseNo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves the root detached, so its XML
    // layout attributes get no layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseGroupBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_course_chapter is absent, the indicator lookup passes and id is
    // R.id.tv_course_chapter at the break. tv_course_no is never searched, even if it is also
    // absent.
    missingId: {
      id = R.id.iv_indicator;
      ImageView ivIndicator = rootView.findViewById(id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tv_course_chapter;
      TextView tvCourseChapter = rootView.findViewById(id);
      if (tvCourseChapter == null) {
        break missingId;
      }

      id = R.id.tv_course_no;
      TextView tvCourseNo = rootView.findViewById(id);
      if (tvCourseNo == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException after all
      // three lookups succeed.
      return new ItemCourseGroupBinding((FrameLayout) rootView, ivIndicator, tvCourseChapter,
          tvCourseNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
