/*
 * Binds the fragment_user_profile layout to a typed holder of its LinearLayout root and ten child
 * views. Callers either inflate the layout through one of the inflate methods or pass an existing
 * tree to bind. Both paths end in bind, which looks up every view by ID and builds the holder only
 * when all of them are found, so a holder never exists with a missing view.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final FrameLayout flBindPhone;

  @NonNull
  public final FrameLayout flProfileName;

  @NonNull
  public final FrameLayout flProfileSex;

  @NonNull
  public final QMUIRadiusImageView ivUserAvatar;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvTipBindPhone;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserSex;

  private FragmentUserProfileBinding(@NonNull LinearLayout rootView, @NonNull CardView cvTopbar,
      @NonNull FrameLayout flBindPhone, @NonNull FrameLayout flProfileName,
      @NonNull FrameLayout flProfileSex, @NonNull QMUIRadiusImageView ivUserAvatar,
      @NonNull QMUITopBar tbTopbar, @NonNull TextView tvBindPhone, @NonNull TextView tvTipBindPhone,
      @NonNull TextView tvUserName, @NonNull TextView tvUserSex) {
    this.rootView = rootView;
    this.cvTopbar = cvTopbar;
    this.flBindPhone = flBindPhone;
    this.flProfileName = flProfileName;
    this.flProfileSex = flProfileSex;
    this.ivUserAvatar = ivUserAvatar;
    this.tbTopbar = tbTopbar;
    this.tvBindPhone = tvBindPhone;
    this.tvTipBindPhone = tvTipBindPhone;
    this.tvUserName = tvUserName;
    this.tvUserSex = tvUserSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from the XML are not resolved
    // against any container, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching is done by hand below, so bind still
    // receives the layout's own root rather than the parent. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Each step stores the ID it is about to look up before searching, so a break leaves id naming
    // the first missing view. Checks run in the listed order, so with cv_topbar present and
    // fl_bind_phone absent, the error names fl_bind_phone.
    int id;
    missingId: {
      id = R.id.cv_topbar;
      CardView cvTopbar = rootView.findViewById(id);
      if (cvTopbar == null) {
        break missingId;
      }

      id = R.id.fl_bind_phone;
      FrameLayout flBindPhone = rootView.findViewById(id);
      if (flBindPhone == null) {
        break missingId;
      }

      id = R.id.fl_profile_name;
      FrameLayout flProfileName = rootView.findViewById(id);
      if (flProfileName == null) {
        break missingId;
      }

      id = R.id.fl_profile_sex;
      FrameLayout flProfileSex = rootView.findViewById(id);
      if (flProfileSex == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      QMUIRadiusImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView tvBindPhone = rootView.findViewById(id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_tip_bind_phone;
      TextView tvTipBindPhone = rootView.findViewById(id);
      if (tvTipBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_sex;
      TextView tvUserSex = rootView.findViewById(id);
      if (tvUserSex == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails with a
      // ClassCastException even if all ten views were found.
      return new FragmentUserProfileBinding((LinearLayout) rootView, cvTopbar, flBindPhone,
          flProfileName, flProfileSex, ivUserAvatar, tbTopbar, tvBindPhone, tvTipBindPhone,
          tvUserName, tvUserSex);
    }
    // Reached only through a break. getResourceName turns the stored ID into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
