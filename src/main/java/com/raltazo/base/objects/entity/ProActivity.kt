package com.raltazo.base.objects.entity

/**
 * Only id is required. All other fields may be null.
 */
class ProActivity (
    // 活动ID
    val id: String,
    // 商品标题
    val title: String?,
    // 商品封面
    val cover: String?,
    // 商品价格
    val price: Double?,
    // 折扣
    val discount: Double?,
    // 活动类型
    val type: Int?,
    // 商品数量
    val goodsNumber: Int?,
    // 购买数量
    val buyNumber: Int?
)
