/*
 * Generic RecyclerView adapter that keeps its items in mData, creates holders through
 * viewHolderCreator and binds them through BindingViewHolder.update or partUpdate. Each mutation
 * method changes mData first and then sends the matching notification, so subclasses that edit
 * mData directly must notify RecyclerView themselves. An optional viewTypeFunction chooses the
 * view type from the item.
 */
package com.raltazo.base.ui.adapter

import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerAdapter 的基础类
 *
 * @param T 定义 Adapter 数据类型
 * @property viewHolderCreator 函数：根据 parent 和 viewType 参数返回一个 VH 类型的 ViewHolder
 */
abstract class BaseRecyclerAdapter<T, VH : BindingViewHolder<*, T>>(
    private val viewHolderCreator: (parent: ViewGroup, viewType: Int) -> VH,
    private val viewTypeFunction: ((item: T) -> Int?)? = null,
) : RecyclerView.Adapter<VH>() {

    /**
     * getData returns this same list as a read-only List, so callers see later changes to it.
     */
    protected val mData: MutableList<T> = mutableListOf()

    override fun getItemCount() = mData.size

    /**
     * 回调方法，创建 ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return viewHolderCreator(parent, viewType)
    }

    /**
     * 回调方法，对 ViewHolder 数据进行设置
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
        // An empty payload list means a full rebind through the two-argument overload.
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
        // viewTypeFunction receives the item; when it is absent or returns null, the superclass's
        // default type is used.
        return viewTypeFunction?.invoke(mData[position]) ?: super.getItemViewType(position)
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
        // Example: with 3 items, the new one lands at index 3, and the change range starts at 3
        // with count itemCount, which is now 4.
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
     * 移除索引为 [position] 的 Item
     */
    fun remove(position: Int) {
        mData.removeAt(position)
        notifyItemRemoved(position)
        // Later items shift down by one, so they are rebound and their holders receive their new
        // positions.
        notifyItemRangeChanged(position, itemCount)
    }

    /**
     * 清除所有 Item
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
    fun getData(): List<T> = mData
}
