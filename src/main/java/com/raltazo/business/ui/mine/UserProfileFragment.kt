/*
 * Profile page for avatar, nickname, sex and phone. It first shows the user stored in
 * MMKVPreference. Each edit copies that stored user with one field changed and submits it through
 * the activity's UserViewModel. The observer of userModel.user shows a loading view on START and
 * redraws the page on SUCCESS. Phone binding is handed to BindPhoneFragment as a child dialog.
 */
package com.raltazo.business.ui.mine

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.UriUtils
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.User
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.databinding.FragmentUserProfileBinding
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.model.ViewModelFactory
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * 个人资料：头像、昵称、性别、绑定手机号。每项修改都提交到服务端，结果经 UserViewModel.user 回来后显示。
 */
class UserProfileFragment : BaseFragment<FragmentUserProfileBinding>() {

    companion object {
        fun instance() = UserProfileFragment()
    }

    // The activity's model, so the Mine tab observing the user shows the saved changes too.
    private val userModel by lazy {
        ViewModelProvider(baseFragmentActivity, ViewModelFactory())[UserViewModel::class.java]
    }

    // Registered with the fragment, before it starts; a picked image is uploaded as the new avatar.
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val user = MMKVPreference.instance.user ?: return@registerForActivityResult
        // A cancelled pick gives a null uri and changes nothing, as does a uri that UriUtils
        // cannot turn into a file.
        uri?.let { UriUtils.uri2File(it) }?.let { file ->
            userModel.updateAvatar(user.copy(), file.absolutePath)
        }
    }

    override fun initParams(params: Bundle) {
    }

    override fun initDataObserver() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener {
            popBackStack()
        }
        binding.tbTopbar.setTitle("个人资料")

        // Every status other than START and SUCCESS, including FAILED and a null value, only hides
        // the loading view.
        userModel.user.observe(this, Observer {
            when (it?.status) {
                Status.START -> showLoading("正在保存...")
                Status.SUCCESS -> {
                    hideLoading()
                    showUser(it.data)
                }
                else -> hideLoading()
            }
        })
        // Drawn from storage at once, before any server result arrives.
        showUser(MMKVPreference.instance.user)

        binding.ivUserAvatar.setOnClickListener {
            pickAvatar.launch("image/*")
        }
        binding.flProfileName.setOnClickListener {
            // The stored user is read at tap time, so each edit builds on the latest saved
            // profile.
            val user = MMKVPreference.instance.user ?: return@setOnClickListener
            EditNameFragment.instance(user.name).apply {
                editNameListener = object : EditNameFragment.OnEditNameListener {
                    override fun onEditName(name: String) {
                        userModel.updateUserInfo(user.copy(name = name))
                    }
                }
            }.show(childFragmentManager, "edit-name")
        }
        binding.flProfileSex.setOnClickListener {
            val user = MMKVPreference.instance.user ?: return@setOnClickListener
            QMUIBottomSheet.BottomListSheetBuilder(mContext)
                .addItem("男")
                .addItem("女")
                .setOnSheetItemClickListener { dialog, _, position, _ ->
                    dialog.dismiss()
                    // 1 男, 2 女
                    userModel.updateUserInfo(user.copy(sex = position + 1))
                }
                .build().show()
        }
        binding.flBindPhone.setOnClickListener {
            BindPhoneFragment.instance().show(childFragmentManager, "bind-phone")
        }
    }

    private fun showUser(user: User?) {
        // A null user leaves the views as they are.
        user ?: return
        user.avatar?.let { binding.ivUserAvatar.loadImage(this, it) }
        // An empty name and any sex other than 1 or 2, including null, show "未设置".
        binding.tvUserName.text = if (user.name.isNullOrEmpty()) "未设置" else user.name
        binding.tvUserSex.text = when (user.sex) {
            1 -> "男"
            2 -> "女"
            else -> "未设置"
        }
        binding.tvBindPhone.text = user.phone ?: ""
        binding.tvTipBindPhone.text = if (user.phone.isNullOrEmpty()) "去绑定" else "更换"
    }
}
