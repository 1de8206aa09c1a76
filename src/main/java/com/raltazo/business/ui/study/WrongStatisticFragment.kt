package com.raltazo.business.ui.study

import android.os.Bundle
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.databinding.FragmentWrongStatisticBinding

/**
 * 错题本
 */
class WrongStatisticFragment : BaseFragment<FragmentWrongStatisticBinding>() {

    companion object {
        fun instance(): WrongStatisticFragment {
            return WrongStatisticFragment()
        }
    }

    override fun initDataObserver() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener { popBackStack() }
        binding.tbTopbar.setTitle("错题本")
    }

    override fun initParams(params: Bundle) {
    }
}
