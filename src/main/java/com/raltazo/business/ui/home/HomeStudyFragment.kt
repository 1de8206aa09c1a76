/*
 * Shows the study tab of the home screen. It displays a logged-in user's study statistics, a
 * horizontal list of recent course history, and entry buttons that open other screens through a
 * login check. Data arrives from the activity-scoped UserViewModel's LiveData into the view
 * binding, and fetches are triggered by pull-to-refresh, resume or unhide, login, and bus events.
 * Two RxBus subscriptions handle logout (reset the UI) and study updates (refetch info and
 * history). The cached statistics and motto list decide whether a fetch is repeated, and they feed
 * the study card dialog.
 */
package com.raltazo.business.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.CourseHistory
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.base.objects.entity.StudyMotto
import com.raltazo.base.objects.entity.StudyStatistic
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.objects.event.LogoutEvent
import com.raltazo.base.objects.event.UpdateStudyEvent
import com.raltazo.base.ui.adapter.BaseRecyclerAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.base.utils.RxUtils
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentHomeStudyBinding
import com.raltazo.business.databinding.ItemStudyRecordsBinding
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.ui.index.CourseDetailFragment
import com.raltazo.business.ui.study.StudyCardFragment
import com.raltazo.business.ui.study.StudyRecordsFragment
import com.raltazo.business.ui.study.StudyNotesFragment
import com.raltazo.business.ui.study.WrongStatisticFragment
import com.raltazo.business.ui.study.ClassScheduleFragment
import com.raltazo.business.ui.study.UserDownloadFragment
import com.raltazo.business.utils.checkLogin
import com.raltazo.business.utils.getDateTimeNow
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import io.reactivex.disposables.Disposable
import org.joda.time.Days
import java.util.Random
import kotlin.math.abs

/**
 * 首页 - 学习
 */
class HomeStudyFragment: BaseFragment<FragmentHomeStudyBinding>() {

    /**
     * Kept so each subscription can be cancelled before it is replaced and again in onDestroy.
     */
    private var logoutDisposable: Disposable? = null
    private var historyDisposable: Disposable? = null

    private val userModel by lazy {
        // Scoped to the host activity, so other fragments created with the same activity and key
        // get this same instance and its data.
        ViewModelProvider(baseFragmentActivity, ViewModelFactory())[UserViewModel::class.java]
    }

    private val recordsAdapter by lazy {
        // The factory ignores viewType, so every row is a RecordItemVH.
        object : BaseRecyclerAdapter<CourseHistory, BindingViewHolder<*, CourseHistory>>({ view: ViewGroup, viewType: Int -> RecordItemVH(view) }) {}
    }

    /**
     * Null means not yet loaded or cleared by logout, which makes onResume and onHiddenChanged
     * request it again; showStudyCard also writes the chosen motto into it.
     */
    private var studyData: StudyStatistic? = null

    /**
     * Stays null until a motto request succeeds; an empty successful list is non-null and so is
     * not requested again.
     */
    private var mMottoList: List<StudyMotto>? = null

    companion object {
        fun instance(): HomeStudyFragment {
            return HomeStudyFragment()
        }
    }

    override fun initParams(bundle: Bundle) {

    }

