/*
 * Gives typed access to the 22 child views of the fragment_sale_progress layout, whose root must
 * be a ConstraintLayout. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up every required child by ID and throws on the first one that is absent. Only when
 * all are found does it call the private constructor, so a returned binding never holds a null
 * view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentSaleProgressBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy: exactly the view that was passed to bind, exposed through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child with the matching ID under the root, resolved once in bind.
   * The fields are final, so a newly inflated layout needs a new binding.
   */
  @NonNull
  public final QMUIRoundButton btnRevert;

  @NonNull
  public final QMUIFrameLayout flContent;

  @NonNull
  public final ImageView ivOrderService;

  @NonNull
  public final RelativeLayout rlRevertPrice;

  @NonNull
  public final RecyclerView rvPhotoList;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvMoneyTime;

  @NonNull
  public final TextView tvRefundAmount;

  @NonNull
  public final TextView tvServiceTime;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStepMoney;

  @NonNull
  public final TextView tvStepServer;

  @NonNull
  public final TextView tvStepSubmit;

  @NonNull
  public final TextView tvSubmitTime;

  @NonNull
  public final View viewBottomDivider;

  @NonNull
  public final View viewContainer;

  @NonNull
  public final View viewTopDivider;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check.
   */
  private FragmentSaleProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnRevert, @NonNull QMUIFrameLayout flContent,
      @NonNull ImageView ivOrderService, @NonNull RelativeLayout rlRevertPrice,
      @NonNull RecyclerView rvPhotoList, @NonNull QMUITopBar tbTopbar,
      @NonNull TextView tvCountDown, @NonNull TextView tvFeedback, @NonNull TextView tvLine2,
      @NonNull TextView tvMoneyTime, @NonNull TextView tvRefundAmount,
      @NonNull TextView tvServiceTime, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
      @NonNull TextView tvStep3, @NonNull TextView tvStepMoney, @NonNull TextView tvStepServer,
      @NonNull TextView tvStepSubmit, @NonNull TextView tvSubmitTime,
      @NonNull View viewBottomDivider, @NonNull View viewContainer, @NonNull View viewTopDivider) {
    this.rootView = rootView;
    this.btnRevert = btnRevert;
    this.flContent = flContent;
    this.ivOrderService = ivOrderService;
    this.rlRevertPrice = rlRevertPrice;
    this.rvPhotoList = rvPhotoList;
    this.tbTopbar = tbTopbar;
    this.tvCountDown = tvCountDown;
    this.tvFeedback = tvFeedback;
    this.tvLine2 = tvLine2;
    this.tvMoneyTime = tvMoneyTime;
    this.tvRefundAmount = tvRefundAmount;
    this.tvServiceTime = tvServiceTime;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStepMoney = tvStepMoney;
    this.tvStepServer = tvStepServer;
    this.tvStepSubmit = tvStepSubmit;
    this.tvSubmitTime = tvSubmitTime;
    this.viewBottomDivider = viewBottomDivider;
    this.viewContainer = viewContainer;
    this.viewTopDivider = viewTopDivider;
  }

  /**
   * Narrows the ViewBinding return type so callers get the ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: with no parent, the root gets no parent-derived layout params and is added
   * nowhere.
   */
  @NonNull
  public static FragmentSaleProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to the inflater lets it build layout params for that parent. Passing false keeps
   * the returned view the layout root rather than the parent, which is the view bind expects.
   */
  @NonNull
  public static FragmentSaleProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sale_progress, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSaleProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this labelled block
    // therefore leaves id naming the view that was not found, and the code after the block runs
    // only on that path.
    missingId: {
      id = R.id.btn_revert;
      // findViewById searches the root and its descendants. Its result is cast to the declared
      // type on assignment, so a view with this ID but a different class throws ClassCastException
      // instead of the missing-view error.
      QMUIRoundButton btnRevert = rootView.findViewById(id);
      if (btnRevert == null) {
        break missingId;
      }

      id = R.id.fl_content;
      QMUIFrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_order_service;
      ImageView ivOrderService = rootView.findViewById(id);
      if (ivOrderService == null) {
        break missingId;
      }

      id = R.id.rl_revert_price;
      RelativeLayout rlRevertPrice = rootView.findViewById(id);
      if (rlRevertPrice == null) {
        break missingId;
      }

      id = R.id.rv_photo_list;
      RecyclerView rvPhotoList = rootView.findViewById(id);
      if (rvPhotoList == null) {
        break missingId;
      }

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

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView tvLine2 = rootView.findViewById(id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_money_time;
      TextView tvMoneyTime = rootView.findViewById(id);
      if (tvMoneyTime == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount;
      TextView tvRefundAmount = rootView.findViewById(id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      TextView tvServiceTime = rootView.findViewById(id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView tvStep1 = rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView tvStep2 = rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step3;
      TextView tvStep3 = rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step_money;
      TextView tvStepMoney = rootView.findViewById(id);
      if (tvStepMoney == null) {
        break missingId;
      }

      id = R.id.tv_step_server;
      TextView tvStepServer = rootView.findViewById(id);
      if (tvStepServer == null) {
        break missingId;
      }

      id = R.id.tv_step_submit;
      TextView tvStepSubmit = rootView.findViewById(id);
      if (tvStepSubmit == null) {
        break missingId;
      }

      id = R.id.tv_submit_time;
      TextView tvSubmitTime = rootView.findViewById(id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      // Declared as plain View, so any view class carrying this ID is accepted.
      View viewBottomDivider = rootView.findViewById(id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      id = R.id.view_container;
      View viewContainer = rootView.findViewById(id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_top_divider;
      View viewTopDivider = rootView.findViewById(id);
      if (viewTopDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentSaleProgressBinding((ConstraintLayout) rootView, btnRevert, flContent,
          ivOrderService, rlRevertPrice, rvPhotoList, tbTopbar, tvCountDown, tvFeedback, tvLine2,
          tvMoneyTime, tvRefundAmount, tvServiceTime, tvStep1, tvStep2, tvStep3, tvStepMoney,
          tvStepServer, tvStepSubmit, tvSubmitTime, viewBottomDivider, viewContainer, viewTopDivider);
    }
    // Example: if every lookup through tv_count_down succeeds and tv_feedback fails, id is
    // R.id.tv_feedback and getResourceName yields a name of the form package:id/tv_feedback. The
    // message ends with that name, and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
