/*
 * Binds the home index layout: a FrameLayout root with a RecyclerView, a SwipeRefreshLayout and a
 * plain View, each found by ID. Callers either inflate through inflate, which hands off to bind,
 * or bind an existing root. A binding exists only when all three children are present.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;

public final class FragmentHomeIndexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvIndexContainer;

  @NonNull
  public final SwipeRefreshLayout sflRefresh;

  /**
   * Typed as plain View, so it needs a cast for anything beyond View methods.
   */
  @NonNull
  public final View statusBar;

  private FragmentHomeIndexBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvIndexContainer, @NonNull SwipeRefreshLayout sflRefresh,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.rvIndexContainer = rvIndexContainer;
    this.sflRefresh = sflRefresh;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets it rather than the parent. A non-null
    // parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeIndexBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // The order rv_index_container, sfl_refresh, status_bar decides which ID the error names when
    // several are missing.
    missingId: {
      id = R.id.rv_index_container;
      RecyclerView rvIndexContainer = rootView.findViewById(id);
      if (rvIndexContainer == null) {
        break missingId;
      }

      id = R.id.sfl_refresh;
      SwipeRefreshLayout sflRefresh = rootView.findViewById(id);
      if (sflRefresh == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      return new FragmentHomeIndexBinding((FrameLayout) rootView, rvIndexContainer, sflRefresh,
          statusBar);
    }
    // The message is built from the resource name of the last ID tried, which is the one that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
