/*
 * Inflates the subtitle item binding used by title rows, as a function object usable where an
 * inflater lambda is expected, forwarding all arguments unchanged.
 */
package com.raltazo.business.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.raltazo.business.databinding.ItemIndexSubtitleBinding

internal object TitleHeaderBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemIndexSubtitleBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemIndexSubtitleBinding {
        return ItemIndexSubtitleBinding.inflate(inflater,parent,attachToParent)
    }
}
