/*
 * Wraps the app's user-account network calls as LiveData streams for the UI layer. Each method
 * creates a fresh MutableLiveData and builds an Rx pipeline from ApiDataObservable. It hands that
 * pipeline, together with a SimpleObserverListener bound to the LiveData, to the inherited
 * observerSubscribe. It then returns the LiveData at once, so results arrive asynchronously.
 * wxLogin, accountLogin, getUserInfo, updateUser and updateAvatar write the fetched user into
 * MMKVPreference.instance.user before it reaches the observer, and requestSmsCode and
 * requestStudyInfo later read that cached user. Input checks report failures through the
 * listener's onFailure without making a request.
 */
package com.raltazo.business.repository

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.RegexUtils
import com.raltazo.base.feature.chat.ChatService
import com.raltazo.base.feature.exception.ErrorHandler
import com.raltazo.base.feature.umeng.UMengShare
import com.raltazo.base.feature.upload.OssUpload
import com.raltazo.base.io.request.ApiDataObservable
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.entity.Announce
import com.raltazo.base.objects.entity.CourseHistory
import com.raltazo.base.objects.entity.ProActivity
import com.raltazo.base.objects.entity.StudyMotto
import com.raltazo.base.objects.entity.StudyStatistic
import com.raltazo.base.objects.entity.User
import com.raltazo.base.repository.BaseRepository
import com.raltazo.business.repository.observer.SimpleObserverListener

class UserRepository : BaseRepository() {

    /**
     * 微信登陆
     */
    fun wxLogin(code: String): LiveData<Resource<User>> {
        // A new LiveData per call means every caller observes only the outcome of its own request.
        val liveData = MutableLiveData<Resource<User>>()
        val observable =
            ApiDataObservable.wxLogin(code)
                .doOnNext { user ->
                    MMKVPreference.instance.user = user
                    // Runs inside doOnNext, after the user is cached, so the chat login or
                    // registration sees the new user. The flag must be exactly true to log in;
                    // false or null leads to registration instead.
                    if (MMKVPreference.instance.isRegisterHuanxin == true) {
                        ChatService.instance.chatLogin(false, null)
                    } else {
                        ChatService.instance.chatRegister()
                    }
                    // The push alias is added after the user is stored, as the last side effect
                    // before the user is delivered.
                    UMengShare.addPushAlias()
                }
        // Because the side effects sit in doOnNext, they happen only when the login emits a user;
        // a failed login reaches the listener without touching the cache.
        observerSubscribe(observable, SimpleObserverListener(liveData))
        return liveData
    }

    /**
     * 账号登录
     */
    fun accountLogin(account: String, password: String): LiveData<Resource<User>> {
        val liveData = MutableLiveData<Resource<User>>()
        val observer = SimpleObserverListener(liveData)
        // Checks run in order, so an empty account is reported even when the password is empty
        // too. For example, ("", "") yields only the account error.
        when {
            TextUtils.isEmpty(account) -> {
                observer.onFailure(ErrorHandler.customException("账号不能为空！"))
                return liveData
            }
            TextUtils.isEmpty(password) -> {
                observer.onFailure(ErrorHandler.customException("密码不能为空！"))
                return liveData
            }
            else -> {
                // Same post-login sequence as wxLogin: cache the user, log in or register for chat
                // depending on the cached flag, then add the push alias.
                val observable =
                    ApiDataObservable.accountLogin(account, password)
                        .doOnNext { user ->
                            MMKVPreference.instance.user = user
                            if (MMKVPreference.instance.isRegisterHuanxin == true) {
                                ChatService.instance.chatLogin(false, null)
                            } else {
                                ChatService.instance.chatRegister()
                            }
                            UMengShare.addPushAlias()
                        }
                observerSubscribe(observable, observer)
            }
        }
        return liveData
    }

    /**
     * Fetches the current user from the server and replaces the cached copy before delivering it.
     */
    fun getUserInfo(): LiveData<Resource<User>> {
        val liveData = MutableLiveData<Resource<User>>()
        val observable = ApiDataObservable.getUserInfo()
            .doOnNext { updateUser ->
                MMKVPreference.instance.user = updateUser
            }
        observerSubscribe(observable, SimpleObserverListener(liveData))
        return liveData
    }

    /**
     * 获取会员活动信息
     */
    fun getMemberShipActivityInfo(): LiveData<Resource<ProActivity>> {
        val data = MutableLiveData<Resource<ProActivity>>()
        observerSubscribe(
            ApiDataObservable.getMemberActivity(),
            SimpleObserverListener(data)
        )
        return data
    }

    /**
     * 更新用户
     */
    fun updateUser(user: User): LiveData<Resource<User>> {
        val liveData = MutableLiveData<Resource<User>>()
        // The update response is discarded. The user is fetched again so that both the cache and
        // the LiveData receive the server's version rather than the object passed in.
        val observable =
            ApiDataObservable.updateUserInfo(user)
                .flatMap { ApiDataObservable.getUserInfo() }
                .doOnNext { updateUser ->
                    MMKVPreference.instance.user = updateUser
                }
        observerSubscribe(observable, SimpleObserverListener(liveData))
        return liveData
    }

