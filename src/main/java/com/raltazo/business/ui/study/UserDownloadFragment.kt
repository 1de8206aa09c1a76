/*
 * Shows the user's downloaded courses with live progress and a select-and-delete mode.
 * initDataObserver connects downloadModel.downloadLiveData to mStateDelegate, patches single rows
 * from DownloadEvent messages on the RxBus, starts a periodic sync and then requests the list.
 * Selection lives in isSelectMode and selectList; each DownloadItemVH bind reads them, and
 * checkActionStatus reads them to label the bottom buttons. A delete works on a copy of selectList
 * and, on success, removes those courses from the adapter's current data. onDestroy cancels both
 * Rx subscriptions.
 */
package com.raltazo.business.ui.study

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.liulishuo.okdownload.core.Util
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.io.db.entity.Course
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.objects.event.DownloadEvent
import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.base.utils.RxUtils
import com.raltazo.business.R
import com.raltazo.business.adapter.UIStateDelegate
import com.raltazo.business.databinding.FragmentUserDownloadBinding
import com.raltazo.business.databinding.ItemCourseDownloadBinding
import com.raltazo.business.model.DownloadViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.ui.index.CourseDetailFragment
import io.reactivex.disposables.Disposable

/**
 * 我的下载
 */
class UserDownloadFragment : BaseFragment<FragmentUserDownloadBinding>() {

    companion object {
        fun instance(): UserDownloadFragment {
            return UserDownloadFragment()
        }
    }

