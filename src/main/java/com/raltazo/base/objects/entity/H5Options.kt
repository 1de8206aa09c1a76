/*
 * Builds H5Options values that describe an in-app web page: its title, URL, theme and share text.
 * Callers get an instance from a companion factory function, which starts from the field defaults
 * and overrides a few of them. Several factories read the stored user id, token or user type from
 * MMKVPreference.instance at call time and put them into query strings. customWeb handles
 * arbitrary paths: it adds the default domain when no http scheme is present and adds user
 * parameters only for that domain. The Parcelable part carries a single int flag.
 */
package com.raltazo.base.objects.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.enums.H5Theme

/**
 * 自定义的H5 路径构造器
 */
class H5Options: Parcelable {
    var title = ""
    var url = ""
    /**
     * Null until a builder sets it; only buildCourseShare assigns it here.
     */
    var shareUrl : String? =null
    var theme = H5Theme.WHITE
    /**
     * Defaults to true; the three agreement builders switch it off.
     */
    var isHaveShare = true
    var isWebFull = false
    var shareTitle = "健康好照护"
    var shareContent = "学之相同，习以致用"
    var shareMinPath = ""
    var needDecode = false

    override fun describeContents(): Int= 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes only the flag value 1, which createFromParcel checks.
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<H5Options> = object : Parcelable.Creator<H5Options> {
            override fun createFromParcel(parcel: Parcel): H5Options? {
                val flag =parcel.readInt()

                // A nonzero flag yields a new instance with default field values; a zero flag
                // yields null.
                return if (flag != 0) {
                    H5Options()
                } else{
                    null
                }
            }

            override fun newArray(size: Int): Array<H5Options?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 拼接用户参数，URL不带协议时补全域名
         */
        fun customWeb(id:String,title: String,url: String) : H5Options{
            val options = H5Options()
            options.title = title
            options.shareTitle = title
            options.theme =  H5Theme.WHITE
            // Only these two schemes count as a full URL; anything else is treated as a path on
            // the default domain.
            val otherHttp = url.startsWith("https://") || url.startsWith("http://")
            //URL不以http开头 那么加一个前缀
            val prefix = if (otherHttp) "" else "https://h5.healthcare.example"
            //内部拼接的，用户参数只发给自家的H5
            var params = if (Uri.parse(prefix + url).host == "h5.healthcare.example")
                "userId=${MMKVPreference.instance.userId}&token=${MMKVPreference.instance.token}&" else ""

            // An id already present as a query parameter is not added a second time; in that case
            // params keeps a trailing &, which the next step strips.
            if (!url.contains("?id=") && !url.contains("&id=")){
                params += "id=$id"
            }
            params = params.removeSuffix("&")

            if (!url.contains("?")){
                options.url = "${prefix}${url}?${params}"
            }else{
                    options.url = "${prefix}${url}&${params}"
            }
            return options
        }

        fun buildForAboutUs(title: String): H5Options {
            val options = H5Options()
            options.title = title
            options.url = "https://h5.healthcare.example/aboutUs"
            options.shareTitle = "健康好照护 - 关于我们"
            options.theme =  H5Theme.WHITE
            return options
        }

        fun buildForWxPublic(title: String): H5Options {
            val options = H5Options()
            options.title = title
            options.url = "https://h5.healthcare.example/joinUs"
            options.shareTitle = "健康好照护 - 微信公众号"
            options.theme =  H5Theme.WHITE
            return options
        }

        fun buildForMemberPro(): H5Options {
            val options = H5Options()
            // memberType falls back to 0 when there is no stored user or type.
            options.url = "https://h5.healthcare.example/memberPlan?userId=${MMKVPreference.instance.userId}&memberType=${MMKVPreference.instance.user?.type?.type?:0}"
            options.title = "会员计划"
            options.shareTitle = "健康好照护 - 会员计划"
            options.theme =  H5Theme.GOLDEN
            return options
        }

        fun buildForDailyNews(newsId: String, title: String): H5Options {
            val options = H5Options()
            // title keeps its empty default; only shareTitle receives the caller's title.
            options.url = "https://h5.healthcare.example/infoDetail?id=$newsId"
            options.shareTitle = title
            options.theme =  H5Theme.WHITE
            return options
        }

        fun buildForRank(title: String): H5Options {
            val options = H5Options()
            options.title = title
            options.shareTitle = "健康好照护 - 排行榜"
            options.url = "https://h5.healthcare.example/rankingList?token=${MMKVPreference.instance.token}"
            options.theme =  H5Theme.WHITE
            return options
        }

        fun buildForInviteHelp(title: String?): H5Options {
            val options = H5Options()
            // A null title becomes a single space, while the share title falls back to the invite
            // text.
            options.title = title ?: " "
            options.shareTitle = title ?: "健康好照护 - 邀请助力"
            options.url = "https://h5.healthcare.example/inviteHelp?userId=${MMKVPreference.instance.userId}"
            options.theme =  H5Theme.WHITE
            return options
        }

        fun buildUserAgreement(): H5Options {
            val options = H5Options()
            options.title = "用户服务协议"
            options.isHaveShare = false
            options.url = "https://h5.healthcare.example/agreement/userAgreement"
            options.theme =  H5Theme.WHITE

            return options
        }

        fun buildUserPrivacy(): H5Options {
            val options = H5Options()
            options.title = "隐私政策"
            options.isHaveShare = false
            options.url = "https://h5.healthcare.example/agreement/privacyAgreement"
            options.theme =  H5Theme.WHITE
            return options
        }

        fun buildCancelRegister(): H5Options {
            val options = H5Options()
            options.title = "用户注销协议"
            options.isHaveShare = false
            options.url = "https://h5.healthcare.example/agreement/cancellationAgreement"
            options.theme =  H5Theme.WHITE
            return options
        }

        fun buildCourseShare(title: String, courseId: String): H5Options {
            val options = H5Options()
            // Only the share fields are set; url stays empty and theme keeps its WHITE default.
            options.shareTitle = title
            options.shareUrl = "https://h5.healthcare.example/aboutUs"
            options.shareMinPath = "pages/curriculum/catalog?id=${courseId}"
            return options
        }
    }
}
