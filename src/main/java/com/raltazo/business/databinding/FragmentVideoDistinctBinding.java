/*
 * Binds the fragment_video_distinct layout, whose root is a QMUILinearLayout, to a holder for that
 * root and four TextViews. Both inflate methods end in bind, which resolves the four TextViews by
 * ID and throws if any of them is missing.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class FragmentVideoDistinctBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  /**
   * Refers to the same object as rootView. bind assigns the root itself here instead of looking it
   * up, so no ID check guards it.
   */
  @NonNull
  public final QMUILinearLayout llDistinct;

  @NonNull
  public final TextView tvDistinct1080;

  @NonNull
  public final TextView tvDistinct360;

  @NonNull
  public final TextView tvDistinct540;

  @NonNull
  public final TextView tvDistinct720;

  private FragmentVideoDistinctBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUILinearLayout llDistinct, @NonNull TextView tvDistinct1080,
      @NonNull TextView tvDistinct360, @NonNull TextView tvDistinct540,
      @NonNull TextView tvDistinct720) {
    this.rootView = rootView;
    this.llDistinct = llDistinct;
    this.tvDistinct1080 = tvDistinct1080;
    this.tvDistinct360 = tvDistinct360;
    this.tvDistinct540 = tvDistinct540;
    this.tvDistinct720 = tvDistinct720;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDistinctBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoDistinctBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added to parent by hand when asked, so bind always gets the
    // layout's root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_distinct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoDistinctBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of any other type fails at once with a
      // ClassCastException rather than the missing-ID error.
      QMUILinearLayout llDistinct = (QMUILinearLayout) rootView;

      // id is set before each lookup, so a break leaves it holding the first missing TextView's
      // ID. The checks run in the order 1080, 360, 540, 720.
      id = R.id.tv_distinct_1080;
      TextView tvDistinct1080 = rootView.findViewById(id);
      if (tvDistinct1080 == null) {
        break missingId;
      }

      id = R.id.tv_distinct_360;
      TextView tvDistinct360 = rootView.findViewById(id);
      if (tvDistinct360 == null) {
        break missingId;
      }

      id = R.id.tv_distinct_540;
      TextView tvDistinct540 = rootView.findViewById(id);
      if (tvDistinct540 == null) {
        break missingId;
      }

      id = R.id.tv_distinct_720;
      TextView tvDistinct720 = rootView.findViewById(id);
      if (tvDistinct720 == null) {
        break missingId;
      }

      return new FragmentVideoDistinctBinding((QMUILinearLayout) rootView, llDistinct,
          tvDistinct1080, tvDistinct360, tvDistinct540, tvDistinct720);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
