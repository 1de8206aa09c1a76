/*
 * Dialog that renders a shareable study card. Its data comes from an optional StudyStatistic in
 * the arguments and from the user cached in MMKV, with built-in defaults for missing values.
 * initParams reads the statistic. initDataObserver then fills the card, builds the highlighted
 * experience text and wires the buttons. Each share or download button snapshots the card layout
 * into a Bitmap at click time, so the image matches what is on screen at that moment.
 */
package com.raltazo.business.ui.study

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.feature.umeng.UMengShare
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.StudyStatistic
import com.raltazo.base.objects.entity.User
import com.raltazo.base.ui.arch.BaseDialogFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentStudyCardBinding
import com.raltazo.business.utils.getDateTimeNow
import com.raltazo.business.utils.requestMultiPermission
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.umeng.socialize.bean.SHARE_MEDIA
import org.joda.time.Days

class StudyCardFragment : BaseDialogFragment<FragmentStudyCardBinding>() {
    private var studyData: StudyStatistic? = null
    /**
     * Read once when the fragment is constructed, so later user changes are not picked up; a null
     * user leaves the avatar and name views untouched.
     */
    private val user: User? = MMKVPreference.getInstance().user

    override fun initParams(bundle: Bundle) {
        this.studyData = bundle.getParcelable(KEY_STUDY)
    }

    override fun initDataObserver() {
        initCardData()
        initSpannableText()
        initShareClick()
        binding.ibClose.setOnClickListener { dismiss() }
    }

    private fun initCardData() {
        user?.avatar?.let { binding.ivAvatar.loadImage(mContext, it) }
        user?.name?.let {
            binding.tvName.text = it
        }
        binding.flProverbs.radius = QMUIDisplayHelper.dp2px(mContext, 2)
        // Without statistics the student number shows 1, and the motto and author fall back to
        // fixed text.
        binding.tvStudent.text = (studyData?.studentId ?: 1).toString()
        binding.tvContent.text = studyData?.motto ?: "不知则问，不能则学，虽能不让，然后为德。闻之不见，虽博必谬；见之而不知，虽识不妄；知之而不行，虽敦必困。"
        binding.tvAuthor.text = StringBuilder().append("---").append(studyData?.author ?: "苟勋").toString()
        binding.tvAppName.text = "新职业·新机遇\n健康照护师"
    }

    private fun initSpannableText() {
        val dateTime = studyData?.createdTime
        // Days count inclusively: a createdTime three whole days before now gives daysBetween -3,
        // abs 3, plus 1 = 4, so today is day 1; a missing date also gives 1.
        val days = if (dateTime != null) {
            val diffDays = Days.daysBetween(getDateTimeNow(), dateTime)
            Math.abs(diffDays.days) + 1
        } else {
            1
        }
        val inDay = "${days}天\n"
        // Integer division by 60, so 150 becomes 2 minutes; a null duration counts as 0.
        val studyDuration = StringBuilder().append((studyData?.studyDuration ?: 0L) / 60).append("分钟").toString()
        val spanText = SpannableStringBuilder("相知 相遇 何时见\n我在这里已学习了${inDay}累计学习时长$studyDuration")
        // 标注
        val dayEnd = ("相知 相遇 何时见\n我在这里已学习了$inDay").length
        val foreground = ForegroundColorSpan(Color.parseColor("#000000"))
        val background = BackgroundColorSpan(Color.parseColor("#FFFB12"))
        val styleSpan = StyleSpan(Typeface.BOLD)
        // Start 18 is the length of the fixed prefix before the day count (10 characters through
        // the newline plus 8), and dayEnd ends just after inDay, so the spans cover the number,
        // unit and newline; editing the prefix text means 18 must change too.
        spanText.setSpan(foreground, 18, dayEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spanText.setSpan(background, 18, dayEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spanText.setSpan(styleSpan, 18, dayEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        val foregroundLearn = ForegroundColorSpan(Color.parseColor("#000000"))
        val backgroundLearn = BackgroundColorSpan(Color.parseColor("#FFFB12"))
        val styleSpanLearn = StyleSpan(Typeface.BOLD)
        // The second highlight covers exactly the trailing duration text, measured from the end so
        // any digit count works, e.g. length 3 for 2 minutes, 4 for 12.
        spanText.setSpan(foregroundLearn, spanText.length - studyDuration.length , spanText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spanText.setSpan(backgroundLearn, spanText.length - studyDuration.length, spanText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spanText.setSpan(styleSpanLearn, spanText.length - studyDuration.length, spanText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        binding.tvExperience.text = spanText
    }

    private fun initShareClick() {
        binding.ibWx.setOnClickListener {
            // The bitmap is taken from the card container on each click and passed to UMengShare
            // with the target platform and a drawable resource.
            val image = ImageUtils.view2Bitmap(binding.clStudyCard)
            UMengShare.shareImage(SHARE_MEDIA.WEIXIN, image, R.drawable.ic_launcher_share)
        }
        binding.ibCircle.setOnClickListener {
            val image = ImageUtils.view2Bitmap(binding.clStudyCard)
            UMengShare.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, image, R.drawable.ic_launcher_share)
        }
        binding.ibQzone.setOnClickListener {
            val image = ImageUtils.view2Bitmap(binding.clStudyCard)
            UMengShare.shareImage(SHARE_MEDIA.QZONE, image, R.drawable.ic_launcher_share)
        }
        binding.ibSina.setOnClickListener {
            val image = ImageUtils.view2Bitmap(binding.clStudyCard)
            UMengShare.shareImage(SHARE_MEDIA.SINA, image, R.drawable.ic_launcher_share)
        }
        binding.ibDownload.setOnClickListener {
            // The card is rendered and saved to the album as JPEG only inside the callback run
            // after the storage permissions are requested.
            requestMultiPermission(this@StudyCardFragment , arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val image = ImageUtils.view2Bitmap(binding.clStudyCard)
                ImageUtils.save2Album(image, Bitmap.CompressFormat.JPEG)
                ToastUtils.showShort("保存成功！")
            }
        }
    }

    /**
     * Touches outside the dialog do not dismiss it.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false

    companion object {
        private const val KEY_STUDY = "study"

        /**
         * A null statistic attaches no arguments, so the card renders from defaults.
         */
        fun instance(study: StudyStatistic?): StudyCardFragment {
            val fragment = StudyCardFragment()
            if (study != null) {
                val bundle = Bundle()
                bundle.putParcelable(KEY_STUDY, study)
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
