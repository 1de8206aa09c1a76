/*
 * Maps order status strings "1" to "5" onto constants, with ALL as the catch-all value.
 */
package com.raltazo.base.objects.enums

/**
 * 订单状态
 */
enum class OrderStatus(val status: String) {
    ALL(""),

    WAIT_PAY("1"),

    COMPLETE("2"),

    WAIT_COMMENT("3"),

    CANCELED("4"),

    AFTER_SALE("5");

    companion object {
        /**
         * Any unmatched string, e.g. "9", falls back to ALL rather than throwing.
         */
        fun convertToStatus(status: String): OrderStatus {
            return when(status) {
                "1" -> WAIT_PAY
                "2" -> COMPLETE
                "3" -> WAIT_COMMENT
                "4" -> CANCELED
                "5" -> AFTER_SALE
                else -> ALL
            }
        }
    }
}
