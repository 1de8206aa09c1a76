package com.raltazo.base.objects.enums

/**
 * 要跳转的目标页面
 */
class TargetScreen constructor(private val className: String) { fun getClassName() = className }
