/*
 * Inflates or wraps the item_welfare_list layout: a QMUILinearLayout root holding a round button,
 * a radius cover image, a lock image and two text views. Both inflate overloads end in bind. bind
 * looks the five children up in a fixed order, and the first absent one throws a
 * NullPointerException naming its ID. Otherwise bind returns a binding whose final fields keep
 * those views for the life of the binding.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemWelfareListBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnHurryUp;

  @NonNull
  public final QMUIRadiusImageView ivCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private ItemWelfareListBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUIRoundButton btnHurryUp, @NonNull QMUIRadiusImageView ivCover,
      @NonNull ImageView ivLock, @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnHurryUp = btnHurryUp;
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the root can get the parent's layout params; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_welfare_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareListBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the view that was not found.
    int id;
    missingId: {
      // Lookups run in the order btn_hurry_up, iv_cover, iv_lock, tv_date, tv_name; if both
      // iv_cover and tv_name were absent, the message would name iv_cover, since the block is left
      // at the first failure.
      id = R.id.btn_hurry_up;
      QMUIRoundButton btnHurryUp = rootView.findViewById(id);
      if (btnHurryUp == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      QMUIRadiusImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast comes only after all five lookups succeed, so a missing child is reported
      // before a wrong root type can raise ClassCastException.
      return new ItemWelfareListBinding((QMUILinearLayout) rootView, btnHurryUp, ivCover, ivLock,
          tvDate, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
