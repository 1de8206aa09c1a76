package com.raltazo.widget.view.uploadView;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a grid image from a path or URL into its cell.
 */
public interface INineGridImageLoader {
    void displayNineGridImage(Context context, String url, ImageView imageView);

    void displayNineGridImage(Context context, String url, ImageView imageView, int width, int height);
}
