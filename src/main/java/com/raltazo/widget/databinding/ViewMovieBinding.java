/*
 * Binds the view_movie layout, which is attached straight into a caller-supplied parent rather
 * than returned as a standalone root. inflate adds the layout to parent and then calls bind on
 * parent itself, so the parent becomes the binding's root. That parent must then contain six
 * views: four ImageButtons, a SurfaceView and a plain View. bind checks them in a fixed order and
 * stops at the first one missing.
 */
package com.raltazo.widget.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.raltazo.widget.R;

public final class ViewMovieBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton fastForward;

  @NonNull
  public final ImageButton fastRewind;

  @NonNull
  public final ImageButton minimize;

  @NonNull
  public final View shade;

  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final ImageButton toggle;

  private ViewMovieBinding(@NonNull View rootView, @NonNull ImageButton fastForward,
      @NonNull ImageButton fastRewind, @NonNull ImageButton minimize, @NonNull View shade,
      @NonNull SurfaceView surface, @NonNull ImageButton toggle) {
    this.rootView = rootView;
    this.fastForward = fastForward;
    this.fastRewind = fastRewind;
    this.minimize = minimize;
    this.shade = shade;
    this.surface = surface;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMovieBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a NullPointerException naming "parent"
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent and returns parent, so the next line
    // binds against parent, where the new children now live.
    inflater.inflate(R.layout.view_movie, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMovieBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fast_forward;
      ImageButton fastForward = rootView.findViewById(id);
      if (fastForward == null) {
        break missingId;
      }

      id = R.id.fast_rewind;
      ImageButton fastRewind = rootView.findViewById(id);
      if (fastRewind == null) {
        break missingId;
      }

      id = R.id.minimize;
      ImageButton minimize = rootView.findViewById(id);
      if (minimize == null) {
        break missingId;
      }

      id = R.id.shade;
      View shade = rootView.findViewById(id);
      if (shade == null) {
        break missingId;
      }

      id = R.id.surface;
      SurfaceView surface = rootView.findViewById(id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.toggle;
      ImageButton toggle = rootView.findViewById(id);
      if (toggle == null) {
        break missingId;
      }

      return new ViewMovieBinding(rootView, fastForward, fastRewind, minimize, shade, surface,
          toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
