/*
 * A mutable pair of a numeric result code and its message text.
 */
package com.raltazo.base.objects.entity

data class PayResponse (
    var code: Int,
    var message: String
)
