/*
 * Keeps the signed-in user's data for screens as read-only LiveData fields, each backed by a
 * lazily created MediatorLiveData holder. Each loading method asks UserRepository for a request
 * LiveData and attaches it to the matching holder. It then re-posts every Resource that request
 * emits and detaches the request once a Resource reports isUnbind. Login, user info, profile
 * edits, avatar upload and phone change all feed the same user holder, so observers of user see
 * whichever of these posted last. logout resets four holders and ends the chat session, while the
 * motto, history-deletion, SMS and logoff calls hand back the repository result directly and touch
 * no holder.
 */
package com.raltazo.business.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.raltazo.base.feature.chat.ChatService
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.entity.Announce
import com.raltazo.base.objects.entity.CourseHistory
import com.raltazo.base.objects.entity.ProActivity
import com.raltazo.base.objects.entity.StudyStatistic
import com.raltazo.base.objects.entity.User
import com.raltazo.business.repository.UserRepository

class UserViewModel : ViewModel() {
    private val userRepository = UserRepository()
    /**
     * Created on first access; six methods below write into this one holder, so the user field is
     * the shared result of login, refresh and edit calls alike.
     */
    private val userLiveData by lazy {
        MediatorLiveData<Resource<User>>()
    }

    private val studyLiveData by lazy {
        MediatorLiveData<Resource<StudyStatistic>>()
    }

    private val studyHistoryLiveData by lazy {
        MediatorLiveData<Resource<List<CourseHistory>>>()
    }

    private val messageLiveData by lazy {
        MediatorLiveData<Resource<ListResult<Announce>>>()
    }

    private val memberActivity by lazy {
        MediatorLiveData<Resource<ProActivity>>()
    }

    //用户信息
    val user: LiveData<Resource<User>>
        get() = userLiveData

    //用户学习信息
    val studyData: LiveData<Resource<StudyStatistic>>
        get() = studyLiveData

    //学习历史数据列表
    val studyHistoryData: LiveData<Resource<List<CourseHistory>>>
        get() = studyHistoryLiveData

    //用户消息列表
    val userMessageData: LiveData<Resource<ListResult<Announce>>>
        get() = messageLiveData

    //会员活动信息
    val memberActivityInfo: LiveData<Resource<ProActivity>>
        get() = memberActivity


    /**
     * 退出登录 清除用户相关的数据
     */
    fun logout() {
        // Assigns value rather than calling postValue, so logout has to be called on the main
        // thread and observers receive the finished Resource immediately instead of after a posted
        // hop.
        userLiveData.value = Resource.finish()
        studyLiveData.value = Resource.finish()
        studyHistoryLiveData.value = Resource.finish()
        messageLiveData.value = Resource.finish()
        ChatService.getInstance().chatLogout()
    }

    /**
     * 微信登录
     */
    fun wxLogin(code: String) {
        val liveData = userRepository.wxLogin(code)
        // A MediatorLiveData forwards from its sources only while it has active observers, so
        // nothing from this request reaches userLiveData until some screen is observing user.
        userLiveData.addSource(liveData) { resource ->
            userLiveData.postValue(resource)
            // Until a Resource reports isUnbind, every emission of this request is forwarded in
            // order; after that the source is removed so this request can no longer overwrite the
            // holder.
            if (resource.isUnbind) {
                userLiveData.removeSource(liveData)
            }
        }
    }

