/*
 * Starts WeChat and Alipay payments and reports each outcome to an IObserverListener<PayResponse>.
 * The WeChat path checks that the app is installed and recent enough, copies server-supplied
 * fields into a PayReq, stores the listener in wxPayCallBack and sends the request without waiting
 * for a result. The Alipay path runs PayTask.payV2 inside an Observable, maps resultStatus to a
 * PayResponse or an ApiException and delivers it through RxObserver. aliPayLocal builds and
 * RSA-signs the order string on the device before passing it to aliPay.
 */
package com.raltazo.base.feature.pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.raltazo.base.BaseApplication
import com.raltazo.base.feature.exception.ApiException
import com.raltazo.base.feature.exception.ErrorHandler
import com.raltazo.base.objects.entity.PayRequest
import com.raltazo.base.objects.entity.PayResponse
import com.raltazo.base.objects.enums.HandlerLevel
import com.raltazo.base.repository.rxobserver.IObserverListener
import com.raltazo.base.repository.rxobserver.RxObserver
import com.raltazo.base.utils.Base64
import com.raltazo.base.utils.RxUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Random

class ThirdPayHandler {

    companion object {
        private const val ALGORITHM = "RSA"

        /**
         * Signature algorithm used by sign; the order map built below declares its sign_type as
         * RSA2.
         */
        private const val SIGN_SHA256RSA_ALGORITHMS = "SHA256WithRSA"

        private const val DEFAULT_CHARSET = "UTF-8"

        /**
         * Passed to WXAPIFactory.createWXAPI by both checkCanPay and wxPay, so both talk to the
         * same registered app id.
         */
        const val WX_APP_ID = "WX_APP_ID_PLACEHOLDER"

        /**
         * Shared by every call to buildOrderParamMap to write the timestamp entry.
         */
        private val insuranceFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        /**
         * Kept in the companion so the listener stays reachable after sendReq returns, since wxPay
         * itself never reports success; each wxPay call overwrites it.
         */
        var wxPayCallBack: IObserverListener<PayResponse>? = null

        fun wxPay(request: PayRequest, callback: IObserverListener<PayResponse>?) {
            // When the check fails, checkCanPay has already called onFailure, so returning here
            // leaves wxPayCallBack unchanged and sends nothing.
            if (!checkCanPay(callback)) return

            val req = PayReq().apply {
                appId = request.appid
                partnerId = request.partnerId
                prepayId = request.prepayId
                nonceStr = request.nonceStr
                // Fixed package value set on every request; every other field except extData comes
                // from the server-built PayRequest.
                packageValue = "Sign=WXPay"
                sign = request.sign
                timeStamp = request.timestamp
                extData = "app data"
            }
            val api = WXAPIFactory.createWXAPI(
                BaseApplication.instance().applicationContext,
                WX_APP_ID
            )
            // Assigned before sendReq, so the listener is already in place by the time the request
            // has gone out.
            wxPayCallBack = callback
            api.sendReq(req)
        }

        /**
         * Returns true only when WeChat is installed and its supported API level is at least the
         * threshold below. Otherwise it reports an ApiException with code PAY_FAILURE at TOAST
         * level to the listener, if one is given, and returns false.
         */
        private fun checkCanPay(listener: IObserverListener<PayResponse>?): Boolean {
            val api = WXAPIFactory.createWXAPI(
                BaseApplication.instance().applicationContext,
                WX_APP_ID
            )
            if (!api.isWXAppInstalled) {
                val e = ApiException(
                    ErrorHandler.PAY_FAILURE,
                    "您没有安装微信！",
                    errorLevel = HandlerLevel.TOAST
                )
                listener?.onFailure(e)
                return false
            }
            if (api.wxAppSupportAPI < 570425345) {
                val e = ApiException(
                    ErrorHandler.PAY_FAILURE,
                    "当前微信版本不支持支付功能!",
                    errorLevel = HandlerLevel.TOAST
                )
                listener?.onFailure(e)
                return false
            }
            return true
        }


        /**
         * Builds the Alipay order string on the device instead of taking one from the server. The
         * URL-encoded parameters are joined with "&" to the sign=... pair from getSign, and the
         * result is passed to aliPay as aliContent.
         */
        fun aliPayLocal(
            activity: Activity,
            price: Double,
            title: String,
            body: String,
            callback: IObserverListener<PayResponse>?) {
            val orderParamMap = buildOrderParamMap("", price, title, body)
            val orderParam = buildOrderParam(orderParamMap)
            // getSign signs the same map that buildOrderParam encoded, but in sorted key order and
            // without URL encoding.
            val sign = getSign(orderParamMap, "")
            val payRequest = PayRequest()
            payRequest.aliContent = "$orderParam&$sign"
            aliPay(activity, payRequest, callback)
        }

        /**
         * 支付宝支付
         */
        fun aliPay(activity: Activity, request: PayRequest, callback: IObserverListener<PayResponse>?) {
            // payV2 blocks until the Alipay flow finishes, so it runs inside the Observable, and
            // the result map is emitted only once the user is done. The true argument is passed
            // through to payV2 unchanged.
            Observable.create<Map<String, String>> {
                val alipay = PayTask(activity)
                Timber.d(request.aliContent)
                val result = alipay.payV2(request.aliContent, true)
                it.onNext(result)
                it.onComplete()
            }
                .compose(RxUtils.mainScheduler())
                .flatMap {
                    // Only "9000" becomes a successful PayResponse. "8000" reports that the result
                    // is still being confirmed, "6001" reports a cancellation, and any other
                    // status, including a missing one, reports a plain payment failure. All three
                    // errors carry code PAY_FAILURE and level TOAST.
                    when (it["resultStatus"]) {
                        "9000" -> Observable.just(PayResponse(ErrorHandler.SUCCESS, ""))
                        "8000" -> Observable.error(
                            ApiException(
                                ErrorHandler.PAY_FAILURE,
                                "支付结果确认中",
                                errorLevel = HandlerLevel.TOAST
                            )
                        )
                        "6001" -> Observable.error(
                            ApiException(
                                ErrorHandler.PAY_FAILURE,
                                "支付取消",
                                errorLevel = HandlerLevel.TOAST
                            )
                        )
                        else -> Observable.error(
                            ApiException(
                                ErrorHandler.PAY_FAILURE,
                                "支付失败",
                                errorLevel = HandlerLevel.TOAST
                            )
                        )
                    }
                }
                .subscribe(object : RxObserver<PayResponse>(callback) {})
        }

        /**
         * Returns the seven fixed Alipay request entries. biz_content is a JSON string assembled
         * by concatenation: price goes in through Double's toString, so 9.9 becomes "9.9" and 10.0
         * becomes "10.0".
         */
        private fun buildOrderParamMap(
            appid: String,
            price: Double,
            title: String,
            body: String): Map<String, String> {
            val keyValues = HashMap<String, String>()
            keyValues["app_id"] = appid
            keyValues["biz_content"] = "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\"" +
                    ",\"total_amount\":\"" + price + "\"" +
                    ",\"subject\":\"" + title + "\"" +
                    ",\"body\":\"" + body + "\"" +
                    ",\"out_trade_no\":\"" + getOutTradeNo() + "\"}"
            keyValues["charset"] = "utf-8"
            keyValues["method"] = "alipay.trade.app.pay"
            keyValues["sign_type"] = "RSA2"
            keyValues["timestamp"] = insuranceFormat.format(Date())
            keyValues["version"] = "1.0"
            return keyValues
        }

        /**
         * Joins the entries as URL-encoded key=value pairs separated by "&", in HashMap iteration
         * order. For example, {a=1, b=x y} gives "a=1&b=x+y". The last pair is appended outside
         * the loop so the string has no trailing "&". The map must have at least one entry,
         * because keys[keys.size - 1] is read unconditionally.
         */
        fun buildOrderParam(map: Map<String, String>): String {
            val keys = ArrayList(map.keys)
            val sb = StringBuilder()
            for (i in 0 until keys.size - 1) {
                val key = keys[i]
                val value = map[key]
                sb.append(buildKeyValue(key, value, true))
                sb.append("&")
            }

            val tailKey = keys[keys.size - 1]
            val tailValue = map[tailKey]
            sb.append(buildKeyValue(tailKey, tailValue, true))

            return sb.toString()
        }

        /**
         * With isEncode true, the value is URL-encoded as UTF-8, and the raw value is kept if that
         * encoding is unsupported; with false, it is appended as is, the form used for the text
         * that gets signed.
         */
        private fun buildKeyValue(key: String, value: String?, isEncode: Boolean): String {
            val sb = StringBuilder()
            sb.append(key)
            sb.append("=")
            if (isEncode) {
                try {
                    sb.append(URLEncoder.encode(value, "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    sb.append(value)
                }

            } else {
                sb.append(value)
            }
            return sb.toString()
        }

        /**
         * Signs the entries in sorted key order: for the map from buildOrderParamMap, that is
         * app_id, biz_content, charset, method, sign_type, timestamp, version. The pairs are
         * joined unencoded with "&" and passed to sign. The Base64 signature is then URL-encoded,
         * since it is appended to a query string. If sign returns null, the result is just
         * "sign=".
         */
        private fun getSign(map: Map<String, String>, rsaKey: String): String {
            val keys = ArrayList(map.keys)
            // key排序
            Collections.sort(keys)

            val authInfoBuilder = StringBuilder()
            for (i in 0 until keys.size - 1) {
                val key = keys[i]
                val value = map[key]
                authInfoBuilder.append(buildKeyValue(key, value, false))
                authInfoBuilder.append("&")
            }

            val tailKey = keys[keys.size - 1]
            val tailValue = map[tailKey]
            authInfoBuilder.append(buildKeyValue(tailKey, tailValue, false))

            val oriSign = sign(authInfoBuilder.toString(), rsaKey)
            var encodedSign = ""

            try {
                encodedSign = URLEncoder.encode(oriSign ?: "", "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            return "sign=$encodedSign"
        }

        /**
         * Ten characters of month, day, hour, minute and second, followed by nextInt in decimal,
         * cut to 15 characters. The tail is therefore the first five characters of the random
         * number, and it can start with "-" when nextInt is negative.
         */
        private fun getOutTradeNo(): String {
            val dateFormat = SimpleDateFormat("MMddHHmmss", Locale.getDefault())
            val date = Date()
            var key = dateFormat.format(date)
            val random = Random()
            key += random.nextInt()
            key = key.substring(0, 15)
            return key
        }

        /**
         * Decodes the key text with the project's Base64 helper into PKCS#8 bytes, signs the UTF-8
         * bytes of content with SHA256WithRSA and returns the signature Base64-encoded. Any
         * exception along the way is printed and turned into null, which getSign writes as an
         * empty signature.
         */
        private fun sign(content: String, privateKey: String): String? {
            try {
                val priKey = PKCS8EncodedKeySpec(Base64.decode(privateKey))
                val keyFactory = KeyFactory.getInstance(ALGORITHM)
                val privateK = keyFactory.generatePrivate(priKey)
                val signature = Signature.getInstance(SIGN_SHA256RSA_ALGORITHMS)
                signature.initSign(privateK)
                signature.update(content.toByteArray(charset(DEFAULT_CHARSET)))
                val signed = signature.sign()
                return Base64.encode(signed)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }
    }
}
