package com.raltazo.base.utils

/**
 * Base64 without line breaks, for the RSA keys and signatures of local Alipay orders.
 */
object Base64 {

    fun decode(data: String): ByteArray = android.util.Base64.decode(data, android.util.Base64.NO_WRAP)

    fun encode(data: ByteArray): String = android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP)
}
