/*
 * Binds the fragment_wrong_detail layout, rooted in a FrameLayout, to a holder for nine views: a
 * LinearLayout, a QDWebView, a RecyclerView and six TextViews. Both inflate overloads inflate
 * detached, optionally add the root to the parent, then call bind. bind resolves all nine views by
 * ID or throws, naming the first missing one.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.raltazo.widget.view.QDWebView;

public final class FragmentWrongDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the exact view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llExamAnswers;

  @NonNull
  public final QDWebView qdWeb;

  @NonNull
  public final RecyclerView rvQuestionOption;

  @NonNull
  public final TextView tvAnswerAnalyse;

  @NonNull
  public final TextView tvAnswerCorrect;

  @NonNull
  public final TextView tvAnswerUser;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvQuestionType;

  @NonNull
  public final TextView tvWrongTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The fields are
   * therefore never null.
   */
  private FragmentWrongDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llExamAnswers, @NonNull QDWebView qdWeb,
      @NonNull RecyclerView rvQuestionOption, @NonNull TextView tvAnswerAnalyse,
      @NonNull TextView tvAnswerCorrect, @NonNull TextView tvAnswerUser, @NonNull TextView tvDelete,
      @NonNull TextView tvQuestionType, @NonNull TextView tvWrongTitle) {
    this.rootView = rootView;
    this.llExamAnswers = llExamAnswers;
    this.qdWeb = qdWeb;
    this.rvQuestionOption = rvQuestionOption;
    this.tvAnswerAnalyse = tvAnswerAnalyse;
    this.tvAnswerCorrect = tvAnswerCorrect;
    this.tvAnswerUser = tvAnswerUser;
    this.tvDelete = tvDelete;
    this.tvQuestionType = tvQuestionType;
    this.tvWrongTitle = tvWrongTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always sees the layout
    // root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wrong_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongDetailBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in a fixed order, and id is reassigned before each. For example, if
    // tv_answer_user is missing, id holds R.id.tv_answer_user when the break leaves the block.
    missingId: {
      id = R.id.ll_exam_answers;
      LinearLayout llExamAnswers = rootView.findViewById(id);
      if (llExamAnswers == null) {
        break missingId;
      }

      id = R.id.qd_web;
      // If the view with this ID is not a QDWebView, the assignment throws a ClassCastException
      // rather than the missing-ID error.
      QDWebView qdWeb = rootView.findViewById(id);
      if (qdWeb == null) {
        break missingId;
      }

      id = R.id.rv_question_option;
      RecyclerView rvQuestionOption = rootView.findViewById(id);
      if (rvQuestionOption == null) {
        break missingId;
      }

      id = R.id.tv_answer_analyse;
      TextView tvAnswerAnalyse = rootView.findViewById(id);
      if (tvAnswerAnalyse == null) {
        break missingId;
      }

      id = R.id.tv_answer_correct;
      TextView tvAnswerCorrect = rootView.findViewById(id);
      if (tvAnswerCorrect == null) {
        break missingId;
      }

      id = R.id.tv_answer_user;
      TextView tvAnswerUser = rootView.findViewById(id);
      if (tvAnswerUser == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_question_type;
      TextView tvQuestionType = rootView.findViewById(id);
      if (tvQuestionType == null) {
        break missingId;
      }

      id = R.id.tv_wrong_title;
      TextView tvWrongTitle = rootView.findViewById(id);
      if (tvWrongTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentWrongDetailBinding((FrameLayout) rootView, llExamAnswers, qdWeb,
          rvQuestionOption, tvAnswerAnalyse, tvAnswerCorrect, tvAnswerUser, tvDelete,
          tvQuestionType, tvWrongTitle);
    }
    // The message joins a fixed prefix with the entry name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
