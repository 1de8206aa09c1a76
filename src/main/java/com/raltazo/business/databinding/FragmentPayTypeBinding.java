/*
 * Typed holder for the pay-type layout: it finds five child views by id and exposes them, with the
 * root, as final fields. Both inflate overloads end in bind, which checks each id in a fixed order
 * and throws, naming the first missing one. A returned binding therefore has every field set.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentPayTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot and also exposed publicly as rlPayType, which is the same reference.
   */
  @NonNull
  private final QMUIRelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnPayNow;

  @NonNull
  public final FrameLayout flPayAli;

  @NonNull
  public final FrameLayout flPayWx;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final QMUIRelativeLayout rlPayType;

  @NonNull
  public final TextView tvTitle;

  private FragmentPayTypeBinding(@NonNull QMUIRelativeLayout rootView,
      @NonNull QMUIRoundButton btnPayNow, @NonNull FrameLayout flPayAli,
      @NonNull FrameLayout flPayWx, @NonNull ImageButton ibClose,
      @NonNull QMUIRelativeLayout rlPayType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.flPayAli = flPayAli;
    this.flPayWx = flPayWx;
    this.ibClose = ibClose;
    this.rlPayType = rlPayType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value is the layout root, not the parent, as bind
    // requires. Attaching happens afterwards only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing id. Only the
    // final return skips the throw below.
    missingId: {
      id = R.id.btn_pay_now;
      QMUIRoundButton btnPayNow = rootView.findViewById(id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.fl_pay_ali;
      FrameLayout flPayAli = rootView.findViewById(id);
      if (flPayAli == null) {
        break missingId;
      }

      id = R.id.fl_pay_wx;
      FrameLayout flPayWx = rootView.findViewById(id);
      if (flPayWx == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      // A cast of the root itself, not a lookup, so it cannot be null here. It fails with
      // ClassCastException for a root of another type.
      QMUIRelativeLayout rlPayType = (QMUIRelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentPayTypeBinding((QMUIRelativeLayout) rootView, btnPayNow, flPayAli, flPayWx,
          ibClose, rlPayType, tvTitle);
    }
    // Example: if fl_pay_wx is absent, btn_pay_now and fl_pay_ali resolve, the third lookup
    // breaks, and the message ends with id/fl_pay_wx. ib_close and tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
