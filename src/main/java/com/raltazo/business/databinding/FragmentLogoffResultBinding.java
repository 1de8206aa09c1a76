/*
 * Binds the fragment_logoff_result layout, whose root is a ConstraintLayout, to a round button, a
 * CardView, a QMUITopBar, two QMUIFontFitTextViews and a QMUIRadiusImageView. Callers either use
 * an inflate overload, which ends in bind, or call bind directly on a view tree they already hold.
 * bind looks up all six children by id and calls the private constructor only when every one is
 * found; otherwise it throws.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class FragmentLogoffResultBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field refers to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnRealize;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final QMUIFontFitTextView warnDescribe;

  @NonNull
  public final QMUIRadiusImageView warnIcon;

  @NonNull
  public final QMUIFontFitTextView warnTitle;

  /**
   * Reached only from bind once all six lookups succeed, so every field is non-null and stays
   * fixed for the life of the binding.
   */
  private FragmentLogoffResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnRealize, @NonNull CardView cvTopbar, @NonNull QMUITopBar tbTopbar,
      @NonNull QMUIFontFitTextView warnDescribe, @NonNull QMUIRadiusImageView warnIcon,
      @NonNull QMUIFontFitTextView warnTitle) {
    this.rootView = rootView;
    this.btnRealize = btnRealize;
    this.cvTopbar = cvTopbar;
    this.tbTopbar = tbTopbar;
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
  public static FragmentLogoffResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoffResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root; attaching happens below with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_logoff_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoffResultBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Lookups run in a fixed order and each one writes id first, so if both warn_icon and
    // warn_title are absent, the break happens at warn_icon and that id is reported.
    missingId: {
      id = R.id.btn_realize;
      // findViewById can return a descendant at any depth, and a type mismatch throws
      // ClassCastException instead of breaking out.
      QMUIRoundButton btnRealize = rootView.findViewById(id);
      if (btnRealize == null) {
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

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentLogoffResultBinding((ConstraintLayout) rootView, btnRealize, cvTopbar,
          tbTopbar, warnDescribe, warnIcon, warnTitle);
    }
    // getResourceName turns the numeric id into a readable name, for example
    // com.raltazo.business:id/warn_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
