/*
 * Binds the fragment_wrong_statistic layout, a LinearLayout root holding a RecyclerView and a QMUI
 * top bar, to a typed holder. The inflate overloads produce the tree and pass it to bind, which
 * looks both children up by ID and throws, naming the first missing one.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class FragmentWrongStatisticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWrongs;

  @NonNull
  public final QMUITopBar tbTopbar;

  private FragmentWrongStatisticBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvWrongs, @NonNull QMUITopBar tbTopbar) {
    this.rootView = rootView;
    this.rvWrongs = rvWrongs;
    this.tbTopbar = tbTopbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand afterwards only if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wrong_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongStatisticBinding bind(@NonNull View rootView) {
    int id;
    // rv_wrongs is checked before tb_topbar, so if both are absent the error names rv_wrongs.
    missingId: {
      id = R.id.rv_wrongs;
      RecyclerView rvWrongs = rootView.findViewById(id);
      if (rvWrongs == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentWrongStatisticBinding((LinearLayout) rootView, rvWrongs, tbTopbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
