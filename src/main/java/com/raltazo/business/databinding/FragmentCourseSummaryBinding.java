/*
 * Binds the fragment_course_summary layout, whose root is itself the NestedScrollWebView. Both the
 * root and the public wvNestedWeb field therefore refer to one object. inflate creates the view
 * and passes it to bind. bind performs no id lookup at all.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.raltazo.widget.view.NestedScrollWebView;

public final class FragmentCourseSummaryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollWebView rootView;

  @NonNull
  public final NestedScrollWebView wvNestedWeb;

  private FragmentCourseSummaryBinding(@NonNull NestedScrollWebView rootView,
      @NonNull NestedScrollWebView wvNestedWeb) {
    this.rootView = rootView;
    this.wvNestedWeb = wvNestedWeb;
  }

  @Override
  @NonNull
  public NestedScrollWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseSummaryBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before either cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed because the web view is the root; a root of any other class throws
    // ClassCastException.
    NestedScrollWebView wvNestedWeb = (NestedScrollWebView) rootView;
    return new FragmentCourseSummaryBinding((NestedScrollWebView) rootView, wvNestedWeb);
  }
}
