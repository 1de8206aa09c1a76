/*
 * Lists six download states, each carrying an integer code from 0 to 5.
 */
package com.raltazo.base.objects.enums

enum class DownloadStatus(val status: Int) {
    NONE(0),

    START(1),

    INFO_READY(2),

    PROGRESS(3),

    COMPLETE(4),

    ERROR(5)
}
