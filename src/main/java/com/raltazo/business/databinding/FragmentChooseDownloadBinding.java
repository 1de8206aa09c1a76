/*
 * Binds the fragment_choose_download layout. Its ConstraintLayout root holds top and bottom cards,
 * a bottom row with download and select texts, an expandable download list and a QMUI top bar.
 * Both inflate overloads delegate to bind after inflating. bind checks each of the seven child IDs
 * in order and throws for the first one that is absent.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class FragmentChooseDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBottom;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ExpandableListView lvDownload;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvSelect;

  private FragmentChooseDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvBottom, @NonNull CardView cvTopbar, @NonNull LinearLayout llBottom,
      @NonNull ExpandableListView lvDownload, @NonNull QMUITopBar tbTopbar,
      @NonNull TextView tvDownload, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.cvBottom = cvBottom;
    this.cvTopbar = cvTopbar;
    this.llBottom = llBottom;
    this.lvDownload = lvDownload;
    this.tbTopbar = tbTopbar;
    this.tvDownload = tvDownload;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-add pattern as the other bindings. With attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_choose_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the QMUI-rooted bindings, no field aliases the root, so all seven fields come from
    // findViewById lookups.
    missingId: {
      id = R.id.cv_bottom;
      CardView cvBottom = rootView.findViewById(id);
      if (cvBottom == null) {
        break missingId;
      }

      id = R.id.cv_topbar;
      CardView cvTopbar = rootView.findViewById(id);
      if (cvTopbar == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.lv_download;
      ExpandableListView lvDownload = rootView.findViewById(id);
      if (lvDownload == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A wrong root type
      // therefore surfaces as ClassCastException here rather than as the missing-ID error.
      return new FragmentChooseDownloadBinding((ConstraintLayout) rootView, cvBottom, cvTopbar,
          llBottom, lvDownload, tbTopbar, tvDownload, tvSelect);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
