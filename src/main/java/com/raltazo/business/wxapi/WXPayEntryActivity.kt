/*
 * Hands WeChat's intents to IWXAPI.handleIntent in both onCreate and onNewIntent, and receives the
 * result through onResp. A pay response is mapped from its error code onto the callback stored in
 * ThirdPayHandler, which is cleared before it is called. The activity finishes after every
 * response.
 */
package com.raltazo.business.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.raltazo.base.feature.exception.ApiException
import com.raltazo.base.feature.exception.ErrorHandler
import com.raltazo.base.feature.pay.ThirdPayHandler
import com.raltazo.base.objects.entity.PayResponse
import com.raltazo.base.objects.enums.HandlerLevel
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付结果（微信按约定回调 <applicationId>.wxapi.WXPayEntryActivity）：结果交给发起支付时的
 * ThirdPayHandler.wxPayCallBack，然后关闭
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, ThirdPayHandler.WX_APP_ID)
        // An intent WeChat did not send finishes at once.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent returns the newest one.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * Requests from WeChat are ignored.
     */
    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Each payment reports once.
            val callback = ThirdPayHandler.wxPayCallBack
            ThirdPayHandler.wxPayCallBack = null
            when (resp.errCode) {
                // ERR_OK reports success with empty fields. A cancel and every other code both
                // report PAY_FAILURE, with different messages.
                BaseResp.ErrCode.ERR_OK -> callback?.onSuccess("", PayResponse(ErrorHandler.SUCCESS, ""))
                BaseResp.ErrCode.ERR_USER_CANCEL ->
                    callback?.onFailure(ApiException(ErrorHandler.PAY_FAILURE, "支付取消", HandlerLevel.TOAST))
                else -> callback?.onFailure(ApiException(ErrorHandler.PAY_FAILURE, "支付失败", HandlerLevel.TOAST))
            }
        }
        // Runs for every response type, not only payments.
        finish()
    }
}
