/*
 * Binds the item_index_subtitle layout, a FrameLayout root, to a bottom image view and a title
 * text view, and exposes the root a second time as flTitleParenet. bind looks up the two children,
 * while the root field needs no lookup.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;

public final class ItemIndexSubtitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot(), not to a separate child view.
   */
  @NonNull
  public final FrameLayout flTitleParenet;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final TextView tvTitle;

  private ItemIndexSubtitleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTitleParenet, @NonNull ImageView ivBottom,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTitleParenet = flTitleParenet;
    this.ivBottom = ivBottom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_index_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexSubtitleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // This field is the root view itself, so it is taken by casting rather than found with
      // findViewById. The cast throws ClassCastException for a root that is not a FrameLayout,
      // before any lookup runs.
      FrameLayout flTitleParenet = (FrameLayout) rootView;

      id = R.id.iv_bottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and flTitleParenet are passed the same object, so both fields point to one view.
      return new ItemIndexSubtitleBinding((FrameLayout) rootView, flTitleParenet, ivBottom,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
