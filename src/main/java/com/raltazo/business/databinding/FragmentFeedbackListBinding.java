/*
 * Binds the feedback list layout, whose root must be a LinearLayout, to its card view, recycler
 * view and QMUI top bar. Both inflate methods end in bind. bind looks up the three children by ID
 * in order and either builds the binding or throws an exception naming the first ID it could not
 * find.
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

public final class FragmentFeedbackListBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as the same LinearLayout that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final RecyclerView rvFeedbackList;

  @NonNull
  public final QMUITopBar tbTopbar;

  private FragmentFeedbackListBinding(@NonNull LinearLayout rootView, @NonNull CardView cvTopbar,
      @NonNull RecyclerView rvFeedbackList, @NonNull QMUITopBar tbTopbar) {
    this.rootView = rootView;
    this.cvTopbar = cvTopbar;
    this.rvFeedbackList = rvFeedbackList;
    this.tbTopbar = tbTopbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the parent only supplies layout parameters, and bind
    // receives the inflated root rather than the parent. A parent must be given when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // If cv_topbar is found but rv_feedback_list is not, the break leaves id set to
    // rv_feedback_list, and tb_topbar is never looked up.
    missingId: {
      id = R.id.cv_topbar;
      CardView cvTopbar = rootView.findViewById(id);
      if (cvTopbar == null) {
        break missingId;
      }

      id = R.id.rv_feedback_list;
      RecyclerView rvFeedbackList = rootView.findViewById(id);
      if (rvFeedbackList == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentFeedbackListBinding((LinearLayout) rootView, cvTopbar, rvFeedbackList,
          tbTopbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