    /**
     * 更新用户头像
     */
    fun updateAvatar(user: User, path: String): LiveData<Resource<User>> {
        val liveData = MutableLiveData<Resource<User>>()
        // If the upload SDK is already initialised, the file is uploaded directly. Otherwise,
        // credentials are fetched first and used to initialise the client. An upload result with
        // an empty photoUrl is filtered out, so no profile update follows it.
        val uploadObservable = if (OssUpload.instance.sdkInit) OssUpload.instance.uploadFile(path)
            .filter { it.photoUrl.isNotEmpty() }
        else {
            ApiDataObservable.getOssCredential()
                .flatMap {
                    // When the credential response carries no credentials, initOssClient is
                    // skipped and the upload is still attempted.
                    it.credentials?.let { credentials -> OssUpload.instance.initOssClient(credentials) }
                    OssUpload.instance.uploadFile(path).filter { it.photoUrl.isNotEmpty() }
                }
        }
        val observable = uploadObservable
            .flatMap {
                // Sets the uploaded URL on the caller's own User object before sending it in the
                // update.
                user.avatar = it.photoUrl
                ApiDataObservable.updateUserInfo(user)
            }
            .flatMap { ApiDataObservable.getUserInfo() }
            .doOnNext { updateUser ->
                MMKVPreference.instance.user = updateUser
            }
        observerSubscribe(observable, SimpleObserverListener(liveData))
        return liveData
    }

    /**
     * 获取学习信息
     */
    fun requestStudyInfo(): LiveData<Resource<StudyStatistic>> {
        val data = MutableLiveData<Resource<StudyStatistic>>()
        // The study statistics are requested for the user id read from the cache at call time.
        observerSubscribe(
            ApiDataObservable.getStudyInfo(MMKVPreference.instance.userId),
            SimpleObserverListener(data)
        )
        return data
    }

    /**
     * 获取学习箴言
     *
     * @param page 第几页
     * @param size 页面容量
     */
    fun requestStudyMotto(page: Int, size: Int): LiveData<Resource<List<StudyMotto>>> {
        val data = MutableLiveData<Resource<List<StudyMotto>>>()
        // The listener is built with false as its second argument, unlike most methods here, which
        // use the one-argument form.
        observerSubscribe(
            ApiDataObservable.getUserMotto(page, size),
            SimpleObserverListener(data, false)
        )
        return data
    }

    /**
     * 获取学习历史
     *
     * @param page 第几页
     * @param size 页面容量
     */
    fun requestStudyHistory(page: Int, size: Int): LiveData<Resource<List<CourseHistory>>> {
        val data = MutableLiveData<Resource<List<CourseHistory>>>()
        observerSubscribe(
            ApiDataObservable.getStudyHistoryList(page, size),
            SimpleObserverListener(data)
        )
        return data
    }

    /**
     * 删除学习历史课程
     *
     * @param ids 要删除的记录 id
     */
    fun requestDeleteStudyHistory(ids: List<String>): LiveData<Resource<String>> {
        val data = MutableLiveData<Resource<String>>()
        observerSubscribe(
            ApiDataObservable.deleteStudyHistory(ids),
            SimpleObserverListener(data)
        )
        return data
    }

    /**
     * 获取验证码
     *
     * @param phone 电话
     */
    fun requestSmsCode(phone: String): LiveData<Resource<String>> {
        val data = MutableLiveData<Resource<String>>()
        val observer = SimpleObserverListener(data)
        // The format check comes before the comparison with the bound number, so a malformed
        // number is never compared.
        if (!RegexUtils.isMobileSimple(phone)) {
            observer.onFailure(ErrorHandler.customException("请输入正确的手机号！"))
            return data
        }
        // With no cached user, mobile is null and never equals phone, so the request proceeds. For
        // example, a cached phone equal to the entered one stops the request; any other value lets
        // it through.
        val mobile = MMKVPreference.instance.user?.phone
        if (phone == mobile) {
            observer.onFailure(ErrorHandler.customException("您修改的手机号与绑定的手机号相同，无需修改！"))
            return data
        }
        observerSubscribe(
            ApiDataObservable.getSmsCode(phone),
            observer
        )
        return data
    }

    /**
     * 修改电话号码
     *
     * @param code 验证码
     * @param phone 电话号码
     */
    fun modifyPhoneWithCode(code: String, phone: String): LiveData<Resource<User>> {
        val data = MutableLiveData<Resource<User>>()
        val observer = SimpleObserverListener(data)
        if (!RegexUtils.isMobileSimple(phone)) {
            observer.onFailure(ErrorHandler.customException("请输入正确的手机号！"))
            return data
        }

        // After the phone change succeeds, the user is fetched again and delivered to the
        // LiveData.
        val observable = ApiDataObservable.modifyPhoneWithSmsCode(code, phone)
            .flatMap {
                ApiDataObservable.getUserInfo()
            }
        observerSubscribe(observable, observer)
        return data
    }

    /**
     * 获取用户公告列表
     *
     * @param page 第几页
     * @param size 页面容量
     */
    fun getUserAnnounceList(
        type: String,
        page: Int,
        size: Int
    ): LiveData<Resource<ListResult<Announce>>> {
        val data = MutableLiveData<Resource<ListResult<Announce>>>()
        // type is passed through unchanged alongside the paging values; the listener receives the
        // whole ListResult.
        observerSubscribe(
            ApiDataObservable.getUserAnnounceList(type, page, size),
            SimpleObserverListener(data)
        )
        return data
    }

    /**
     * 账户注销
     */
    fun requestAccountLogoff(): LiveData<Resource<String>> {
        val data = MutableLiveData<Resource<String>>()
        // Like requestStudyMotto, this uses the two-argument listener with false.
        observerSubscribe(
            ApiDataObservable.accountLogoff(),
            SimpleObserverListener(data, false)
        )
        return data
    }
}
