/*
 * Builds a RecommendAdapter in which every position has the recommend view type, with holders and
 * the layout helper taken from the shared delegate.
 */
package com.raltazo.business.adapter

internal class RecommendAdapterFactory(
    private val delegate: IndexAdapterDelegate,
) : () -> RecommendAdapter {
    override fun invoke(): RecommendAdapter {
        return RecommendAdapter(
            this,
            { p, _ -> delegate.RecommendVH(p) },
            { IndexAdapterDelegate.TYPE_RECOMMEND },
            delegate.recommendHelper
        )
    }
}
