/*
 * ViewHolder base that inflates its ViewBinding through a creator given the parent's
 * LayoutInflater, the parent and false, so inflation does not attach the view to the parent.
 * Adapters call update or partUpdate, which run the receiver lambda from onUpdate or onPartUpdate
 * against the binding.
 */
package com.raltazo.base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * RecyclerView 的 ViewHolder 的基础类
 */
open class BindingViewHolder<VB : ViewBinding, T> private constructor(val binding: VB) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * 构造函数
     * [parent] RecyclerView
     * [creator] 用于创建 [binding]
     */
    constructor(
        parent: ViewGroup,
        creator: (LayoutInflater, ViewGroup, Boolean) -> VB,
    ) : this(creator(LayoutInflater.from(parent.context), parent, false))

    fun update(position: Int, item: T) {
        onUpdate(position, item)(binding)
    }

    fun partUpdate(position: Int, item: T) {
        onPartUpdate(position, item)(binding)
    }

    open fun onUpdate(position: Int, item: T): VB.() -> Unit = {}

    /**
     * The default is empty, so a payload refresh changes nothing unless this is overridden.
     */
    open fun onPartUpdate(position: Int, item: T): VB.() -> Unit = {}

    /**
     * ViewHolder 回收绑定的 Item 回调
     */
    open fun onItemRecycled() {}
}
