/*
 * Class-schedule screen whose only setup is a top bar with a title and a back button that pops the
 * back stack.
 */
package com.raltazo.business.ui.study

import android.os.Bundle
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentClassScheduleBinding

class ClassScheduleFragment : BaseFragment<FragmentClassScheduleBinding>() {

    /**
     * Used only to configure the top bar, since this screen observes no data.
     */
    override fun initDataObserver() {
        initTopbar()
    }

    private fun initTopbar() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener { popBackStack() }
        binding.tbTopbar.setTitle(R.string.study_class_schedule)
    }

    override fun initParams(bundle: Bundle) {
    }

    companion object {
        fun instance(): ClassScheduleFragment {
            return ClassScheduleFragment()
        }
    }
}
