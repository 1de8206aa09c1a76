/*
 * Wraps profile_zoom_view, whose root is a single ImageView. Both inflate overloads end in bind.
 * bind does no child lookups: the root itself fills both rootView and ivMineCover.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;

public final class ProfileZoomViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same instance as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ImageView ivMineCover;

  private ProfileZoomViewBinding(@NonNull ImageView rootView, @NonNull ImageView ivMineCover) {
    this.rootView = rootView;
    this.ivMineCover = ivMineCover;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileZoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileZoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_zoom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileZoomViewBinding bind(@NonNull View rootView) {
    // This explicit check replaces the labeled-block lookup used elsewhere, since there is no
    // child ID whose absence could be reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails here with ClassCastException.
    ImageView ivMineCover = (ImageView) rootView;

    return new ProfileZoomViewBinding((ImageView) rootView, ivMineCover);
  }
}
