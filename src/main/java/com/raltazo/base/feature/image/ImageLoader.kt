package com.raltazo.base.feature.image

import android.content.Context
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Loads an image into a view through GlideApp, bound to the lifecycle of the given owner. A call
 * off the main thread is posted to the view.
 */
class ImageLoader private constructor() {

    companion object {
        private val loader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ImageLoader() }

        fun getInstance() = loader
    }

    fun loadImageOnMain(context: Context, imageView: ImageView, options: GlideOptions, url: String) {
        onMain(imageView) { GlideApp.with(context).load(url).apply(options).into(imageView) }
    }

    fun loadImageOnMain(fragment: Fragment, imageView: ImageView, options: GlideOptions, url: String) {
        onMain(imageView) { GlideApp.with(fragment).load(url).apply(options).into(imageView) }
    }

    fun loadImageOnMain(activity: FragmentActivity, imageView: ImageView, options: GlideOptions, url: String) {
        onMain(imageView) { GlideApp.with(activity).load(url).apply(options).into(imageView) }
    }

    private fun onMain(imageView: ImageView, load: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) load() else imageView.post(load)
    }
}
