/*
 * Gives typed access to the item_state layout: a LinearLayout root holding a QMUIRoundButton, a
 * QMUILoadingView and a TextView. inflate produces that tree, optionally adds it to a parent, and
 * passes it to bind, which resolves btn_button, lv_loading and tv_no_more in order. All three must
 * be present for a binding to be returned.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnButton;

  @NonNull
  public final QMUILoadingView lvLoading;

  @NonNull
  public final TextView tvNoMore;

  /**
   * Reached only from bind, after all three lookups succeed.
   */
  private ItemStateBinding(@NonNull LinearLayout rootView, @NonNull QMUIRoundButton btnButton,
      @NonNull QMUILoadingView lvLoading, @NonNull TextView tvNoMore) {
    this.rootView = rootView;
    this.btnButton = btnButton;
    this.lvLoading = lvLoading;
    this.tvNoMore = tvNoMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.item_state, parent, false);
    if (attachToParent) {
      // Requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception below.
    int id;
    missingId: {
      id = R.id.btn_button;
      QMUIRoundButton btnButton = rootView.findViewById(id);
      if (btnButton == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      QMUILoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tv_no_more;
      TextView tvNoMore = rootView.findViewById(id);
      if (tvNoMore == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ItemStateBinding((LinearLayout) rootView, btnButton, lvLoading, tvNoMore);
    }
    // For example, a tree with btn_button but no lv_loading leaves id at R.id.lv_loading, so that
    // name is reported and tv_no_more is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
