/*
 * Binds the question-subject layout, rooted in a ConstraintLayout, to nine child views found by
 * id. These are two card containers, an image button, an answer bar, a top bar, three text views
 * and a view pager. Both inflate overloads delegate to bind, which can also be called on a root
 * inflated elsewhere. bind looks up the ids in a fixed order and throws a NullPointerException
 * naming the first one it cannot find, so a returned instance never holds a null field.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public final class FragmentQuestionSubjectBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBottom;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final ImageButton ibQuestionCard;

  @NonNull
  public final LinearLayout llAnswerBar;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final TextView tvQuestionSubmit;

  @NonNull
  public final TextView tvRetainTimes;

  @NonNull
  public final TextView tvUsedTime;

  /**
   * The view under vp_exam must be a QMUIViewPager or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final QMUIViewPager vpExam;

  private FragmentQuestionSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvBottom, @NonNull CardView cvTopbar, @NonNull ImageButton ibQuestionCard,
      @NonNull LinearLayout llAnswerBar, @NonNull QMUITopBar tbTopbar,
      @NonNull TextView tvQuestionSubmit, @NonNull TextView tvRetainTimes,
      @NonNull TextView tvUsedTime, @NonNull QMUIViewPager vpExam) {
    this.rootView = rootView;
    this.cvBottom = cvBottom;
    this.cvTopbar = cvTopbar;
    this.ibQuestionCard = ibQuestionCard;
    this.llAnswerBar = llAnswerBar;
    this.tbTopbar = tbTopbar;
    this.tvQuestionSubmit = tvQuestionSubmit;
    this.tvRetainTimes = tvRetainTimes;
    this.tvUsedTime = tvUsedTime;
    this.vpExam = vpExam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root without a parent, so it carries no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root. A requested attach is
    // done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_question_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionSubjectBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id, so a break leaves it naming the view that was missing.
    int id;
    // Any null lookup breaks out of this block to the throw. Only a full run reaches the return
    // inside it.
    missingId: {
      id = R.id.cv_bottom;
      CardView cvBottom = rootView.findViewById(id);
      if (cvBottom == null) {
        break missingId;
      }

      id = R.id.cv_topbar;
      CardView cvTopbar = rootView.findViewById(id);
      if (cvTopbar == null) {
        break missingId;
      }

      id = R.id.ib_question_card;
      ImageButton ibQuestionCard = rootView.findViewById(id);
      if (ibQuestionCard == null) {
        break missingId;
      }

      id = R.id.ll_answer_bar;
      LinearLayout llAnswerBar = rootView.findViewById(id);
      if (llAnswerBar == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      id = R.id.tv_question_submit;
      TextView tvQuestionSubmit = rootView.findViewById(id);
      if (tvQuestionSubmit == null) {
        break missingId;
      }

      id = R.id.tv_retain_times;
      TextView tvRetainTimes = rootView.findViewById(id);
      if (tvRetainTimes == null) {
        break missingId;
      }

      id = R.id.tv_used_time;
      TextView tvUsedTime = rootView.findViewById(id);
      if (tvUsedTime == null) {
        break missingId;
      }

      id = R.id.vp_exam;
      QMUIViewPager vpExam = rootView.findViewById(id);
      if (vpExam == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child lookup succeeded.
      return new FragmentQuestionSubjectBinding((ConstraintLayout) rootView, cvBottom, cvTopbar,
          ibQuestionCard, llAnswerBar, tbTopbar, tvQuestionSubmit, tvRetainTimes, tvUsedTime,
          vpExam);
    }
    // Example: with tv_retain_times absent, the first six lookups succeed, the seventh breaks with
    // id still set to it, and the message ends with id/tv_retain_times. tv_used_time and vp_exam
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
