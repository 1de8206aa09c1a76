/*
 * Binds the second mine layout, a LinearLayout root holding a pull-to-zoom scroll view, to a
 * single typed field. With only one child to find, bind checks it directly instead of using a
 * labeled block, but it still throws an exception naming the ID when the view is absent.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.raltazo.widget.pullzoom.PullToZoomScrollView;

public final class FragmentHomeMineV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToZoomScrollView psvScrollView;

  private FragmentHomeMineV2Binding(@NonNull LinearLayout rootView,
      @NonNull PullToZoomScrollView psvScrollView) {
    this.rootView = rootView;
    this.psvScrollView = psvScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMineV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMineV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets it directly. attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_mine_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMineV2Binding bind(@NonNull View rootView) {
    int id = R.id.psv_scroll_view;
    // findViewById checks the root and all its descendants, so the scroll view may sit at any
    // depth under the LinearLayout.
    PullToZoomScrollView psvScrollView = rootView.findViewById(id);
    if (psvScrollView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new FragmentHomeMineV2Binding((LinearLayout) rootView, psvScrollView);
  }
}
