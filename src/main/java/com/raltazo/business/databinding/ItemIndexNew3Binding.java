/*
 * Binds the item_index_new3 layout, a LinearLayout root, to three QMUIRadiusImageView photos, the
 * LinearLayout containing them, and text views for source, time and title. Callers inflate through
 * either overload or pass a ready view to bind. bind resolves all seven children in a fixed order
 * and either returns a complete binding or throws, naming the first missing ID.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemIndexNew3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three photo fields are distinct views, each looked up by its own ID, iv_news_photo1 to
   * iv_news_photo3.
   */
  @NonNull
  public final QMUIRadiusImageView ivNewsPhoto1;

  @NonNull
  public final QMUIRadiusImageView ivNewsPhoto2;

  @NonNull
  public final QMUIRadiusImageView ivNewsPhoto3;

  @NonNull
  public final LinearLayout llNewsImage;

  @NonNull
  public final TextView tvNewsSource;

  @NonNull
  public final TextView tvNewsTime;

  @NonNull
  public final TextView tvNewsTitle;

  private ItemIndexNew3Binding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView ivNewsPhoto1, @NonNull QMUIRadiusImageView ivNewsPhoto2,
      @NonNull QMUIRadiusImageView ivNewsPhoto3, @NonNull LinearLayout llNewsImage,
      @NonNull TextView tvNewsSource, @NonNull TextView tvNewsTime, @NonNull TextView tvNewsTitle) {
    this.rootView = rootView;
    this.ivNewsPhoto1 = ivNewsPhoto1;
    this.ivNewsPhoto2 = ivNewsPhoto2;
    this.ivNewsPhoto3 = ivNewsPhoto3;
    this.llNewsImage = llNewsImage;
    this.tvNewsSource = tvNewsSource;
    this.tvNewsTime = tvNewsTime;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexNew3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is returned on its own for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexNew3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the root is added afterwards, so
    // the binding still wraps the item root rather than parent.
    View root = inflater.inflate(R.layout.item_index_new3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexNew3Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // For example, if tv_news_time is absent but the photos and source are found, id holds
    // tv_news_time when the block breaks, and that name ends up in the message.
    missingId: {
      id = R.id.iv_news_photo1;
      QMUIRadiusImageView ivNewsPhoto1 = rootView.findViewById(id);
      if (ivNewsPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_news_photo2;
      QMUIRadiusImageView ivNewsPhoto2 = rootView.findViewById(id);
      if (ivNewsPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_news_photo3;
      QMUIRadiusImageView ivNewsPhoto3 = rootView.findViewById(id);
      if (ivNewsPhoto3 == null) {
        break missingId;
      }

      id = R.id.ll_news_image;
      LinearLayout llNewsImage = rootView.findViewById(id);
      if (llNewsImage == null) {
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

      // Only reached once every lookup returned non-null; the root cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new ItemIndexNew3Binding((LinearLayout) rootView, ivNewsPhoto1, ivNewsPhoto2,
          ivNewsPhoto3, llNewsImage, tvNewsSource, tvNewsTime, tvNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
