package com.raltazo.base.objects.enums

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

/**
 * How an image is cropped: a transformation of its own when set, rounded corners of radius px,
 * or a circle.
 */
enum class LoadImageType(val transformation: Transformation<Bitmap>? = null, val radius: Int = 0) {
    NORMAL,

    ROUND_CORNER(radius = 16),

    CIRCLE
}