    /**
     * 通过账号和密码登录
     * @param account 账号
     * @param password 密码
     */
    fun accountLogin(account: String, password: String) {
        val data = userRepository.accountLogin(account, password)
        userLiveData.addSource(data) { resource ->
            userLiveData.postValue(resource)
            if (resource.isUnbind) {
                userLiveData.removeSource(data)
            }
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        val liveData = userRepository.getUserInfo()
        userLiveData.addSource(liveData) { resource ->
            userLiveData.postValue(resource)
            if (resource.isUnbind) {
                userLiveData.removeSource(liveData)
            }
        }
    }

    /**
     * 获取会员购买活动信息
     */
    fun getProPurchaseInfo() {
        // Same attach, forward and detach pattern as the login methods, writing into
        // memberActivity, which logout leaves as it is.
        val liveData = userRepository.getMemberShipActivityInfo()
        memberActivity.addSource(liveData) { resource ->
            memberActivity.postValue(resource)
            if (resource.isUnbind) {
                memberActivity.removeSource(liveData)
            }
        }

    }

    /**
     * 更新用户信息
     * @param user 用户信息
     */
    fun updateUserInfo(user: User) {
        val liveData = userRepository.updateUser(user)

        userLiveData.addSource(liveData) { resource ->
            userLiveData.postValue(resource)
            if (resource.isUnbind) {
                userLiveData.removeSource(liveData)
            }
        }
    }

    /**
     * 更新用户头像
     * @param user 用户信息
     * @param path 头像路径
     */
    fun updateAvatar(user: User, path: String) {
        val liveData = userRepository.updateAvatar(user, path)
        userLiveData.addSource(liveData) { resource ->
            userLiveData.postValue(resource)
            if (resource.isUnbind) {
                userLiveData.removeSource(liveData)
            }
        }

    }

    /**
     * 获取学习相关信息
     */
    fun getStudyInfo() {
        val liveData = userRepository.requestStudyInfo()
        studyLiveData.addSource(liveData) { resource ->
            studyLiveData.postValue(resource)
            if (resource.isUnbind) {
                studyLiveData.removeSource(liveData)
            }
        }
    }

    /**
     * 获取学习座右铭
     */
    fun getStudyMotto() = userRepository.requestStudyMotto(page = 1, size = 50)


    /**
     * 获取观看历史记录
     */
    fun getStudyHistoryList() {
        // Always asks for the first page of ten records; with no page parameter, studyHistoryData
        // only ever holds that first page.
        val liveData = userRepository.requestStudyHistory(page = 1, size = 10)
        studyHistoryLiveData.addSource(liveData) { resource ->
            studyHistoryLiveData.postValue(resource)
            if (resource.isUnbind) {
                studyHistoryLiveData.removeSource(liveData)
            }
        }
    }

    /**
     * 删除观看记录
     * @param ids 记录id列表
     */
    fun deleteStudyHistory(ids: List<String>) = userRepository.requestDeleteStudyHistory(ids)


    /**
     * 请求短信验证码
     * @param phone 手机号
     */
    fun getSmsCode(phone: String) = userRepository.requestSmsCode(phone)


    /**
     * 使用手机验证码修改手机号码
     * @param code 手机验证码
     * @param phone 手机号
     */
    fun modifyPhoneWithCode(code: String, phone: String): LiveData<Resource<User>> {
        // The request LiveData is both attached to userLiveData and returned, so the caller can
        // watch this phone change by itself while user is updated through the holder.
        val liveData = userRepository.modifyPhoneWithCode(code, phone)
        userLiveData.addSource(liveData) { resource ->
            userLiveData.postValue(resource)
            if (resource.isUnbind) {
                userLiveData.removeSource(liveData)
            }
        }
        return liveData
    }


    /**
     * 获取用户个人消息列表
     * @param type 消息列表类型
     * @param page 页码
     */
    fun getAnnounceList(type: String, page: Int) {
        // Page size is fixed at ten. Each call attaches its own source, so results for different
        // type or page values all post into messageLiveData, and the one posted last is what
        // observers see.
        val liveData = userRepository.getUserAnnounceList(type, page, 10)
        messageLiveData.addSource(liveData) { resource ->
            messageLiveData.postValue(resource)
            if (resource.isUnbind) {
                messageLiveData.removeSource(liveData)
            }
        }
    }


    /**
     * 请求注销账号
     */
    fun userAccountLogoff() = userRepository.requestAccountLogoff()


}
