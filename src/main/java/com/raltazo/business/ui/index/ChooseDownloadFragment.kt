/*
 * Lets the user pick sections of one course to download. The CourseDetail from the arguments is
 * first synced with its local download state through the fragment-scoped CourseViewModel and then
 * shown as expanded groups. A section can be picked only while its downloadStatus is NONE, and the
 * pick lives in that node's isSelect flag on courseDetail. After every change checkActionStatus
 * recounts the picks for the button labels, and startDownload queues the picked sections at
 * CLARITY and marks them START.
 */
package com.raltazo.business.ui.index

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.feature.exception.ApiException
import com.raltazo.base.objects.entity.CourseDetail
import com.raltazo.base.objects.entity.CourseNode
import com.raltazo.base.objects.enums.DownloadStatus
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.R
import com.raltazo.business.adapter.DownloadListAdapter
import com.raltazo.business.databinding.FragmentChooseDownloadBinding
import com.raltazo.business.model.CourseViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.repository.observer.SimpleObserverListener

/**
 * 选择要下载的课程章节
 */
class ChooseDownloadFragment : BaseFragment<FragmentChooseDownloadBinding>() {

    companion object {
        private const val EXTRA_COURSE = "extra_course"

        // 下载清晰度，与 DownloadListAdapter 显示的大小一致
        private const val CLARITY = "720"

        fun instance(detail: CourseDetail): ChooseDownloadFragment {
            return ChooseDownloadFragment().apply {
                arguments = Bundle().apply { putParcelable(EXTRA_COURSE, detail) }
            }
        }
    }

    private var courseDetail: CourseDetail? = null

    private val courseModel: CourseViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[CourseViewModel::class.java]
    }

    private val downloadAdapter by lazy { DownloadListAdapter(mContext) }

    override fun initDataObserver() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener { popBackStack() }
        binding.tbTopbar.setTitle(courseDetail?.title ?: "")
        binding.lvDownload.setAdapter(downloadAdapter)
        // Positions are looked up in courseDetail's categories with getOrNull, so a position
        // outside them is ignored; the listener returns true in every case, which consumes the
        // click.
        binding.lvDownload.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            // Only sections not yet queued or downloaded (status NONE) can be picked.
            courseDetail?.category?.getOrNull(groupPosition)?.children?.getOrNull(childPosition)
                ?.takeIf { it.downloadStatus == DownloadStatus.NONE }
                ?.let {
                    it.isSelect = !it.isSelect
                    downloadAdapter.notifyDataSetChanged()
                    checkActionStatus()
                }
            true
        }
        binding.tvSelect.setOnClickListener {
            // Selects every free section, or clears them when all are already selected.
            val nodes = freeNodes()
            // Worked: with 3 free sections of which 2 are picked, one is unpicked, so all 3 become
            // picked; a second tap finds none unpicked and clears all 3. With no free sections
            // nothing changes.
            val selectAll = nodes.any { !it.isSelect }
            nodes.forEach { it.isSelect = selectAll }
            downloadAdapter.notifyDataSetChanged()
            checkActionStatus()
        }
        binding.tvDownload.setOnClickListener { startDownload() }
        syncDownloadStatus()
    }

    override fun initParams(params: Bundle) {
        courseDetail = params.getParcelable(EXTRA_COURSE)
    }

    /**
     * Free means downloadStatus NONE; null categories or children count as empty.
     */
    private fun freeNodes(): List<CourseNode> = courseDetail?.category.orEmpty()
        .flatMap { it.children.orEmpty() }
        .filter { it.downloadStatus == DownloadStatus.NONE }

    /**
     * 读取本地的下载状态后显示章节列表
     */
    private fun syncDownloadStatus() {
        val detail = courseDetail ?: return
        // The list is filled only on success, from the returned detail's categories, and every
        // group is then expanded; other statuses change nothing.
        courseModel.syncCourseDownloadInfo(detail).observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                downloadAdapter.setCourseData(it.data?.category.orEmpty())
                for (i in 0 until downloadAdapter.groupCount) {
                    binding.lvDownload.expandGroup(i)
                }
                checkActionStatus()
            }
        })
    }

    private fun startDownload() {
        val detail = courseDetail ?: return
        // Captured before the request, so that onSuccess marks exactly these sections.
        val selected = freeNodes().filter { it.isSelect }
        if (selected.isEmpty()) {
            ToastUtils.showShort("请选择要下载的视频")
            return
        }
        courseModel.startDownloadCourse(CLARITY, detail, object : SimpleObserverListener<Boolean>() {
            override fun onStart() {
                showLoading("正在添加下载...")
            }

            override fun onSuccess(msg: String, result: Boolean) {
                hideLoading()
                // Queued sections can't be picked again.
                selected.forEach {
                    it.isSelect = false
                    it.downloadStatus = DownloadStatus.START
                }
                downloadAdapter.notifyDataSetChanged()
                checkActionStatus()
                ToastUtils.showShort("已加入下载队列")
            }

            override fun onFailure(e: ApiException) {
                // Failure keeps the base listener's handling before hiding the dialog; the picks
                // are left as they were.
                super.onFailure(e)
                hideLoading()
            }
        })
    }

    private fun checkActionStatus() {
        val nodes = freeNodes()
        val count = nodes.count { it.isSelect }
        // Worked: 4 free sections with all 4 picked give "开始下载(4)" and the cancel-all label; with
        // no free sections the select-all label shows.
        binding.tvDownload.text = if (count > 0) "开始下载($count)" else "开始下载"
        binding.tvSelect.text = resources.getString(
            if (nodes.isNotEmpty() && count == nodes.size) R.string.multi_select_all_cancel else R.string.multi_select_all
        )
    }
}
