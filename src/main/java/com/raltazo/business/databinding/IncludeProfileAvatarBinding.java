/*
 * Binds the profile avatar layout, a LinearLayout root holding one QMUIRadiusImageView, and keeps
 * both as fields. Both inflate overloads end in bind, which can also take a view that is already
 * inflated. bind finds the avatar by ID and throws if it is absent, so a returned binding never
 * holds a null avatar.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class IncludeProfileAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivUserAvatar;

  private IncludeProfileAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView ivUserAvatar) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProfileAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root. Attaching
    // is done just below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.include_profile_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProfileAvatarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the missing
    // view for the message built after the block.
    missingId: {
      id = R.id.iv_user_avatar;
      QMUIRadiusImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a LinearLayout, but only after the
      // avatar lookup has succeeded.
      return new IncludeProfileAvatarBinding((LinearLayout) rootView, ivUserAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
