/*
 * Keeps login state and app settings in MMKV key-value stores, caching each value in its backing
 * field after a set or a read. init() must run before any property is touched, since global values
 * live in defaultMMKV. Per-user values (autoplay, service registration) live in a second store
 * opened under the user's id once a user exists. Objects are stored as Gson JSON strings, and
 * setting a property to null only clears the in-memory copy, so logout() removes stored keys
 * itself.
 */
package com.raltazo.base.io.storage

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import com.google.gson.reflect.TypeToken
import com.raltazo.base.BaseApplication
import com.raltazo.base.feature.parse.GsonFactory
import com.raltazo.base.objects.entity.UploadCredential
import com.raltazo.base.objects.entity.User
import com.tencent.mmkv.MMKV
import timber.log.Timber

class MMKVPreference {

    companion object {
        val instance: MMKVPreference by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MMKVPreference()
        }
        @JvmName("sharedInstance") fun getInstance() = instance

        // 登录用户信息
        const val KEY_USER_INFO = "userInfo"
        const val KEY_USER_TOKEN = "userToken"
        const val KEY_OSS_CREDENTIAL = "ossCredential"
        const val KEY_PLAY_VIDEO_ON_MOBILE = "playVideoOnMobile"
        const val KEY_PRIVACY_AGREE = "privacyAgree"
        const val KEY_PAGE_COVER_MAP = "pageCoverMap"
        const val KEY_IS_SERVICE_REGISTER = "isServiceRegister"
    }

    /**
     * Set only by init(); reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var defaultMMKV: MMKV
    private var withUserIdMMKV: MMKV? = null

    /**
     * Returns null while no user is stored; otherwise opens the store in filesDir/mmkv/<user id>
     * once and reuses it until logout() clears withUserIdMMKV, even if user changes.
     */
    private fun getWithUserIdMMKV() = withUserIdMMKV ?: user?.let { userInfo ->
        BaseApplication.instance().applicationContext.let {
            val customRootSubDir = "${it.filesDir.absolutePath}/mmkv/${userInfo.id}"
            MMKV.mmkvWithID(
                userInfo.id, MMKV.SINGLE_PROCESS_MODE, "iCare", customRootSubDir
            )
                .also { mmkv ->
                    withUserIdMMKV = mmkv
                    Timber.i("custom root $customRootSubDir")
                }
        }
    }

    fun init(applicationContext: Context) {
        // Sets the MMKV root to filesDir/mmkv and loads the native library through ReLinker rather
        // than the default loader.
        val defaultRootDir = MMKV.initialize(
            "${applicationContext.filesDir.absolutePath}/mmkv",
            object : MMKV.LibLoader {
                override fun loadLibrary(libName: String) {
                    ReLinker.loadLibrary(applicationContext, libName)
                }
            }
        )
        // default mmkv in single-process mode
        defaultMMKV = MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "iCare")
        Timber.i("default root $defaultRootDir")
    }

    var user: User? = null
        get() {
            // The stored JSON is deserialized on the first read only; later reads return the
            // cached object.
            if (field == null) {
                val userJson = defaultMMKV.getString(KEY_USER_INFO, null)
                if (userJson != null) {
                    field = GsonFactory.instance.gson.fromJson(userJson, User::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            // Null is not written, so the stored JSON stays until logout() removes it.
            if (field != null) {
                val userJson = GsonFactory.instance.gson.toJson(field)
                defaultMMKV.putString(KEY_USER_INFO, userJson).apply()
            }
            // A non-null token carried by the user is also copied into token, which saves it under
            // its own key; a user without a token leaves the old token in place.
            field?.apply {
                token?.let {
                    this@MMKVPreference.token = it
                }
            }
        }

    // The stored token is read on each access and not cached
    var token: String? = null
        get() {
            if (field == null) {
                return defaultMMKV.getString(KEY_USER_TOKEN, null)
            }
            return field
        }
        set(value) {
            // As with user, null clears only the cached field and not the stored token.
            field = value
            field?.let {
                defaultMMKV.putString(KEY_USER_TOKEN, it).apply()
            }
        }

    val userId get() = user?.id ?: ""

    /**
     * Logged in means a user object is cached or stored JSON for one exists.
     */
    fun isLogin() = user != null
    val isLogin @JvmName("loggedIn") get() = isLogin()
    @JvmName("readUser") fun getUser() = user
    @JvmName("storeUser") fun setUser(user: User?) { this.user = user }

    fun logout() {
        // Dropped first so that the next user opens a store under their own id.
        withUserIdMMKV = null
        // Removal is explicit because the null assignments below only reset the cached fields.
        defaultMMKV.removeValuesForKeys(arrayOf(KEY_USER_INFO, KEY_USER_TOKEN))
        user = null
        token = null
        // Per-user values stay in that user's store; clearing the cache makes the next read go
        // back to storage.
        isAutoPlayOnMobile = null
        isRegisterHuanxin = null
    }


    var upload: UploadCredential? = null
        get() {
            if (field == null) {
                val ossCredentialJson = defaultMMKV.getString(KEY_OSS_CREDENTIAL, null)
                if (ossCredentialJson != null) {
                    field = GsonFactory.instance.gson.fromJson(
                        ossCredentialJson, UploadCredential::class.java
                    )
                }
            }
            return field
        }
        set(value) {
            field = value
            if (field != null) {
                defaultMMKV.putString(
                    KEY_OSS_CREDENTIAL,
                    GsonFactory.instance.gson.toJson(field)
                ).apply()
            }
        }

    @JvmName("storeUpload") fun setUpload(upload: UploadCredential?) { this.upload = upload }

    var isAutoPlayOnMobile: Boolean? = null
        get() {
            return field ?: run {
                // Not cached: each read goes to the per-user store, giving false when unset and
                // null when there is no user.
                getWithUserIdMMKV()?.getBoolean(KEY_PLAY_VIDEO_ON_MOBILE, false)
            }
        }
        set(autoplay) {
            field = autoplay
            autoplay?.let {
                // The write is dropped when there is no user, though the field still holds the
                // value.
                getWithUserIdMMKV()?.putBoolean(KEY_PLAY_VIDEO_ON_MOBILE, it)?.apply()
            }
        }

    @JvmName("readAutoPlayOnMobile") fun isAutoPlayOnMobile() = isAutoPlayOnMobile
    @JvmName("storeAutoPlayOnMobile") fun setAutoPlayOnMobile(autoplay: Boolean?) { isAutoPlayOnMobile = autoplay }

    var privacyAgree: Boolean? = null
        get() {
            return field ?: run {
                // Kept in the global store, so the answer survives logout; it defaults to false.
                defaultMMKV.getBoolean(KEY_PRIVACY_AGREE, false)
            }
        }
        set(privacyAgree) {
            field = privacyAgree
            privacyAgree?.let {
                defaultMMKV.putBoolean(KEY_PRIVACY_AGREE, it)?.apply()
            }
        }

    @JvmName("readPrivacyAgree") fun getPrivacyAgree() = privacyAgree
    @JvmName("storePrivacyAgree") fun setPrivacyAgree(privacyAgree: Boolean?) { this.privacyAgree = privacyAgree }

    var coverMap: Map<String, String>? = null
        get() {
            return field ?: run {
                // Parsed again on every read, because the result is never assigned to field.
                val coverMapJson = defaultMMKV.getString(KEY_PAGE_COVER_MAP, null)
                if (coverMapJson != null) {
                    // The TypeToken subclass keeps the Map<String, String> generic type for Gson.
                    GsonFactory.instance.gson.fromJson<Map<String, String>>(
                        coverMapJson,
                        object : TypeToken<Map<String, String>>() {

                        }.type
                    )
                } else {
                    // Only reached when field is null, so this returns null.
                    field
                }
            }
        }
        set(map) {
            field = map
            map?.let {
                defaultMMKV.putString(KEY_PAGE_COVER_MAP, GsonFactory.instance.gson.toJson(it)).apply()
            }
        }

    var isRegisterHuanxin: Boolean? = null
        get() {
            return field ?: run {
                // Works like isAutoPlayOnMobile: read from the per-user store each time, false if
                // unset, null without a user.
                getWithUserIdMMKV()?.getBoolean(KEY_IS_SERVICE_REGISTER, false)
            }
        }
        set(registerHuanxin) {
            field = registerHuanxin
            registerHuanxin?.let {
                getWithUserIdMMKV()?.putBoolean(KEY_IS_SERVICE_REGISTER, it)?.apply()
            }
        }

}
