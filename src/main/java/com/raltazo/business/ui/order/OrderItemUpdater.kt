/*
 * Fills one order row from an OrderItem: cover, title, description, paid price and status text,
 * then lets the row's view holder set up the buttons and makes a row tap open the order detail.
 */
package com.raltazo.business.ui.order

import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.objects.entity.OrderItem
import com.raltazo.base.objects.enums.OrderStatus
import com.raltazo.business.databinding.ItemOrderMineBinding

/**
 * 订单列表行：课程封面、名称、说明、实付金额与状态按钮；点击整行打开订单详情
 */
class OrderItemUpdater(private val vh: OrderListFragment.OrderItemVH, private val item: OrderItem?) :
    (ItemOrderMineBinding) -> Unit {
    override fun invoke(binding: ItemOrderMineBinding) {
        with(binding) {
            item?.coursePic?.let { ivOrderCover.loadImage(vh.fragment, it) }
            tvGoodsName.text = item?.courseTitle
            tvGoodsDesc.text = item?.courseDesc
            // A null item or a null actualPaid shows ¥0.0.
            tvOrderPrice.text = "¥${item?.actualPaid ?: 0.0}"
            // initItemBtnStatus writes the status of unpaid and completed orders over this.
            tvOrderStatus.text = if (item?.orderStatus == OrderStatus.CANCELED) "已失效" else ""
            vh.initItemBtnStatus(item)
            rlOrderParent.setOnClickListener {
                // The order id may be null here and is passed on as is.
                vh.fragment.startFragment(OrderDetailFragment.instance(item?.orderId))
            }
        }
    }
}
