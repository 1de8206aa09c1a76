/*
 * On click, opens the bound recommendation's web page through the owner's navigator. Clicks do
 * nothing when the item or its h5Url is null, and a null title becomes empty.
 */
package com.raltazo.business.adapter

import android.view.View
import com.raltazo.base.objects.entity.Recommend
import com.raltazo.business.ui.home.WebBridgeFragment

internal class RecommendClickListener(
    private val item: Recommend?,
    private val owner: IndexAdapterDelegate
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        item?.h5Url?.let { url ->
            owner.onNavigatorListener.onNavigator(
                WebBridgeFragment.instance(
                    item.title.orEmpty(),
                    url
                )
            )
        }
    }
}
