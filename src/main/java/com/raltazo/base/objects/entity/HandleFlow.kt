package com.raltazo.base.objects.entity

import org.joda.time.DateTime

/**
 * 处理流程 Entity对象
 */
class HandleFlow(val flowName:String?, val handleTime:DateTime?)
