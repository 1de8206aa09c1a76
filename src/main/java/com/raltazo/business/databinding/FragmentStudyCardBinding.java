/*
 * Wraps the study card layout, whose root is a FrameLayout, and hands out typed references to
 * nineteen of its child views so callers need no lookups of their own. Both inflate overloads end
 * in bind: the one-argument form inflates with no parent, and the three-argument form inflates
 * against a parent and attaches by hand if asked. bind then looks up every child by ID in a fixed
 * order. An instance is created only when all nineteen lookups succeed, so every public field is
 * non-null for the binding's lifetime. A missing view aborts with a NullPointerException that
 * names its resource ID.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class FragmentStudyCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to FrameLayout;
   * it is the same view bind received, after a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public view fields are final and set once by the private constructor, which only bind
   * calls, so they cannot be reassigned or left null after construction.
   */
  @NonNull
  public final ConstraintLayout clStudyCard;

  @NonNull
  public final QMUIFrameLayout flProverbs;

  @NonNull
  public final ImageButton ibCircle;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageButton ibDownload;

  @NonNull
  public final ImageButton ibQzone;

  @NonNull
  public final ImageButton ibSina;

  @NonNull
  public final ImageButton ibWx;

  @NonNull
  public final QMUIRadiusImageView ivAvatar;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivRankBg;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStudent;

  @NonNull
  public final View viewBar;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate, which
   * has already checked each argument; the parameter order must match the call at the end of bind.
   */
  private FragmentStudyCardBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clStudyCard, @NonNull QMUIFrameLayout flProverbs,
      @NonNull ImageButton ibCircle, @NonNull ImageButton ibClose, @NonNull ImageButton ibDownload,
      @NonNull ImageButton ibQzone, @NonNull ImageButton ibSina, @NonNull ImageButton ibWx,
      @NonNull QMUIRadiusImageView ivAvatar, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivRankBg, @NonNull TextView tvAppName, @NonNull TextView tvAuthor,
      @NonNull TextView tvContent, @NonNull TextView tvExperience, @NonNull TextView tvName,
      @NonNull TextView tvStudent, @NonNull View viewBar, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clStudyCard = clStudyCard;
    this.flProverbs = flProverbs;
    this.ibCircle = ibCircle;
    this.ibClose = ibClose;
    this.ibDownload = ibDownload;
    this.ibQzone = ibQzone;
    this.ibSina = ibSina;
    this.ibWx = ibWx;
    this.ivAvatar = ivAvatar;
    this.ivQrCode = ivQrCode;
    this.ivRankBg = ivRankBg;
    this.tvAppName = tvAppName;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvExperience = tvExperience;
    this.tvName = tvName;
    this.tvStudent = tvStudent;
    this.viewBar = viewBar;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container and
   * the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static FragmentStudyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with attach false, so the inflater builds layout
   * params suited to parent without adding the view; attaching happens afterwards through addView,
   * so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentStudyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_study_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the nineteen IDs, such as an already inflated layout;
   * findViewById searches rootView and all its descendants.
   */
  @NonNull
  public static FragmentStudyCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Each step stores the ID first and then looks it up; a null result breaks to the error path
    // and skips every later lookup. For example, if tv_author were absent, the first twelve
    // lookups succeed, the thirteenth breaks with id set to R.id.tv_author, and the remaining six
    // are never tried.
    missingId: {
      id = R.id.cl_study_card;
      ConstraintLayout clStudyCard = rootView.findViewById(id);
      if (clStudyCard == null) {
        break missingId;
      }

      id = R.id.fl_proverbs;
      QMUIFrameLayout flProverbs = rootView.findViewById(id);
      if (flProverbs == null) {
        break missingId;
      }

      id = R.id.ib_circle;
      ImageButton ibCircle = rootView.findViewById(id);
      if (ibCircle == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ib_download;
      ImageButton ibDownload = rootView.findViewById(id);
      if (ibDownload == null) {
        break missingId;
      }

      id = R.id.ib_qzone;
      ImageButton ibQzone = rootView.findViewById(id);
      if (ibQzone == null) {
        break missingId;
      }

      id = R.id.ib_sina;
      ImageButton ibSina = rootView.findViewById(id);
      if (ibSina == null) {
        break missingId;
      }

      id = R.id.ib_wx;
      ImageButton ibWx = rootView.findViewById(id);
      if (ibWx == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      QMUIRadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_rank_bg;
      ImageView ivRankBg = rootView.findViewById(id);
      if (ivRankBg == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = rootView.findViewById(id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_student;
      TextView tvStudent = rootView.findViewById(id);
      if (tvStudent == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = rootView.findViewById(id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast to FrameLayout comes
      // last, so a root of another type throws ClassCastException only after every child was
      // found.
      return new FragmentStudyCardBinding((FrameLayout) rootView, clStudyCard, flProverbs, ibCircle,
          ibClose, ibDownload, ibQzone, ibSina, ibWx, ivAvatar, ivQrCode, ivRankBg, tvAppName,
          tvAuthor, tvContent, tvExperience, tvName, tvStudent, viewBar, viewDivider);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so
    // the message names the layout ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception means callers need no try/catch, and a half-built binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
