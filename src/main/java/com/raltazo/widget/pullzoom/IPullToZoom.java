/*
 * Describes a pull-to-zoom view: its state and configuration flags, styled-attribute setup, and
 * access to its root, header and zoom views.
 */
package com.raltazo.widget.pullzoom;

import android.content.res.TypedArray;
import android.view.View;

public interface IPullToZoom<T extends View> {

    boolean isPullToZoomEnabled();

    boolean isHideHeader();

    boolean isParallax();

    boolean isZooming();

    void handleStyledAttributes(TypedArray typedArray);

    T getPullRootView();

    View getHeaderView();

    View getZoomView();
}
