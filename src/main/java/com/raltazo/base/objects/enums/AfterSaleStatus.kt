/*
 * Maps integer after-sale codes 0, 1 and 2 onto enum constants.
 */
package com.raltazo.base.objects.enums

enum class AfterSaleStatus(val status: Int) {
    UN_SALE(0),

    SALE_ING(1),

    SALE_COMPLETE(2);

    companion object {
        /**
         * Any other code, e.g. -1, yields SALE_COMPLETE.
         */
        fun convertToStatus(status: Int): AfterSaleStatus {
            return when(status) {
                0 -> UN_SALE
                1 -> SALE_ING
                else -> SALE_COMPLETE
            }
        }
    }
}
