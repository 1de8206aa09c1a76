/*
 * Binds the item_index_news layout, whose root is a RelativeLayout, to one QMUIRadiusImageView
 * photo and to source, time and title text views. Inflation feeds bind, which finds the four
 * children in turn and wraps them with the root, or throws naming the first one that is absent.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemIndexNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivNewsPhoto;

  @NonNull
  public final TextView tvNewsSource;

  @NonNull
  public final TextView tvNewsTime;

  @NonNull
  public final TextView tvNewsTitle;

  /**
   * Private, so bind is the only path that builds an instance, and all four fields are non-null
   * once set.
   */
  private ItemIndexNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRadiusImageView ivNewsPhoto, @NonNull TextView tvNewsSource,
      @NonNull TextView tvNewsTime, @NonNull TextView tvNewsTitle) {
    this.rootView = rootView;
    this.ivNewsPhoto = ivNewsPhoto;
    this.tvNewsSource = tvNewsSource;
    this.tvNewsTime = tvNewsTime;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root. Adding it to parent in the next step
    // keeps bind working on that root.
    View root = inflater.inflate(R.layout.item_index_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error path with id
    // set to the ID that failed.
    missingId: {
      id = R.id.iv_news_photo;
      QMUIRadiusImageView ivNewsPhoto = rootView.findViewById(id);
      if (ivNewsPhoto == null) {
        break missingId;
      }

      id = R.id.tv_news_source;
      TextView tvNewsSource = rootView.findViewById(id);
      if (tvNewsSource == null) {
        break missingId;
      }

      id = R.id.tv_news_time;
      TextView tvNewsTime = rootView.findViewById(id);
      if (tvNewsTime == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = rootView.findViewById(id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // RelativeLayout.
      return new ItemIndexNewsBinding((RelativeLayout) rootView, ivNewsPhoto, tvNewsSource,
          tvNewsTime, tvNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
