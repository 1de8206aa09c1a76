package com.raltazo.base.objects.enums

/**
 * 目前设置的 h5 主题枚举
 */
enum class H5Theme {
    /**
     * Unlike most enums here, no integer or string code is attached.
     */
    BLACK,

    WHITE,

    GOLDEN
}
