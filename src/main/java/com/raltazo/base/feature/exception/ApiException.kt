/*
 * Carries an integer code, a mutable message and a HandlerLevel, which defaults to NONE, as an
 * unchecked exception.
 */
package com.raltazo.base.feature.exception

import com.raltazo.base.objects.enums.HandlerLevel

class ApiException(
    val code: Int,
    var errorMsg: String?,
    var errorLevel: HandlerLevel = HandlerLevel.NONE
) : RuntimeException(errorMsg) {
    override fun toString(): String {
        return "ApiException, code = $code, message = $errorMsg"
    }
}
