/*
 * Uploads a local file to an OSS bucket and reports the outcome as an RxJava Observable of
 * UploadResult values. initOssClient must run first, because it builds the client from STS
 * credentials and assigns the lateinit oss field; an upload before that fails when the field is
 * read. uploadFile does nothing until subscription. startUpload then names the object under
 * avatar/ with a random UUID and emits percentage progress. On success it emits the public URL,
 * built from urlPrefix and the object name, and completes; on failure it emits an ApiException.
 * The subscribing thread stays blocked until the SDK task finishes.
 */
package com.raltazo.base.feature.upload

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.raltazo.base.BaseApplication
import com.raltazo.base.feature.exception.ApiException
import com.raltazo.base.feature.exception.ErrorHandler
import com.raltazo.base.objects.entity.Credentials
import com.raltazo.base.objects.entity.UploadResult
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.UUID
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

/**
 *    Description: OSS上传管理器（阿里云）
 *    1 根据文件路径上传文件到阿里Oss
 *    2 在上传之后返回上传结果，返回成功的url 以及 上传过程中的进度
 */
class OssUpload {

    private val endPoint = System.getProperty("icare.oss.endpoint", "https://oss-cn-beijing.aliyuncs.com")
    private val bucket = "health-care-prod"
    /**
     * When the endpoint property is set, the URL takes a path style: for example, a value ending
     * in a slash becomes endpoint without that slash plus "/health-care-prod/". Otherwise the
     * bucket is placed in the host name.
     */
    private val urlPrefix = System.getProperty("icare.oss.endpoint")?.let { "${it.trimEnd('/')}/$bucket/" }
        ?: "https://$bucket.oss-cn-beijing.aliyuncs.com/"

    /**
     * Only initOssClient sets this to true, and nothing here resets it.
     */
    var sdkInit: Boolean = false

    lateinit var oss :OSS

    companion object {
        /**
         * The singleton is created on first access, under a lock.
         */
        val instance : OssUpload by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            OssUpload()
        }
        /**
         * Java callers see this as sharedInstance().
         */
        @JvmName("sharedInstance") fun getInstance() = instance
    }

    //初始化
    fun initOssClient(credential: Credentials){
        // Each request gets 15-second connection and socket timeouts, up to 5 requests run in
        // parallel, and a failed request is retried at most 2 times.
        val conf = ClientConfiguration().apply {
            this.connectionTimeout = 15 * 1000
            this.socketTimeout = 15 * 1000
            this.maxConcurrentRequest = 5
            this.maxErrorRetry = 2
        }
        OSSLog.enableLog()
        //使用 STS 临时凭证鉴权
        val credentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(credential.accessKeyId,credential.accessKeySecret,credential.securityToken)
        // Each call builds a new client and replaces the previous one.
        oss = OSSClient(BaseApplication.instance().applicationContext,endPoint,credentialProvider,conf)
        sdkInit = true
    }

    // 上传结果通过 Observable 传出（进度与最终url）
    fun uploadFile(filePath :String): Observable<UploadResult> {
        // Each subscription starts its own upload with a new object name.
        return Observable.create (ObservableOnSubscribe<UploadResult> {
            startUpload(filePath,it)
        })
    }

    //开始上传，文件名为 avatar/ 下的随机UUID
    private fun startUpload(filePath: String, it: ObservableEmitter<UploadResult>) {
        // A fresh UUID keeps repeated uploads from overwriting each other. The .png extension is
        // fixed whatever the source file is.
        val fileName = "avatar/${UUID.randomUUID()}.png"
        val imageUrl = "$urlPrefix$fileName"
        // 构造上传请求。
        val put = PutObjectRequest(bucket, fileName, filePath)
        //设置进度回调
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
            Timber.d("currentSize: $currentSize totalSize: $totalSize")
            // Progress is a whole percentage, for example 512 of 2048 bytes gives 25.
            it.onNext(UploadResult.progressInstance((currentSize.toFloat() / totalSize.toFloat() * 100).toInt()))
        }

        //进行上传操作 并设置返回监听
        val task = oss.asyncPutObject(put, object :
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                // 上传成功。
                Timber.d("UploadSuccess: $imageUrl")
                it.onNext(UploadResult.urlInstance(imageUrl))
                it.onComplete()
            }
            override fun onFailure(
                request: PutObjectRequest,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // 请求异常。
                var error: String? = null
                clientException?.apply {
                    // 本地异常如网络异常等。
                    Timber.e(clientException, "Client Error!")
                    // If a client error comes with a null message, the fallback text below is
                    // used.
                    error = message
                }

                // Because this block runs after the client block, a service message replaces any
                // client message when both are present.
                serviceException?.apply {
                    // 服务异常。
                    error = rawMessage
                    Timber.e("Service ErrorCode ${errorCode}")
                    Timber.e("Service RequestId ${requestId}")
                    Timber.e("Service HostId${hostId}")
                    Timber.e("Service RawMessage${rawMessage}")
                }
                // When neither exception supplies text, the generic upload error message is sent
                // instead.
                val exception = ApiException(ErrorHandler.UPLOAD_FAIL,error ?: "上传出错！")
                it.onError(exception)
            }
        })
        //等待任务
        task.waitUntilFinished()

    }




}
