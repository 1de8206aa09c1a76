/*
 * Declares the backend endpoints as one Retrofit interface: each method posts to a fixed JSON
 * path, sends its argument as the JSON body through the Gson converter, and returns an RxJava
 * Observable of ApiResponse around the expected payload. Callers get an implementation from
 * ICareRequest.get().mCareApi, which binds these paths to the base URL and the shared OkHttp
 * client. No request is sent until the Observable is subscribed. Endpoints that page their results
 * return ListResult, and the others return a plain List or a single entity.
 */
package com.raltazo.base.io.request

import com.raltazo.base.objects.ApiResponse
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.entity.AfterSaleProgress
import com.raltazo.base.objects.entity.Announce
import com.raltazo.base.objects.entity.CourseDetail
import com.raltazo.base.objects.entity.CourseHistory
import com.raltazo.base.objects.entity.CourseItem
import com.raltazo.base.objects.entity.DailyNews
import com.raltazo.base.objects.entity.ExamResult
import com.raltazo.base.objects.entity.ExamSystem
import com.raltazo.base.objects.entity.FamousTeacher
import com.raltazo.base.objects.entity.FeedbackInfo
import com.raltazo.base.objects.entity.OrderItem
import com.raltazo.base.objects.entity.PageCover
import com.raltazo.base.objects.entity.PayRequest
import com.raltazo.base.objects.entity.ProActivity
import com.raltazo.base.objects.entity.Recommend
import com.raltazo.base.objects.entity.StudyMotto
import com.raltazo.base.objects.entity.StudyStatistic
import com.raltazo.base.objects.entity.SubjectInfo
import com.raltazo.base.objects.entity.UploadCredential
import com.raltazo.base.objects.entity.User
import com.raltazo.base.objects.entity.Welfare
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Without this annotation, Kotlin compiles the Map<String, Any> parameters as Map<String, ?
 * extends Object>. Retrofit refuses parameter types that contain a wildcard, so each such method
 * would fail when first called.
 */
@JvmSuppressWildcards
interface ICareApi {

    /*用户模块*/

    @POST("/wxLogin/wxLogin.json")
    fun wxLogin(@Body body: Map<String, Any>): Observable<ApiResponse<User>>

    @POST("/member/tMember/logOff.json")
    fun userAccountLogOffRegister(): Observable<ApiResponse<String>>

    @POST("/wxLogin/loginByAccount.json")
    fun accountLogin(@Body body: Map<String, Any>): Observable<ApiResponse<User>>

    /**
     * Paths start with a slash, so Retrofit resolves them against the host root of the base URL
     * and drops any path segment the base URL has.
     */
    @POST("/member/tMember/queryUserInfo.json")
    fun getUserInfo(): Observable<ApiResponse<User>>

    /**
     * The User instance is serialized whole as the body; with Void as the payload type, only the
     * wrapper fields of the reply carry information.
     */
    @POST("/member/tMember/edit.json")
    fun updateUserInfo(@Body user: User): Observable<ApiResponse<Void>>

    /**
     * As with every map-bodied method here, the map is posted as given, and nothing on this side
     * checks its keys or value types, so a misspelled key reaches the server unchanged.
     */
    @POST("/member/tMember/sentVerificationCode.json")
    fun getSmsCode(@Body body: Map<String, Any>): Observable<ApiResponse<String>>

    @POST("/member/tMember/modifyMemberPhoneWithCode.json")
    fun modifyUserPhone(@Body body: Map<String, Any>): Observable<ApiResponse<String>>

    @POST("/member/tMember/queryMembershipNumber.json")
    fun queryMemberActivityInfo(): Observable<ApiResponse<ProActivity>>

    @POST("/member/tMemberStatistics/queryStatisticsInfoById.json")
    fun getStudyStatistic(@Body body: Map<String, Any>): Observable<ApiResponse<StudyStatistic>>

    /**
     * Returns a plain List rather than a ListResult, unlike the paged list endpoints that follow.
     */
    @POST("/exam/app/listEroorExam.json")
    fun getWrongAnswerList(@Body body: Map<String, Any>): Observable<ApiResponse<List<SubjectInfo>>>

    @POST("/course/tCourse/queryStudyRecord.json")
    fun getStudyHistoryList(@Body body: Map<String, Any>): Observable<ApiResponse<List<CourseHistory>>>

    /**
     * Replies with a Boolean payload, while deleteStudyHistory replies with a String, so callers
     * must check each result type separately.
     */
    @POST("/exam/app/deleteErrorExamRecord.json")
    fun deleteWrongQuestion(@Body body: Map<String, Any>): Observable<ApiResponse<Boolean>>

    @POST("/course/tCourse/deleteStudyRecord.json")
    fun deleteStudyHistory(@Body body: Map<String, Any>): Observable<ApiResponse<String>>

    @POST("/knowledge/tMotto/list.json")
    fun getStudyPersonMotto(@Body body: Map<String, Any>): Observable<ApiResponse<ListResult<StudyMotto>>>

    @POST("/home/pageBanner.json")
    fun getIndexBannerOrRecommend(@Body body: Map<String, Any>): Observable<ApiResponse<ListResult<Recommend>>>

