/*
 * Enumerates six levels, NONE through EXIT_LOGIN, with no attached values or behavior.
 */
package com.raltazo.base.objects.enums

/**
 * api 处理等级
 */
public enum class HandlerLevel {
    NONE,

    TOAST,

    LONG_TOAST,

    WARNING,

    ALERT,

    EXIT_LOGIN
}
