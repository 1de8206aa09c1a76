/*
 * Loading states with integer codes; exception is one mutable slot per constant, shared by every
 * holder of that constant.
 */
package com.raltazo.base.objects.enums

import com.raltazo.base.feature.exception.ApiException

/**
 * 加载状态
 */
enum class Status(val status: Int) {
    START(0),

    LOADING(1),

    SUCCESS(2),

    FAILED(3),

    FINISH(4);

    var exception: ApiException? = null
}
