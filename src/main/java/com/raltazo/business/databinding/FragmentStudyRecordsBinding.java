/*
 * Binds the study records layout, rooted in a ConstraintLayout, and exposes six children: two
 * CardViews, a RecyclerView, a QMUITopBar and two TextViews. Callers reach it through inflate,
 * which hands the new root to bind, or they call bind directly on an existing view tree. bind
 * checks the IDs one by one in a fixed order and builds the binding only when all six are found,
 * so every public field is non-null afterwards.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class FragmentStudyRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBottomHandle;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private, so every instance comes from bind with all six views already found; the parameter
   * order must match the call in bind.
   */
  private FragmentStudyRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvBottomHandle, @NonNull CardView cvTopbar,
      @NonNull RecyclerView rvRecords, @NonNull QMUITopBar tbTopbar, @NonNull TextView tvDelete,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.cvBottomHandle = cvBottomHandle;
    this.cvTopbar = cvTopbar;
    this.rvRecords = rvRecords;
    this.tbTopbar = tbTopbar;
    this.tvDelete = tvDelete;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root carries no container layout params and the caller must add it
   * to a container itself.
   */
  @NonNull
  public static FragmentStudyRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_study_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyRecordsBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup ends the search. If tv_delete is missing, four lookups succeed, the
    // fifth breaks with id set to R.id.tv_delete, and tv_select is never checked.
    missingId: {
      id = R.id.cv_bottom_handle;
      CardView cvBottomHandle = rootView.findViewById(id);
      if (cvBottomHandle == null) {
        break missingId;
      }

      id = R.id.cv_topbar;
      CardView cvTopbar = rootView.findViewById(id);
      if (cvTopbar == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView rvRecords = rootView.findViewById(id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found and throws
      // ClassCastException for a root of another type.
      return new FragmentStudyRecordsBinding((ConstraintLayout) rootView, cvBottomHandle, cvTopbar,
          rvRecords, tbTopbar, tvDelete, tvSelect);
    }
    // Converts the failing numeric ID into a package:id/entry name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
