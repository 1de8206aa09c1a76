/*
 * Shows the screen after an account is cancelled. The top bar gets the cancel-account title, and
 * both its back button and the confirm button pop the back stack, so either way the user returns
 * to the previous fragment. The bundle passed to initParams is ignored.
 */
package com.raltazo.business.ui.setting

import android.os.Bundle
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentLogoffResultBinding

/**
 * 注销结果Fragment
 */
class LogoffResultFragment : BaseFragment<FragmentLogoffResultBinding>() {

    override fun initParams(bundle: Bundle) {

    }

    override fun initDataObserver() {
        initTopbar()
        initBtnClick()
    }

    /**
     * 初始化顶部栏
     */
    private fun initTopbar(){
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener {
            popBackStack()
        }
        binding.tbTopbar.setTitle(R.string.cancel_account)
    }

    /**
     * 初始化按钮点击
     */
    private fun initBtnClick(){
        binding.btnRealize.setOnClickListener {
            popBackStack()
        }
    }

    companion object {

        /**
         * Takes no arguments, so the new fragment needs no bundle content.
         */
        fun instance(): LogoffResultFragment {
            return LogoffResultFragment()
        }
    }
}
