/*
 * Binds the privacy layout, whose root is a FrameLayout, to four typed child views found by id.
 * inflate produces the root and hands it to bind, and bind can also be called on a view inflated
 * elsewhere. Lookups run in a fixed order, and the first missing id aborts with a
 * NullPointerException, so a returned instance never holds a null field.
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
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public final class FragmentPrivacyBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot. No public field aliases it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton btnAgree;

  /**
   * Found by id like the other children, not taken from the root.
   */
  @NonNull
  public final LinearLayout rlPrivacyParent;

  @NonNull
  public final TextView tvNoAgree;

  @NonNull
  public final QMUISpanTouchFixTextView tvSpanPrivacy;

  private FragmentPrivacyBinding(@NonNull FrameLayout rootView, @NonNull QMUIRoundButton btnAgree,
      @NonNull LinearLayout rlPrivacyParent, @NonNull TextView tvNoAgree,
      @NonNull QMUISpanTouchFixTextView tvSpanPrivacy) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.rlPrivacyParent = rlPrivacyParent;
    this.tvNoAgree = tvNoAgree;
    this.tvSpanPrivacy = tvSpanPrivacy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding by hand keeps the layout root as the value
    // passed to bind. Passing the parent still lets it supply the root's layout params.
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break out of this block it names the view that was
    // not found.
    missingId: {
      id = R.id.btn_agree;
      QMUIRoundButton btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.rl_privacy_parent;
      LinearLayout rlPrivacyParent = rootView.findViewById(id);
      if (rlPrivacyParent == null) {
        break missingId;
      }

      id = R.id.tv_no_agree;
      TextView tvNoAgree = rootView.findViewById(id);
      if (tvNoAgree == null) {
        break missingId;
      }

      id = R.id.tv_span_privacy;
      QMUISpanTouchFixTextView tvSpanPrivacy = rootView.findViewById(id);
      if (tvSpanPrivacy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a FrameLayout, since the
      // lookups above never check the root's own type.
      return new FragmentPrivacyBinding((FrameLayout) rootView, btnAgree, rlPrivacyParent,
          tvNoAgree, tvSpanPrivacy);
    }
    // Reached only by a break. Example: with tv_no_agree absent while btn_agree and
    // rl_privacy_parent were found, the message ends with id/tv_no_agree and tv_span_privacy is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