    override fun initDataObserver() {
        initStudyBtnClick()
        initBusinessEvent()

        // A successful user result with data sets up the logged-in view and loads history.
        userModel.user.observe(this, Observer {
            if (it != null && it.status == Status.SUCCESS && it.data != null) {
                initUserData()
            }
        })
        userModel.studyData.observe(this, Observer {
            if (it?.status == Status.SUCCESS) {
                studyData = it.data
                initStudyData()
            }
            // The spinner stops on every status except START, including failures, so a failed
            // refresh does not spin forever.
            if (it?.status != Status.START) {
                binding.sflRefresh.isRefreshing = false
            }
        })
        userModel.studyHistoryData.observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                initStudyList(it.data)
            }
        })

        // Places the refresh indicator just below the status bar, with its end position 50dp
        // lower.
        binding.sflRefresh.setProgressViewOffset(false, QMUIDisplayHelper.getStatusBarHeight(mContext), QMUIDisplayHelper.getStatusBarHeight(mContext) + QMUIDisplayHelper.dp2px(mContext, 50))
        // Refresh requests both statistics and history, but only the statistics observer stops the
        // spinner.
        binding.sflRefresh.setOnRefreshListener {
            userModel.getStudyInfo()
            userModel.getStudyHistoryList()
        }
    }

    private fun initStudyBtnClick() {
        // Sets up the logged-in view at once when a login is already stored, without waiting for
        // the user LiveData.
        if (MMKVPreference.getInstance().isLogin) {
            initUserData()
        }
        // 排行榜
        binding.clStudyAchievement.setOnClickListener {
            // Each entry runs its navigation only through checkLogin.
            checkLogin(this) {
                startFragment(WebExplorerFragment.instance(H5Options.buildForRank("排行榜")))
            }
        }
        // 学习记录
        binding.flStudyRecord.setOnClickListener {
            checkLogin(this) {
                startFragment(StudyRecordsFragment.instance())
            }
        }
        // 笔记
        binding.flStudyNotes.setOnClickListener {
            checkLogin(this) {
                startFragment(StudyNotesFragment.instance())
            }
        }
        // 错题
        binding.flStudyWrong.setOnClickListener {
            checkLogin(this) {
                startFragment(WrongStatisticFragment.instance())
            }
        }
        // 课程表
        binding.flStudySchedule.setOnClickListener {
            checkLogin(this) {
                startFragment(ClassScheduleFragment.instance())
            }
        }
        // 下载
        binding.flStudyDownload.setOnClickListener {
            checkLogin(this) {
                startFragment(UserDownloadFragment.instance())
            }
        }
        binding.ivCard.setOnClickListener {
            checkLogin(this) {
                showStudyCard()
            }
        }
    }

    private fun initBusinessEvent() {
        // Cancelling first keeps a repeated initDataObserver call from stacking duplicate bus
        // subscriptions.
        RxUtils.cancel(logoutDisposable)
        logoutDisposable = RxBus.getInstance().toObservable(LogoutEvent::class.java)
            .compose(RxUtils.bothMainScheduler())
            .subscribe {
                userLogout()
            }
        RxUtils.cancel(historyDisposable)
        historyDisposable = RxBus.getInstance().toObservable(UpdateStudyEvent::class.java)
            .compose(RxUtils.bothMainScheduler())
            .subscribe {
                userModel.getStudyHistoryList()
                userModel.getStudyInfo()
            }
    }

    /**
     * Reassigns the layout manager and adapter on every call and fetches only history; statistics
     * come from resume, refresh or update events.
     */
    private fun initUserData() {
        initRecyclerList()
        binding.clStudyAchievement.visibility = View.VISIBLE
        binding.tvTitle.text = resources.getString(R.string.study_growth)
        userModel.getStudyHistoryList()
    }

    private fun initStudyData() {
        studyData?.let {
            // Integer division truncates, so 125 shows as 2, and a null duration shows 0.
            binding.tvStudyDuration.text = ((it.studyDuration ?: 0L) / 60).toString()
            binding.tvStudyRank.text = (it.rank ?: 0).toString()
            binding.tvStudyScore.text = (it.answerSum ?: 0).toString()
            // Counts today as day one: created 3 days ago gives 1 + 3 = 4; abs turns a future date
            // into a positive count, and a null createdTime shows 1.
            var days = 1
            it.createdTime?.let { createTime ->
                days += abs(Days.daysBetween(createTime, getDateTimeNow()).days)
            }
            binding.tvDesc.text = "这里有你${days}天的美好回忆"
        }
    }

    private fun initRecyclerList() {
        binding.rvStudyRecords.apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = recordsAdapter
        }
    }

    private fun initStudyList(historyList: List<CourseHistory>?) {
        // A null or empty list hides the row; a null list leaves the adapter's old items in place.
        binding.rvStudyRecords.visibility = if (historyList.isNullOrEmpty()) View.GONE else View.VISIBLE
        historyList?.let {
            recordsAdapter.update(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches only the pieces still missing, and only when logged in and the fragment is not
        // hidden.
        if (MMKVPreference.getInstance().isLogin && !isHidden) {
            if (studyData == null) {
                userModel.getStudyInfo()
            }
            if (mMottoList == null) {
                getMottoList()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Repeats the onResume check for show and hide transactions, which change visibility
        // without calling onResume.
        if (MMKVPreference.getInstance().isLogin && !isHidden) {
            if (studyData == null) {
                userModel.getStudyInfo()
            }
            if (mMottoList == null) {
                getMottoList()
            }
        }
    }

    private fun getMottoList() {
        // Each call observes the newly returned LiveData; only a successful result is stored.
        userModel.getStudyMotto().observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                mMottoList = it.data
            }
        })
    }

    /**
     * Restores the logged-out texts and hides the statistics and list; mMottoList is kept.
     */
    private fun userLogout() {
        studyData = null
        binding.clStudyAchievement.visibility = View.GONE
        recordsAdapter.clearAll()
        binding.tvTitle.text = resources.getString(R.string.study_title)
        binding.tvDesc.text = resources.getString(R.string.study_experience)
        binding.rvStudyRecords.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.cancel(logoutDisposable)
        RxUtils.cancel(historyDisposable)
    }

    fun showStudyCard() {
        // With a null motto list, studyData keeps whatever motto it already had.
        mMottoList?.let {
            // 每次打开随机显示一条骚话
            val motto = if (it.isEmpty()) null else it.getOrNull(Random().nextInt(it.size))
            studyData?.motto = motto?.motto
            studyData?.author = motto?.author
        }
        // The card is shown even when studyData is null.
        StudyCardFragment.instance(studyData)
            .show(childFragmentManager, "study-card")
    }

    /**
     * Inner, so rows can call the fragment's startFragment and pass the fragment to loadImage.
     */
    inner class RecordItemVH(parent: ViewGroup) : BindingViewHolder<ItemStudyRecordsBinding, CourseHistory>(parent, ItemStudyRecordsBinding::inflate) {
        /**
         * Returns a block run with the row binding as receiver, so the click listener is reset on
         * each bind with that row's item.
         */
        override fun onUpdate(position: Int, item: CourseHistory): (ItemStudyRecordsBinding.() -> Unit) =
            {
                tvSectionName.text = "已学${item?.hadStudySum}节 | 共${item?.sum}节"
                tvRecordName.text = item?.title ?: ""
                item?.coverUrl?.let {
                    ivStudyCover.loadImage(this@HomeStudyFragment, it)
                }
                root.setOnClickListener {
                    startFragment(CourseDetailFragment.instance(item?.courseId, item?.sectionId))
                }
            }
    }

}
