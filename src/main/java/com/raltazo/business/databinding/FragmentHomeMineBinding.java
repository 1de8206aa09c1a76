/*
 * Binds the mine tab layout, a LinearLayout root, to fifteen child views: five FrameLayout
 * entries, image views, a QMUI round button, two relative layouts and text views. Callers inflate
 * through either inflate method, which ends in bind, or hand an existing root to bind. bind looks
 * up the children by ID in a fixed order and returns a binding only when all of them are present.
 * Otherwise the first missing ID is named in a NullPointerException.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentHomeMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as QMUIRoundButton, so a plain Button declared under btn_plan_invite makes bind throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final QMUIRoundButton btnPlanInvite;

  /**
   * The five FrameLayout fields are separate children, each found by its own ID, and none of them
   * is the root.
   */
  @NonNull
  public final FrameLayout flUserMessage;

  @NonNull
  public final FrameLayout flUserOrder;

  @NonNull
  public final FrameLayout flUserService;

  @NonNull
  public final FrameLayout flUserSetting;

  @NonNull
  public final FrameLayout flUserWelfare;

  @NonNull
  public final ImageView ivMemberV;

  @NonNull
  public final ImageView ivMineCover;

  /**
   * Only a QMUIRadiusImageView or a subclass of it passes the cast in bind.
   */
  @NonNull
  public final QMUIRadiusImageView ivUserAvatar;

  /**
   * rlLayoutPro is a QMUIRelativeLayout while rlMineHeader is a framework RelativeLayout. The two
   * types cannot be swapped between these IDs in the layout without breaking the casts in bind.
   */
  @NonNull
  public final QMUIRelativeLayout rlLayoutPro;

  @NonNull
  public final RelativeLayout rlMineHeader;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvProAvailable;

  /**
   * The field and the ID tv_pro_proivilege must match the layout exactly as spelled for the lookup
   * to succeed.
   */
  @NonNull
  public final TextView tvProProivilege;

  @NonNull
  public final TextView tvUserNickname;

  /**
   * Private, so callers obtain instances only through bind, which passes in views it has already
   * checked for null.
   */
  private FragmentHomeMineBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnPlanInvite, @NonNull FrameLayout flUserMessage,
      @NonNull FrameLayout flUserOrder, @NonNull FrameLayout flUserService,
      @NonNull FrameLayout flUserSetting, @NonNull FrameLayout flUserWelfare,
      @NonNull ImageView ivMemberV, @NonNull ImageView ivMineCover,
      @NonNull QMUIRadiusImageView ivUserAvatar, @NonNull QMUIRelativeLayout rlLayoutPro,
      @NonNull RelativeLayout rlMineHeader, @NonNull TextView tvMemberTitle,
      @NonNull TextView tvProAvailable, @NonNull TextView tvProProivilege,
      @NonNull TextView tvUserNickname) {
    this.rootView = rootView;
    this.btnPlanInvite = btnPlanInvite;
    this.flUserMessage = flUserMessage;
    this.flUserOrder = flUserOrder;
    this.flUserService = flUserService;
    this.flUserSetting = flUserSetting;
    this.flUserWelfare = flUserWelfare;
    this.ivMemberV = ivMemberV;
    this.ivMineCover = ivMineCover;
    this.ivUserAvatar = ivUserAvatar;
    this.rlLayoutPro = rlLayoutPro;
    this.rlMineHeader = rlMineHeader;
    this.tvMemberTitle = tvMemberTitle;
    this.tvProAvailable = tvProAvailable;
    this.tvProProivilege = tvProProivilege;
    this.tvUserNickname = tvUserNickname;
  }

  /**
   * Returns the LinearLayout root that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root, which bind needs, instead of the
    // parent. A non-null parent is required if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMineBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Fifteen lookups run in field order. A null result breaks out with id still naming that view,
    // and all the lookups after it are skipped.
    missingId: {
      id = R.id.btn_plan_invite;
      QMUIRoundButton btnPlanInvite = rootView.findViewById(id);
      if (btnPlanInvite == null) {
        break missingId;
      }

      id = R.id.fl_user_message;
      FrameLayout flUserMessage = rootView.findViewById(id);
      if (flUserMessage == null) {
        break missingId;
      }

      id = R.id.fl_user_order;
      FrameLayout flUserOrder = rootView.findViewById(id);
      if (flUserOrder == null) {
        break missingId;
      }

      id = R.id.fl_user_service;
      FrameLayout flUserService = rootView.findViewById(id);
      if (flUserService == null) {
        break missingId;
      }

      id = R.id.fl_user_setting;
      FrameLayout flUserSetting = rootView.findViewById(id);
      if (flUserSetting == null) {
        break missingId;
      }

      id = R.id.fl_user_welfare;
      FrameLayout flUserWelfare = rootView.findViewById(id);
      if (flUserWelfare == null) {
        break missingId;
      }

      id = R.id.iv_member_v;
      ImageView ivMemberV = rootView.findViewById(id);
      if (ivMemberV == null) {
        break missingId;
      }

      id = R.id.iv_mine_cover;
      ImageView ivMineCover = rootView.findViewById(id);
      if (ivMineCover == null) {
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

      id = R.id.rl_mine_header;
      RelativeLayout rlMineHeader = rootView.findViewById(id);
      if (rlMineHeader == null) {
        break missingId;
      }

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

      // Reached only after every lookup returned non-null. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentHomeMineBinding((LinearLayout) rootView, btnPlanInvite, flUserMessage,
          flUserOrder, flUserService, flUserSetting, flUserWelfare, ivMemberV, ivMineCover,
          ivUserAvatar, rlLayoutPro, rlMineHeader, tvMemberTitle, tvProAvailable, tvProProivilege,
          tvUserNickname);
    }
    // Turns the failing integer ID into its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
