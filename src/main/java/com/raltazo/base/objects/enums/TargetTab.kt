/*
 * Maps tabs to positions 0 to 2, with NONE at -1, outside that range.
 */
package com.raltazo.base.objects.enums

enum class TargetTab(private val tabPosition: Int) {
    NONE(-1),

    INDEX(0),

    STUDY(1),

    MINE(2);

    fun getTabPosition() = tabPosition
}
