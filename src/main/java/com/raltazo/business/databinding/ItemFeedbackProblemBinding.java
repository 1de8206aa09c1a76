/*
 * Binds the item_feedback_problem layout, a LinearLayout root, to a commit-date text view, a
 * content text view and a nested LinearLayout image group. inflate builds the view and hands it to
 * bind, which checks each child and builds the binding only when all three are found.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;

public final class ItemFeedbackProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackCommitDate;

  @NonNull
  public final TextView feedbackContent;

  @NonNull
  public final LinearLayout feedbackImageGroup;

  private ItemFeedbackProblemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackCommitDate, @NonNull TextView feedbackContent,
      @NonNull LinearLayout feedbackImageGroup) {
    this.rootView = rootView;
    this.feedbackCommitDate = feedbackCommitDate;
    this.feedbackContent = feedbackContent;
    this.feedbackImageGroup = feedbackImageGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params based on parent
    // while returning the root itself, which is the view bind must receive.
    View root = inflater.inflate(R.layout.item_feedback_problem, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch; the one-argument overload passes false, so it does
      // not reach this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackProblemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names the child that was not found.
    missingId: {
      id = R.id.feedback_commit_date;
      TextView feedbackCommitDate = rootView.findViewById(id);
      if (feedbackCommitDate == null) {
        break missingId;
      }

      id = R.id.feedback_content;
      TextView feedbackContent = rootView.findViewById(id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_image_group;
      LinearLayout feedbackImageGroup = rootView.findViewById(id);
      if (feedbackImageGroup == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new ItemFeedbackProblemBinding((LinearLayout) rootView, feedbackCommitDate,
          feedbackContent, feedbackImageGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
