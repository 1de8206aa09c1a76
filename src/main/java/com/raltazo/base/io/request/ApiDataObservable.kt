/*
 * Turns calls on one shared API service object into Observables that emit only the payload of a
 * successful response, or fail with an ApiException that carries the server's code and message.
 * Most public methods build a parameter map whose keys are the server's field names and call one
 * service method. They then compose the reply through one of three private transformers: one
 * returns the data part, one substitutes a fixed message when a string payload is null, and one
 * returns only the list inside a paged result. Everything lives in the companion object, so
 * callers use the class name and never create an instance.
 */
package com.raltazo.base.io.request

import com.raltazo.base.feature.exception.ApiException
import com.raltazo.base.objects.ApiResponse
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.entity.Announce
import com.raltazo.base.objects.entity.ExamAnswer
import com.raltazo.base.objects.entity.FeedbackInfo
import com.raltazo.base.objects.entity.User
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * The class holds no instance state; its companion object is its whole behavior.
 */
class ApiDataObservable {
    companion object {
        /**
         * Initialized once, when the companion is first used, so the first call to any method here
         * triggers ICareRequest.get(). Every request then goes through this same service
         * reference.
         */
        private val mApiService = ICareRequest.get().mCareApi

        /**
         * 将后台返回的数据统一处理，判断是否是成功，并将data部分返回
         */
        private fun <T> transformToResult() = ObservableTransformer<ApiResponse<T>, T> { upstream ->
            upstream.flatMap {
                // flatMap lets each response become either one item or an error. A rejected
                // response reaches subscribers through onError rather than as a value.
                if (it.isSuccess) {
                    // In RxJava 2, Observable.just rejects null. A successful response whose data
                    // is null therefore ends the stream with an error instead of emitting an item.
                    // For string payloads, transformEmptyToString avoids this.
                    Observable.just(it.data)
                } else {
                    // The failure keeps the server's own code and msg, so callers can tell one
                    // server error from another by inspecting the ApiException.
                    Observable.error(ApiException(it.code, it.msg))
                }
            }
        }

        /**
         * 将后台返回的数据统一处理，判断是否是成功，并将data部分返回，data为空时返回默认提示
         */
        private fun transformEmptyToString() = ObservableTransformer<ApiResponse<String>, String> { upstream ->
            upstream.flatMap {
                if (it.isSuccess) {
                    // With the Elvis fallback, a successful response always emits exactly one
                    // non-null String. A null data emits the fixed message instead.
                    Observable.just(it.data ?: "请求成功！")
                } else {
                    // Failure handling is the same as in transformToResult.
                    Observable.error(ApiException(it.code, it.msg))
                }
            }
        }

        /**
         * 将后台返回的数据统一处理，判断是否是成功，并将data中的list部分返回
         */
        private fun <T> transformToListResult() = ObservableTransformer<ApiResponse<ListResult<T>>, List<T>> { upstream ->
            upstream.flatMap {
                // This merges three failure cases into one null: an unsuccessful response, a
                // successful one with no data, and a successful one whose data has no list. For
                // example, isSuccess true with data null gives null here, so the stream errors
                // using the response's code and msg even though the server reported success.
                val data = if (it.isSuccess) it.data?.list else null
                if (data != null) {
                    // The `!!` depends on the null check above. The list read again here is the
                    // same one that was just checked.
                    Observable.just(it.data!!.list)
                } else {
                    Observable.error(ApiException(it.code, it.msg))
                }
            }
        }

        /**
         * 微信登录，返回用户信息
         */
        fun wxLogin(code: String): Observable<User> {
            // The map key "code" is the login code passed in, not the response code that the
            // transformer checks.
            return mApiService.wxLogin(mutableMapOf("code" to code))
                .compose(transformToResult())
        }

        /**
         * 账号登录，返回用户信息
         */
        fun accountLogin(account: String, password: String): Observable<User> {
            // The credentials are sent as given, under the server field names loginName and
            // password. No trimming or validation happens here.
            return mApiService.accountLogin(mutableMapOf("loginName" to account, "password" to password))
                .compose(transformToResult())
        }

        /**
         * 获取用户信息，返回用户信息就行
         */
        fun getUserInfo(): Observable<User> {
            // This call takes no parameters, so any user context must come from the service layer
            // itself.
            return mApiService.getUserInfo().compose(transformToResult())
        }

        /**
         * 查询 会员活动 信息
         */
        fun getMemberActivity() = mApiService.queryMemberActivityInfo().compose(transformToResult())

        /**
         * 更新用户信息 信息
         */
        fun updateUserInfo(user: User) = mApiService.updateUserInfo(user)
            .map { if (it.isSuccess) user else throw ApiException(it.code, it.msg) }

        /**
         * 获取验证码
         */
        fun getSmsCode(phone: String): Observable<String> {
            // The declared return type fixes the transformer's T as String. A successful reply
            // without data still ends in an error (see the note on Observable.just above).
            return mApiService.getSmsCode(mutableMapOf("phone" to phone)).compose(transformToResult())
        }

        /**
         * 修改电话号码，需要校验验证码
         */
        fun modifyPhoneWithSmsCode(code: String, phone: String): Observable<String> {
            // The emitted String is the response's data, not the phone number that was submitted.
            return mApiService.modifyUserPhone(mutableMapOf("code" to code, "phone" to phone)).compose(transformToResult())
        }

        /**
         *分页查询公告列表
         */
        fun getUserAnnounceList(type: String, page: Int, limit: Int): Observable<ListResult<Announce>> {
            // This emits the whole ListResult, including any paging fields it carries. page and
            // limit are forwarded unchecked.
            return mApiService.getUserAnnounceList(mutableMapOf("locationSmallClass" to type, "page" to page, "limit" to limit))
                .compose(transformToResult())
        }

        /**
         * 用户注销
         */
        fun accountLogoff() = mApiService.userAccountLogOffRegister().compose(transformToResult())

        /**
         * 获取用户学习数据信息
         */
        fun getStudyInfo(id: String) = mApiService.getStudyStatistic(mutableMapOf("id" to id)).compose(transformToResult())

        /**
         * 获取每日知识分页信息
         */
        fun getUserMotto(page: Int, limit: Int) = mApiService.getStudyPersonMotto(mutableMapOf("page" to page, "limit" to limit))
            .compose(transformToListResult())

        /**
         * 获取首页的广告图片
         */
        fun getIndexBannerList() = mApiService.getIndexBannerOrRecommend(mutableMapOf("type" to 1)).compose(transformToResult())

        /**
         * 获取首页的精品课程推荐
         */
        fun getIndexRecommendList() = mApiService.getIndexBannerOrRecommend(mutableMapOf("type" to 2)).compose(transformToResult())

        /**
         * 获取首页的每日资讯
         */
        fun getIndexNews(page: Int, size: Int) = mApiService.getIndexNews(mutableMapOf("page" to page, "limit" to size))
            .compose(transformToResult())

        /**
         * 获取首页的优秀教师
         */
        fun getIndexGoodTeacher(page: Int, limit: Int) = mApiService.getIndexTeacher(mutableMapOf("page" to page, "limit" to limit))
            .compose(transformToResult())

        /**
         * 获取OSS 上传服务的凭证
         */
        fun getOssCredential() = mApiService.getOssCredential().compose(transformToResult())

        /**
         * 获取福利列表
         */
        fun getWelfareList(page: Int, limit: Int) = mApiService.getWelfareList(mutableMapOf("page" to page, "limit" to limit))
            .compose(transformToResult())

        /**
         * 催一下福利
         */
        fun hurryUpWelfare(id: String) = mApiService.hurryUpWelfare(mutableMapOf("id" to id)).compose(transformToResult())

        /**
         * 获取封面列表
         */
        fun getListTopCover() = mApiService.getListTopCover().compose(transformToResult())

        /**
         * 查询考试列表
         */
        fun getExamList(page: Int, limit: Int) = mApiService.getExamList(mutableMapOf("page" to page, "limit" to limit))
            .compose(transformToResult())

        /**
         * 查询错题考试列表
         */
        fun getErrorExamList(page: Int, limit: Int) = mApiService.getErrorExamList(mutableMapOf("page" to page, "limit" to limit))
            .compose(transformToResult())

        /**
         * 查询考试题目及答案
         */
        fun getQuestionSheet(id: String) = mApiService.getQuestionAnswerList(mutableMapOf("id" to id))
            .compose(transformToResult())

        /**
         * 查询错题列表
         */
        fun getWrongQuestionList(id: String) = mApiService.getWrongAnswerList(mutableMapOf("examSetId" to id))
            .compose(transformToResult())

        /**
         * 删除错题
         */
        fun deleteWrongQuestion(examId: String) = mApiService.deleteWrongQuestion(mutableMapOf("examId" to examId))
            .compose(transformToResult())

        /**
         * 提交考试答案
         */
        fun submitExamAnswer(examSetId: String, exams: List<ExamAnswer>) =
            mApiService.submitExamAnswer(mutableMapOf("examSetId" to examSetId, "exams" to exams))
                .compose(transformToResult())

        /**
         * 课程列表
         */
        fun getCourseList(page: Int, limit: Int) = mApiService.getCourseList(mutableMapOf("page" to page, "limit" to limit))
            .compose(transformToResult())

        /**
         * 课程详情
         */
        fun getCourseInfo(courseId: String) = mApiService.getCourseInfo(mutableMapOf("id" to courseId))
            .compose(transformToResult())

        /**
         * 学习记录列表
         */
        fun getStudyHistoryList(page: Int, limit: Int) =
            mApiService.getStudyHistoryList(mutableMapOf("page" to page, "limit" to limit))
                .compose(transformToResult())


        /**
         * 删除学习记录列表
         */
        fun deleteStudyHistory(ids: List<String>) =
            mApiService.deleteStudyHistory(mutableMapOf("ids" to ids))
                .compose(transformEmptyToString())

        /**
         * 更新 课程 视频学习进度
         */
        fun updateCourseStudy(courseId: String, sectionId: String, duration: Int, videoProgress: Long): Observable<String> {
            // The map is typed as String to Any explicitly, so the later Int and Long entries can
            // be added. Inferring the type from the first pair alone would give a map of String to
            // String. For example, courseId "c1", sectionId "s3", duration 120 and videoProgress
            // 45000L produce a four-entry map.
            val params = mutableMapOf<String, Any>("courseId" to courseId).also {
                it["sectionId"] = sectionId
                it["duration"] = duration
                it["videoProgress"] = videoProgress
            }
            // transformEmptyToString means a successful update with no data still emits a String,
            // so subscribers always get a value on success.
            return mApiService.updateCourseStudy(params)
                .compose(transformEmptyToString())
        }

        /**
         * 查询订单列表
         */
        fun getOrderList(status: String, page: Int, limit: Int) =
            mApiService.getOrderList(mutableMapOf("orderStatus" to status, "page" to page, "limit" to limit))
                .compose(transformToResult())

        /**
         * 查询订单详情
         */
        fun getOrderDetail(orderId: String) =
            mApiService.getOrderDetail(mutableMapOf("orderId" to orderId))
                .compose(transformToResult())

        /**
         * 生成课程订单并获取订单信息
         */
        fun getCourseOrder(courseId: String) =
            mApiService.generatorOrder(mutableMapOf("courseId" to courseId))
                .compose(transformToResult())

        /**
         * 生成会员订单并获取订单信息
         */
        fun getMemberOrder() =
            mApiService.generatorMemberOrder()
                .compose(transformToResult())

        /**
         * 获取支付订单的信息
         */
        fun getPayParams(orderNo: String, payMethod: Int) =
            mApiService.getPayInfo(mutableMapOf("orderNo" to orderNo, "payMethod" to payMethod, "payPlatform" to 1))
                .compose(transformToResult())

        /**
         * 更新订单支付状态
         */
        fun updateOrderStatus(orderNo: String, payMethod: Int) =
            mApiService.updateOrderStatus(mutableMapOf("orderNo" to orderNo, "payMethod" to payMethod, "payPlatform" to 1))
                .compose(transformToResult())

        /**
         * 提交订单评论
         */
        fun submitOrderComment(orderId: String?, star: Int?, comment: String?, picList: MutableList<String>): Observable<String> {
            // picList is always sent, even when empty. The other three keys are added only when
            // their argument is non-null, so the server sees the key missing rather than null. For
            // example, orderId "o1", star null and comment "good" send picList, orderId and
            // content.
            val params = mutableMapOf<String, Any>("picList" to picList).also {
                if (orderId != null) {
                    it["orderId"] = orderId
                }
                if (star != null) {
                    it["star"] = star
                }
                if (comment != null) {
                    // The comment argument is sent under the server key content.
                    it["content"] = comment
                }
            }
            // This uses transformToResult, so unlike updateCourseStudy, a successful reply with
            // null data does not become a default message.
            return mApiService.submitOrderComment(params).compose(transformToResult())
        }

        /**
         * 提交订单售后申请
         */
        fun submitOrderAfterSale(orderId: String?, applyReason: String?, applyReasonPicList: List<String>): Observable<String> {
            // This follows the same pattern as submitOrderComment. applyReasonPicList is always
            // present, while orderId and applyReason appear only when non-null.
            val params = mutableMapOf<String, Any>("applyReasonPicList" to applyReasonPicList).also {
                if (orderId != null) {
                    it["orderId"] = orderId
                }
                if (applyReason != null) {
                    it["applyReason"] = applyReason
                }
            }
            // The emitted String is the response data; it fails the same way if that data is null.
            return mApiService.submitOrderAfterSale(params).compose(transformToResult())
        }

        /**
         * 撤销售后申请
         */
        fun revertOrderAfterSale(orderId: String) =
            mApiService.revertOrderAfterSale(mutableMapOf("orderId" to orderId))
                .compose(transformToResult())

        /**
         * 售后申请进度
         */
        fun getSaleProgressInfo(orderId: String) =
            mApiService.getAfterSaleProgressInfo(mutableMapOf("orderId" to orderId))
                .compose(transformToResult())

        /**
         * 获取会员订单支付信息
         */
        fun getMemberPayInfo(orderNo: String, payMethod: Int) =
            mApiService.getPayMemberInfo(mutableMapOf("orderNo" to orderNo, "payMethod" to payMethod, "payPlatform" to 1))
                .compose(transformToResult())

        /**
         * 更新会员订单支付状态
         */
        fun updateMemberPayInfo(orderNo: String, payMethod: Int) =
            mApiService.updatePayMemberStatus(mutableMapOf("orderNo" to orderNo, "payMethod" to payMethod, "payPlatform" to 1))
                .compose(transformToResult())

        /**
         * 提交用户反馈
         */
        fun submitFeedbackComment(contact: String?, type: String, comment: String?, picList: MutableList<String>): Observable<String> {
            //mapOf 无法添加contact 和 comment 两个可能为null的数据
            val params = mutableMapOf<String, Any>("imageList" to picList).also {
                // The picture list goes out under the key imageList, not picList as in the order
                // comment call.
                if (contact != null) {
                    it["contact"] = contact
                }
                // type is non-null, so it is always sent.
                it["type"] = type
                if (comment != null) {
                    // As in the order comment call, the free text is sent under the key content.
                    it["content"] = comment
                }
                // Every feedback submission carries the fixed platform value 2, whatever the
                // arguments.
                it["platform"] = 2
            }
            return mApiService.submitFeedbackComment(params).compose(transformToResult())
        }

        /**
         * 查询反馈意见列表
         */
        fun getFeedbackInfoList(page: Int, limit: Int): Observable<ListResult<FeedbackInfo>> {
            // queryFrom is fixed at 2 for every request. Only page and limit vary with the
            // arguments.
            val params = mutableMapOf<String, Any>("queryFrom" to 2, "page" to page, "limit" to limit)
            // The full ListResult of FeedbackInfo is emitted rather than just its list, so paging
            // fields stay available to the caller.
            return mApiService.requestFeedbackList(params).compose(transformToResult())
        }
    }
}
