/*
 * Binds the activity_pip_play layout, holding its RelativeLayout root, the Aliyun
 * picture-in-picture player view and a progress bar. Both inflate overloads inflate the tree and
 * hand it to bind. bind looks up each required child by ID and builds the binding only when all
 * are found. Otherwise it throws, naming the first ID that was missing.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aliyun.player.alivcplayer.widget.AliyunPipPlayerView;
import com.raltazo.business.R;

public final class ActivityPipPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AliyunPipPlayerView apvVideoView;

  @NonNull
  public final ProgressBar pbProgress;

  private ActivityPipPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull AliyunPipPlayerView apvVideoView, @NonNull ProgressBar pbProgress) {
    this.rootView = rootView;
    this.apvVideoView = apvVideoView;
    this.pbProgress = pbProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPipPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false borrows its layout params without adding the view.
    // A null parent is fine here, but not together with attachToParent true.
    View root = inflater.inflate(R.layout.activity_pip_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipPlayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out while id still holds the ID that failed,
    // so one error path serves every view.
    missingId: {
      id = R.id.apv_video_view;
      AliyunPipPlayerView apvVideoView = rootView.findViewById(id);
      if (apvVideoView == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      return new ActivityPipPlayBinding((RelativeLayout) rootView, apvVideoView, pbProgress);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message is
    // readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
