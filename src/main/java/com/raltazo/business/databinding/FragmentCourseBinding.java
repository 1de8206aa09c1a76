/*
 * Binds the fragment_course layout, whose root is a CoordinatorLayout, and holds ten child views:
 * an app bar, a collapsing toolbar layout, a cover image, a list, a swipe-refresh container, two
 * toolbars, two texts and a plain container view. inflate creates the view tree and passes its
 * root to bind. bind resolves the ten children by id in a fixed order and constructs the binding
 * only when all are present. Every field is final and set once, so a binding always refers to the
 * same views for its whole life.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class FragmentCourseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablTop;

  @NonNull
  public final CollapsingToolbarLayout ctlParent;

  @NonNull
  public final ImageView ivCourseCover;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final SwipeRefreshLayout sflRefresh;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewContainer;

  private FragmentCourseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablTop, @NonNull CollapsingToolbarLayout ctlParent,
      @NonNull ImageView ivCourseCover, @NonNull RecyclerView rvCourse,
      @NonNull SwipeRefreshLayout sflRefresh, @NonNull QMUITopBar tbTopbar,
      @NonNull Toolbar toolbar, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View viewContainer) {
    this.rootView = rootView;
    this.ablTop = ablTop;
    this.ctlParent = ctlParent;
    this.ivCourseCover = ivCourseCover;
    this.rvCourse = rvCourse;
    this.sflRefresh = sflRefresh;
    this.tbTopbar = tbTopbar;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate itself; the view is added manually below. A true
    // value with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip the constructor with one break. For example,
    // if only tv_subtitle is absent, the first seven lookups succeed, id is left at
    // R.id.tv_subtitle, tv_title and view_container are never searched, and the exception names
    // tv_subtitle.
    missingId: {
      id = R.id.abl_top;
      AppBarLayout ablTop = rootView.findViewById(id);
      if (ablTop == null) {
        break missingId;
      }

      id = R.id.ctl_parent;
      CollapsingToolbarLayout ctlParent = rootView.findViewById(id);
      if (ctlParent == null) {
        break missingId;
      }

      id = R.id.iv_course_cover;
      ImageView ivCourseCover = rootView.findViewById(id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.rv_course;
      RecyclerView rvCourse = rootView.findViewById(id);
      if (rvCourse == null) {
        break missingId;
      }

      id = R.id.sfl_refresh;
      SwipeRefreshLayout sflRefresh = rootView.findViewById(id);
      if (sflRefresh == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Because view_container is typed as plain View, a view of any class with this id satisfies
      // the lookup.
      id = R.id.view_container;
      View viewContainer = rootView.findViewById(id);
      if (viewContainer == null) {
        break missingId;
      }

      // Arguments are passed by position. Two TextView parameters sit side by side, so swapping
      // tvSubtitle and tvTitle would still compile.
      return new FragmentCourseBinding((CoordinatorLayout) rootView, ablTop, ctlParent, ivCourseCover,
          rvCourse, sflRefresh, tbTopbar, toolbar, tvSubtitle, tvTitle, viewContainer);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
