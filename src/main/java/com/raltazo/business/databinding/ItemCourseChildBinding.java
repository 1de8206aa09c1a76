/*
 * Binds a course section row: a LinearLayout root with an ImageView and three TextViews. The
 * inflate overloads create the row from item_course_child and pass it to bind. bind searches for
 * the four children in order and throws with the resource name of the first one that is missing.
 * Otherwise it returns a binding whose fields are all non-null.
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

public final class ItemCourseChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared and looked up as an ImageView even though its ID is tv_child_play, so it takes image
   * calls, not text calls.
   */
  @NonNull
  public final ImageView tvChildPlay;

  @NonNull
  public final TextView tvCourseLimit;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvViewProgress;

  private ItemCourseChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView tvChildPlay,
      @NonNull TextView tvCourseLimit, @NonNull TextView tvSectionTitle,
      @NonNull TextView tvViewProgress) {
    this.rootView = rootView;
    this.tvChildPlay = tvChildPlay;
    this.tvCourseLimit = tvCourseLimit;
    this.tvSectionTitle = tvSectionTitle;
    this.tvViewProgress = tvViewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_child, parent, false);
    // The root is added only after inflation, so the parent must be non-null whenever this flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseChildBinding bind(@NonNull View rootView) {
    int id;
    // Example: with only tv_view_progress absent, three lookups pass and id is
    // R.id.tv_view_progress at the break, so the thrown message names that ID.
    missingId: {
      id = R.id.tv_child_play;
      ImageView tvChildPlay = rootView.findViewById(id);
      if (tvChildPlay == null) {
        break missingId;
      }

      id = R.id.tv_course_limit;
      TextView tvCourseLimit = rootView.findViewById(id);
      if (tvCourseLimit == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = rootView.findViewById(id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_progress;
      TextView tvViewProgress = rootView.findViewById(id);
      if (tvViewProgress == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type, and only after
      // all four children were found.
      return new ItemCourseChildBinding((LinearLayout) rootView, tvChildPlay, tvCourseLimit,
          tvSectionTitle, tvViewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
