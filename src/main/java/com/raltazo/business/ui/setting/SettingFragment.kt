/*
 * Builds the settings screen from stored preferences and connects each row to an action.
 * initDataObserver first gets the activity-scoped UserViewModel and then sets up the top bar and
 * the rows, so the model exists before any logout tap can use it. MMKVPreference supplies the
 * auto-play switch state and decides whether the logout row is visible. The cache row measures the
 * app's internal and external cache directories, and after it clears them it measures again.
 * Logout clears the stored session, the download client and the view model, then posts a
 * LogoutEvent before leaving.
 */
package com.raltazo.business.ui.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.feature.download.DownloadClientFactory
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.base.objects.event.LogoutEvent
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentSettingBinding
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.ui.home.WebExplorerFragment
import com.raltazo.business.utils.checkLogin
import com.liulishuo.okdownload.core.Util
import java.io.File

/**
 * 设置页面
 */
class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    /**
     * Set in initDataObserver and read only inside the logout confirmation, which can run only
     * after that setup.
     */
    private lateinit var userModel: UserViewModel

    override fun initParams(bundle: Bundle) {

    }

    override fun initDataObserver() {
        // Uses the hosting activity as owner, so fragments of the same activity share this
        // UserViewModel instance.
        userModel = ViewModelProvider(getBaseFragmentActivity(),
            com.raltazo.business.model.ViewModelFactory())
            .get(com.raltazo.business.model.UserViewModel::class.java)
        initTopbar()
        initSettingView()
    }

    /**
     * 初始化顶部栏
     */
    private fun initTopbar(){
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener {
            popBackStack()
        }
        binding.tbTopbar.setTitle(R.string.mine_item_setting)
    }

    /**
     * 初始化设置项视图
     */
    private fun initSettingView(){

        //移动网络下是否自动播放
        binding.scMobileAuto.isChecked = MMKVPreference.instance.isAutoPlayOnMobile() ?: false
        // Each toggle is written straight to the preference with no confirmation step.
        binding.scMobileAuto.setOnCheckedChangeListener{
                _,isChecked->
            MMKVPreference.instance.setAutoPlayOnMobile(isChecked)
        }

       //清理缓存
        binding.tvClearCache.text = getCacheDirSize()
        binding.flCache.setOnClickListener {
            showClearCacheDialog()
        }

        //版本更新
        binding.flVersion.setOnClickListener {

        }

        //注销账号
        binding.flLogoutPhone.setOnClickListener {
            checkLogin{
                startFragment(LogoutFragment.instance())
            }
        }

        //给我们评分
        binding.tvRate.setOnClickListener {
            gotoRate()
        }

        //关注微信号
        binding.tvFocusWx.setOnClickListener {
            var wxp = H5Options.buildForWxPublic("关注公众号")
            startFragment(WebExplorerFragment.instance(wxp))
        }

        //意见反馈
        binding.tvFeedback.setOnClickListener {
            checkLogin{
                startFragment(FeedbackSubmitFragment.instance())
            }
        }

        //关于我们
        binding.tvAboutUs.setOnClickListener {
            var aboutUs = H5Options.buildForAboutUs("关于我们")
            startFragment(WebExplorerFragment.instance(aboutUs))
        }

        //登出(如果用户未登录不显示)
        binding.tvLogout.visibility = if(MMKVPreference.instance.isLogin() == false) View.GONE else View.VISIBLE
        binding.tvLogout.setOnClickListener {

            showConfirmDialog("提示","确定退出登录吗？") {
                // Local state is cleared first: the session, then the download client, then the
                // view model. Only after that do the toast and LogoutEvent let listeners react,
                // and the screen closes last.
                MMKVPreference.instance.logout()
                DownloadClientFactory.getOkDownloadClient().logout()
                userModel.logout()
                ToastUtils.showShort("退出成功！")
                RxBus.instance.post(LogoutEvent())
                popBackStack()
            }

        }
    }



    /**
     * 显示清理缓存对话框
     */
    private fun showClearCacheDialog(){
        // The first lambda belongs to "再想想" and does nothing. The second deletes the caches and
        // recomputes the label so it shows what remains.
        showConfirmDialog("提示","缓存将减少流量消耗，清理缓存离线内容及图片会被删除。",
            "再想想","删除",{

            },{
                clearAllCache()
                ToastUtils.showShort("清除成功！")
                binding.tvClearCache.text = getCacheDirSize()
            })
    }

    /**
     * 跳转到评分页面
     */
    private fun gotoRate(){
        val uri = Uri.parse("market://details?id=com.365hzh.healthcare")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort("尚未安装应用市场，无法评分")
        }
    }

    /**
     * Adds the internal cache size to the external cache size. The external size is counted only
     * when storage is mounted and the directory is not null, otherwise it stays 0.
     */
    private fun getCacheDirSize():String{

        val internalSize: Long=
            getFolderSize(getMContext().getCacheDir())
        var externalSize = 0L

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            val externalCacheDir: File? =getMContext().externalCacheDir
            if (externalCacheDir != null) {
                externalSize = getFolderSize(externalCacheDir)
            }
        }

        // Side effect: the label is hidden when both caches total 0 bytes and shown for any
        // positive total.
        binding.tvClearCache.visibility = if(internalSize+externalSize > 0L) View.VISIBLE else View.GONE

        return  Util.humanReadableBytes(internalSize+externalSize,true)

    }

    // 清除app缓存
    private fun clearAllCache() {

        // 清除内部存储(/data/data/com.xxx.xxx/cache)下的数据
        FileUtils.deleteAllInDir(getMContext().getCacheDir())
        // Uses the same mounted check as getCacheDirSize, so the external cache that is cleared is
        // the one that was measured.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 清除外部存储(/mnt/sdcard/android/data/com.xxx.xxx.cache)下的数据
            FileUtils.deleteAllInDir(getMContext().externalCacheDir)
        }

    }

    /**
     * 获取目录文件大小
     */
    private fun getFolderSize(dir: File): Long {
        // Walks the tree recursively, adding file lengths. Example: a 100-byte file plus a
        // subfolder holding a 50-byte file returns 150. Any exception is caught and the sum
        // reached so far is returned.
        var size: Long = 0
        try {
            val fileList = dir.listFiles()
            for (i in fileList.indices) {
                // 如果下面还有文件
                size = if (fileList[i].isDirectory) {
                    size + getFolderSize(fileList[i])
                } else {
                    size + fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    companion object {

        fun instance(): SettingFragment {
            return SettingFragment()
        }
    }
}
