/*
 * Wraps the inflated order-service layout and holds typed references to six child views found by
 * id, plus the root. The root is exposed twice: through getRoot and as llOrderService. Both
 * inflate overloads end in bind, and bind can also be called on a view inflated elsewhere. bind
 * looks up each id in a fixed order and either builds the immutable holder or throws, naming the
 * first id it could not find.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class FragmentOrderServiceBinding implements ViewBinding {
  /**
   * This is the same object as llOrderService, kept separately so that getRoot can return it with
   * the layout root's own type.
   */
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText edtInput;

  @NonNull
  public final ImageButton ibCloseWindow;

  @NonNull
  public final QMUILinearLayout llOrderService;

  @NonNull
  public final RecyclerView rvAfterSale;

  @NonNull
  public final TextView tvLimitTips;

  @NonNull
  public final TextView tvRefundAmount;

  private FragmentOrderServiceBinding(@NonNull QMUILinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText edtInput,
      @NonNull ImageButton ibCloseWindow, @NonNull QMUILinearLayout llOrderService,
      @NonNull RecyclerView rvAfterSale, @NonNull TextView tvLimitTips,
      @NonNull TextView tvRefundAmount) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtInput = edtInput;
    this.ibCloseWindow = ibCloseWindow;
    this.llOrderService = llOrderService;
    this.rvAfterSale = rvAfterSale;
    this.tvLimitTips = tvLimitTips;
    this.tvRefundAmount = tvRefundAmount;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root rather than the parent,
    // which is the view bind needs. A non-null parent still supplies the root's layout params. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_order_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderServiceBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it holding the id that came back null, for the
    // message below.
    int id;
    // Labeled block used as a jump: each null lookup breaks out to the throw, while the success
    // path returns from inside the block.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_input;
      AppCompatEditText edtInput = rootView.findViewById(id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.ib_close_window;
      ImageButton ibCloseWindow = rootView.findViewById(id);
      if (ibCloseWindow == null) {
        break missingId;
      }

      // The root view is this field, so it needs no lookup and no null check. The cast throws
      // ClassCastException if bind is handed a view of another type.
      QMUILinearLayout llOrderService = (QMUILinearLayout) rootView;

      id = R.id.rv_after_sale;
      RecyclerView rvAfterSale = rootView.findViewById(id);
      if (rvAfterSale == null) {
        break missingId;
      }

      id = R.id.tv_limit_tips;
      TextView tvLimitTips = rootView.findViewById(id);
      if (tvLimitTips == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount;
      TextView tvRefundAmount = rootView.findViewById(id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      return new FragmentOrderServiceBinding((QMUILinearLayout) rootView, btnSubmit, edtInput,
          ibCloseWindow, llOrderService, rvAfterSale, tvLimitTips, tvRefundAmount);
    }
    // Reached only through a break. It turns the numeric id into its resource name so the error
    // names the layout element, for example a name ending in id/rv_after_sale when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
