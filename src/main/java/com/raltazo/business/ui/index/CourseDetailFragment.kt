/*
 * Shows one course's detail screen: a video player, price and purchase state, a tag row, and two
 * child tabs for the section list and the summary. The course arrives either as a parcelable
 * argument or by id, and the id path is fetched through the view model. Both paths end in
 * initCourseDetail, which builds the VideoPlayHelper, fills the views and shows tab 0. The player
 * and the list fragment then call back into this fragment for progress reports, auto-advance and
 * section clicks. syncPlayInfo lets outside code move playback to a given section and position.
 */
package com.raltazo.business.ui.index

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.raltazo.base.feature.chat.ChatService
import com.raltazo.base.feature.exception.ApiException
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.feature.extension.setTopMargin
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.CourseDetail
import com.raltazo.base.objects.entity.CourseNode
import com.raltazo.base.objects.entity.PlayInfo
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.objects.event.UpdateStudyEvent
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.base.utils.PipModelHelper
import com.raltazo.business.R
import com.raltazo.business.adapter.CourseTagAdapter
import com.raltazo.business.databinding.FragmentCourseDetailBinding
import com.raltazo.business.model.CourseViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.repository.observer.SimpleObserverListener
import com.raltazo.business.ui.PIPModelActivity
import com.raltazo.business.ui.order.SettlePayFragment
import com.raltazo.business.utils.VideoPlayHelper
import com.raltazo.business.utils.checkLogin
import com.qmuiteam.qmui.arch.effect.MapEffect
import com.qmuiteam.qmui.arch.effect.QMUIFragmentMapEffectHandler
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class CourseDetailFragment : BaseFragment<FragmentCourseDetailBinding>(), CourseListFragment.OnCourseClickListener {

    /**
     * Bundle keys shared by both factories and initParams.
     */
    companion object {
        const val KEY_COURSE_ID = "courseId"
        const val KEY_COURSE_INFO = "courseInfo"
        const val KEY_LAST_WATCH_ID = "lastWatchId"
        /**
         * When courseId is null no arguments bundle is set at all, so a given lastWatchedId is
         * dropped as well.
         */
        fun instance(courseId: String?, lastWatchedId: String? = null) =
            CourseDetailFragment().apply {
                courseId?.also {
                    arguments = Bundle().apply {
                        putString(KEY_COURSE_ID, courseId)
                        putString(KEY_LAST_WATCH_ID, lastWatchedId)
                    }
                }
            }

        fun instance(courseInfo: CourseDetail) = CourseDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_COURSE_INFO, courseInfo)
            }
        }
    }

    /**
     * Index 0 tags the list fragment and index 1 the summary, matching the tab positions used by
     * switchTabByPosition.
     */
    private val fragmentTags = arrayOf(
        "FRAGMENT_LIST",
        "FRAGMENT_SUMMARY"
    )

    private var playHelper: VideoPlayHelper? = null
    private var courseDetail: CourseDetail? = null
    internal var courseId: String? = null
    private var lastWatchedId: String? = null
    /**
     * Holds the tab that is currently shown, and -1 means none yet. Because of that, the first
     * switchTabByPosition call never returns early.
     */
    private var mCurrentPosition: Int = -1

    /**
     * Set once the player reports study progress; onDestroy reads it to decide whether to post an
     * UpdateStudyEvent.
     */
    internal var isUpdatedVideoPlay: Boolean = false
    internal var mCourseList: CourseListFragment? = null
    private var mCourseSummary: CourseSummaryFragment? = null
    internal val mViewModel by lazy { ViewModelProvider(this, ViewModelFactory())[CourseViewModel::class.java] }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerEffect(this, object : QMUIFragmentMapEffectHandler() {
            // Only effects that carry an isHaveBought value reach handleEffect.
            override fun shouldHandleEffect(effect: MapEffect) = effect.getValue("isHaveBought") != null
            override fun handleEffect(effect: MapEffect) {
                val isHaveBought = effect.getValue("isHaveBought")
                // Only the string "1" marks the course as bought. Any other value, including a
                // non-string, leaves the current state untouched.
                if (isHaveBought is String && isHaveBought == "1") {
                    courseDetail?.isHaveBought = "1"
                    mCourseList?.updateBought(isHaveBought)
                    binding.tvPurchased.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // After recreation the child manager restores the tab fragments by tag. Rebinding the
        // fields here makes switchTabByPosition show those fragments instead of adding a second
        // copy.
        if (savedInstanceState != null) {
            resetFragment()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun resetFragment() {
        with(childFragmentManager) {
            findFragmentByTag(fragmentTags[0])?.run {
                mCourseList = (this as CourseListFragment)
            }

            findFragmentByTag(fragmentTags[1])?.run {
                mCourseSummary = (this as CourseSummaryFragment)
            }
        }
    }

    override fun initParams(bundle: Bundle) {
        courseId = bundle.getString(KEY_COURSE_ID)
        lastWatchedId = bundle.getString(KEY_LAST_WATCH_ID)
        courseDetail = bundle.getParcelable(KEY_COURSE_INFO)
    }

    override fun initDataObserver() {
        binding.flTop.setTopMargin(QMUIDisplayHelper.getStatusBarHeight(mContext))
        initBtnClick()
        // A parcelable detail is used as is; otherwise the detail is fetched by id. If neither
        // argument is present, nothing is loaded.
        courseDetail?.also {
            initCourseDetail(it)
        }
        if (courseDetail == null && courseId != null) {
            // Only a SUCCESS result with non-null data rebuilds the screen, so loading and error
            // states leave it unchanged.
            mViewModel.getCourseInfo(courseId!!).observe(this, Observer {
                if (null != it && it.status == Status.SUCCESS) {
                    it.data?.also { result -> initCourseDetail(result) }
                }
            })
        }
    }

    private fun initBtnClick() {
        binding.ibCoursePurchase.setOnClickListener {
            // A logged-in user who already has play permission, or whose detail has not loaded
            // yet, gets no response from this button.
            if (!MMKVPreference.getInstance().isLogin())
                gotoLogin()
            else if (null != courseDetail && !(courseDetail?.isHavePlayPermission() == true)) {
                startFragment(SettlePayFragment.instance(courseDetail?.id))
            }
        }

        binding.tlTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0.
                switchTabByPosition(tab?.position ?: 0)
            }
        })

        binding.ivCourseDownload.setOnClickListener {
            if (!MMKVPreference.getInstance().isLogin())
                gotoLogin()
            else if (null != courseDetail && courseDetail?.isHavePlayPermission() == true) {
                courseDetail?.also {
                    startFragment(ChooseDownloadFragment.instance(it))
                }
            } else {
                ToastUtils.showShort("请先购买课程！")
            }
        }

        binding.ivCourseService.setOnClickListener {
            if (!MMKVPreference.getInstance().isLogin()) {
                gotoLogin()
            } else {
                // The listener only drives the loading indicator. It shows on start and hides on
                // either success or failure.
                ChatService.getInstance()
                    .openServiceSession(baseFragmentActivity,
                        object : SimpleObserverListener<String>(null, false) {
                            override fun onStart() {
                                super.onStart()
                                showLoading("正在登录客服中...")
                            }

                            override fun onSuccess(msg: String, result: String) {
                                super.onSuccess(msg, result)
                                hideLoading()
                            }

                            override fun onFailure(e: ApiException) {
                                super.onFailure(e)
                                hideLoading()
                            }
                        }
                    )
            }
        }

        binding.tvPlayAudition.setOnClickListener {
            if (!MMKVPreference.getInstance().isLogin())
                gotoLogin()
            else {
                // The trial candidate is the first section of the first chapter; a missing chapter
                // or section gives null.
                val trial = courseDetail?.category?.getOrNull(0)?.children?.getOrNull(0)
                // Grouped as (loaded and permitted) or (trial section allows try-watch), so a free
                // first section plays even without purchase.
                if (courseDetail != null && (courseDetail?.isHavePlayPermission() == true)
                    || (trial != null && trial.isTryWatch())
                ) {
                    binding.tvPlayAudition.visibility = View.GONE
                    binding.ivCourseCover.visibility = View.GONE
                    startAutoPlayCourse()
                } else {
                    ToastUtils.showShort("请先购买课程！")
                }
            }
        }
    }

    internal fun gotoLogin() =
        checkLogin(this) {
            if (null != courseId) {
                mViewModel.getCourseInfo(courseId!!).observe(this, Observer {
                    if (null != it && it.status == Status.SUCCESS) {
                        it.data?.also { result -> initCourseDetail(result) }
                    }
                })
            }
        }

    internal fun initCourseDetail(data: CourseDetail) {
        // A last-watched id from the arguments overrides the one in the fetched data, and
        // startAutoPlayCourse then resumes from it.
        lastWatchedId?.also {
            data.lastWatchedSectionId = it
        }
        courseDetail = data
        // Each call builds a fresh helper bound to the current detail; later lifecycle calls go to
        // the newest one.
        playHelper = VideoPlayHelper(mContext, binding.aliPlayer, this, courseDetail)
        playHelper?.mVideoPlayListener = object : VideoPlayHelper.OnVideoPlayListener {
            override fun onUpdateStudyInfo(sectionId: String, total: Int, currentPosition: Long) {
                // Recording progress here means onDestroy will post UpdateStudyEvent. The list
                // refreshes its node progress before the server update is sent.
                isUpdatedVideoPlay = true
                mCourseList?.updateNodeProgress()
                if (courseId != null)
                    mViewModel.updateStudyInfo(
                        courseId!!,
                        sectionId,
                        total,
                        currentPosition
                    )
            }

            override fun onAutoPlayNext(groupPosition: Int, childPosition: Int) {
                mCourseList?.autoPlayNext(groupPosition, childPosition)
            }

            override fun onShowCastAlert() {
                // Confirming stops casting before leaving the screen; cancelling keeps the user
                // here.
                showConfirmDialog("警告", "当前正处在投屏模式下，是否确定退出！") {
                    binding.aliPlayer.screenCostStop()
                    popBackStack()
                }
            }

            override fun onBackClick() {
                popBackStack()
            }
        }
        binding.tvCourseTitle.text = data.title ?: ""
        binding.tvCourseView.text = "${data.visitSum}人观看过"
        // The duration is truncated by toInt, for example 45.7 shows as 45 minutes, and a missing
        // value shows 0.
        binding.tvCourseDuration.text = "时长：${data.sumDuration?.toInt() ?: 0}分钟"
        binding.tvCourseDesc.text = data.description ?: ""
        binding.tvOriginalPrice.text = "原价 ¥ ${data.price}"
        // The VIP price is price times discount to two decimals, for example 100 and 0.8 give
        // "80.00". A missing price or discount gives "0.00".
        binding.tvVipPrice.text =
            "%.2f".format((data.price?.toDouble() ?: 0.0) * (data.discount?.toDouble() ?: 0.0))
        // With permission, the cover and trial button are hidden and playback resumes at once.
        // Without it, the cover image and trial button stay until the user acts.
        if (data.isHavePlayPermission()) {
            playHelper?.onResume()
            binding.ivCourseCover.visibility = View.GONE
            binding.tvPlayAudition.visibility = View.GONE
            binding.tvPurchased.visibility = View.VISIBLE
            startAutoPlayCourse()
            // In picture-in-picture mode the course is also handed to PIPModelActivity with an
            // empty PlayInfo.
            if (PipModelHelper.isInPipModel()) {
                PIPModelActivity.activityStart(
                    baseFragmentActivity as AppCompatActivity,
                    data,
                    PlayInfo()
                )
            }
        } else {
            binding.ivCourseCover.visibility = View.VISIBLE
            binding.tvPlayAudition.visibility = View.VISIBLE
            data.coverUrl?.also { binding.ivCourseCover.loadImage(this, it) }
            binding.tvPurchased.visibility = View.GONE
        }
        // This returns early when tab 0 is already current. A list fragment built from an earlier
        // detail is kept on reload, with the bought state of this one.
        mCourseList?.updateBought(data.isHaveBought)
        switchTabByPosition(0)
        // The tag row gets a new horizontal adapter on every call; a null tag list leaves the row
        // as it was.
        data.tagList?.also {
            val courseTagAdapter = CourseTagAdapter()
            val layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            binding.rvCourseTags.apply {
                adapter = courseTagAdapter
                this.layoutManager = layoutManager
            }
            courseTagAdapter.update(it)
        }
    }

    private fun switchTabByPosition(position: Int) {
        if (mCurrentPosition == position)
            return
        // Both tabs are hidden first, and then the chosen one is shown, or added if it has not
        // been created yet. A position other than 0 or 1 only hides both.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        hideFragment(fragmentTransaction)
        when (position) {
            0 -> {
                if (mCourseList == null) {
                    // A new list fragment starts at the helper's current chapter and node, or -1
                    // and -1 when there is no helper or play info.
                    mCourseList = CourseListFragment.instance(
                        courseDetail,
                        playHelper?.playInfo?.chapterPosition ?: -1,
                        playHelper?.playInfo?.nodePosition ?: -1
                    )
                    // This fragment receives section clicks through onSectionClick.
                    mCourseList?.onCourseClickListener = this
                    mCourseList?.also { fragmentTransaction.add(R.id.fl_container, it, fragmentTags[0]) }
                } else {
                    fragmentTransaction.show(mCourseList!!)
                }
            }
            1 -> {
                if (mCourseSummary == null) {
                    mCourseSummary = CourseSummaryFragment.instance(courseDetail?.general)
                    mCourseSummary?.also { fragmentTransaction.add(R.id.fl_container, it, fragmentTags[1]) }
                } else {
                    fragmentTransaction.show(mCourseSummary!!)
                }
            }
        }
        mCurrentPosition = position
        // commitAllowingStateLoss lets a tab switch from a late data callback go through even
        // after state has been saved.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun hideFragment(fragmentTransaction: FragmentTransaction) {
        mCourseList?.also { fragmentTransaction.hide(it) }
        mCourseSummary?.also { fragmentTransaction.hide(it) }
    }

    override fun onResume() {
        super.onResume()
        // In picture-in-picture mode the helper is not resumed here.
        if (!PipModelHelper.isInPipModel()) {
            playHelper?.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        if (MMKVPreference.getInstance().isLogin())
            // Player stop handling only runs for a logged-in user.
            playHelper?.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        playHelper?.onWindowFocusChanged(hasFocus)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In portrait the top bar sits below the status bar; in landscape the margin drops to 0.
        binding.flTop.setTopMargin(if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) QMUIDisplayHelper.getStatusBarHeight(
            mContext
        ) else 0)
        playHelper?.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Other screens hear about study progress only when this screen actually played and
        // reported progress.
        if (isUpdatedVideoPlay) {
            RxBus.getInstance().post(UpdateStudyEvent())
        }
        playHelper?.onDestroy()
    }

    /**
     * This inverts the helper's answer, so a helper returning true gives false. With no helper the
     * result is false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent) =
        !(playHelper?.onKeyDown(keyCode, event) ?: true)

    override fun translucentFull() = true

    override fun onSectionClick(groupPosition: Int, childPosition: Int) {
        // A clicked section plays straight away, and the cover and trial overlay are removed
        // first.
        binding.tvPlayAudition.visibility = View.GONE
        binding.ivCourseCover.visibility = View.GONE
        playHelper?.playVideo(groupPosition, childPosition, true)
    }

    private fun startAutoPlayCourse() {
        var playGroup = 0
        var playChild = 0

        var result: CourseNode? = null

        val lastWatchedId = courseDetail?.lastWatchedSectionId
        val category = courseDetail?.category

        // This searches every chapter's sections for the last-watched id. For chapters [[a,b],[c]]
        // and id c it yields group 1, child 0.
        if (null != courseDetail && null != lastWatchedId && null != category) {
            for (group in category.indices) {
                val children = category[group].children
                children?.also { childList ->
                    for (child in childList.indices) {
                        if (childList[child].id == lastWatchedId) {
                            result = childList[child]
                            playGroup = group
                            playChild = child
                            // The break only leaves the section loop, so later chapters are still
                            // scanned and a repeated id keeps its last match.
                            break
                        }
                    }
                }
            }
        }

        // A match resumes at the node's stored videoProgress and records its chapter and node in
        // the helper's play info. Without a match, the first section of the first chapter plays.
        if (null != result) {
            playHelper?.playInfo?.chapterPosition = playGroup
            playHelper?.playInfo?.nodePosition = playChild
            playHelper?.playVideo(
                result!!,
                result?.videoProgress ?: 0L
            )
        } else
            playHelper?.playVideo(0, 0)
    }

    /**
     * Moves playback to a given section and position from outside this fragment.
     */
    fun syncPlayInfo(
        lastWatchedId: String?,
        playPosition: Long,
        resumeCourse: Boolean
    ) {
        // player state 0 is idle
        if (courseDetail?.lastWatchedSectionId == lastWatchedId
            && binding.aliPlayer.playerState != 0
        ) {
            // When the same section is already loaded, this only seeks to playPosition and hides
            // the overlays. It restarts playback only when resumeCourse is true.
            binding.aliPlayer.isAutoAccurate(playPosition)
            binding.aliPlayer.hideAllView()
            if (resumeCourse) {
                binding.aliPlayer.start()
            }
            return
        }

        // From here the requested section becomes the last watched one, even if it is not found
        // below.
        courseDetail?.lastWatchedSectionId = lastWatchedId

        courseDetail?.also { detail ->
            var playGroup = 0
            var playChild = 0
            var result: CourseNode? = null
            // A null id plays nothing, and so does an id that matches no section. Unlike
            // startAutoPlayCourse, there is no fallback to the first section.
            detail.lastWatchedSectionId?.also { nodeId ->
                val category = courseDetail?.category
                if (null != courseDetail && null != category) {
                    for (group in category.indices) {
                        val children = category[group].children
                        children?.also { childList ->
                            for (child in childList.indices) {
                                if (childList[child].id == nodeId) {
                                    result = childList[child]
                                    // The match's stored progress is overwritten with
                                    // playPosition, so the playVideo call below starts there.
                                    result?.videoProgress = playPosition
                                    playGroup = group
                                    playChild = child
                                    break
                                }
                            }
                        }
                    }
                }
                if (null != result) {
                    playHelper?.playInfo?.chapterPosition = playGroup
                    playHelper?.playInfo?.nodePosition = playChild
                    playHelper?.playVideo(
                        result!!,
                        result?.videoProgress ?: 0L
                    )
                }
            }
        }
    }
}
