/*
 * Binds the fragment_logout layout, whose root is a ConstraintLayout, to a round button, a
 * CardView, a QMUITopBar, a TextView, and warning title, description and icon views. Both inflate
 * overloads inflate detached, optionally add the result to the given parent, and pass it to bind.
 * bind looks up seven ids in a fixed order. It stops at the first absent id and throws with its
 * name; otherwise it returns a binding with every field set.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUIFontFitTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentLogoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field refers to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnLogoff;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final TextView tvCancelRegister;

  @NonNull
  public final QMUIFontFitTextView warnDescribe;

  @NonNull
  public final QMUIRadiusImageView warnIcon;

  @NonNull
  public final QMUIFontFitTextView warnTitle;

  /**
   * Called only from bind after every lookup succeeds, so the seven view fields and the root are
   * non-null and never reassigned.
   */
  private FragmentLogoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnLogoff, @NonNull CardView cvTopbar, @NonNull QMUITopBar tbTopbar,
      @NonNull TextView tvCancelRegister, @NonNull QMUIFontFitTextView warnDescribe,
      @NonNull QMUIRadiusImageView warnIcon, @NonNull QMUIFontFitTextView warnTitle) {
    this.rootView = rootView;
    this.btnLogoff = btnLogoff;
    this.cvTopbar = cvTopbar;
    this.tbTopbar = tbTopbar;
    this.tvCancelRegister = tvCancelRegister;
    this.warnDescribe = warnDescribe;
    this.warnIcon = warnIcon;
    this.warnTitle = warnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent: the root gets no container layout params
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_logout, parent, false);
    // The inflater was told not to attach, so attaching is done here, and this path needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each step sets id before searching. If only tv_cancel_register is missing, the first three
    // lookups pass, and the break at the fourth leaves id on that view.
    missingId: {
      id = R.id.btn_logoff;
      // A view with this id but a different class throws ClassCastException on assignment rather
      // than reaching the error below.
      QMUIRoundButton btnLogoff = rootView.findViewById(id);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.cv_topbar;
      CardView cvTopbar = rootView.findViewById(id);
      if (cvTopbar == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel_register;
      TextView tvCancelRegister = rootView.findViewById(id);
      if (tvCancelRegister == null) {
        break missingId;
      }

      id = R.id.warn_describe;
      QMUIFontFitTextView warnDescribe = rootView.findViewById(id);
      if (warnDescribe == null) {
        break missingId;
      }

      id = R.id.warn_icon;
      QMUIRadiusImageView warnIcon = rootView.findViewById(id);
      if (warnIcon == null) {
        break missingId;
      }

      id = R.id.warn_title;
      QMUIFontFitTextView warnTitle = rootView.findViewById(id);
      if (warnTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all seven children were found.
      return new FragmentLogoutBinding((ConstraintLayout) rootView, btnLogoff, cvTopbar, tbTopbar,
          tvCancelRegister, warnDescribe, warnIcon, warnTitle);
    }
    // id holds the missing view, shown by name, for example
    // com.raltazo.business:id/tv_cancel_register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
