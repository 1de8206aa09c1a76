/*
 * Holds typed references to the views of the fragment_mine_message layout so callers can use them
 * without repeated lookups. A caller either inflates the layout with one of the two inflate
 * methods or hands an already inflated tree to bind. Both paths end in bind, which finds the eight
 * required child views under the root and passes them, with the root, to the private constructor.
 * If any child is absent, bind throws instead of returning a partial object, so every public field
 * is non-null once an instance exists.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class FragmentMineMessageBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final LinearLayout llExamArrangement;

  @NonNull
  public final LinearLayout llOfficialNotice;

  @NonNull
  public final LinearLayout llWelfareActivities;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final View titleDivideView;

  @NonNull
  public final TextView tvCheckedType;

  /**
   * Only bind calls this, and bind has already checked each argument, so the constructor stores
   * references and checks nothing itself.
   */
  private FragmentMineMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTopbar, @NonNull LinearLayout llExamArrangement,
      @NonNull LinearLayout llOfficialNotice, @NonNull LinearLayout llWelfareActivities,
      @NonNull RecyclerView rvMessage, @NonNull QMUITopBar tbTopbar, @NonNull View titleDivideView,
      @NonNull TextView tvCheckedType) {
    this.rootView = rootView;
    this.cvTopbar = cvTopbar;
    this.llExamArrangement = llExamArrangement;
    this.llOfficialNotice = llOfficialNotice;
    this.llWelfareActivities = llWelfareActivities;
    this.rvMessage = rvMessage;
    this.tbTopbar = tbTopbar;
    this.titleDivideView = titleDivideView;
    this.tvCheckedType = tvCheckedType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root from it, while the return value stays the inflated root rather than the parent;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_mine_message, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineMessageBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the ID that was
      // not found; the order of these lookups decides which ID is reported when several are
      // absent.
      id = R.id.cv_topbar;
      CardView cvTopbar = rootView.findViewById(id);
      if (cvTopbar == null) {
        break missingId;
      }

      id = R.id.ll_exam_arrangement;
      LinearLayout llExamArrangement = rootView.findViewById(id);
      if (llExamArrangement == null) {
        break missingId;
      }

      id = R.id.ll_official_notice;
      LinearLayout llOfficialNotice = rootView.findViewById(id);
      if (llOfficialNotice == null) {
        break missingId;
      }

      id = R.id.ll_welfare_activities;
      LinearLayout llWelfareActivities = rootView.findViewById(id);
      if (llWelfareActivities == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = rootView.findViewById(id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      id = R.id.title_divide_view;
      View titleDivideView = rootView.findViewById(id);
      if (titleDivideView == null) {
        break missingId;
      }

      id = R.id.tv_checked_type;
      TextView tvCheckedType = rootView.findViewById(id);
      if (tvCheckedType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type fails here
      // with ClassCastException rather than with the missing-view error.
      return new FragmentMineMessageBinding((ConstraintLayout) rootView, cvTopbar,
          llExamArrangement, llOfficialNotice, llWelfareActivities, rvMessage, tbTopbar,
          titleDivideView, tvCheckedType);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name, for example
    // one ending in id/rv_message when the RecyclerView lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time reports the offending ID right away, instead of leaving a null field to
    // fail at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
