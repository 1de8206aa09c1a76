/*
 * Binds the fragment_course_detail layout to a LinearLayout root and nineteen child views. These
 * include a video player widget, frame containers, a tab bar, a tag list, purchase and download
 * controls, and price and title texts. inflate creates the tree and hands its root to bind. bind
 * finds each child by id in field order and returns a binding only when every one is present;
 * otherwise it throws for the first id it could not find. All fields are final, so a binding's
 * view references never change after bind returns.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aliyun.player.alivcplayer.widget.AliyunVodPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.raltazo.business.R;

/**
 * The nineteen public child fields are set once in the constructor and read directly by callers;
 * none has a setter.
 */
public final class FragmentCourseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AliyunVodPlayerView aliPlayer;

  @NonNull
  public final CardView cvBottom;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageButton ibCoursePurchase;

  @NonNull
  public final ImageView ivCourseCover;

  @NonNull
  public final ImageView ivCourseDownload;

  @NonNull
  public final ImageView ivCourseService;

  @NonNull
  public final RecyclerView rvCourseTags;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final TextView tvCourseDesc;

  @NonNull
  public final TextView tvCourseDuration;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvCourseView;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPlayAudition;

  @NonNull
  public final TextView tvPurchased;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Only bind calls this constructor. Many parameters share the types ImageView and TextView, so
   * the call in bind must keep the same positional order or views will land in the wrong fields
   * without a compile error.
   */
  private FragmentCourseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AliyunVodPlayerView aliPlayer, @NonNull CardView cvBottom,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flTop,
      @NonNull ImageButton ibCoursePurchase, @NonNull ImageView ivCourseCover,
      @NonNull ImageView ivCourseDownload, @NonNull ImageView ivCourseService,
      @NonNull RecyclerView rvCourseTags, @NonNull TabLayout tlTab, @NonNull TextView tvCourseDesc,
      @NonNull TextView tvCourseDuration, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvCourseView, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPlayAudition, @NonNull TextView tvPurchased, @NonNull TextView tvVipPrice,
      @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.aliPlayer = aliPlayer;
    this.cvBottom = cvBottom;
    this.flContainer = flContainer;
    this.flTop = flTop;
    this.ibCoursePurchase = ibCoursePurchase;
    this.ivCourseCover = ivCourseCover;
    this.ivCourseDownload = ivCourseDownload;
    this.ivCourseService = ivCourseService;
    this.rvCourseTags = rvCourseTags;
    this.tlTab = tlTab;
    this.tvCourseDesc = tvCourseDesc;
    this.tvCourseDuration = tvCourseDuration;
    this.tvCourseTitle = tvCourseTitle;
    this.tvCourseView = tvCourseView;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPlayAudition = tvPlayAudition;
    this.tvPurchased = tvPurchased;
    this.tvVipPrice = tvVipPrice;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root handed to bind, narrowed to LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent here, so it receives no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The view is added by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before findViewById, so a break leaves id at the first missing view. For
    // example, if only tv_purchased is absent, the first sixteen lookups succeed, the seventeenth
    // breaks, and tv_vip_price and tv_vip_title are never searched.
    missingId: {
      id = R.id.ali_player;
      // The player widget is treated like any other child: it is only found and stored here, with
      // nothing started or configured.
      AliyunVodPlayerView aliPlayer = rootView.findViewById(id);
      if (aliPlayer == null) {
        break missingId;
      }

      id = R.id.cv_bottom;
      CardView cvBottom = rootView.findViewById(id);
      if (cvBottom == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ib_course_purchase;
      ImageButton ibCoursePurchase = rootView.findViewById(id);
      if (ibCoursePurchase == null) {
        break missingId;
      }

      id = R.id.iv_course_cover;
      ImageView ivCourseCover = rootView.findViewById(id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.iv_course_download;
      ImageView ivCourseDownload = rootView.findViewById(id);
      if (ivCourseDownload == null) {
        break missingId;
      }

      id = R.id.iv_course_service;
      ImageView ivCourseService = rootView.findViewById(id);
      if (ivCourseService == null) {
        break missingId;
      }

      id = R.id.rv_course_tags;
      RecyclerView rvCourseTags = rootView.findViewById(id);
      if (rvCourseTags == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so an id that appears more than
      // once binds whichever match the search reaches first.
      id = R.id.tl_tab;
      TabLayout tlTab = rootView.findViewById(id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.tv_course_desc;
      TextView tvCourseDesc = rootView.findViewById(id);
      if (tvCourseDesc == null) {
        break missingId;
      }

      id = R.id.tv_course_duration;
      TextView tvCourseDuration = rootView.findViewById(id);
      if (tvCourseDuration == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = rootView.findViewById(id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_course_view;
      TextView tvCourseView = rootView.findViewById(id);
      if (tvCourseView == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_play_audition;
      TextView tvPlayAudition = rootView.findViewById(id);
      if (tvPlayAudition == null) {
        break missingId;
      }

      id = R.id.tv_purchased;
      TextView tvPurchased = rootView.findViewById(id);
      if (tvPurchased == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = rootView.findViewById(id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = rootView.findViewById(id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // instead of the missing-view exception.
      return new FragmentCourseDetailBinding((LinearLayout) rootView, aliPlayer, cvBottom, flContainer,
          flTop, ibCoursePurchase, ivCourseCover, ivCourseDownload, ivCourseService, rvCourseTags,
          tlTab, tvCourseDesc, tvCourseDuration, tvCourseTitle, tvCourseView, tvOriginalPrice,
          tvPlayAudition, tvPurchased, tvVipPrice, tvVipTitle);
    }
    // The id is converted to its package:id/entry name so the exception message shows which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
