/*
 * Holds typed references to the eight views of the item_order_mine layout, whose root is a
 * FrameLayout: two QMUIRoundButtons, a QMUIRadiusImageView, a QMUIRelativeLayout and four
 * TextViews. Every instance is built by bind, reached directly or from either inflate overload,
 * and bind checks the ids one by one in the order of the fields. A binding is returned only when
 * all eight are present, so callers may use every field without a null check.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemOrderMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton btnOrderPay;

  @NonNull
  public final QMUIRoundButton btnOrderSale;

  @NonNull
  public final QMUIRadiusImageView ivOrderCover;

  /**
   * Looked up by id inside the root. Since the root is cast to FrameLayout, this
   * QMUIRelativeLayout must be a separate view beneath it.
   */
  @NonNull
  public final QMUIRelativeLayout rlOrderParent;

  @NonNull
  public final TextView tvGoodsDesc;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderStatus;

  /**
   * Takes every child already resolved; within this class, bind is its only caller.
   */
  private ItemOrderMineBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton btnOrderPay, @NonNull QMUIRoundButton btnOrderSale,
      @NonNull QMUIRadiusImageView ivOrderCover, @NonNull QMUIRelativeLayout rlOrderParent,
      @NonNull TextView tvGoodsDesc, @NonNull TextView tvGoodsName, @NonNull TextView tvOrderPrice,
      @NonNull TextView tvOrderStatus) {
    this.rootView = rootView;
    this.btnOrderPay = btnOrderPay;
    this.btnOrderSale = btnOrderSale;
    this.ivOrderCover = ivOrderCover;
    this.rlOrderParent = rlOrderParent;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvGoodsName = tvGoodsName;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and attaches nothing, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. attachToRoot stays false, so the
    // returned view is the item root that bind expects.
    View root = inflater.inflate(R.layout.item_order_mine, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderMineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception below.
    int id;
    // Eight lookups follow in a fixed order. When several ids are absent, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.btn_order_pay;
      QMUIRoundButton btnOrderPay = rootView.findViewById(id);
      if (btnOrderPay == null) {
        break missingId;
      }

      id = R.id.btn_order_sale;
      QMUIRoundButton btnOrderSale = rootView.findViewById(id);
      if (btnOrderSale == null) {
        break missingId;
      }

      id = R.id.iv_order_cover;
      QMUIRadiusImageView ivOrderCover = rootView.findViewById(id);
      if (ivOrderCover == null) {
        break missingId;
      }

      id = R.id.rl_order_parent;
      QMUIRelativeLayout rlOrderParent = rootView.findViewById(id);
      if (rlOrderParent == null) {
        break missingId;
      }

      id = R.id.tv_goods_desc;
      TextView tvGoodsDesc = rootView.findViewById(id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = rootView.findViewById(id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemOrderMineBinding((FrameLayout) rootView, btnOrderPay, btnOrderSale,
          ivOrderCover, rlOrderParent, tvGoodsDesc, tvGoodsName, tvOrderPrice, tvOrderStatus);
    }
    // For example, a tree without tv_goods_name gets past tv_goods_desc, then breaks with id left
    // at R.id.tv_goods_name, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
