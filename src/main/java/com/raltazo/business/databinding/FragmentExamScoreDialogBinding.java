/*
 * Binds the exam score dialog layout, whose root must be a FrameLayout, to typed references for
 * its eighteen child views. A caller can inflate the layout with either inflate method, and both
 * end in bind, or it can pass an already inflated root straight to bind. bind finds each child by
 * ID in a fixed order. It builds the binding only when every child is found, and otherwise throws
 * on the first ID that is missing. After that the fields are final references that the caller
 * reads directly.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class FragmentExamScoreDialogBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, so callers get the layout root through the
   * ViewBinding interface.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up as a plain View, so anything beyond View methods needs a cast at the call site.
   */
  @NonNull
  public final View bottomCenter;

  @NonNull
  public final Button btnComeAgain;

  @NonNull
  public final Button btnContinueAnswer;

  @NonNull
  public final ImageButton ibCloseWindow;

  /**
   * The three rating images are bound as QMUIRadiusImageView. If the layout declares a different
   * class under the same ID, bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final QMUIRadiusImageView ivRatingCenter;

  @NonNull
  public final QMUIRadiusImageView ivRatingLeft;

  @NonNull
  public final QMUIRadiusImageView ivRatingRight;

  /**
   * The hundreds, tens and units images are three separate fields. Each is bound on its own, and
   * if any one is missing the whole bind is aborted.
   */
  @NonNull
  public final ImageView ivScoreHundreds;

  @NonNull
  public final ImageView ivScoreTens;

  @NonNull
  public final ImageView ivScoreUnits;

  /**
   * This LinearLayout is looked up by its own ID, and bind does not check which views sit inside
   * it.
   */
  @NonNull
  public final LinearLayout llScoreDigit;

  @NonNull
  public final TextView tvCorrectCount;

  @NonNull
  public final TextView tvExamTotal;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvScoreCorrect;

  @NonNull
  public final TextView tvScoreError;

  @NonNull
  public final TextView tvScoreErrorCount;

  @NonNull
  public final TextView tvScoreTime;

  /**
   * Private, so instances come only from bind, which has already rejected every null. The
   * constructor itself stores the references without checking them.
   */
  private FragmentExamScoreDialogBinding(@NonNull FrameLayout rootView, @NonNull View bottomCenter,
      @NonNull Button btnComeAgain, @NonNull Button btnContinueAnswer,
      @NonNull ImageButton ibCloseWindow, @NonNull QMUIRadiusImageView ivRatingCenter,
      @NonNull QMUIRadiusImageView ivRatingLeft, @NonNull QMUIRadiusImageView ivRatingRight,
      @NonNull ImageView ivScoreHundreds, @NonNull ImageView ivScoreTens,
      @NonNull ImageView ivScoreUnits, @NonNull LinearLayout llScoreDigit,
      @NonNull TextView tvCorrectCount, @NonNull TextView tvExamTotal, @NonNull TextView tvRankTitle,
      @NonNull TextView tvScoreCorrect, @NonNull TextView tvScoreError,
      @NonNull TextView tvScoreErrorCount, @NonNull TextView tvScoreTime) {
    this.rootView = rootView;
    this.bottomCenter = bottomCenter;
    this.btnComeAgain = btnComeAgain;
    this.btnContinueAnswer = btnContinueAnswer;
    this.ibCloseWindow = ibCloseWindow;
    this.ivRatingCenter = ivRatingCenter;
    this.ivRatingLeft = ivRatingLeft;
    this.ivRatingRight = ivRatingRight;
    this.ivScoreHundreds = ivScoreHundreds;
    this.ivScoreTens = ivScoreTens;
    this.ivScoreUnits = ivScoreUnits;
    this.llScoreDigit = llScoreDigit;
    this.tvCorrectCount = tvCorrectCount;
    this.tvExamTotal = tvExamTotal;
    this.tvRankTitle = tvRankTitle;
    this.tvScoreCorrect = tvScoreCorrect;
    this.tvScoreError = tvScoreError;
    this.tvScoreErrorCount = tvScoreErrorCount;
    this.tvScoreTime = tvScoreTime;
  }

  /**
   * Returns the same view that was passed to bind, typed narrowly as FrameLayout rather than View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true, because the root is then added
   * to it with addView.
   */
  @NonNull
  public static FragmentExamScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself, which bind needs, instead
    // of the parent. The parent is used only to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_exam_score_dialog, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This also works on a root inflated elsewhere, as long as it is a FrameLayout containing every
   * ID below. findViewById checks the root as well as its descendants.
   */
  @NonNull
  public static FragmentExamScoreDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // The labeled block sends any failed lookup straight to the error code below, with id still
    // holding the ID that failed. Only the first missing view in this order is reported: if both
    // btn_come_again and tv_score_time are absent, the message names btn_come_again.
    missingId: {
      id = R.id.bottom_center;
      View bottomCenter = rootView.findViewById(id);
      if (bottomCenter == null) {
        break missingId;
      }

      id = R.id.btn_come_again;
      Button btnComeAgain = rootView.findViewById(id);
      if (btnComeAgain == null) {
        break missingId;
      }

      id = R.id.btn_continue_answer;
      Button btnContinueAnswer = rootView.findViewById(id);
      if (btnContinueAnswer == null) {
        break missingId;
      }

      id = R.id.ib_close_window;
      ImageButton ibCloseWindow = rootView.findViewById(id);
      if (ibCloseWindow == null) {
        break missingId;
      }

      id = R.id.iv_rating_center;
      QMUIRadiusImageView ivRatingCenter = rootView.findViewById(id);
      if (ivRatingCenter == null) {
        break missingId;
      }

      id = R.id.iv_rating_left;
      QMUIRadiusImageView ivRatingLeft = rootView.findViewById(id);
      if (ivRatingLeft == null) {
        break missingId;
      }

      id = R.id.iv_rating_right;
      QMUIRadiusImageView ivRatingRight = rootView.findViewById(id);
      if (ivRatingRight == null) {
        break missingId;
      }

      id = R.id.iv_score_hundreds;
      ImageView ivScoreHundreds = rootView.findViewById(id);
      if (ivScoreHundreds == null) {
        break missingId;
      }

      id = R.id.iv_score_tens;
      ImageView ivScoreTens = rootView.findViewById(id);
      if (ivScoreTens == null) {
        break missingId;
      }

      id = R.id.iv_score_units;
      ImageView ivScoreUnits = rootView.findViewById(id);
      if (ivScoreUnits == null) {
        break missingId;
      }

      id = R.id.ll_score_digit;
      LinearLayout llScoreDigit = rootView.findViewById(id);
      if (llScoreDigit == null) {
        break missingId;
      }

      id = R.id.tv_correct_count;
      TextView tvCorrectCount = rootView.findViewById(id);
      if (tvCorrectCount == null) {
        break missingId;
      }

      id = R.id.tv_exam_total;
      TextView tvExamTotal = rootView.findViewById(id);
      if (tvExamTotal == null) {
        break missingId;
      }

      id = R.id.tv_rank_title;
      TextView tvRankTitle = rootView.findViewById(id);
      if (tvRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_score_correct;
      TextView tvScoreCorrect = rootView.findViewById(id);
      if (tvScoreCorrect == null) {
        break missingId;
      }

      id = R.id.tv_score_error;
      TextView tvScoreError = rootView.findViewById(id);
      if (tvScoreError == null) {
        break missingId;
      }

      id = R.id.tv_score_error_count;
      TextView tvScoreErrorCount = rootView.findViewById(id);
      if (tvScoreErrorCount == null) {
        break missingId;
      }

      id = R.id.tv_score_time;
      TextView tvScoreTime = rootView.findViewById(id);
      if (tvScoreTime == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentExamScoreDialogBinding((FrameLayout) rootView, bottomCenter, btnComeAgain,
          btnContinueAnswer, ibCloseWindow, ivRatingCenter, ivRatingLeft, ivRatingRight,
          ivScoreHundreds, ivScoreTens, ivScoreUnits, llScoreDigit, tvCorrectCount, tvExamTotal,
          tvRankTitle, tvScoreCorrect, tvScoreError, tvScoreErrorCount, tvScoreTime);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the ID
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails here at bind time, not later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
