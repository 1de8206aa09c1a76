/*
 * Binds the question-bank layout, rooted in a CoordinatorLayout, to nine child views found by id.
 * These are an app bar, a collapsing toolbar layout, a cover image, title and subtitle text, a
 * swipe-refresh container, a list, a QMUITopBar and a Toolbar. Either inflate overload produces
 * the root and passes it to bind. bind resolves each id in a fixed order and throws on the first
 * that is missing, so a returned binding has every field set and only exposes the views.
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

public final class FragmentQuestionBankBinding implements ViewBinding {
  /**
   * Root returned by getRoot. No public field aliases it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablTop;

  @NonNull
  public final CollapsingToolbarLayout ctlParent;

  @NonNull
  public final ImageView ivQuestionCover;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final SwipeRefreshLayout sflRefresh;

  /**
   * Both this top bar and the Toolbar below are bound, each under its own id, and bind fails
   * unless both are present.
   */
  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentQuestionBankBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablTop, @NonNull CollapsingToolbarLayout ctlParent,
      @NonNull ImageView ivQuestionCover, @NonNull RecyclerView rvQuestion,
      @NonNull SwipeRefreshLayout sflRefresh, @NonNull QMUITopBar tbTopbar,
      @NonNull Toolbar toolbar, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ablTop = ablTop;
    this.ctlParent = ctlParent;
    this.ivQuestionCover = ivQuestionCover;
    this.rvQuestion = rvQuestion;
    this.sflRefresh = sflRefresh;
    this.tbTopbar = tbTopbar;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root for bind, while a given parent
    // still supplies the root's layout params. Attaching, if requested, is done next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_question_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBankBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it still holds the id that returned null.
    int id;
    // Every null check breaks here, skipping the constructor and landing on the throw after the
    // block.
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

      id = R.id.iv_question_cover;
      ImageView ivQuestionCover = rootView.findViewById(id);
      if (ivQuestionCover == null) {
        break missingId;
      }

      // rv_question and sfl_refresh are each searched from the root. bind only requires both to
      // exist somewhere under it, not that one sits inside the other.
      id = R.id.rv_question;
      RecyclerView rvQuestion = rootView.findViewById(id);
      if (rvQuestion == null) {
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

      // The root cast throws ClassCastException if the view is not a CoordinatorLayout.
      return new FragmentQuestionBankBinding((CoordinatorLayout) rootView, ablTop, ctlParent,
          ivQuestionCover, rvQuestion, sflRefresh, tbTopbar, toolbar, tvSubtitle, tvTitle);
    }
    // Example: with iv_question_cover absent, abl_top and ctl_parent resolve, the third lookup
    // breaks, and the message ends with id/iv_question_cover. The remaining six ids are not looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
