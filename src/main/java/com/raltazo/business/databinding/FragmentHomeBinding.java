/*
 * Binds the home layout, a FrameLayout root holding a container FrameLayout and a material
 * TabLayout, so callers get both children without doing their own lookups. Both inflate methods go
 * through bind, which fails on the first missing ID.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.raltazo.business.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the child with ID fl_home_container, not the root, even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout flHomeContainer;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flHomeContainer, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.flHomeContainer = flHomeContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps bind working on the inflated root, not on
    // the parent that the inflater would otherwise return.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Lookups run fl_home_container and then tab_layout. The first one that comes back null ends
    // the block, with its ID left in id.
    missingId: {
      id = R.id.fl_home_container;
      FrameLayout flHomeContainer = rootView.findViewById(id);
      if (flHomeContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentHomeBinding((FrameLayout) rootView, flHomeContainer, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
