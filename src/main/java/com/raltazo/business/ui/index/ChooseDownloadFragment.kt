package com.raltazo.business.ui.index

import android.os.Bundle
import com.raltazo.base.objects.entity.CourseDetail
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.databinding.FragmentChooseDownloadBinding

/**
 * 选择要下载的课程章节
 */
class ChooseDownloadFragment : BaseFragment<FragmentChooseDownloadBinding>() {

    companion object {
        private const val EXTRA_COURSE = "extra_course"

        fun instance(detail: CourseDetail): ChooseDownloadFragment {
            return ChooseDownloadFragment().apply {
                arguments = Bundle().apply { putParcelable(EXTRA_COURSE, detail) }
            }
        }
    }

    private var courseDetail: CourseDetail? = null

    override fun initDataObserver() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener { popBackStack() }
        binding.tbTopbar.setTitle(courseDetail?.title ?: "")
    }

    override fun initParams(params: Bundle) {
        courseDetail = params.getParcelable(EXTRA_COURSE)
    }
}
