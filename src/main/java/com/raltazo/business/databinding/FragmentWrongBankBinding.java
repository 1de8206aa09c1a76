/*
 * Binds the fragment_wrong_bank layout, rooted in a ConstraintLayout, to a holder for a CardView,
 * a QMUI top bar and a QMUIViewPager. inflate builds the tree, and bind resolves the three
 * children by ID, returning the holder only when all are present.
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
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public final class FragmentWrongBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final QMUIViewPager vpWrong;

  private FragmentWrongBankBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvTopbar,
      @NonNull QMUITopBar tbTopbar, @NonNull QMUIViewPager vpWrong) {
    this.rootView = rootView;
    this.cvTopbar = cvTopbar;
    this.tbTopbar = tbTopbar;
    this.vpWrong = vpWrong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, the root is added here,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wrong_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongBankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cv_topbar, tb_topbar, then vp_wrong. A break leaves id on the first absent one,
    // which the exception names.
    missingId: {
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

      id = R.id.vp_wrong;
      QMUIViewPager vpWrong = rootView.findViewById(id);
      if (vpWrong == null) {
        break missingId;
      }

      // Fails with a ClassCastException unless the root is a ConstraintLayout.
      return new FragmentWrongBankBinding((ConstraintLayout) rootView, cvTopbar, tbTopbar, vpWrong);
    }
    // Runs only after a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
