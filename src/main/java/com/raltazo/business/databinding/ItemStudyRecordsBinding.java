/*
 * Binds the item_study_records layout to typed fields: a RelativeLayout root with a
 * QMUIRadiusImageView and two TextViews. inflate creates the tree, adds it to a parent only when
 * asked, and passes it to bind. bind resolves iv_study_cover, tv_record_name and tv_section_name
 * in order, and returns a binding only when all three are set.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemStudyRecordsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivStudyCover;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvSectionName;

  /**
   * Only bind calls this, after every child has been found.
   */
  private ItemStudyRecordsBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRadiusImageView ivStudyCover, @NonNull TextView tvRecordName,
      @NonNull TextView tvSectionName) {
    this.rootView = rootView;
    this.ivStudyCover = ivStudyCover;
    this.tvRecordName = tvRecordName;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attaching, so a detached root is returned.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the inflater returns the item root, not the parent.
    View root = inflater.inflate(R.layout.item_study_records, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyRecordsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception below.
    int id;
    missingId: {
      id = R.id.iv_study_cover;
      QMUIRadiusImageView ivStudyCover = rootView.findViewById(id);
      if (ivStudyCover == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = rootView.findViewById(id);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.tv_section_name;
      TextView tvSectionName = rootView.findViewById(id);
      if (tvSectionName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new ItemStudyRecordsBinding((RelativeLayout) rootView, ivStudyCover, tvRecordName,
          tvSectionName);
    }
    // For example, with tv_section_name missing, both earlier lookups succeed, id ends at
    // R.id.tv_section_name, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
