/*
 * Binds the fragment_order_detail layout to twenty-seven typed fields: QMUI round buttons, image
 * views, two RelativeLayouts, a top bar, fifteen TextViews and three plain Views. Callers get an
 * instance from inflate, which builds the tree from the layout resource and can attach it, or from
 * bind, which wraps a tree that already exists. Both paths meet in bind. It looks up every child
 * under the root in declaration order and calls the private constructor only once all are found,
 * so the object never carries a null field. A failed lookup ends in an exception naming the first
 * absent ID.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * The root is stored apart from the child fields and handed out only through getRoot, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnOrderCopy;

  @NonNull
  public final QMUIRoundButton btnPay;

  @NonNull
  public final FrameLayout flMemberTip;

  @NonNull
  public final QMUIRadiusImageView ivOrderCover;

  @NonNull
  public final ImageView ivOrderService;

  @NonNull
  public final ImageView ivTopCover;

  @NonNull
  public final RelativeLayout rlPayAli;

  @NonNull
  public final RelativeLayout rlPayWx;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final TextView tvCountDown;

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
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPurchaseMember;

  @NonNull
  public final TextView tvTitleNo;

  @NonNull
  public final TextView tvTitlePay;

  @NonNull
  public final TextView tvTitleTime;

  @NonNull
  public final TextView tvTitleType;

  @NonNull
  public final TextView tvTotalPay;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * The last three fields are declared as plain View, so a widget of any class under these IDs
   * satisfies the binding.
   */
  @NonNull
  public final View viewContainer;

  @NonNull
  public final View viewDividerSpace;

  @NonNull
  public final View viewDividerTotal;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind. Many share the
   * TextView type, so swapping two of them would still compile but would bind the wrong views.
   */
  private FragmentOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnOrderCopy, @NonNull QMUIRoundButton btnPay,
      @NonNull FrameLayout flMemberTip, @NonNull QMUIRadiusImageView ivOrderCover,
      @NonNull ImageView ivOrderService, @NonNull ImageView ivTopCover,
      @NonNull RelativeLayout rlPayAli, @NonNull RelativeLayout rlPayWx,
      @NonNull QMUITopBar tbTopbar, @NonNull TextView tvCountDown, @NonNull TextView tvDiscount,
      @NonNull TextView tvGoodsName, @NonNull TextView tvOrderNo, @NonNull TextView tvOrderPrice,
      @NonNull TextView tvOrderTime, @NonNull TextView tvPayTime, @NonNull TextView tvPayType,
      @NonNull TextView tvPurchaseMember, @NonNull TextView tvTitleNo,
      @NonNull TextView tvTitlePay, @NonNull TextView tvTitleTime, @NonNull TextView tvTitleType,
      @NonNull TextView tvTotalPay, @NonNull TextView tvTotalPrice, @NonNull View viewContainer,
      @NonNull View viewDividerSpace, @NonNull View viewDividerTotal) {
    this.rootView = rootView;
    this.btnOrderCopy = btnOrderCopy;
    this.btnPay = btnPay;
    this.flMemberTip = flMemberTip;
    this.ivOrderCover = ivOrderCover;
    this.ivOrderService = ivOrderService;
    this.ivTopCover = ivTopCover;
    this.rlPayAli = rlPayAli;
    this.rlPayWx = rlPayWx;
    this.tbTopbar = tbTopbar;
    this.tvCountDown = tvCountDown;
    this.tvDiscount = tvDiscount;
    this.tvGoodsName = tvGoodsName;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderTime = tvOrderTime;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvPurchaseMember = tvPurchaseMember;
    this.tvTitleNo = tvTitleNo;
    this.tvTitlePay = tvTitlePay;
    this.tvTitleTime = tvTitleTime;
    this.tvTitleType = tvTitleType;
    this.tvTotalPay = tvTotalPay;
    this.tvTotalPrice = tvTotalPrice;
    this.viewContainer = viewContainer;
    this.viewDividerSpace = viewDividerSpace;
    this.viewDividerTotal = viewDividerTotal;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater creates no layout params for the root from its XML
    // attributes, and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout params from it while still
    // returning the inflated root. Attaching, if requested, is the separate addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // With twenty-seven checks in a row, only the first absent ID in this sequence appears in
      // the message, even if later views are gone too; for example, if tv_pay_time and
      // tv_total_pay are both missing, tv_pay_time is reported.
      id = R.id.btn_order_copy;
      QMUIRoundButton btnOrderCopy = rootView.findViewById(id);
      if (btnOrderCopy == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      QMUIRoundButton btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.fl_member_tip;
      FrameLayout flMemberTip = rootView.findViewById(id);
      if (flMemberTip == null) {
        break missingId;
      }

      id = R.id.iv_order_cover;
      // findViewById is generic, so a view of an incompatible class under this ID throws
      // ClassCastException at this assignment rather than returning null and reaching the
      // missing-ID message.
      QMUIRadiusImageView ivOrderCover = rootView.findViewById(id);
      if (ivOrderCover == null) {
        break missingId;
      }

      id = R.id.iv_order_service;
      ImageView ivOrderService = rootView.findViewById(id);
      if (ivOrderService == null) {
        break missingId;
      }

      id = R.id.iv_top_cover;
      ImageView ivTopCover = rootView.findViewById(id);
      if (ivTopCover == null) {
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

      // The search covers only this root's subtree, so this resolves the top bar of this layout
      // even though the other bindings use the same tb_topbar ID.
      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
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

      id = R.id.tv_pay_time;
      TextView tvPayTime = rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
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

      id = R.id.tv_title_pay;
      TextView tvTitlePay = rootView.findViewById(id);
      if (tvTitlePay == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = rootView.findViewById(id);
      if (tvTitleTime == null) {
        break missingId;
      }

      id = R.id.tv_title_type;
      TextView tvTitleType = rootView.findViewById(id);
      if (tvTitleType == null) {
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

      // These three lookups check only that the views are present, not their class.
      id = R.id.view_container;
      View viewContainer = rootView.findViewById(id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_divider_space;
      View viewDividerSpace = rootView.findViewById(id);
      if (viewDividerSpace == null) {
        break missingId;
      }

      id = R.id.view_divider_total;
      View viewDividerTotal = rootView.findViewById(id);
      if (viewDividerTotal == null) {
        break missingId;
      }

      // Arguments are passed in constructor order; the root cast expects a ConstraintLayout and
      // throws ClassCastException for any other root.
      return new FragmentOrderDetailBinding((ConstraintLayout) rootView, btnOrderCopy, btnPay,
          flMemberTip, ivOrderCover, ivOrderService, ivTopCover, rlPayAli, rlPayWx, tbTopbar,
          tvCountDown, tvDiscount, tvGoodsName, tvOrderNo, tvOrderPrice, tvOrderTime, tvPayTime,
          tvPayType, tvPurchaseMember, tvTitleNo, tvTitlePay, tvTitleTime, tvTitleType, tvTotalPay,
          tvTotalPrice, viewContainer, viewDividerSpace, viewDividerTotal);
    }
    // Reached only through a break, with id still holding the failed lookup's ID, which
    // getResourceName turns into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here surfaces a mismatch between the layout and this binding at bind time, instead
    // of as a null dereference later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
