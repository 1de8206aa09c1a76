/*
 * Binds the problem-feedback layout, rooted in a ConstraintLayout, to ten child views found by id.
 * Among them are two text-entry fields, a radio group, two radio buttons, an image grid and a
 * submit button. Both inflate overloads delegate to bind, which can also run on an existing root.
 * bind walks the ids in declaration order and stops at the first missing one with a
 * NullPointerException that names it, so every field of a returned binding is non-null.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.raltazo.widget.view.uploadView.MyNineGridView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentProblemFeedbackBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot. It has no public field of its own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final AppCompatEditText etContactPhone;

  /**
   * The view under this id must be a MyNineGridView or a subclass, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final MyNineGridView gvProblemImageList;

  @NonNull
  public final QMUIRoundButton problemCommit;

  @NonNull
  public final TextView problemImageTips;

  @NonNull
  public final AppCompatRadioButton rbAdvice;

  @NonNull
  public final AppCompatRadioButton rbProblem;

  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final AppCompatEditText tvProblemDesc;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentProblemFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTopbar, @NonNull AppCompatEditText etContactPhone,
      @NonNull MyNineGridView gvProblemImageList, @NonNull QMUIRoundButton problemCommit,
      @NonNull TextView problemImageTips, @NonNull AppCompatRadioButton rbAdvice,
      @NonNull AppCompatRadioButton rbProblem, @NonNull RadioGroup rgGroup,
      @NonNull QMUITopBar tbTopbar, @NonNull AppCompatEditText tvProblemDesc) {
    this.rootView = rootView;
    this.cvTopbar = cvTopbar;
    this.etContactPhone = etContactPhone;
    this.gvProblemImageList = gvProblemImageList;
    this.problemCommit = problemCommit;
    this.problemImageTips = problemImageTips;
    this.rbAdvice = rbAdvice;
    this.rbProblem = rbProblem;
    this.rgGroup = rgGroup;
    this.tbTopbar = tbTopbar;
    this.tvProblemDesc = tvProblemDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is created without container layout params, and the
    // caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is the layout root that bind
    // expects. The manual addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_problem_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProblemFeedbackBinding bind(@NonNull View rootView) {
    // Shared by all ten lookups. A break leaves it at the id that was not found.
    int id;
    // Breaking out of this labeled block jumps straight to the error path below. Control never
    // falls off its end, because the block finishes with a return.
    missingId: {
      id = R.id.cv_topbar;
      CardView cvTopbar = rootView.findViewById(id);
      if (cvTopbar == null) {
        break missingId;
      }

      id = R.id.et_contact_phone;
      AppCompatEditText etContactPhone = rootView.findViewById(id);
      if (etContactPhone == null) {
        break missingId;
      }

      id = R.id.gv_problem_image_list;
      MyNineGridView gvProblemImageList = rootView.findViewById(id);
      if (gvProblemImageList == null) {
        break missingId;
      }

      id = R.id.problem_commit;
      QMUIRoundButton problemCommit = rootView.findViewById(id);
      if (problemCommit == null) {
        break missingId;
      }

      id = R.id.problem_image_tips;
      TextView problemImageTips = rootView.findViewById(id);
      if (problemImageTips == null) {
        break missingId;
      }

      id = R.id.rb_advice;
      AppCompatRadioButton rbAdvice = rootView.findViewById(id);
      if (rbAdvice == null) {
        break missingId;
      }

      id = R.id.rb_problem;
      AppCompatRadioButton rbProblem = rootView.findViewById(id);
      if (rbProblem == null) {
        break missingId;
      }

      // Looked up separately from the two radio buttons. bind does not relate them; it only
      // requires each id to resolve somewhere under the root.
      id = R.id.rg_group;
      RadioGroup rgGroup = rootView.findViewById(id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      id = R.id.tv_problem_desc;
      AppCompatEditText tvProblemDesc = rootView.findViewById(id);
      if (tvProblemDesc == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout, even
      // when all ten children were found.
      return new FragmentProblemFeedbackBinding((ConstraintLayout) rootView, cvTopbar,
          etContactPhone, gvProblemImageList, problemCommit, problemImageTips, rbAdvice, rbProblem,
          rgGroup, tbTopbar, tvProblemDesc);
    }
    // Example: with et_contact_phone missing, cv_topbar resolves, the second lookup breaks, and
    // the message ends with id/et_contact_phone. Later ids are not checked, so a second missing
    // view is reported only once the first is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
