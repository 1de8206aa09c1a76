/*
 * Binds the fragment_login layout, whose root is a QMUIRelativeLayout, to fields for a login
 * button, account and password EditTexts, a close ImageButton and a title TextView. Both inflate
 * overloads pass the detached inflated root to bind, which finds each child by id and hands them
 * to the private constructor. bind throws when any of the five looked-up ids is missing, so a
 * returned binding has every field set.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final QMUIRelativeLayout rootView;

  @NonNull
  public final QMUIButton btnLogin;

  @NonNull
  public final EditText edtAccount;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final ImageButton ibClose;

  /**
   * Not a child: bind assigns the root itself here, so rlLogin and getRoot return the same layout.
   */
  @NonNull
  public final QMUIRelativeLayout rlLogin;

  @NonNull
  public final TextView tvTitle;

  private FragmentLoginBinding(@NonNull QMUIRelativeLayout rootView, @NonNull QMUIButton btnLogin,
      @NonNull EditText edtAccount, @NonNull EditText edtPassword, @NonNull ImageButton ibClose,
      @NonNull QMUIRelativeLayout rlLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtAccount = edtAccount;
    this.edtPassword = edtPassword;
    this.ibClose = ibClose;
    this.rlLogin = rlLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater returns the layout's root rather than
    // the parent, and parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the first missing view, and the
      // code after the block uses that value.
      id = R.id.btn_login;
      QMUIButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edt_account;
      EditText edtAccount = rootView.findViewById(id);
      if (edtAccount == null) {
        break missingId;
      }

      id = R.id.edt_password;
      EditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      // If rootView is not a QMUIRelativeLayout, this cast throws ClassCastException before
      // tv_title is checked.
      QMUIRelativeLayout rlLogin = (QMUIRelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentLoginBinding((QMUIRelativeLayout) rootView, btnLogin, edtAccount,
          edtPassword, ibClose, rlLogin, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tv_title ends here with the message Missing required view with
    // ID: com.raltazo.business:id/tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
