/*
 * Binds the fragment_answer_sheet layout, whose QMUIRelativeLayout root holds a close button, a
 * summary area, a choice-question list and several text views. Callers either inflate the layout
 * through inflate or pass an already-inflated root to bind. Both routes check every required child
 * ID in a fixed order. They fail with a NullPointerException naming the first absent ID. The root
 * is exposed twice, through getRoot and as rlAnswerSheet.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public final class FragmentAnswerSheetBinding implements ViewBinding {
  @NonNull
  private final QMUIRelativeLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout llSummary;

  /**
   * Same object as the root view, since bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final QMUIRelativeLayout rlAnswerSheet;

  @NonNull
  public final RecyclerView rvChoiceQuestion;

  @NonNull
  public final TextView tvAnswerTitle;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View viewDivider;

  private FragmentAnswerSheetBinding(@NonNull QMUIRelativeLayout rootView,
      @NonNull ImageButton ibClose, @NonNull LinearLayout llSummary,
      @NonNull QMUIRelativeLayout rlAnswerSheet, @NonNull RecyclerView rvChoiceQuestion,
      @NonNull TextView tvAnswerTitle, @NonNull TextView tvSummary, @NonNull TextView tvTotalCount,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.llSummary = llSummary;
    this.rlAnswerSheet = rlAnswerSheet;
    this.rvChoiceQuestion = rvChoiceQuestion;
    this.tvAnswerTitle = tvAnswerTitle;
    this.tvSummary = tvSummary;
    this.tvTotalCount = tvTotalCount;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public QMUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, in which case it gives no layout params and attachToParent must be
    // false, or addView fails.
    View root = inflater.inflate(R.layout.fragment_answer_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, if tv_summary is absent, ib_close through tv_answer_title resolve, and the
    // exception reports tv_summary.
    missingId: {
      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ll_summary;
      LinearLayout llSummary = rootView.findViewById(id);
      if (llSummary == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, with no null check. A root that is not a
      // QMUIRelativeLayout throws ClassCastException here, before the later lookups run.
      QMUIRelativeLayout rlAnswerSheet = (QMUIRelativeLayout) rootView;

      id = R.id.rv_choice_question;
      RecyclerView rvChoiceQuestion = rootView.findViewById(id);
      if (rvChoiceQuestion == null) {
        break missingId;
      }

      id = R.id.tv_answer_title;
      TextView tvAnswerTitle = rootView.findViewById(id);
      if (tvAnswerTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all six looked-up views are non-null, so every public field of the
      // binding is set.
      return new FragmentAnswerSheetBinding((QMUIRelativeLayout) rootView, ibClose, llSummary,
          rlAnswerSheet, rvChoiceQuestion, tvAnswerTitle, tvSummary, tvTotalCount, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
