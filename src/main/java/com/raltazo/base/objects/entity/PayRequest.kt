package com.raltazo.base.objects.entity

/**
 * A payment the server prepared: the WeChat PayReq fields, or the signed Alipay order string in
 * aliContent.
 */
class PayRequest {
    var appid: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var nonceStr: String? = null
    var sign: String? = null
    var timestamp: String? = null
    var aliContent: String? = null
}
