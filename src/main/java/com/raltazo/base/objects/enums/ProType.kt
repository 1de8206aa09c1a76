/*
 * Maps integer codes 1 and 2 to YEARLY and LIFE, and all other codes to NONE.
 */
package com.raltazo.base.objects.enums

/**
 * internal keeps type readable only within this module.
 */
enum class ProType(internal val type: Int) {
    YEARLY(1),

    LIFE(2),

    NONE(3);

    companion object {
        fun convertToType(type: Int): ProType {
            return when(type) {
                1 -> YEARLY
                2 -> LIFE
                else -> NONE
            }
        }
    }
}
