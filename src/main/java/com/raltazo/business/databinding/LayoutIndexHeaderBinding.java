/*
 * Inflates or wraps layout_index_header: a ConstraintLayout root holding a Banner, a cover image,
 * four LinearLayout entries and two text views. Both inflate overloads end in bind. bind checks
 * the eight children in sequence. It either throws a NullPointerException naming the first absent
 * ID or returns a binding whose final fields keep references to those views.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.youth.banner.Banner;

public final class LayoutIndexHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerIndex;

  @NonNull
  public final ImageView ivHomeCover;

  @NonNull
  public final LinearLayout llIndexClass;

  @NonNull
  public final LinearLayout llIndexExam;

  @NonNull
  public final LinearLayout llIndexWelfare;

  @NonNull
  public final LinearLayout llQuestionBank;

  @NonNull
  public final TextView tvIndexHi;

  @NonNull
  public final TextView tvIndexIntro;

  private LayoutIndexHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerIndex, @NonNull ImageView ivHomeCover,
      @NonNull LinearLayout llIndexClass, @NonNull LinearLayout llIndexExam,
      @NonNull LinearLayout llIndexWelfare, @NonNull LinearLayout llQuestionBank,
      @NonNull TextView tvIndexHi, @NonNull TextView tvIndexIntro) {
    this.rootView = rootView;
    this.bannerIndex = bannerIndex;
    this.ivHomeCover = ivHomeCover;
    this.llIndexClass = llIndexClass;
    this.llIndexExam = llIndexExam;
    this.llIndexWelfare = llIndexWelfare;
    this.llQuestionBank = llQuestionBank;
    this.tvIndexHi = tvIndexHi;
    this.tvIndexIntro = tvIndexIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the root can get the parent's layout params; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_index_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexHeaderBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the view that was not found.
    int id;
    missingId: {
      // Each step sets id before calling findViewById, so the value left at break is exactly the
      // failing ID; for example, if only ll_index_exam is absent, id holds R.id.ll_index_exam and
      // the banner, cover and class views already found are dropped.
      id = R.id.banner_index;
      Banner bannerIndex = rootView.findViewById(id);
      if (bannerIndex == null) {
        break missingId;
      }

      id = R.id.iv_home_cover;
      ImageView ivHomeCover = rootView.findViewById(id);
      if (ivHomeCover == null) {
        break missingId;
      }

      id = R.id.ll_index_class;
      LinearLayout llIndexClass = rootView.findViewById(id);
      if (llIndexClass == null) {
        break missingId;
      }

      id = R.id.ll_index_exam;
      LinearLayout llIndexExam = rootView.findViewById(id);
      if (llIndexExam == null) {
        break missingId;
      }

      id = R.id.ll_index_welfare;
      LinearLayout llIndexWelfare = rootView.findViewById(id);
      if (llIndexWelfare == null) {
        break missingId;
      }

      id = R.id.ll_question_bank;
      LinearLayout llQuestionBank = rootView.findViewById(id);
      if (llQuestionBank == null) {
        break missingId;
      }

      id = R.id.tv_index_hi;
      TextView tvIndexHi = rootView.findViewById(id);
      if (tvIndexHi == null) {
        break missingId;
      }

      id = R.id.tv_index_intro;
      TextView tvIndexIntro = rootView.findViewById(id);
      if (tvIndexIntro == null) {
        break missingId;
      }

      // The root cast comes after all eight lookups, so a layout whose root is not a
      // ConstraintLayout fails with ClassCastException only once every child has been found.
      return new LayoutIndexHeaderBinding((ConstraintLayout) rootView, bannerIndex, ivHomeCover,
          llIndexClass, llIndexExam, llIndexWelfare, llQuestionBank, tvIndexHi, tvIndexIntro);
    }
    // The readable resource name comes from the same root's Resources, so the message names the ID
    // as declared in the app's resources rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
