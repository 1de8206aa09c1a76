/*
 * Binds the fragment_web_explore layout to a holder for its RelativeLayout root, a CardView, a
 * QMUI progress bar, a QMUI top bar and a QMUIWebViewContainer. inflate produces the view tree and
 * hands it to bind, which resolves each child by ID and builds the holder only when all four are
 * found.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;

public final class FragmentWebExploreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView flTopbar;

  @NonNull
  public final QMUIProgressBar pbLoading;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final QMUIWebViewContainer wvWebContainer;

  private FragmentWebExploreBinding(@NonNull RelativeLayout rootView, @NonNull CardView flTopbar,
      @NonNull QMUIProgressBar pbLoading, @NonNull QMUITopBar tbTopbar,
      @NonNull QMUIWebViewContainer wvWebContainer) {
    this.rootView = rootView;
    this.flTopbar = flTopbar;
    this.pbLoading = pbLoading;
    this.tbTopbar = tbTopbar;
    this.wvWebContainer = wvWebContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach set to false, leaving the inflated root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view. The manual addView keeps bind working on the
    // layout root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebExploreBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the ID looked up last, so the exception names the first of
    // fl_topbar, pb_loading, tb_topbar and wv_web_container that is absent.
    missingId: {
      id = R.id.fl_topbar;
      CardView flTopbar = rootView.findViewById(id);
      if (flTopbar == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      QMUIProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      id = R.id.wv_web_container;
      QMUIWebViewContainer wvWebContainer = rootView.findViewById(id);
      if (wvWebContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new FragmentWebExploreBinding((RelativeLayout) rootView, flTopbar, pbLoading, tbTopbar,
          wvWebContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
