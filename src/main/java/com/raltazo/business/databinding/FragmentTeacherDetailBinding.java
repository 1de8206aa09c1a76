/*
 * Binds the teacher detail layout, rooted in a LinearLayout, and exposes a CardView, a
 * RecyclerView and a QMUITopBar as typed fields. inflate hands the new root to bind, which looks
 * up the three IDs in order. The binding is built only when all three are found, so its fields are
 * never null; otherwise bind throws a NullPointerException naming the first absent ID.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class FragmentTeacherDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final RecyclerView rvTeacherContainer;

  @NonNull
  public final QMUITopBar tbTopbar;

  /**
   * Private, so instances come only from bind after each view was found; the parameter order must
   * match the call in bind.
   */
  private FragmentTeacherDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvTopbar, @NonNull RecyclerView rvTeacherContainer,
      @NonNull QMUITopBar tbTopbar) {
    this.rootView = rootView;
    this.cvTopbar = cvTopbar;
    this.rvTeacherContainer = rvTeacherContainer;
    this.tbTopbar = tbTopbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false so layout params come from parent, then attaches
    // by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_teacher_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being tried. If rv_teacher_container is absent, cv_topbar is found,
    // the second lookup breaks with id set to R.id.rv_teacher_container, and tb_topbar is skipped.
    missingId: {
      id = R.id.cv_topbar;
      CardView cvTopbar = rootView.findViewById(id);
      if (cvTopbar == null) {
        break missingId;
      }

      id = R.id.rv_teacher_container;
      RecyclerView rvTeacherContainer = rootView.findViewById(id);
      if (rvTeacherContainer == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all children were
      // found.
      return new FragmentTeacherDetailBinding((LinearLayout) rootView, cvTopbar, rvTeacherContainer,
          tbTopbar);
    }
    // Turns the failing numeric ID into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
