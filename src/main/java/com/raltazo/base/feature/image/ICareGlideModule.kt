package com.raltazo.base.feature.image

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide module; Glide's compiler generates GlideApp and GlideOptions from it.
 */
@GlideModule
class ICareGlideModule : AppGlideModule() {
    override fun isManifestParsingEnabled(): Boolean = false
}
