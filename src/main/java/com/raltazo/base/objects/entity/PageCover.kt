/*
 * Holds a cover's location type and an optional cover image address.
 */
package com.raltazo.base.objects.entity

data class PageCover (
    // 封面的位置类型
    val locationType: String,
    // 封面图片地址
    val coverUrl: String?
)
