package com.raltazo.base.objects.event

/**
 * 更新学习页事件
 */
class UpdateStudyEvent
