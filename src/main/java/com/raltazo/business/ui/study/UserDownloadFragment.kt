package com.raltazo.business.ui.study

import android.os.Bundle
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.databinding.FragmentUserDownloadBinding

/**
 * 我的下载
 */
class UserDownloadFragment : BaseFragment<FragmentUserDownloadBinding>() {

    companion object {
        fun instance(): UserDownloadFragment {
            return UserDownloadFragment()
        }
    }

    override fun initDataObserver() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener { popBackStack() }
        binding.tbTopbar.setTitle("我的下载")
    }

    override fun initParams(params: Bundle) {
    }
}
