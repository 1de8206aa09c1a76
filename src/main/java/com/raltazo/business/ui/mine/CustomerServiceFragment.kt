/*
 * Shows a page with the online-service title and a back button that pops it off the stack; it
 * reads no arguments.
 */
package com.raltazo.business.ui.mine

import android.os.Bundle
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentCustomerServiceBinding

class CustomerServiceFragment : BaseFragment<FragmentCustomerServiceBinding>() {

    companion object {

        fun instance() = CustomerServiceFragment()
    }

    override fun initDataObserver() {
        initTopbar()
    }

    private fun initTopbar() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener { popBackStack() }
        binding.tbTopbar.setTitle(R.string.title_online_service)
    }

    override fun initParams(bundle: Bundle) {}

}
