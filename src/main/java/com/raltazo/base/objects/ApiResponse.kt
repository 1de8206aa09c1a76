/*
 * Wraps a server reply as a status code, a message and a payload that may arrive under the "data"
 * or "result" key.
 */
package com.raltazo.base.objects

import com.google.gson.annotations.SerializedName
import com.raltazo.base.feature.exception.ErrorHandler

class ApiResponse<T> {
    var code = 0
        private set
    var msg: String? = null
        private set

    @SerializedName(value = "data", alternate = ["result"])
    var data: T? = null
        private set

    /**
     * True when the code matches either of the two success codes in ErrorHandler.
     */
    val isSuccess: Boolean
        get() = code == ErrorHandler.SUCCESS || code == ErrorHandler.SUCCESS2
}
