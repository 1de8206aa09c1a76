/*
 * Item-list adapter for VLayout's DelegateAdapter. It supplies its LayoutHelper, a
 * LinearLayoutHelper unless another is passed, through onCreateLayoutHelper. It keeps mData,
 * creates holders through viewHolderCreator and binds them through update or partUpdate, sending a
 * notification after each mutation. Unlike BaseRecyclerAdapter, viewTypeFunction receives the
 * position, there is a single-item update, the list is exposed as the data property, and recycled
 * holders get their onItemRecycled hook called.
 */
package com.raltazo.base.ui.adapter

import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

/**
 * VLayout 项目的 DelegateAdapter.Adapter 基础类
 *
 * @param T 定义 Adapter 数据类型
 * @property viewHolderCreator 函数：根据 parent 和 viewType 参数返回一个 VH 类型的 ViewHolder
 */
abstract class BaseVLayoutAdapter<T, VH : BindingViewHolder<*, T>>(
    private val viewHolderCreator: (parent: ViewGroup, viewType: Int) -> VH,
    private val viewTypeFunction: ((item: Int) -> Int?)? = null,
    private val layoutHelper: LayoutHelper = LinearLayoutHelper()
) : DelegateAdapter.Adapter<VH>() {

    /**
     * The data property returns this same list as a read-only List.
     */
    protected val mData: MutableList<T> = mutableListOf()

    /**
     * 返回部分布局
     */
    override fun onCreateLayoutHelper(): LayoutHelper = layoutHelper

    /**
     * 回调方法，创建 ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return viewHolderCreator(parent, viewType)
    }

    /**
     * 回调方法，绑定 ViewHolder 数据
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) =
        holder.update(position, mData.getOrNull(position) as T)

    /**
     * 回调方法，局部刷新 ViewHolder
     */
    @Suppress("UNCHECKED_CAST")
    @CallSuper
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.partUpdate(position, mData.getOrNull(position) as T)
        }
    }

    /**
     * Item 实现多布局时，此方法需要重写，返回 viewType
     */
    override fun getItemViewType(position: Int): Int {
        // The function gets the adapter position, not the item; a null result or a missing
        // function falls back to the superclass type.
        return viewTypeFunction?.invoke(position) ?: super.getItemViewType(position)
    }

    override fun getItemCount(): Int = mData.size

    /**
     * ViewHolder 回收时调用
     */
    override fun onViewRecycled(holder: VH) {
        // Forwards recycling to the holder's hook, which does nothing unless a subclass overrides
        // it.
        holder.onItemRecycled()
    }

    /**
     * 更新 Adapter 数据
     */
    fun update(item: T) {
        // After this call itemCount is 1, whatever it was before.
        mData.clear()
        mData.add(item)
        notifyDataSetChanged()
    }

    /**
     * 更新 Adapter 数据
     */
    fun update(items: List<T>) {
        mData.clear()
        mData.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * 添加 Item
     */
    fun add(item: T) {
        val count = mData.size
        mData.add(item)
        notifyItemInserted(count)
        // Example: with 2 items, the new one is inserted at index 2, and the change range starts
        // there with count itemCount, now 3.
        notifyItemRangeChanged(count, itemCount)
    }

    /**
     * 添加集合 Item
     */
    fun add(items: List<T>) {
        val count = mData.size
        mData.addAll(items)
        notifyItemRangeInserted(count, items.size)
        notifyItemRangeChanged(count, itemCount)
    }

    /**
     * 移除位于该集合 [position] 处的一项
     */
    fun remove(position: Int) {
        // removeAt throws IndexOutOfBoundsException for a position outside 0 until size, before
        // any notification is sent.
        mData.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, itemCount)
    }

    /**
     * 清除所有项
     */
    fun clearAll() {
        mData.clear()
        notifyDataSetChanged()
    }

    /**
     * 获取索引为 [position] 的 Item
     */
    fun getItem(position: Int): T? = mData.getOrNull(position)

    /**
     * 获取 Adapter 数据
     */
    val data: List<T> get() = mData
}
