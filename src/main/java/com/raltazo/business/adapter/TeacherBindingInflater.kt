/*
 * Inflates the teacher item binding as a function object, usable where an inflater lambda is
 * expected, and forwards all three arguments unchanged.
 */
package com.raltazo.business.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.raltazo.business.databinding.ItemIndexTeacherBinding

internal object TeacherBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemIndexTeacherBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemIndexTeacherBinding {
        return ItemIndexTeacherBinding.inflate(inflater,parent,attachToParent)
    }
}
