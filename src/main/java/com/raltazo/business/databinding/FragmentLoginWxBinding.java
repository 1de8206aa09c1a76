/*
 * Binds the fragment_login_wx layout, which has a QMUIRelativeLayout root, to fields for two
 * QMUIRoundButtons, a close ImageButton, the agreement, privacy and title TextViews, and the root
 * itself. inflate always inflates detached, optionally adds the result to the parent, then calls
 * bind. bind looks up six ids in order. It either builds the binding through the private
 * constructor or throws, naming the first absent id.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentLoginWxBinding implements ViewBinding {
  @NonNull
  private final QMUIRelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnLogin;

  @NonNull
  public final QMUIRoundButton btnWxLogin;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final QMUIRelativeLayout rlLoginParent;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all lookups succeed, so no field is ever null; rootView and
   * rlLoginParent receive the same object.
   */
  private FragmentLoginWxBinding(@NonNull QMUIRelativeLayout rootView,
      @NonNull QMUIRoundButton btnLogin, @NonNull QMUIRoundButton btnWxLogin,
      @NonNull ImageButton ibClose, @NonNull QMUIRelativeLayout rlLoginParent,
      @NonNull TextView tvAgreement, @NonNull TextView tvPrivacy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnWxLogin = btnWxLogin;
    this.ibClose = ibClose;
    this.rlLoginParent = rlLoginParent;
    this.tvAgreement = tvAgreement;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_wx, parent, false);
    // attachToParent true requires a non-null parent, because the view is added here instead of by
    // the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWxBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_login;
      // A view with this id but another type fails the implicit cast with ClassCastException
      // instead of taking the missing-id path.
      QMUIRoundButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_wx_login;
      QMUIRoundButton btnWxLogin = rootView.findViewById(id);
      if (btnWxLogin == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      // The root is reused as rlLoginParent without a lookup; a root of any other type throws
      // ClassCastException here.
      QMUIRelativeLayout rlLoginParent = (QMUIRelativeLayout) rootView;

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentLoginWxBinding((QMUIRelativeLayout) rootView, btnLogin, btnWxLogin,
          ibClose, rlLoginParent, tvAgreement, tvPrivacy, tvTitle);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // name such as com.raltazo.business:id/tv_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
