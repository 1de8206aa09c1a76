/*
 * Wraps ItemStateBinding.inflate in a singleton function object, usable wherever a
 * (LayoutInflater, ViewGroup?, Boolean) -> state binding factory is expected.
 */
package com.raltazo.business.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.raltazo.business.databinding.ItemStateBinding

object LoadMoreVhInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemStateBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemStateBinding {
        return ItemStateBinding.inflate(inflater, parent, attachToParent)
    }
}
