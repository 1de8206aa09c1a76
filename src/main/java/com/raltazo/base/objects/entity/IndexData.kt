/*
 * Holds home-page banner and recommendation lists, each null until assigned.
 */
package com.raltazo.base.objects.entity

import com.raltazo.base.objects.ListResult

/**
 * 首页数据结构
 */
class IndexData{
    var bannerResult : ListResult<Recommend>? =null  //banner
    var recommendResult : ListResult<Recommend>? =null  //数据
}
