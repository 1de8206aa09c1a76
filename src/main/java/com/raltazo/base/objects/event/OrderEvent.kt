/*
 * Holds an integer type; the companion constants 1 to 4 name its values, but the constructor does
 * not check them.
 */
package com.raltazo.base.objects.event

class OrderEvent constructor(val type: Int) {
    companion object {
        const val TYPE_PAY: Int = 1

        const val TYPE_COMMENT: Int = 2

        const val TYPE_AFTER_SALE: Int = 3

        const val TYPE_REVERT_SALE: Int = 4
    }
}
