/*
 * Supplies images to a nine-grid view through Glide, either via the shared loadImage extension or
 * with an explicit target size.
 */
package com.raltazo.business.utils

import android.content.Context
import android.widget.ImageView
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.feature.image.GlideApp
import com.raltazo.base.feature.image.GlideOptions
import com.raltazo.widget.view.uploadView.INineGridImageLoader

class GlideImageLoaderUtil : INineGridImageLoader {
    override fun displayNineGridImage(context: Context, url: String?, imageView: ImageView) {
        // A null URL leaves the ImageView unchanged.
        if (url == null) return
        imageView.loadImage(context, url)
    }

    override fun displayNineGridImage(
        context: Context,
        url: String,
        imageView: ImageView,
        width: Int,
        height: Int
    ) {
        // override(width, height) makes Glide resize to exactly these pixel dimensions instead of
        // the view's measured size.
        GlideApp.with(context)
            .load(url)
            .apply(GlideOptions().override(width, height))
            .into(imageView)
    }
}
