/*
 * Inflates or wraps profile_content_view: a LinearLayout root holding five FrameLayout entries for
 * message, order, service, setting and welfare. Both inflate overloads end in bind. bind resolves
 * the five entries by ID in that order and stops at the first absent one with a
 * NullPointerException naming it. Otherwise it returns a binding whose final fields keep those
 * views.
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

import com.raltazo.business.R;

public final class ProfileContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flUserMessage;

  @NonNull
  public final FrameLayout flUserOrder;

  @NonNull
  public final FrameLayout flUserService;

  @NonNull
  public final FrameLayout flUserSetting;

  @NonNull
  public final FrameLayout flUserWelfare;

  private ProfileContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flUserMessage, @NonNull FrameLayout flUserOrder,
      @NonNull FrameLayout flUserService, @NonNull FrameLayout flUserSetting,
      @NonNull FrameLayout flUserWelfare) {
    this.rootView = rootView;
    this.flUserMessage = flUserMessage;
    this.flUserOrder = flUserOrder;
    this.flUserService = flUserService;
    this.flUserSetting = flUserSetting;
    this.flUserWelfare = flUserWelfare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the root can get the parent's layout params; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.profile_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileContentViewBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the view that was not found.
    int id;
    missingId: {
      // All five children share the FrameLayout type, so a view with the right ID but a different
      // class would not be caught here; the assignment casts implicitly through the generic
      // findViewById and can throw ClassCastException.
      id = R.id.fl_user_message;
      FrameLayout flUserMessage = rootView.findViewById(id);
      if (flUserMessage == null) {
        break missingId;
      }

      id = R.id.fl_user_order;
      FrameLayout flUserOrder = rootView.findViewById(id);
      if (flUserOrder == null) {
        break missingId;
      }

      id = R.id.fl_user_service;
      FrameLayout flUserService = rootView.findViewById(id);
      if (flUserService == null) {
        break missingId;
      }

      id = R.id.fl_user_setting;
      FrameLayout flUserSetting = rootView.findViewById(id);
      if (flUserSetting == null) {
        break missingId;
      }

      id = R.id.fl_user_welfare;
      FrameLayout flUserWelfare = rootView.findViewById(id);
      if (flUserWelfare == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a root of another type raises ClassCastException
      // only after all five entries are found.
      return new ProfileContentViewBinding((LinearLayout) rootView, flUserMessage, flUserOrder,
          flUserService, flUserSetting, flUserWelfare);
    }
    // Because id is updated before each lookup, the message names the entry that failed; for
    // example, if fl_user_service is absent, it names fl_user_service even though message and
    // order were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
