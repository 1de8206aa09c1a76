/*
 * Inflates or wraps profile_head_view: a RelativeLayout root holding a round button, two images, a
 * nested QMUIRelativeLayout and four text views. Both inflate overloads end in bind. bind looks up
 * eight children by ID and throws a NullPointerException naming the first absent one. The root
 * itself fills the ninth field, rlMineHeader, so getRoot and that field return the same object.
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
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ProfileHeadViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnPlanInvite;

  @NonNull
  public final ImageView ivMemberV;

  @NonNull
  public final QMUIRadiusImageView ivUserAvatar;

  @NonNull
  public final QMUIRelativeLayout rlLayoutPro;

  /**
   * Same object as rootView; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout rlMineHeader;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvProAvailable;

  @NonNull
  public final TextView tvProProivilege;

  @NonNull
  public final TextView tvUserNickname;

  private ProfileHeadViewBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btnPlanInvite, @NonNull ImageView ivMemberV,
      @NonNull QMUIRadiusImageView ivUserAvatar, @NonNull QMUIRelativeLayout rlLayoutPro,
      @NonNull RelativeLayout rlMineHeader, @NonNull TextView tvMemberTitle,
      @NonNull TextView tvProAvailable, @NonNull TextView tvProProivilege,
      @NonNull TextView tvUserNickname) {
    this.rootView = rootView;
    this.btnPlanInvite = btnPlanInvite;
    this.ivMemberV = ivMemberV;
    this.ivUserAvatar = ivUserAvatar;
    this.rlLayoutPro = rlLayoutPro;
    this.rlMineHeader = rlMineHeader;
    this.tvMemberTitle = tvMemberTitle;
    this.tvProAvailable = tvProAvailable;
    this.tvProProivilege = tvProProivilege;
    this.tvUserNickname = tvUserNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the root can get the parent's layout params; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.profile_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeadViewBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the view that was not found.
    int id;
    missingId: {
      // Lookups run btn_plan_invite, iv_member_v, iv_user_avatar, rl_layout_pro, then the four
      // text views; the first absent ID in this order is the one reported.
      id = R.id.btn_plan_invite;
      QMUIRoundButton btnPlanInvite = rootView.findViewById(id);
      if (btnPlanInvite == null) {
        break missingId;
      }

      id = R.id.iv_member_v;
      ImageView ivMemberV = rootView.findViewById(id);
      if (ivMemberV == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      QMUIRadiusImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.rl_layout_pro;
      QMUIRelativeLayout rlLayoutPro = rootView.findViewById(id);
      if (rlLayoutPro == null) {
        break missingId;
      }

      // The root cast sits between the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here, before tv_member_title and the later text views are checked.
      RelativeLayout rlMineHeader = (RelativeLayout) rootView;

      id = R.id.tv_member_title;
      TextView tvMemberTitle = rootView.findViewById(id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = R.id.tv_pro_available;
      TextView tvProAvailable = rootView.findViewById(id);
      if (tvProAvailable == null) {
        break missingId;
      }

      id = R.id.tv_pro_proivilege;
      TextView tvProProivilege = rootView.findViewById(id);
      if (tvProProivilege == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = rootView.findViewById(id);
      if (tvUserNickname == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and rlMineHeader end up as
      // the same instance.
      return new ProfileHeadViewBinding((RelativeLayout) rootView, btnPlanInvite, ivMemberV,
          ivUserAvatar, rlLayoutPro, rlMineHeader, tvMemberTitle, tvProAvailable, tvProProivilege,
          tvUserNickname);
    }
    // Reached only by a break, so id holds the failed lookup; the readable name comes from the
    // root's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
