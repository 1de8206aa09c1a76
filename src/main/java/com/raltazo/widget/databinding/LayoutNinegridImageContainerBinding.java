/*
 * Holds direct references to the views of layout_ninegrid_image_container: a FrameLayout root, a
 * NineGridImageView for the content and an ImageView for deletion. The inflate overloads build the
 * layout and defer to bind. bind looks up both children in order and returns a binding only when
 * both exist. Callers obtain an instance first and then read its public final fields.
 */
package com.raltazo.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.widget.R;
import com.raltazo.widget.view.uploadView.NineGridImageView;

public final class LayoutNinegridImageContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NineGridImageView imgNinegridImagecontainerContent;

  @NonNull
  public final ImageView imgNinegridImagecontainerDelete;

  private LayoutNinegridImageContainerBinding(@NonNull FrameLayout rootView,
      @NonNull NineGridImageView imgNinegridImagecontainerContent,
      @NonNull ImageView imgNinegridImagecontainerDelete) {
    this.rootView = rootView;
    this.imgNinegridImagecontainerContent = imgNinegridImagecontainerContent;
    this.imgNinegridImagecontainerDelete = imgNinegridImagecontainerDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNinegridImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNinegridImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately below keeps the inflated root, not the parent, as the view handed to
    // bind. Inflating with attachment on would return the parent instead. A null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.layout_ninegrid_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNinegridImageContainerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_ninegrid_imagecontainer_content;
      NineGridImageView imgNinegridImagecontainerContent = rootView.findViewById(id);
      if (imgNinegridImagecontainerContent == null) {
        break missingId;
      }

      id = R.id.img_ninegrid_imagecontainer_delete;
      ImageView imgNinegridImagecontainerDelete = rootView.findViewById(id);
      if (imgNinegridImagecontainerDelete == null) {
        break missingId;
      }

      // The unchecked cast requires the bound root to be a FrameLayout; calling bind on any other
      // root type throws ClassCastException.
      return new LayoutNinegridImageContainerBinding((FrameLayout) rootView,
          imgNinegridImagecontainerContent, imgNinegridImagecontainerDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
