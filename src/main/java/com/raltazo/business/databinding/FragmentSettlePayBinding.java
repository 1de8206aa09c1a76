/*
 * Gives typed access to the 20 child views of the fragment_settle_pay layout, whose root must be a
 * ConstraintLayout. inflate creates the layout and optionally adds it to a parent, then delegates
 * to bind. bind looks up each child in a fixed order and throws naming the first ID it cannot
 * find. Only when all lookups succeed does it build the binding, so every field of a returned
 * instance is non-null.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentSettlePayBinding implements ViewBinding {
  /**
   * Root view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the child with the matching ID, found once in bind and final afterwards;
   * a re-inflated layout needs a fresh binding.
   */
  @NonNull
  public final QMUIRoundButton btnOrderCopy;

  @NonNull
  public final QMUIRoundButton btnPayNow;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final FrameLayout flMemberTip;

  @NonNull
  public final QMUIRadiusImageView ivOrderCover;

  @NonNull
  public final RelativeLayout rlPayAli;

  @NonNull
  public final RelativeLayout rlPayWx;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPurchaseMember;

  @NonNull
  public final TextView tvTitleNo;

  @NonNull
  public final TextView tvTitleTime;

  @NonNull
  public final TextView tvTotalPay;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final View viewDividerSpace;

  @NonNull
  public final View viewDividerTotal;

  /**
   * Private, so every instance comes from bind with all views already verified present.
   */
  private FragmentSettlePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnOrderCopy, @NonNull QMUIRoundButton btnPayNow,
      @NonNull CardView cvTopbar, @NonNull FrameLayout flMemberTip,
      @NonNull QMUIRadiusImageView ivOrderCover, @NonNull RelativeLayout rlPayAli,
      @NonNull RelativeLayout rlPayWx, @NonNull QMUITopBar tbTopbar, @NonNull TextView tvDiscount,
      @NonNull TextView tvGoodsName, @NonNull TextView tvOrderNo, @NonNull TextView tvOrderPrice,
      @NonNull TextView tvOrderTime, @NonNull TextView tvPurchaseMember,
      @NonNull TextView tvTitleNo, @NonNull TextView tvTitleTime, @NonNull TextView tvTotalPay,
      @NonNull TextView tvTotalPrice, @NonNull View viewDividerSpace,
      @NonNull View viewDividerTotal) {
    this.rootView = rootView;
    this.btnOrderCopy = btnOrderCopy;
    this.btnPayNow = btnPayNow;
    this.cvTopbar = cvTopbar;
    this.flMemberTip = flMemberTip;
    this.ivOrderCover = ivOrderCover;
    this.rlPayAli = rlPayAli;
    this.rlPayWx = rlPayWx;
    this.tbTopbar = tbTopbar;
    this.tvDiscount = tvDiscount;
    this.tvGoodsName = tvGoodsName;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderTime = tvOrderTime;
    this.tvPurchaseMember = tvPurchaseMember;
    this.tvTitleNo = tvTitleNo;
    this.tvTitleTime = tvTitleTime;
    this.tvTotalPay = tvTotalPay;
    this.tvTotalPrice = tvTotalPrice;
    this.viewDividerSpace = viewDividerSpace;
    this.viewDividerTotal = viewDividerTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettlePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettlePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for it, while false makes the call
    // return the layout root itself for bind. Adding to parent is done separately below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settle_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw after the root has already been added to parent when
    // attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static FragmentSettlePayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Setting id before every search means a break leaves id pointing at the ID that was not
    // found. Success returns from inside the block, so only failures reach the code after it.
    missingId: {
      id = R.id.btn_order_copy;
      QMUIRoundButton btnOrderCopy = rootView.findViewById(id);
      if (btnOrderCopy == null) {
        break missingId;
      }

      id = R.id.btn_pay_now;
      QMUIRoundButton btnPayNow = rootView.findViewById(id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.cv_topbar;
      CardView cvTopbar = rootView.findViewById(id);
      if (cvTopbar == null) {
        break missingId;
      }

      id = R.id.fl_member_tip;
      FrameLayout flMemberTip = rootView.findViewById(id);
      if (flMemberTip == null) {
        break missingId;
      }

      id = R.id.iv_order_cover;
      // Cast on assignment, so a view with this ID that is not a QMUIRadiusImageView throws
      // ClassCastException instead of the missing-view error.
      QMUIRadiusImageView ivOrderCover = rootView.findViewById(id);
      if (ivOrderCover == null) {
        break missingId;
      }

      id = R.id.rl_pay_ali;
      RelativeLayout rlPayAli = rootView.findViewById(id);
      if (rlPayAli == null) {
        break missingId;
      }

      id = R.id.rl_pay_wx;
      RelativeLayout rlPayWx = rootView.findViewById(id);
      if (rlPayWx == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = rootView.findViewById(id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_purchase_member;
      TextView tvPurchaseMember = rootView.findViewById(id);
      if (tvPurchaseMember == null) {
        break missingId;
      }

      id = R.id.tv_title_no;
      TextView tvTitleNo = rootView.findViewById(id);
      if (tvTitleNo == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = rootView.findViewById(id);
      if (tvTitleTime == null) {
        break missingId;
      }

      id = R.id.tv_total_pay;
      TextView tvTotalPay = rootView.findViewById(id);
      if (tvTotalPay == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.view_divider_space;
      // Typed as plain View, so any view class with this ID satisfies the lookup.
      View viewDividerSpace = rootView.findViewById(id);
      if (viewDividerSpace == null) {
        break missingId;
      }

      id = R.id.view_divider_total;
      View viewDividerTotal = rootView.findViewById(id);
      if (viewDividerTotal == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a ConstraintLayout.
      return new FragmentSettlePayBinding((ConstraintLayout) rootView, btnOrderCopy, btnPayNow,
          cvTopbar, flMemberTip, ivOrderCover, rlPayAli, rlPayWx, tbTopbar, tvDiscount, tvGoodsName,
          tvOrderNo, tvOrderPrice, tvOrderTime, tvPurchaseMember, tvTitleNo, tvTitleTime,
          tvTotalPay, tvTotalPrice, viewDividerSpace, viewDividerTotal);
    }
    // Example: if btn_order_copy through rl_pay_ali are found but rl_pay_wx is not, id is
    // R.id.rl_pay_wx here. The message then ends with a name of the form package:id/rl_pay_wx, and
    // tb_topbar and every later view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
