/*
 * Binds the fragment_class_schedule layout, exposing its ConstraintLayout root and two child views
 * as typed final fields so callers need not look them up by id again. Both inflate overloads end
 * in bind, which is also the entry point for a view that is already inflated. bind finds each
 * child by id, in order, and either builds the instance or throws naming the first id it could not
 * find.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class FragmentClassScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final QMUITopBar tbTopbar;

  private FragmentClassScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTopbar, @NonNull QMUITopBar tbTopbar) {
    this.rootView = rootView;
    this.cvTopbar = cvTopbar;
    this.tbTopbar = tbTopbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params. The view is
    // added afterwards only when asked, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_class_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the first view not found,
    // and the code after the block reports exactly that one.
    missingId: {
      id = R.id.cv_topbar;
      CardView cvTopbar = rootView.findViewById(id);
      if (cvTopbar == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentClassScheduleBinding((ConstraintLayout) rootView, cvTopbar, tbTopbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
