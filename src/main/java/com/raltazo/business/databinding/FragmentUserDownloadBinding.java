/*
 * Binds the user download layout, rooted in a ConstraintLayout, and exposes two CardViews, a
 * RecyclerView, a QMUITopBar and two TextViews. Callers get an instance from inflate, which passes
 * the new root to bind, or by calling bind on an existing view tree. bind looks up the six IDs in
 * a fixed order and builds the binding only when all are found, so every public field is non-null.
 * The first missing ID ends the lookups and is reported in a NullPointerException.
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

public final class FragmentUserDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBottomHandle;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final RecyclerView rvDownload;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private, so instances come only from bind after each view was found; the parameter order must
   * match the call in bind.
   */
  private FragmentUserDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvBottomHandle, @NonNull CardView cvTopbar,
      @NonNull RecyclerView rvDownload, @NonNull QMUITopBar tbTopbar, @NonNull TextView tvDelete,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.cvBottomHandle = cvBottomHandle;
    this.cvTopbar = cvTopbar;
    this.rvDownload = rvDownload;
    this.tbTopbar = tbTopbar;
    this.tvDelete = tvDelete;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false so layout params come from parent, then adds the
    // root by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing ID is reported. cv_bottom_handle is checked first, so if it and
    // tv_select are both absent, the message names cv_bottom_handle and the other five lookups are
    // skipped.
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

      id = R.id.rv_download;
      RecyclerView rvDownload = rootView.findViewById(id);
      if (rvDownload == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after all children
      // were found.
      return new FragmentUserDownloadBinding((ConstraintLayout) rootView, cvBottomHandle, cvTopbar,
          rvDownload, tbTopbar, tvDelete, tvSelect);
    }
    // Turns the failing numeric ID into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
