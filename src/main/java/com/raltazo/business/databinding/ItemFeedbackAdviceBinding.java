/*
 * Binds the item_feedback_advice layout, a LinearLayout root, to nine typed fields. Five are text
 * views for titles, content and dates, one is an image view for state, and three are nested
 * LinearLayouts for the image group, reply area and title row. Both inflate overloads delegate to
 * bind, which resolves each child in turn and fails on the first absent one, so no binding object
 * is built with a missing view.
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
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;

public final class ItemFeedbackAdviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adviceCommitDate;

  @NonNull
  public final TextView adviceContent;

  @NonNull
  public final ImageView adviceState;

  @NonNull
  public final TextView adviceTitle;

  @NonNull
  public final TextView feedbackAdviceContent;

  @NonNull
  public final TextView feedbackAdviceDate;

  @NonNull
  public final LinearLayout feedbackImageGroup;

  @NonNull
  public final LinearLayout llAdviceReply;

  @NonNull
  public final LinearLayout llAdviceTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemFeedbackAdviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adviceCommitDate, @NonNull TextView adviceContent,
      @NonNull ImageView adviceState, @NonNull TextView adviceTitle,
      @NonNull TextView feedbackAdviceContent, @NonNull TextView feedbackAdviceDate,
      @NonNull LinearLayout feedbackImageGroup, @NonNull LinearLayout llAdviceReply,
      @NonNull LinearLayout llAdviceTitle) {
    this.rootView = rootView;
    this.adviceCommitDate = adviceCommitDate;
    this.adviceContent = adviceContent;
    this.adviceState = adviceState;
    this.adviceTitle = adviceTitle;
    this.feedbackAdviceContent = feedbackAdviceContent;
    this.feedbackAdviceDate = feedbackAdviceDate;
    this.feedbackImageGroup = feedbackImageGroup;
    this.llAdviceReply = llAdviceReply;
    this.llAdviceTitle = llAdviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the new root. With true it would return
    // parent, and bind would then look for these IDs under parent.
    View root = inflater.inflate(R.layout.item_feedback_advice, parent, false);
    if (attachToParent) {
      // Adding the root after inflation still places it in parent while keeping the returned
      // binding rooted at the item.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackAdviceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in field order. For example, if advice_state and ll_advice_reply are both
    // absent, the block exits at advice_state and only that name is reported.
    missingId: {
      id = R.id.advice_commit_date;
      TextView adviceCommitDate = rootView.findViewById(id);
      if (adviceCommitDate == null) {
        break missingId;
      }

      id = R.id.advice_content;
      TextView adviceContent = rootView.findViewById(id);
      if (adviceContent == null) {
        break missingId;
      }

      id = R.id.advice_state;
      ImageView adviceState = rootView.findViewById(id);
      if (adviceState == null) {
        break missingId;
      }

      id = R.id.advice_title;
      TextView adviceTitle = rootView.findViewById(id);
      if (adviceTitle == null) {
        break missingId;
      }

      id = R.id.feedback_advice_content;
      TextView feedbackAdviceContent = rootView.findViewById(id);
      if (feedbackAdviceContent == null) {
        break missingId;
      }

      id = R.id.feedback_advice_date;
      TextView feedbackAdviceDate = rootView.findViewById(id);
      if (feedbackAdviceDate == null) {
        break missingId;
      }

      id = R.id.feedback_image_group;
      // findViewById searches the whole subtree of rootView, so this group may sit at any depth
      // under the root.
      LinearLayout feedbackImageGroup = rootView.findViewById(id);
      if (feedbackImageGroup == null) {
        break missingId;
      }

      id = R.id.ll_advice_reply;
      LinearLayout llAdviceReply = rootView.findViewById(id);
      if (llAdviceReply == null) {
        break missingId;
      }

      id = R.id.ll_advice_title;
      LinearLayout llAdviceTitle = rootView.findViewById(id);
      if (llAdviceTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, after all child lookups have succeeded.
      return new ItemFeedbackAdviceBinding((LinearLayout) rootView, adviceCommitDate, adviceContent,
          adviceState, adviceTitle, feedbackAdviceContent, feedbackAdviceDate, feedbackImageGroup,
          llAdviceReply, llAdviceTitle);
    }
    // getResourceName converts the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
