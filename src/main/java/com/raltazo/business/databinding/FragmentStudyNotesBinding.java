/*
 * Binds the study notes layout, rooted in a LinearLayout, and exposes its CardView, RecyclerView
 * and QMUITopBar children as typed fields. inflate passes the new root to bind, which looks up the
 * three IDs in order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class FragmentStudyNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final QMUITopBar tbTopbar;

  private FragmentStudyNotesBinding(@NonNull LinearLayout rootView, @NonNull CardView cvTopbar,
      @NonNull RecyclerView rvNotes, @NonNull QMUITopBar tbTopbar) {
    this.rootView = rootView;
    this.cvTopbar = cvTopbar;
    this.rvNotes = rvNotes;
    this.tbTopbar = tbTopbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false, so layout params come from parent without adding
    // the view, then adds the root by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_study_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyNotesBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after a break it names the missing view. If rv_notes is
    // absent, cv_topbar is found, the second lookup breaks with id set to R.id.rv_notes, and
    // tb_topbar is never looked up.
    missingId: {
      id = R.id.cv_topbar;
      CardView cvTopbar = rootView.findViewById(id);
      if (cvTopbar == null) {
        break missingId;
      }

      id = R.id.rv_notes;
      RecyclerView rvNotes = rootView.findViewById(id);
      if (rvNotes == null) {
        break missingId;
      }

      id = R.id.tb_topbar;
      QMUITopBar tbTopbar = rootView.findViewById(id);
      if (tbTopbar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentStudyNotesBinding((LinearLayout) rootView, cvTopbar, rvNotes, tbTopbar);
    }
    // Converts the failing numeric ID into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
