/*
 * Inflates the recommend item binding as a function object, so it can be passed where an inflater
 * lambda is expected; all three arguments go unchanged to the generated inflate.
 */
package com.raltazo.business.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.raltazo.business.databinding.ItemIndexRecommendBinding

internal object RecommendBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemIndexRecommendBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemIndexRecommendBinding = ItemIndexRecommendBinding.inflate(inflater,parent,attachToParent)
}
