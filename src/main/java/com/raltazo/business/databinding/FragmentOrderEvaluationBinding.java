/*
 * Binds the fragment_order_evaluation layout, whose root is a QMUILinearLayout, to typed fields
 * for a submit button, an edit text, a close button, a ScaleRatingBar, a RecyclerView and a
 * TextView. inflate and bind both end in bind, which resolves each child under the root and builds
 * the object only when all of them are present. The root is exposed twice, through getRoot and
 * through the public llOrderEvaluation field, and both hold the same object.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.willy.ratingbar.ScaleRatingBar;

public final class FragmentOrderEvaluationBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText edtInput;

  @NonNull
  public final ImageButton ibCloseWindow;

  /**
   * Holds the same object as rootView, because bind assigns it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final QMUILinearLayout llOrderEvaluation;

  @NonNull
  public final ScaleRatingBar rbRating;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvLimitTips;

  private FragmentOrderEvaluationBinding(@NonNull QMUILinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText edtInput,
      @NonNull ImageButton ibCloseWindow, @NonNull QMUILinearLayout llOrderEvaluation,
      @NonNull ScaleRatingBar rbRating, @NonNull RecyclerView rvComment,
      @NonNull TextView tvLimitTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtInput = edtInput;
    this.ibCloseWindow = ibCloseWindow;
    this.llOrderEvaluation = llOrderEvaluation;
    this.rbRating = rbRating;
    this.rvComment = rvComment;
    this.tvLimitTips = tvLimitTips;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is the explicit addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_order_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderEvaluationBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_input;
      AppCompatEditText edtInput = rootView.findViewById(id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.ib_close_window;
      ImageButton ibCloseWindow = rootView.findViewById(id);
      if (ibCloseWindow == null) {
        break missingId;
      }

      // This field is the root itself, so it needs no lookup or null check. The cast throws
      // ClassCastException here if the root is not a QMUILinearLayout, before rb_rating and the
      // later IDs are checked.
      QMUILinearLayout llOrderEvaluation = (QMUILinearLayout) rootView;

      id = R.id.rb_rating;
      // The view under this ID must be a ScaleRatingBar, or the assignment fails with
      // ClassCastException instead of reaching the missing-view message.
      ScaleRatingBar rbRating = rootView.findViewById(id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = rootView.findViewById(id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.tv_limit_tips;
      TextView tvLimitTips = rootView.findViewById(id);
      if (tvLimitTips == null) {
        break missingId;
      }

      // The same root object goes in twice, once as the root and once as llOrderEvaluation.
      return new FragmentOrderEvaluationBinding((QMUILinearLayout) rootView, btnSubmit, edtInput,
          ibCloseWindow, llOrderEvaluation, rbRating, rvComment, tvLimitTips);
    }
    // Only the looked-up IDs can reach this point; the root-derived field never produces a
    // missing-ID error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
