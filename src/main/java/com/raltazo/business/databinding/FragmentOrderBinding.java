/*
 * Binds the fragment_order layout, a LinearLayout root holding a FrameLayout container, a
 * TabLayout and a QMUITopBar, to typed final fields. Both inflate overloads funnel into bind,
 * which resolves all three children or throws, so a returned instance has every field set.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flOrderContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final QMUITopBar tbTopbar;

  private FragmentOrderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flOrderContainer, @NonNull TabLayout tabLayout,
      @NonNull QMUITopBar tbTopbar) {
    this.rootView = rootView;
    this.flOrderContainer = flOrderContainer;
    this.tabLayout = tabLayout;
    this.tbTopbar = tbTopbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens below, so the returned view is
    // the inflated root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookups run in field order, so if both the container and the tab layout are missing, only
      // fl_order_container is named in the error.
      id = R.id.fl_order_container;
      FrameLayout flOrderContainer = rootView.findViewById(id);
      if (flOrderContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // findViewById searches only this root and its descendants, so this resolves the top bar
      // inside this layout even if other layouts reuse the tb_topbar ID.
      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; calling bind on a view of another type fails with
      // ClassCastException at this cast.
      return new FragmentOrderBinding((LinearLayout) rootView, flOrderContainer, tabLayout,
          tbTopbar);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
