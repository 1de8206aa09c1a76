/*
 * Turns any Throwable into an ApiException whose code, message and HandlerLevel tell the caller
 * how to react. handleException logs the throwable through Timber first. An incoming ApiException
 * is then rewritten in place using the two private lookups. Network, parse and unknown failures
 * are instead wrapped in a new ApiException with a fixed code and level. customException builds a
 * TOAST-level FAIL exception from a message, and isBusinessError checks for NOT_LOGIN,
 * ACCESS_ERROR, NOT_FOUND and FAIL.
 */
package com.raltazo.base.feature.exception

import com.google.gson.JsonParseException
import com.raltazo.base.objects.enums.HandlerLevel
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import timber.log.Timber

class ErrorHandler {
    companion object {
        val SUCCESS = 200
        val FAIL = 500
        val UPLOAD_FAIL = 505
        val PAY_FAILURE = 101
        val NOT_LOGIN = 401
        val ACCESS_ERROR = 403
        val NOT_FOUND = 404
        val SUCCESS2 = 0

        fun handleException(throwable: Throwable): ApiException {
            Timber.e(throwable)
            val apiException: ApiException
            when (throwable) {
                is ApiException -> {//自定义异常
                    // The same instance is returned after being mutated, so any other holder of
                    // this reference also sees the replaced message and level.
                    apiException = throwable
                    apiException.errorMsg =
                        getErrorMessageByCode(
                            apiException.code,
                            apiException.errorMsg
                        )
                    apiException.errorLevel =
                        getHandleLevelByCode(apiException.code)
                }
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException,
                is HttpException -> { //请求失败异常
                    // All transport failures, including any HTTP error status, map to NOT_FOUND
                    // with WARNING whatever the real status was.
                    apiException = ApiException(
                        NOT_FOUND,
                        "网络开了小差，请稍后再试！",
                        HandlerLevel.WARNING
                    )
                }
                is JsonParseException,
                is NullPointerException -> { //数据解析异常
                    apiException = ApiException(
                        ErrorHandler.ACCESS_ERROR,
                        "数据出了点问题，反馈一下吧！",
                        HandlerLevel.ALERT
                    )
                }
                else -> { //未知异常
                    // The message may be null here; unlike the ApiException branch, it is not
                    // turned into an empty string.
                    apiException = ApiException(
                        FAIL,
                        throwable.message,
                        HandlerLevel.TOAST
                    )
                }
            }
            return apiException
        }

        private fun getErrorMessageByCode(code: Int, msg: String?): String? {
            // For NOT_LOGIN, ACCESS_ERROR and NOT_FOUND the given message is discarded for fixed
            // text. For example, code 403 with message "x" yields the generic text, while code 500
            // with "x" keeps "x".
            return when {
                code == NOT_LOGIN -> {
                    "当前登录已失效，请重新登录！"
                }
                code == ACCESS_ERROR || code == NOT_FOUND -> {
                    "请求出错，请稍后重试！"
                }
                msg == null -> {
                    ""
                }
                else -> msg
            }
        }

        /**
         * The level depends on the code alone: 401 gives EXIT_LOGIN, 403 gives ALERT, 404 and 500
         * give WARNING, and any other code, such as 505 or 0, falls to TOAST.
         */
        private fun getHandleLevelByCode(code: Int): HandlerLevel {
            return when {
                code == NOT_LOGIN -> {
                    HandlerLevel.EXIT_LOGIN
                }
                code == ACCESS_ERROR -> {
                    HandlerLevel.ALERT
                }
                code == NOT_FOUND -> {
                    HandlerLevel.WARNING
                }
                code == FAIL -> {
                    HandlerLevel.WARNING
                }
                else -> HandlerLevel.TOAST
            }
        }

        fun customException(msg: String): ApiException = ApiException(
            FAIL,
            msg,
            HandlerLevel.TOAST
        )

        fun isBusinessError(code: Int): Boolean {
            return (NOT_LOGIN == code
                    || ACCESS_ERROR == code
                    || NOT_FOUND == code
                    || FAIL == code)
        }
    }
}
