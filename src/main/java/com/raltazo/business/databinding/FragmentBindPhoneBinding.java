/*
 * Binds the fragment_bind_phone layout, a QMUIRelativeLayout root with phone and SMS-code fields,
 * a code area with its label, a close button, a QMUI loading view and a title. inflate and bind
 * share one path. inflate builds the view tree, then bind resolves each required child by ID in a
 * fixed order. A binding is returned only if every lookup succeeds.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class FragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final QMUIRelativeLayout rootView;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtSmsCode;

  @NonNull
  public final FrameLayout flValidCode;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final QMUILoadingView lvLoading;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final QMUIRelativeLayout rlBindPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidCode;

  private FragmentBindPhoneBinding(@NonNull QMUIRelativeLayout rootView,
      @NonNull EditText edtPhone, @NonNull EditText edtSmsCode, @NonNull FrameLayout flValidCode,
      @NonNull ImageButton ibClose, @NonNull QMUILoadingView lvLoading,
      @NonNull QMUIRelativeLayout rlBindPhone, @NonNull TextView tvTitle,
      @NonNull TextView tvValidCode) {
    this.rootView = rootView;
    this.edtPhone = edtPhone;
    this.edtSmsCode = edtSmsCode;
    this.flValidCode = flValidCode;
    this.ibClose = ibClose;
    this.lvLoading = lvLoading;
    this.rlBindPhone = rlBindPhone;
    this.tvTitle = tvTitle;
    this.tvValidCode = tvValidCode;
  }

  @Override
  @NonNull
  public QMUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view to the parent by hand. A caller asking to
    // attach must therefore pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // If edt_sms_code is missing, id was last set to R.id.edt_sms_code, so the message names it
    // and the later lookups never run.
    missingId: {
      id = R.id.edt_phone;
      EditText edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_sms_code;
      EditText edtSmsCode = rootView.findViewById(id);
      if (edtSmsCode == null) {
        break missingId;
      }

      id = R.id.fl_valid_code;
      FrameLayout flValidCode = rootView.findViewById(id);
      if (flValidCode == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      QMUILoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      // Taken by casting the root, not by findViewById, so it cannot trigger the missing-ID error.
      // A root of another type throws ClassCastException instead.
      QMUIRelativeLayout rlBindPhone = (QMUIRelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_valid_code;
      TextView tvValidCode = rootView.findViewById(id);
      if (tvValidCode == null) {
        break missingId;
      }

      return new FragmentBindPhoneBinding((QMUIRelativeLayout) rootView, edtPhone, edtSmsCode,
          flValidCode, ibClose, lvLoading, rlBindPhone, tvTitle, tvValidCode);
    }
    // Needs the root's Resources to turn the failed ID back into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
