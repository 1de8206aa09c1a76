/*
 * Binds a course record row: a RelativeLayout root with an ImageButton, a cover image and four
 * TextViews. The inflate overloads inflate item_course_records and hand the view to bind. bind
 * searches for the six children in order and throws with the resource name of the first missing
 * one, so a returned binding holds no null views.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemCourseRecordsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibSelect;

  @NonNull
  public final QMUIRadiusImageView ivCourseCover;

  @NonNull
  public final TextView tvCourseProgress;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvSectionName;

  private ItemCourseRecordsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibSelect, @NonNull QMUIRadiusImageView ivCourseCover,
      @NonNull TextView tvCourseProgress, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvLastTime, @NonNull TextView tvSectionName) {
    this.rootView = rootView;
    this.ibSelect = ibSelect;
    this.ivCourseCover = ivCourseCover;
    this.tvCourseProgress = tvCourseProgress;
    this.tvCourseTitle = tvCourseTitle;
    this.tvLastTime = tvLastTime;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflater applies no layout params to the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_records, parent, false);
    // Attachment happens here rather than in the inflater, so a true flag with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseRecordsBinding bind(@NonNull View rootView) {
    int id;
    // Example: with ib_select present but iv_course_cover missing, id becomes R.id.iv_course_cover
    // before its lookup and the null result breaks out. The four text views are never searched.
    missingId: {
      id = R.id.ib_select;
      ImageButton ibSelect = rootView.findViewById(id);
      if (ibSelect == null) {
        break missingId;
      }

      id = R.id.iv_course_cover;
      QMUIRadiusImageView ivCourseCover = rootView.findViewById(id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.tv_course_progress;
      TextView tvCourseProgress = rootView.findViewById(id);
      if (tvCourseProgress == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = rootView.findViewById(id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      TextView tvLastTime = rootView.findViewById(id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_section_name;
      TextView tvSectionName = rootView.findViewById(id);
      if (tvSectionName == null) {
        break missingId;
      }

      // Reached only when all six children exist; a root that is not a RelativeLayout then throws
      // ClassCastException.
      return new ItemCourseRecordsBinding((RelativeLayout) rootView, ibSelect, ivCourseCover,
          tvCourseProgress, tvCourseTitle, tvLastTime, tvSectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
