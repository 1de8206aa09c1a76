/*
 * Binds the item_index_recommend layout, a FrameLayout holding a single QMUIRadiusImageView, to a
 * typed field. Both inflate overloads end in bind, which needs only one lookup.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemIndexRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivIndexRecommend;

  private ItemIndexRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRadiusImageView ivIndexRecommend) {
    this.rootView = rootView;
    this.ivIndexRecommend = ivIndexRecommend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_index_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexRecommendBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block; the missing-view error is raised inline.
    int id = R.id.iv_index_recommend;
    QMUIRadiusImageView ivIndexRecommend = rootView.findViewById(id);
    if (ivIndexRecommend == null) {
      // getResourceName turns the numeric ID into its readable name, so the exception names
      // iv_index_recommend rather than a number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to FrameLayout throws ClassCastException if a different kind of root view is passed
    // in.
    return new ItemIndexRecommendBinding((FrameLayout) rootView, ivIndexRecommend);
  }
}
