/*
 * Binds the fragment_edit_name layout: a QMUIRelativeLayout root with a save button, a name field,
 * a close button and a title text. inflate creates the tree and passes its root to bind. bind
 * resolves the children by id and returns a binding, or throws a NullPointerException naming the
 * first id not found. The root is exposed twice, once through getRoot and once as the public
 * rlEditName field, and both refer to the same object.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public final class FragmentEditNameBinding implements ViewBinding {
  @NonNull
  private final QMUIRelativeLayout rootView;

  @NonNull
  public final QMUIButton btnSave;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final QMUIRelativeLayout rlEditName;

  @NonNull
  public final TextView tvTitle;

  private FragmentEditNameBinding(@NonNull QMUIRelativeLayout rootView,
      @NonNull QMUIButton btnSave, @NonNull EditText edtName, @NonNull ImageButton ibClose,
      @NonNull QMUIRelativeLayout rlEditName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtName = edtName;
    this.ibClose = ibClose;
    this.rlEditName = rlEditName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The view is added through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order save button, name field, close button, then title. A break leaves
    // id at the first absent one, so a layout missing both edt_name and tv_title is reported as
    // missing edt_name.
    missingId: {
      id = R.id.btn_save;
      QMUIButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      // rlEditName is the root itself, cast rather than searched, so it can never be missing. A
      // root of another class throws ClassCastException here, and id still holds ib_close, which
      // nothing reads on that path.
      QMUIRelativeLayout rlEditName = (QMUIRelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rlEditName are passed as the same object, so the binding's root field and its
      // rlEditName field always match.
      return new FragmentEditNameBinding((QMUIRelativeLayout) rootView, btnSave, edtName, ibClose,
          rlEditName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
