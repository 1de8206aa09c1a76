/*
 * Gives typed access to the 14 child views of the fragment_setting layout, whose root is a
 * LinearLayout. Both inflate overloads funnel into bind. bind resolves the children by ID in a
 * fixed order and throws on the first absent one; only a complete set reaches the private
 * constructor.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * The same view that was handed to bind; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public view fields are final and set once from bind's lookups, so each refers to a child of
   * this particular inflated root.
   */
  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final FrameLayout flCache;

  @NonNull
  public final FrameLayout flLogoutPhone;

  @NonNull
  public final FrameLayout flVersion;

  @NonNull
  public final SwitchCompat scMobileAuto;

  @NonNull
  public final QMUITopBar tbTopbar;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFocusWx;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTipBindPhone;

  /**
   * Reachable only from bind, after every argument has been found non-null.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull CardView cvTopbar,
      @NonNull FrameLayout flCache, @NonNull FrameLayout flLogoutPhone,
      @NonNull FrameLayout flVersion, @NonNull SwitchCompat scMobileAuto,
      @NonNull QMUITopBar tbTopbar, @NonNull TextView tvAboutUs, @NonNull TextView tvAppVersion,
      @NonNull TextView tvClearCache, @NonNull TextView tvFeedback, @NonNull TextView tvFocusWx,
      @NonNull TextView tvLogout, @NonNull TextView tvRate, @NonNull TextView tvTipBindPhone) {
    this.rootView = rootView;
    this.cvTopbar = cvTopbar;
    this.flCache = flCache;
    this.flLogoutPhone = flLogoutPhone;
    this.flVersion = flVersion;
    this.scMobileAuto = scMobileAuto;
    this.tbTopbar = tbTopbar;
    this.tvAboutUs = tvAboutUs;
    this.tvAppVersion = tvAppVersion;
    this.tvClearCache = tvClearCache;
    this.tvFeedback = tvFeedback;
    this.tvFocusWx = tvFocusWx;
    this.tvLogout = tvLogout;
    this.tvRate = tvRate;
    this.tvTipBindPhone = tvTipBindPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to build suitable layout params; false makes it return the
   * layout's own root, which bind needs. Attaching happens afterwards via addView, which needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID that failed. A full
    // match returns from inside the block, so reaching the lines after it always means a view is
    // missing.
    missingId: {
      id = R.id.cv_topbar;
      CardView cvTopbar = rootView.findViewById(id);
      if (cvTopbar == null) {
        break missingId;
      }

      id = R.id.fl_cache;
      FrameLayout flCache = rootView.findViewById(id);
      if (flCache == null) {
        break missingId;
      }

      id = R.id.fl_logout_phone;
      FrameLayout flLogoutPhone = rootView.findViewById(id);
      if (flLogoutPhone == null) {
        break missingId;
      }

      id = R.id.fl_version;
      FrameLayout flVersion = rootView.findViewById(id);
      if (flVersion == null) {
        break missingId;
      }

      id = R.id.sc_mobile_auto;
      // The lookup result is cast to SwitchCompat on assignment; a different widget with this ID
      // throws ClassCastException rather than the missing-view error.
      SwitchCompat scMobileAuto = rootView.findViewById(id);
      if (scMobileAuto == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = rootView.findViewById(id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_focus_wx;
      TextView tvFocusWx = rootView.findViewById(id);
      if (tvFocusWx == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_tip_bind_phone;
      TextView tvTipBindPhone = rootView.findViewById(id);
      if (tvTipBindPhone == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentSettingBinding((LinearLayout) rootView, cvTopbar, flCache, flLogoutPhone,
          flVersion, scMobileAuto, tbTopbar, tvAboutUs, tvAppVersion, tvClearCache, tvFeedback,
          tvFocusWx, tvLogout, tvRate, tvTipBindPhone);
    }
    // Example: with fl_cache absent, lookups stop after cv_topbar, id is R.id.fl_cache and the
    // message ends with a name of the form package:id/fl_cache.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
