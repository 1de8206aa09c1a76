/*
 * Binds a course download row: a RelativeLayout root with an ImageButton, a cover image, a
 * ProgressBar and four TextViews. The inflate overloads inflate item_course_download and call
 * bind, which looks up the seven children in declaration order. The first null lookup ends the
 * search and becomes a NullPointerException naming that ID, so a returned binding has every field
 * set.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemCourseDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up with the ID ib_select, which ItemCourseRecordsBinding also uses; each binding
   * searches only the root it is given, so the two do not interfere.
   */
  @NonNull
  public final ImageButton ibSelect;

  @NonNull
  public final QMUIRadiusImageView ivDownloadCover;

  /**
   * Bound as a plain ProgressBar; its value and maximum are not set here, so callers must set
   * them.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvDownloadSize;

  @NonNull
  public final TextView tvDownloadSpeed;

  @NonNull
  public final TextView tvViewHistory;

  private ItemCourseDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibSelect, @NonNull QMUIRadiusImageView ivDownloadCover,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvDownloadSize, @NonNull TextView tvDownloadSpeed,
      @NonNull TextView tvViewHistory) {
    this.rootView = rootView;
    this.ibSelect = ibSelect;
    this.ivDownloadCover = ivDownloadCover;
    this.pbProgress = pbProgress;
    this.tvCourseTitle = tvCourseTitle;
    this.tvDownloadSize = tvDownloadSize;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvViewHistory = tvViewHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from the inflater, so the returned root must be given
    // params by whatever container it joins.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params from it, while the false
    // flag keeps the root detached until the check below.
    View root = inflater.inflate(R.layout.item_course_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDownloadBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup exit to one shared throw, with id holding the ID
    // of the lookup that failed, for example R.id.pb_progress when only the third child is
    // missing.
    missingId: {
      id = R.id.ib_select;
      ImageButton ibSelect = rootView.findViewById(id);
      if (ibSelect == null) {
        break missingId;
      }

      id = R.id.iv_download_cover;
      QMUIRadiusImageView ivDownloadCover = rootView.findViewById(id);
      if (ivDownloadCover == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = rootView.findViewById(id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_download_size;
      TextView tvDownloadSize = rootView.findViewById(id);
      if (tvDownloadSize == null) {
        break missingId;
      }

      id = R.id.tv_download_speed;
      TextView tvDownloadSpeed = rootView.findViewById(id);
      if (tvDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.tv_view_history;
      TextView tvViewHistory = rootView.findViewById(id);
      if (tvViewHistory == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven lookups succeed, and it throws
      // ClassCastException for any other root type.
      return new ItemCourseDownloadBinding((RelativeLayout) rootView, ibSelect, ivDownloadCover,
          pbProgress, tvCourseTitle, tvDownloadSize, tvDownloadSpeed, tvViewHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
