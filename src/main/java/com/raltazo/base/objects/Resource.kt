/*
 * Describes the state of an operation, with an optional message and data, and is built through the
 * companion factories. START and LOADING mark work in progress, while FAILED, FINISH and SUCCESS
 * count as finished.
 */
package com.raltazo.base.objects

import com.raltazo.base.feature.exception.ApiException
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.objects.enums.Status.*

class Resource<T> constructor(val status: Status,
                              val message: String? = "",
                              val data: T? = null) {
    val isUnbind: Boolean
        get() {
            return status === FAILED || status === FINISH || status === SUCCESS
        }

    // Gives Java the same check under the name checkUnbind, so it does not clash with the property
    // getter, which is also called isUnbind.
    @JvmName("checkUnbind") fun isUnbind() = isUnbind

    companion object {
        fun <T> start(): Resource<T> {
            return Resource(START)
        }

        fun <T> loading(): Resource<T> {
            return Resource(LOADING)
        }

        fun <T> success(message: String, data: T): Resource<T> {
            return Resource(SUCCESS, message, data)
        }

        /**
         * The exception is stored on the shared FAILED enum constant, so every holder of FAILED
         * sees it, and a later error call replaces it.
         */
        fun <T> error(exception: ApiException): Resource<T> {
            FAILED.exception = exception
            return Resource(FAILED, exception.message, null)
        }

        fun <T> finish(): Resource<T> {
            return Resource(FINISH)
        }
    }
}
