/*
 * Binds the fragment_welfare layout, rooted in a CoordinatorLayout, to a holder for ten child
 * views: an app bar, a collapsing toolbar layout, a cover image, a list inside a swipe-refresh
 * layout, two toolbars, two text labels and a plain view. Both inflate overloads end in bind. bind
 * locates every child by ID inside the given tree and reports the first missing one by resource
 * name. Otherwise it builds the holder through the private constructor. getRoot returns the
 * CoordinatorLayout that bind was given.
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

public final class FragmentWelfareBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablTop;

  @NonNull
  public final CollapsingToolbarLayout ctlParent;

  @NonNull
  public final ImageView ivWelfareCover;

  @NonNull
  public final RecyclerView rvWelfare;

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

  /**
   * Typed as a plain View, so any widget carrying the view_container ID satisfies bind.
   */
  @NonNull
  public final View viewContainer;

  private FragmentWelfareBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablTop, @NonNull CollapsingToolbarLayout ctlParent,
      @NonNull ImageView ivWelfareCover, @NonNull RecyclerView rvWelfare,
      @NonNull SwipeRefreshLayout sflRefresh, @NonNull QMUITopBar tbTopbar,
      @NonNull Toolbar toolbar, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View viewContainer) {
    this.rootView = rootView;
    this.ablTop = ablTop;
    this.ctlParent = ctlParent;
    this.ivWelfareCover = ivWelfareCover;
    this.rvWelfare = rvWelfare;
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
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller adds the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent afterwards only when asked, so bind receives
    // the layout root itself. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelfareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the whole tree under rootView, so views at any depth are found without
    // walking through their parents. id is updated before every lookup, so a break reports the
    // view that failed.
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

      id = R.id.iv_welfare_cover;
      ImageView ivWelfareCover = rootView.findViewById(id);
      if (ivWelfareCover == null) {
        break missingId;
      }

      id = R.id.rv_welfare;
      RecyclerView rvWelfare = rootView.findViewById(id);
      if (rvWelfare == null) {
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

      // Found by the ID named toolbar, which is distinct from tb_topbar looked up just above. Both
      // must be present.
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

      id = R.id.view_container;
      View viewContainer = rootView.findViewById(id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new FragmentWelfareBinding((CoordinatorLayout) rootView, ablTop, ctlParent,
          ivWelfareCover, rvWelfare, sflRefresh, tbTopbar, toolbar, tvSubtitle, tvTitle,
          viewContainer);
    }
    // getResourceName maps the stored ID to package:id/entry. For example, it gives
    // package:id/rv_welfare when the list is absent but every view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
