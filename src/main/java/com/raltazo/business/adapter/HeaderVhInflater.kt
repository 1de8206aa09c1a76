/*
 * Wraps LayoutIndexHeaderBinding.inflate in a singleton function object, usable wherever a
 * (LayoutInflater, ViewGroup?, Boolean) -> header binding factory is expected.
 */
package com.raltazo.business.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.raltazo.business.databinding.LayoutIndexHeaderBinding

object HeaderVhInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayoutIndexHeaderBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutIndexHeaderBinding {
        return LayoutIndexHeaderBinding.inflate(inflater, parent, attachToParent)
    }
}
