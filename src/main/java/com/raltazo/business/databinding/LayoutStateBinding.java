/*
 * Inflates or wraps layout_state: a LinearLayout root holding a round button, an image, a loading
 * view and a text view. Both inflate overloads end in bind. bind checks the four children in a
 * fixed order and throws a NullPointerException naming the first absent ID. If all four are
 * present, it returns a binding that keeps them in final fields.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnButton;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final QMUILoadingView lvLoading;

  @NonNull
  public final TextView tvText;

  private LayoutStateBinding(@NonNull LinearLayout rootView, @NonNull QMUIRoundButton btnButton,
      @NonNull ImageView ivImage, @NonNull QMUILoadingView lvLoading, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnButton = btnButton;
    this.ivImage = ivImage;
    this.lvLoading = lvLoading;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the root can get the parent's layout params; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the view that was not found.
    int id;
    missingId: {
      // Order of checks is btn_button, iv_image, lv_loading, tv_text; with several views absent,
      // only the earliest in this order is named.
      id = R.id.btn_button;
      QMUIRoundButton btnButton = rootView.findViewById(id);
      if (btnButton == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      QMUILoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a root of another type raises ClassCastException
      // only after all four children are found.
      return new LayoutStateBinding((LinearLayout) rootView, btnButton, ivImage, lvLoading, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
