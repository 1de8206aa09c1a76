/*
 * Binds the layout inflated from fragment_umeng_share, a ConstraintLayout holding four ImageViews,
 * two TextViews and a divider View, and exposes them as public final fields. inflate hands the new
 * root to bind. bind looks up the seven IDs in a fixed order and builds the binding only when all
 * are present, so no field is ever null. The first absent ID stops the lookups and is reported in
 * a NullPointerException.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;

public final class FragmentUmengShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivQzone;

  @NonNull
  public final ImageView ivSina;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvQzone;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so each instance comes from bind with all seven views already found; the parameter
   * order must match the call in bind.
   */
  private FragmentUmengShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCircle,
      @NonNull ImageView ivQzone, @NonNull ImageView ivSina, @NonNull ImageView ivWx,
      @NonNull TextView tvCancel, @NonNull TextView tvQzone, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.ivQzone = ivQzone;
    this.ivSina = ivSina;
    this.ivWx = ivWx;
    this.tvCancel = tvCancel;
    this.tvQzone = tvQzone;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no container layout params and the caller must add
   * getRoot() to a container.
   */
  @NonNull
  public static FragmentUmengShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUmengShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater only derives layout params from parent; attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_umeng_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUmengShareBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the failed one. If tv_cancel is
    // missing, the four ImageView lookups succeed, the fifth breaks with id set to R.id.tv_cancel,
    // and tv_qzone and view_divider are never looked up.
    missingId: {
      id = R.id.iv_circle;
      ImageView ivCircle = rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_qzone;
      ImageView ivQzone = rootView.findViewById(id);
      if (ivQzone == null) {
        break missingId;
      }

      id = R.id.iv_sina;
      ImageView ivSina = rootView.findViewById(id);
      if (ivSina == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView ivWx = rootView.findViewById(id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_qzone;
      TextView tvQzone = rootView.findViewById(id);
      if (tvQzone == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup succeeds and throws
      // ClassCastException for any other root type.
      return new FragmentUmengShareBinding((ConstraintLayout) rootView, ivCircle, ivQzone, ivSina,
          ivWx, tvCancel, tvQzone, viewDivider);
    }
    // Converts the numeric ID into a package:id/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
