package com.raltazo.base.objects.entity

import com.raltazo.base.objects.enums.AfterSaleStatus
import com.raltazo.base.objects.enums.CommentStatus
import com.raltazo.base.objects.enums.OrderStatus
import org.joda.time.DateTime

/**
 * Only orderNo is non-null. Every other field, including prices, statuses and times, may be
 * absent, so callers must check each before use.
 */
data class OrderItem (
    val orderNo: String,  // 订单编号
    val orderId: String?, // 订单ID
    val courseId: String?,  // 课程ID
    val coursePic: String?,  // 课程图片
    val courseTitle: String?,  // 课程标题
    val courseDesc: String?,  // 课程描述
    val orderCreatedTime: DateTime?,  // 创建日期
    val orderStatus: OrderStatus?,  // 订单状态
    val afterSaleStatus: AfterSaleStatus?,  // 售后状态
    val commentStatus: CommentStatus?,  // 评价状态
    val payMethod: Int?,  //支付方式
    val payTime: DateTime?,  // 支付时间
    val discount: Double?,  // 折扣
    val coursePrice: Double?,  // 原本价格
    val productPrice: Double?,  // 商品价格
    val actualPaid: Double?,  // 实付
    // 优惠、减免、抵扣
    val discountAmount: Double?,
    val returnOrderApplyTime: DateTime?,  // 退货申请时间
    // 支付截止时间
    val remainPayEndTime: DateTime?
)
