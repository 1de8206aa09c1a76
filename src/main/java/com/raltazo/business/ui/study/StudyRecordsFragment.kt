/*
 * Lists the user's study history and offers a select mode for deleting several records at once.
 * initDataObserver sets up the top bar, the bottom buttons and the empty state, then observes
 * userModel.studyHistoryData and starts the load, and UIStateDelegate turns START, SUCCESS and
 * FAILED into loading, content or error views. selectList holds the sectionIds of the chosen rows
 * and is shared with RecordItemVH and RecordItemClickListener. Each change to it is followed by a
 * row redraw and checkActionStatus, so the row highlights and the bottom-bar labels stay in step.
 * A successful delete removes those rows locally and posts UpdateStudyEvent.
 */
package com.raltazo.business.ui.study

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.objects.entity.CourseHistory
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.objects.event.UpdateStudyEvent
import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.R
import com.raltazo.business.adapter.UIStateDelegate
import com.raltazo.business.databinding.FragmentStudyRecordsBinding
import com.raltazo.business.databinding.ItemCourseRecordsBinding
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.utils.formatTime

class StudyRecordsFragment: BaseFragment<FragmentStudyRecordsBinding>() {

    companion object {
        fun instance() = StudyRecordsFragment()
    }

    /**
     * Created on first use and scoped to this fragment through ViewModelFactory.
     */
    private val userModel: UserViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[UserViewModel::class.java]
    }

    /**
     * Read by RecordItemClickListener and RecordItemVH; toggled by the top-bar right button and
     * reset after a successful delete.
     */
    var isSelectMode = false
    /**
     * Assigned in initTopBar and kept hidden until a load succeeds with rows to show.
     */
    private var btnRight: Button? = null

    val contentAdapter: BaseVLayoutAdapter<CourseHistory, BindingViewHolder<*, CourseHistory>> by lazy {
        object : BaseVLayoutAdapter<CourseHistory, BindingViewHolder<*, CourseHistory>>({ parent, _ ->
            RecordItemVH(parent)
        }) {}
    }

    /**
     * Lazy because it reads binding, which exists only once the view is created.
     */
    private val mStateDelegate by lazy {
        UIStateDelegate(mContext, contentAdapter, binding.rvRecords, this)
    }

    override fun initParams(bundle: Bundle) {

    }

    override fun initDataObserver() {
        initTopBar()
        initBtnClick()
        // Configures the delegate before the observer can feed it any state.
        initDefaultState()
        userModel.studyHistoryData.observe(this, Observer {
            when(it?.status) {
                Status.START -> {
                    mStateDelegate.dataRequest()
                }
                Status.SUCCESS -> {
                    mStateDelegate.dataReceiver(it.data)
                    // An empty list leaves the edit button hidden, so select mode can't be entered
                    // with no rows.
                    btnRight?.visibility = if (mStateDelegate.isDataShow()) View.VISIBLE else View.GONE
                }
                Status.FAILED -> {
                    mStateDelegate.dataError(it.status.exception)
                }
                else -> {}
            }
        })
        // Starts the fetch; results arrive through the observer registered above.
        userModel.getStudyHistoryList()
    }

    private fun initTopBar() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener {
            popBackStack()
        }
        binding.tbTopbar.setTitle(R.string.study_records)
        btnRight = binding.tbTopbar.addRightTextButton("编辑", R.id.topbar_text_btn_id)
        btnRight?.visibility = View.GONE
        btnRight?.setOnClickListener {
            // Leaving select mode clears the selection so no rows stay marked while their
            // selection marks are hidden; every row's selection-mark visibility changes, hence the
            // full redraw.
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
            // If every row is already chosen, the tap clears them all; otherwise the selection is
            // replaced by all rows, so with 3 of 5 chosen it becomes 5 of 5.
            if (selectList.size == contentAdapter.itemCount) {
                selectList.clear()
                for (y in 0 until contentAdapter.itemCount) {
                    contentAdapter.notifyItemChanged(y, "all-select-cancel")
                }
            } else {
                selectList.clear()
                for (y in 0 until contentAdapter.itemCount) {
                    // Rows whose item comes back null are skipped, so selectList can end up
                    // smaller than itemCount.
                    contentAdapter.getItem(y)?.apply {
                        selectList.add(this.sectionId)
                    }
                    contentAdapter.notifyItemChanged(y, "all-select")
                }
            }
            checkActionStatus()
        }

        binding.tvDelete.setOnClickListener {
            // Deletion starts only once the dialog is confirmed.
            showConfirmDialog("提示", "确定要删除选中的观看记录?") {
                startDeleteHistory()
            }
        }
    }

    private fun initDefaultState() {
        mStateDelegate.run {
            mEmptyRes = R.drawable.ic_empty_order
            mEmptyTxt = resources.getString(R.string.empty_data)
            onUIActionListener = object : UIStateDelegate.OnUIActionListener {
                override fun onRetry() {
                    userModel.getStudyHistoryList()
                }

                override fun onLoadMore(page: Int) {
                }

                override fun onFunNavigator() {
                }
            }
        }
    }

    /**
     * Sends the current selectList; START shows a loading dialog, SUCCESS leaves select mode and
     * drops the deleted rows, and any other status only hides the dialog.
     */
    fun startDeleteHistory() {
        userModel.deleteStudyHistory(selectList).observe(this, Observer {
            when(it.status) {
                Status.START -> showLoading("正在删除...")
                Status.SUCCESS -> {
                    hideLoading()
                    // Posted on RxBus so other subscribers can react to the changed history.
                    RxBus.getInstance().post(UpdateStudyEvent())
                    isSelectMode = false
                    binding.cvBottomHandle.visibility = View.GONE
                    btnRight?.text = "编辑"
                    // Must run before selectList.clear() below, or no row would be filtered out.
                    val dataList = contentAdapter.data.filter { cItem ->
                        return@filter !selectList.contains(cItem.sectionId)
                    }
                    selectList.clear()
                    checkActionStatus()
                    contentAdapter.update(dataList)
                }
                else -> hideLoading()
            }
        })
    }

    val selectList = mutableListOf<String>()

    /**
     * Delete is enabled only with at least one selection and shows the count, so 3 chosen rows
     * give the label followed by "(3)". The select-all text switches to its cancel form when the
     * selection size equals itemCount, which also holds when both are 0.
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

    inner class RecordItemVH(parent: ViewGroup) : BindingViewHolder<ItemCourseRecordsBinding, CourseHistory>(
        parent, ItemCourseRecordsBinding::inflate) {

        override fun onUpdate(position: Int, item: CourseHistory): ItemCourseRecordsBinding.() -> Unit {
            return {
                // RecordItemClickListener reads this state through v.isSelected to decide between
                // add and remove.
                root.isSelected = selectList.contains(item.sectionId)
                // A new listener is set on each bind so it carries the current position for its
                // partial redraw.
                root.setOnClickListener(RecordItemClickListener(this@StudyRecordsFragment, item, position))
                // The row shows the course, how far it was studied and when it was last watched;
                // the check mark only in select mode.
                ibSelect.visibility = if (isSelectMode) View.VISIBLE else View.GONE
                tvCourseTitle.text = item.title ?: ""
                tvSectionName.text = "已学${item.hadStudySum ?: 0}节 | 共${item.sum ?: 0}节"
                // Integer percent, where coerceAtLeast(1) avoids dividing by zero when sum is null
                // or 0; 3 of 8 sections gives 300 / 8 = 37%.
                tvCourseProgress.text = "已学${(item.hadStudySum ?: 0) * 100 / (item.sum ?: 0).coerceAtLeast(1)}%"
                tvLastTime.text = item.lastWatchTime?.let { formatTime(it) } ?: "-"
                item.coverUrl?.let { ivCourseCover.loadImage(this@StudyRecordsFragment, it) }
            }
        }
        /**
         * Only refreshes the selected state, leaving the other row contents as they are.
         */
        override fun onPartUpdate(position: Int, item: CourseHistory): ItemCourseRecordsBinding.() -> Unit {
            return {
                root.isSelected = selectList.contains(item.sectionId)
            }
        }
    }

}
