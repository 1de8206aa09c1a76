/*
 * Wraps ItemIndexNewsBinding.inflate in a singleton function object, usable wherever a
 * (LayoutInflater, ViewGroup?, Boolean) -> binding factory is expected.
 */
package com.raltazo.business.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.raltazo.business.databinding.ItemIndexNewsBinding

object DailyNewsVhInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemIndexNewsBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemIndexNewsBinding {
        return ItemIndexNewsBinding.inflate(inflater, parent, attachToParent)
    }
}