    /**
     * Scoped to this fragment, so every open of this page gets its own model.
     */
    private val downloadModel: DownloadViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[DownloadViewModel::class.java]
    }

    var isSelectMode = false
    private var btnRight: Button? = null
    private var downloadDisposable: Disposable? = null
    private var syncDisposable: Disposable? = null

    /**
     * Holds Course objects taken from contentAdapter.data; membership uses contains and remove, so
     * it depends on Course equality.
     */
    val selectList = mutableListOf<Course>()

    /**
     * The view-type argument is ignored, so every row is a DownloadItemVH.
     */
    val contentAdapter: BaseVLayoutAdapter<Course, BindingViewHolder<*, Course>> by lazy {
        object : BaseVLayoutAdapter<Course, BindingViewHolder<*, Course>>({ parent, _ ->
            DownloadItemVH(parent)
        }) {}
    }

    private val mStateDelegate by lazy {
        UIStateDelegate(mContext, contentAdapter, binding.rvDownload, this)
    }

    override fun initParams(params: Bundle) {
    }

    override fun initDataObserver() {
        initTopBar()
        initBtnClick()
        initDefaultState()
        // The Edit button is shown only when the delegate reports data on screen, so an empty
        // result keeps it hidden.
        downloadModel.downloadLiveData.observe(this, Observer {
            when (it?.status) {
                Status.START -> mStateDelegate.dataRequest()
                Status.SUCCESS -> {
                    mStateDelegate.dataReceiver(it.data)
                    btnRight?.visibility = if (mStateDelegate.isDataShow()) View.VISIBLE else View.GONE
                }
                Status.FAILED -> mStateDelegate.dataError(it.status.exception)
                else -> {}
            }
        })
        // The totals of each unfinished course arrive as a DownloadEvent tagged with its id.
        RxUtils.cancel(downloadDisposable)
        // Any earlier subscription is handed to RxUtils.cancel before the field is overwritten, so
        // a repeated initDataObserver does not leave two subscribers on the bus.
        downloadDisposable = RxBus.getInstance().toObservable(DownloadEvent::class.java)
            .compose(RxUtils.bothMainScheduler())
            .subscribe { event ->
                val position = contentAdapter.data.indexOfFirst { it.id == event.tuple.tagId }
                // A tagId with no matching row gives -1 and is dropped. A match copies the event's
                // values onto the Course already in the adapter, then notifies only that row with
                // a "progress" payload instead of rebinding it fully.
                if (position >= 0) {
                    event.tuple.copyFieldValue(contentAdapter.getItem(position))
                    contentAdapter.notifyItemChanged(position, "progress")
                }
            }
        // 每秒同步一次下载进度
        RxUtils.cancel(syncDisposable)
        syncDisposable = RxUtils.timeInterval(Int.MAX_VALUE).subscribe {
            downloadModel.syncCourseDownloadInfo()
        }
        // Requested last, after the observers above are attached.
        downloadModel.getDownloadVideos()
    }

    private fun initTopBar() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener {
            popBackStack()
        }
        binding.tbTopbar.setTitle("我的下载")
        btnRight = binding.tbTopbar.addRightTextButton("编辑", R.id.topbar_text_btn_id)
        btnRight?.visibility = View.GONE
        btnRight?.setOnClickListener {
            // Leaving select mode clears the selection and resets the labels. notifyDataSetChanged
            // rebinds every row so the select icons appear or disappear.
            isSelectMode = !isSelectMode
            binding.cvBottomHandle.visibility = if (isSelectMode) View.VISIBLE else View.GONE
            btnRight?.text = if (isSelectMode) "取消" else "编辑"
            if (!isSelectMode) {
                selectList.clear()
                checkActionStatus()
            }
            contentAdapter.notifyDataSetChanged()
        }
    }

    private fun initBtnClick() {
        binding.tvSelect.setOnClickListener {
            // Toggles between all and none. With 1 of 3 selected, selectAll is true and all 3 are
            // added. With 3 of 3 selected, the list is cleared. With an empty list, 0 equals 0, so
            // it stays empty.
            val selectAll = selectList.size != contentAdapter.itemCount
            selectList.clear()
            if (selectAll) {
                selectList.addAll(contentAdapter.data)
            }
            contentAdapter.notifyItemRangeChanged(0, contentAdapter.itemCount, "select")
            checkActionStatus()
        }

        binding.tvDelete.setOnClickListener {
            showConfirmDialog("提示", "确定要删除选中的下载课程?") {
                startDeleteCourse()
            }
        }
    }

    private fun initDefaultState() {
        mStateDelegate.run {
            mEmptyRes = R.drawable.ic_empty_order
            mEmptyTxt = resources.getString(R.string.empty_data)
            onUIActionListener = object : UIStateDelegate.OnUIActionListener {
                override fun onRetry() {
                    downloadModel.getDownloadVideos()
                }

                override fun onLoadMore(page: Int) {
                }

                override fun onFunNavigator() {
                }
            }
        }
    }

    /**
     * 删除选中的课程：停止任务，删除本地记录与文件
     */
    private fun startDeleteCourse() {
        val deleteList = selectList.toList()
        downloadModel.deleteCourse(deleteList).observe(this, Observer {
            when (it.status) {
                Status.START -> showLoading("正在删除...")
                Status.SUCCESS -> {
                    hideLoading()
                    isSelectMode = false
                    binding.cvBottomHandle.visibility = View.GONE
                    btnRight?.text = "编辑"
                    selectList.clear()
                    checkActionStatus()
                    // The list is rebuilt locally from the current rows minus the deleted ones,
                    // without a new query. On failure only the loading view is hidden, and the
                    // selection and select mode stay as they were.
                    mStateDelegate.dataReceiver(contentAdapter.data.filterNot { course -> deleteList.contains(course) })
                    btnRight?.visibility = if (mStateDelegate.isDataShow()) View.VISIBLE else View.GONE
                }
                else -> hideLoading()
            }
        })
    }

    /**
     * Delete is enabled only with a selection, and its label carries the count, so 2 selected
     * reads as the select_delete text followed by (2). When the selection equals the row count,
     * including 0 of 0, the select button offers to cancel select-all.
     */
    fun checkActionStatus() {
        binding.run {
            tvDelete.isEnabled = selectList.size > 0
            if (selectList.size > 0) {
                tvDelete.text = "${resources.getString(R.string.select_delete)}(${selectList.size})"
            } else {
                tvDelete.text = resources.getString(R.string.select_delete)
            }
            if (selectList.size == contentAdapter.itemCount) {
                tvSelect.text = resources.getString(R.string.multi_select_all_cancel)
            } else {
                tvSelect.text = resources.getString(R.string.multi_select_all)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.cancel(downloadDisposable)
        RxUtils.cancel(syncDisposable)
    }

    inner class DownloadItemVH(parent: ViewGroup) : BindingViewHolder<ItemCourseDownloadBinding, Course>(
        parent, ItemCourseDownloadBinding::inflate) {

        /**
         * The full bind sets the click listeners, title and cover, then runs onPartUpdate so
         * selection and progress are set too. A row click changes the selection only in select
         * mode, using the position captured at this bind. The history button opens the course
         * detail by item.id.
         */
        override fun onUpdate(position: Int, item: Course): ItemCourseDownloadBinding.() -> Unit {
            return {
                root.setOnClickListener {
                    if (!isSelectMode) return@setOnClickListener
                    if (selectList.contains(item)) selectList.remove(item) else selectList.add(item)
                    contentAdapter.notifyItemChanged(position, "select")
                    checkActionStatus()
                }
                tvViewHistory.setOnClickListener {
                    startFragment(CourseDetailFragment.instance(item.id))
                }
                tvCourseTitle.text = item.name ?: ""
                item.coverUrl?.let { ivDownloadCover.loadImage(this@UserDownloadFragment, it) }
                onPartUpdate(position, item).invoke(this)
            }
        }

        override fun onPartUpdate(position: Int, item: Course): ItemCourseDownloadBinding.() -> Unit {
            return {
                root.isSelected = selectList.contains(item)
                ibSelect.visibility = if (isSelectMode) View.VISIBLE else View.GONE
                // Size shows downloaded / total; a finished course shows 已完成 instead of its speed.
                val total = item.totalSize ?: 0L
                // The values default to 0 when missing. With progress 512 and total 2048, the bar
                // shows 512*100/2048 = 25. A total of 0 shows 0, so there is no division by zero.
                val progress = item.downloadProgress ?: 0L
                pbProgress.progress = if (total > 0) (progress * 100 / total).toInt() else 0
                tvDownloadSize.text = "${Util.humanReadableBytes(progress, true)}/${Util.humanReadableBytes(total, true)}"
                // 已完成 appears only when total is at least 1 and progress has reached it. A total
                // of 0 always shows a speed.
                tvDownloadSpeed.text = if (total in 1..progress) "已完成" else "${Util.humanReadableBytes(item.downloadSpeed ?: 0L, true)}/s"
            }
        }
    }
}
