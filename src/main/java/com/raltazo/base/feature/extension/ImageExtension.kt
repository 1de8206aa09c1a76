/*
 * Loads images into an ImageView through ImageLoader with Glide options, and sizes an ImageView
 * from the screen width. The three loadImage overloads differ only in the Context, Fragment or
 * FragmentActivity passed on. Each builds options with getGlideOptions and hands them, with the
 * URL, to loadImageOnMain. getGlideOptions stacks the crop, corner or circle transform, the
 * placeholder, high priority and the disk cache choice. getPlaceholderDrawable supplies the
 * default placeholder, a spinning progress ring tinted with the theme color.
 */
package com.raltazo.base.feature.extension

import android.content.Context
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Priority
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.raltazo.base.BaseApplication
import com.raltazo.base.R
import com.raltazo.base.feature.image.GlideOptions
import com.raltazo.base.feature.image.ImageLoader
import com.raltazo.base.objects.enums.LoadImageType

/**
 * The default placeholder argument is evaluated on every call, so each load gets a new progress
 * drawable that is already running.
 */
fun ImageView.loadImage(
    context: Context,
    imageUrl: String,
    loadType: LoadImageType = LoadImageType.NORMAL,
    placeholder: Drawable = getPlaceholderDrawable(),
    useCache: Boolean = true
) {
    ImageLoader.getInstance()
        .loadImageOnMain(context, this, getGlideOptions(loadType, placeholder, useCache), imageUrl)
}

fun ImageView.loadImage(
    fragment: Fragment,
    imageUrl: String,
    loadType: LoadImageType = LoadImageType.NORMAL,
    placeholder: Drawable = getPlaceholderDrawable(),
    useCache: Boolean = true
) {
    ImageLoader.getInstance()
        .loadImageOnMain(fragment, this, getGlideOptions(loadType, placeholder, useCache), imageUrl)
}

fun ImageView.loadImage(
    activity: FragmentActivity,
    imageUrl: String,
    loadType: LoadImageType = LoadImageType.NORMAL,
    placeholder: Drawable = getPlaceholderDrawable(),
    useCache: Boolean = true
) {
    ImageLoader.getInstance()
        .loadImageOnMain(activity, this, getGlideOptions(loadType, placeholder, useCache), imageUrl)
}

/***
 * 根据控件所占比例，设置宽高
 */
fun ImageView.loadImageByProportion(widthProportion: Float, heightProportion: Float) {
    // adjustViewBounds lets the view size itself to the image's aspect ratio within the max width
    // and height set below.
    adjustViewBounds = true
    val wm = context
        .getSystemService(Context.WINDOW_SERVICE) as WindowManager //窗口管理
    var screenWidth: Int
    if (wm == null) {
        val displayMetrics = context.resources.displayMetrics
        screenWidth = displayMetrics.widthPixels
        // The values from getLeftMargin and getRightMargin are subtracted, so the proportion
        // applies to the remaining width; for example, a 1080 px screen with 16 px on each side
        // gives 1048.
        screenWidth = screenWidth - this.getLeftMargin() - this.getRightMargin()
    } else {
        val outSize = Point()
        wm.defaultDisplay.getSize(outSize)
        screenWidth = outSize.x
        screenWidth = screenWidth - this.getLeftMargin() - this.getRightMargin()
    }
    val layoutParam = this.layoutParams
    // Width becomes a fixed pixel size, while height stays WRAP_CONTENT and is capped only through
    // maxHeight.
    layoutParam.width = (screenWidth * widthProportion).toInt()
    layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
    this.layoutParams = layoutParam
    this.maxWidth = layoutParam.width
    // The cap is the computed width times heightProportion, so heightProportion acts as a
    // height-to-width ratio. For example, 1048 px with widthProportion 0.5 and heightProportion
    // 0.75 gives width 524 and max height 393.
    this.maxHeight = (screenWidth * widthProportion * heightProportion).toInt()
    scaleType = ImageView.ScaleType.CENTER_CROP
}

fun getGlideOptions(
    loadType: LoadImageType,
    placeholder: Drawable,
    useCache: Boolean = true
): GlideOptions {
    //裁剪类型
    var options: GlideOptions = if (loadType.transformation != null) {
        // A transformation carried by loadType is applied after the center-crop when present.
        // Otherwise plain center-crop is used.
        GlideOptions.bitmapTransform(MultiTransformation(CenterCrop(), loadType.transformation!!))
    } else {
        GlideOptions.centerCropTransform()
    }
    //加载类型
    when (loadType) {
        // ROUND_CORNER merges in a RoundedCorners transform using the radius held by the enum
        // value.
        LoadImageType.ROUND_CORNER -> {
            options = options.apply(
                GlideOptions.bitmapTransform(
                    RoundedCorners(loadType.radius)
                )
            )
        }
        LoadImageType.CIRCLE -> {
            // CIRCLE adds Glide's circle crop to the options already built.
            options = options.circleCrop()
        }
        else -> {
        }
    }

    // When useCache is false, DiskCacheStrategy.NONE keeps the image off the disk cache. Memory
    // caching is not changed here.
    options =
        options.placeholder(placeholder)
            .priority(Priority.HIGH)
            .diskCacheStrategy(if (useCache) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)
    return options
}

fun getPlaceholderDrawable(): Drawable {
    // The application context is used, so the drawable holds no Activity and can be built without
    // a view.
    val context = BaseApplication.instance().applicationContext
    val circularProgressDrawable = CircularProgressDrawable(context)
    circularProgressDrawable.strokeWidth = 5f
    circularProgressDrawable.setColorFilter(
        ContextCompat.getColor(context, R.color.app_color_theme_1),
        PorterDuff.Mode.SRC
    )
    circularProgressDrawable.centerRadius = 30f
    // start() begins the spin animation; without it, the ring would be drawn as a still frame.
    circularProgressDrawable.start()
    return circularProgressDrawable
}
