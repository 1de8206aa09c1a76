/*
 * Pairs two comment states with integer codes 0 and 1, exposed through status.
 */
package com.raltazo.base.objects.enums

enum class CommentStatus(val status: Int) {
    UN_COMMENT(0),

    COMMENTED(1)
}
