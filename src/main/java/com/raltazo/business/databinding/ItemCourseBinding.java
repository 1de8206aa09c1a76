/*
 * Binds a course card: a RelativeLayout root holding a cover image, five avatar images, an avatar
 * container, a tag RecyclerView and three TextViews. The inflate overloads build the card from
 * item_course and hand it to bind. bind searches for eleven children in a fixed order and stops at
 * the first one that is absent. The binding is created only when all eleven are found, so every
 * public field of a returned instance is non-null.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five avatars are separate fields with no list, so code that fills them has to address
   * ivAvatar1 to ivAvatar5 one by one.
   */
  @NonNull
  public final QMUIRadiusImageView ivAvatar1;

  @NonNull
  public final QMUIRadiusImageView ivAvatar2;

  @NonNull
  public final QMUIRadiusImageView ivAvatar3;

  @NonNull
  public final QMUIRadiusImageView ivAvatar4;

  @NonNull
  public final QMUIRadiusImageView ivAvatar5;

  @NonNull
  public final QMUIRadiusImageView ivCourseCover;

  @NonNull
  public final RelativeLayout rlAvatars;

  /**
   * Only the view is bound here; a caller must give it a layout manager and an adapter before it
   * shows any tags.
   */
  @NonNull
  public final RecyclerView rvCourseTags;

  @NonNull
  public final TextView tvCourseDesc;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvJoinCount;

  private ItemCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRadiusImageView ivAvatar1, @NonNull QMUIRadiusImageView ivAvatar2,
      @NonNull QMUIRadiusImageView ivAvatar3, @NonNull QMUIRadiusImageView ivAvatar4,
      @NonNull QMUIRadiusImageView ivAvatar5, @NonNull QMUIRadiusImageView ivCourseCover,
      @NonNull RelativeLayout rlAvatars, @NonNull RecyclerView rvCourseTags,
      @NonNull TextView tvCourseDesc, @NonNull TextView tvCourseName,
      @NonNull TextView tvJoinCount) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivAvatar5 = ivAvatar5;
    this.ivCourseCover = ivCourseCover;
    this.rlAvatars = rlAvatars;
    this.rvCourseTags = rvCourseTags;
    this.tvCourseDesc = tvCourseDesc;
    this.tvCourseName = tvCourseName;
    this.tvJoinCount = tvJoinCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from the inflater, so its XML layout
    // attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course, parent, false);
    // Only the flag is checked, so a true flag with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_course_desc is the only absent view, the first eight lookups pass and id is
    // left at R.id.tv_course_desc when the break runs. The last two lookups never happen, and the
    // message below carries that ID's resource name.
    missingId: {
      id = R.id.iv_avatar1;
      // findViewById searches the root and its whole subtree, so each child may sit at any depth
      // in the layout.
      QMUIRadiusImageView ivAvatar1 = rootView.findViewById(id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      QMUIRadiusImageView ivAvatar2 = rootView.findViewById(id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar3;
      QMUIRadiusImageView ivAvatar3 = rootView.findViewById(id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar4;
      QMUIRadiusImageView ivAvatar4 = rootView.findViewById(id);
      if (ivAvatar4 == null) {
        break missingId;
      }

      id = R.id.iv_avatar5;
      QMUIRadiusImageView ivAvatar5 = rootView.findViewById(id);
      if (ivAvatar5 == null) {
        break missingId;
      }

      id = R.id.iv_course_cover;
      QMUIRadiusImageView ivCourseCover = rootView.findViewById(id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.rl_avatars;
      RelativeLayout rlAvatars = rootView.findViewById(id);
      if (rlAvatars == null) {
        break missingId;
      }

      id = R.id.rv_course_tags;
      RecyclerView rvCourseTags = rootView.findViewById(id);
      if (rvCourseTags == null) {
        break missingId;
      }

      id = R.id.tv_course_desc;
      TextView tvCourseDesc = rootView.findViewById(id);
      if (tvCourseDesc == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_join_count;
      TextView tvJoinCount = rootView.findViewById(id);
      if (tvJoinCount == null) {
        break missingId;
      }

      // The root cast comes last and throws ClassCastException if the view is not a
      // RelativeLayout.
      return new ItemCourseBinding((RelativeLayout) rootView, ivAvatar1, ivAvatar2, ivAvatar3,
          ivAvatar4, ivAvatar5, ivCourseCover, rlAvatars, rvCourseTags, tvCourseDesc, tvCourseName,
          tvJoinCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
