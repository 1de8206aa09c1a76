/*
 * Binds the fragment_course_list layout, a NestedScrollView root holding one
 * NestedExpandableListView. inflate creates the tree and passes it to bind. bind looks up the
 * single child and either returns the binding or throws a NullPointerException naming its id.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.raltazo.widget.view.NestedExpandableListView;

public final class FragmentCourseListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedExpandableListView lvExpand;

  private FragmentCourseListBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedExpandableListView lvExpand) {
    this.rootView = rootView;
    this.lvExpand = lvExpand;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached manually afterwards, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseListBinding bind(@NonNull View rootView) {
    // With only one required view, a plain if replaces the labelled block the multi-view bindings
    // use.
    int id = R.id.lv_expand;
    NestedExpandableListView lvExpand = rootView.findViewById(id);
    if (lvExpand == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a NestedScrollView fails this cast with ClassCastException.
    return new FragmentCourseListBinding((NestedScrollView) rootView, lvExpand);
  }
}
