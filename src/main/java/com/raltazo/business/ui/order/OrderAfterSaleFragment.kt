/*
 * Shows a bottom dialog where the user applies for after-sale service on one order. It shows the
 * paid amount, takes a reason and the images picked through the photo grid, and submits them
 * through OrderViewModel. The order id and price travel in the arguments Bundle built by instance
 * and are read back in initParams. Picked images flow from pickPhoto into photoAdapter, whose
 * photos are read at submit time. On success the registered OnSubmitAfterSaleListener is told and
 * the dialog closes.
 */
package com.raltazo.business.ui.order

import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.arch.BaseDialogFragment
import com.raltazo.business.databinding.FragmentOrderServiceBinding
import com.raltazo.business.model.OrderViewModel
import com.raltazo.business.model.ViewModelFactory

/**
 * 申请售后：退款金额（订单实付）、原因与图片，图片先上传到 OSS，再与申请一起提交
 */
class OrderAfterSaleFragment : BaseDialogFragment<FragmentOrderServiceBinding>() {

    companion object {
        private const val KEY_ORDER_ID = "orderId"
        private const val KEY_PAY_PRICE = "payPrice"

        /**
         * A null payPrice is stored as 0.0, so the dialog then shows ¥0.0; a null orderId stays
         * null and is passed on to the submit call.
         */
        fun instance(orderId: String?, payPrice: Double?) = OrderAfterSaleFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ORDER_ID, orderId)
                putDouble(KEY_PAY_PRICE, payPrice ?: 0.0)
            }
        }
    }

    private var orderId: String? = null

    private var payPrice = 0.0

    private var submitListener: OnSubmitAfterSaleListener? = null

    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(OrderViewModel::class.java)
    }

    private val photoAdapter: OrderPhotoAdapter by lazy {
        // Three is the most photos; below that the grid ends in an add cell whose tap launches
        // pickPhoto. The lambda only runs after construction, so pickPhoto is set by then even
        // though it is declared below.
        OrderPhotoAdapter(this, 3) { pickPhoto.launch("image/*") }
    }

    // Registered with the fragment, before it starts; a picked image joins the photos.
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { UriUtils.uri2File(it) }?.let { file ->
            photoAdapter.showPhotos(photoAdapter.photos + file.absolutePath)
        }
    }

    fun setOnSubmitAfterSaleListener(listener: OnSubmitAfterSaleListener) {
        submitListener = listener
    }

    override fun initParams(bundle: Bundle) {
        orderId = bundle.getString(KEY_ORDER_ID)
        payPrice = bundle.getDouble(KEY_PAY_PRICE)
    }

    override fun initDataObserver() {
        with(binding) {
            // Double formatting always keeps a decimal, e.g. 100.0 shows as ¥100.0 and 99.5 as
            // ¥99.5.
            tvRefundAmount.text = "¥$payPrice"
            rvAfterSale.layoutManager = GridLayoutManager(mContext, 4)
            rvAfterSale.adapter = photoAdapter
            photoAdapter.showPhotos(emptyList())
            edtInput.doAfterTextChanged { tvLimitTips.text = "${it?.length ?: 0}/200" }
            ibCloseWindow.setOnClickListener { dismiss() }
            btnSubmit.setOnClickListener { submitAfterSale() }
        }
    }

    private fun submitAfterSale() {
        // A reason of only spaces trims to empty and is refused with a toast before any request is
        // made.
        val reason = binding.edtInput.text?.toString()?.trim()
        if (reason.isNullOrEmpty()) {
            ToastUtils.showShort("请填写售后原因")
            return
        }
        // Each tap starts a new request and observer. START shows loading, SUCCESS tells the
        // listener and closes the dialog, and any other status only hides loading so the user can
        // try again.
        mViewModel.submitOrderAfterSale(orderId, reason, photoAdapter.photos).observe(this, Observer {
            when (it.status) {
                Status.START -> showLoading("正在提交...")
                Status.SUCCESS -> {
                    hideLoading()
                    ToastUtils.showShort("售后申请已提交！")
                    submitListener?.onSubmitSuccess()
                    dismiss()
                }
                else -> hideLoading()
            }
        })
    }

    override fun isCanceledOnTouchOutside() = false

    override fun dialogGravity() = Gravity.BOTTOM

    interface OnSubmitAfterSaleListener {
        fun onSubmitSuccess()
    }
}
