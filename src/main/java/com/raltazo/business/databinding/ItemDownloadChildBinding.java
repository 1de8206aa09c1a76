/*
 * Gives typed access to the select icon and two text views of the item_download_child layout,
 * whose root is a RelativeLayout. Both inflate overloads end in bind, which finds each child once.
 * Callers that already hold the inflated view can call bind directly.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;

public final class ItemDownloadChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVideoSelect;

  @NonNull
  public final TextView tvChildTitle;

  @NonNull
  public final TextView tvVideoSize;

  private ItemDownloadChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivVideoSelect, @NonNull TextView tvChildTitle,
      @NonNull TextView tvVideoSize) {
    this.rootView = rootView;
    this.ivVideoSelect = ivVideoSelect;
    this.tvChildTitle = tvChildTitle;
    this.tvVideoSize = tvVideoSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params sized for parent while
    // still returning the new root. Attaching inside inflate would return parent instead, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.item_download_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadChildBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // A failed lookup breaks out with id still set to the ID just tried, so only the first missing
    // child is reported.
    missingId: {
      id = R.id.iv_video_select;
      ImageView ivVideoSelect = rootView.findViewById(id);
      if (ivVideoSelect == null) {
        break missingId;
      }

      id = R.id.tv_child_title;
      TextView tvChildTitle = rootView.findViewById(id);
      if (tvChildTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_size;
      TextView tvVideoSize = rootView.findViewById(id);
      if (tvVideoSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind is not a RelativeLayout.
      return new ItemDownloadChildBinding((RelativeLayout) rootView, ivVideoSelect, tvChildTitle,
          tvVideoSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
