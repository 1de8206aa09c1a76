/*
 * Builds the banner's image adapter, which starts with an empty list. Each time a slide is bound,
 * it loads the slide's cover and sets a click that opens the slide's web page through the
 * delegate's navigator.
 */
package com.raltazo.business.adapter

import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.objects.entity.Recommend
import com.raltazo.business.ui.home.WebBridgeFragment
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

internal class BannerAdapterFactory(private val delegate: IndexAdapterDelegate) :
    () -> BannerImageAdapter<Recommend> {
    override fun invoke(): BannerImageAdapter<Recommend> = object :
        BannerImageAdapter<Recommend>(arrayListOf<Recommend>()) {
        override fun onBindView(
            holder: BannerImageHolder,
            data: Recommend,
            position: Int,
            size: Int
        ) {
            // No image is loaded when either the cover URL or the holder's image view is null, so
            // the image view is left as it was.
            data.coverUrl?.let { url ->
                holder.imageView?.let { iv -> iv.loadImage(delegate.mContext, url) }
            }
            // The listener is set on every bind, replacing the one from the holder's previous
            // slide. A slide without an h5Url ignores clicks, and a missing title is passed as
            // empty.
            holder.itemView.setOnClickListener { _ ->
                data.h5Url?.let { url ->
                    delegate.onNavigatorListener.onNavigator(
                        WebBridgeFragment.instance(
                            data.title.orEmpty(),
                            url
                        )
                    )
                }
            }
        }
    }
}