    @POST("/home/pageTeacher.json")
    fun getIndexTeacher(@Body body: Map<String, Any>): Observable<ApiResponse<ListResult<FamousTeacher>>>

    @POST("/home/pageNews.json")
    fun getIndexNews(@Body body: Map<String, Any>): Observable<ApiResponse<ListResult<DailyNews>>>

    @POST("/exam/app/list.json")
    fun getExamList(@Body body: Map<String, Any>): Observable<ApiResponse<ListResult<ExamSystem>>>

    @POST("/exam/app/listErrorExamSet.json")
    fun getErrorExamList(@Body body: Map<String, Any>): Observable<ApiResponse<ListResult<ExamSystem>>>

    @POST("/operations/tOpinionFeedback/list.json")
    fun requestFeedbackList(@Body body: Map<String, Any>): Observable<ApiResponse<ListResult<FeedbackInfo>>>

    @POST("/exam/app/listExamBySetId.json")
    fun getQuestionAnswerList(@Body body: Map<String, Any>): Observable<ApiResponse<List<SubjectInfo>>>

    @POST("/operations/tAnnouncement/list.json")
    fun getUserAnnounceList(@Body body: Map<String, Any>): Observable<ApiResponse<ListResult<Announce>>>

    @POST("/home/tHomeBanner/getAllCoverUrl.json")
    fun getListTopCover(): Observable<ApiResponse<List<PageCover>>>

    @POST("/operations/tOpinionFeedback/add.json")
    fun submitFeedbackComment(@Body body: Map<String, Any>): Observable<ApiResponse<String>>

    /*考试模块*/

    @POST("/exam/app/submitExamRecord.json")
    fun submitExamAnswer(@Body body: @JvmSuppressWildcards Map<String, Any>): Observable<ApiResponse<ExamResult>>

    /*订单模块*/

    @POST("/app/order/generateOrder.json")
    fun generatorOrder(@Body body: Map<String, Any>): Observable<ApiResponse<OrderItem>>

    /**
     * The ListResult wrapper holds one page of OrderItem entries, while orderDetail returns a
     * single OrderItem for one order.
     */
    @POST("/app/order/pageMyOrder.json")
    fun getOrderList(@Body body: Map<String, Any>): Observable<ApiResponse<ListResult<OrderItem>>>

    @POST("/app/order/orderDetail.json")
    fun getOrderDetail(@Body body: Map<String, Any>): Observable<ApiResponse<OrderItem>>

    @POST("/app/order/payOrder.json")
    fun getPayInfo(@Body body: Map<String, Any>): Observable<ApiResponse<PayRequest>>

    @POST("/app/order/returnOrderProgress.json")
    fun getAfterSaleProgressInfo(@Body body: Map<String, Any>): Observable<ApiResponse<AfterSaleProgress>>

    @POST("/app/order/returnOrder.json")
    fun submitOrderAfterSale(@Body body: Map<String, Any>): Observable<ApiResponse<String>>

    @POST("/app/order/revokeReturnOrder.json")
    fun revertOrderAfterSale(@Body body: Map<String, Any>): Observable<ApiResponse<String>>

    @POST("/app/order/evaluateOrder.json")
    fun submitOrderComment(@Body body: Map<String, Any>): Observable<ApiResponse<String>>

    @POST("/app/order/updateOrderStatus.json")
    fun updateOrderStatus(@Body body: Map<String, Any>): Observable<ApiResponse<String>>

    /*课程模块*/

    @POST("/course/tCourse/list.json")
    fun getCourseList(@Body body: Map<String, Any>): Observable<ApiResponse<ListResult<CourseItem>>>

    @POST("/course/tCourse/queryCourseInfo.json")
    fun getCourseInfo(@Body body: Map<String, Any>): Observable<ApiResponse<CourseDetail>>

    @POST("/course/tCourse/updateStudyRate.json")
    fun updateCourseStudy(@Body body: Map<String, Any>): Observable<ApiResponse<String>>

    /*会员商品模块*/

    @POST("/app/memberOrder/generateOrder.json")
    fun generatorMemberOrder(): Observable<ApiResponse<OrderItem>>

    /**
     * Member orders use their own /app/memberOrder paths, parallel to the regular order calls, and
     * return the same OrderItem and PayRequest types.
     */
    @POST("/app/memberOrder/payOrder.json")
    fun getPayMemberInfo(@Body body: Map<String, Any>): Observable<ApiResponse<PayRequest>>

    @POST("/app/memberOrder/updateOrderStatus.json")
    fun updatePayMemberStatus(@Body body: Map<String, Any>): Observable<ApiResponse<String>>

    /*公共模块*/

    @POST("/oss/buildStsCredential.json")
    fun getOssCredential(): Observable<ApiResponse<UploadCredential>>

    /*福利模块*/

    @POST("/tWelfare/tWelfare/list.json")
    fun getWelfareList(@Body body: Map<String, Any>): Observable<ApiResponse<ListResult<Welfare>>>

    /**
     * Like deleteWrongQuestion, this call returns its outcome as a Boolean payload inside
     * ApiResponse.
     */
    @POST("/tWelfare/tWelfare/hurryUp.json")
    fun hurryUpWelfare(@Body body: Map<String, Any>): Observable<ApiResponse<Boolean>>

}
