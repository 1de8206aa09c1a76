/*
 * Hosts a three-tab home screen that keeps one child fragment per tab inside a single container,
 * showing the selected one and hiding the rest. Tab clicks from the TabLayout and navigation
 * effects delivered through the QMUI effect registry both end in switchTabByPosition, which adds a
 * child under a fixed tag the first time and reuses it after that. After a state restore, the
 * child references are recovered from the child fragment manager by those tags before the view is
 * built. Once the tabs are wired, the screen starts two view-model loads and shows a privacy
 * dialog when the stored agreement flag reads false.
 */
package com.raltazo.business.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.NavigatorAction
import com.raltazo.base.objects.enums.TargetTab
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentHomeBinding
import com.raltazo.business.databinding.TabItemViewBinding
import com.raltazo.business.model.IndexViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.ui.launcher.PrivacyFragment
import com.raltazo.business.utils.checkLogin
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.arch.effect.MapEffect
import com.qmuiteam.qmui.arch.effect.QMUIFragmentMapEffectHandler
import timber.log.Timber

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    /**
     * Tags are indexed by tab position 0 to 2, and resetFragment and switchTabByPosition must use
     * the same order so that restored children are matched to the right field.
     */
    private val fragmentTags = arrayOf(
        "FRAGMENT_INDEX",
        "FRAGMENT_STUDY",
        "FRAGMENT_MINE"
    )

    /**
     * Null until the tab is first shown or a restored instance is found by tag; non-null means the
     * child is already in the container.
     */
    private var mIndexFragment: HomeIndexFragment? = null
    private var mStudyFragment: HomeStudyFragment? = null
    private var mMineFragment: HomeMineFragment? = null

    /**
     * Scoped to baseFragmentActivity's ViewModelStore rather than this fragment's, so any other
     * fragment asking the same owner gets the same instance.
     */
    private val indexModel: IndexViewModel by lazy {
        val factory = ViewModelFactory()
        ViewModelProvider(baseFragmentActivity, factory).get(IndexViewModel::class.java)
    }

    /**
     * -1 means no tab is shown yet, so the first switchTabByPosition(0) is not stopped by the
     * same-position guard.
     */
    private var mCurrentPosition = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only effects that carry a "navigatorInfo" value are accepted, and a value that is not a
        // NavigatorAction is ignored.
        registerEffect(this, object : QMUIFragmentMapEffectHandler() {
            override fun shouldHandleEffect(effect: MapEffect): Boolean {
                return effect.getValue("navigatorInfo") != null
            }

            override fun handleEffect(effect: MapEffect) {
                val navigatorInfo = effect.getValue("navigatorInfo")
                if (navigatorInfo is NavigatorAction)
                    handleNavigator(navigatorInfo)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A non-null bundle means the child fragment manager may already hold restored tab
        // children, and taking them back avoids adding a second copy under the same tag.
        if (savedInstanceState != null) {
            resetFragment()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Each cast assumes its tag holds the expected fragment type. A missing tag leaves the field
     * null, so that tab is created fresh on its first switch, while mCurrentPosition stays -1.
     */
    private fun resetFragment() {
        val fragmentManager = childFragmentManager
        fragmentManager.findFragmentByTag(fragmentTags[0])?.let {
            mIndexFragment = it as HomeIndexFragment
        }
        fragmentManager.findFragmentByTag(fragmentTags[1])?.let {
            mStudyFragment = it as HomeStudyFragment
        }
        fragmentManager.findFragmentByTag(fragmentTags[2])?.let {
            mMineFragment = it as HomeMineFragment
        }
    }

    override fun translucentFull(): Boolean = true

    override fun onFetchTransitionConfig(): TransitionConfig {
        return TransitionConfig(
            R.anim.slide_in_right, R.anim.slide_still,
            R.anim.slide_still, R.anim.slide_still,
        )
    }

    override fun initParams(bundle: Bundle) {
    }

    /**
     * The tabs get their custom views before position 0 is shown directly, because the listener is
     * added after the first tab is already selected and gets no callback for it.
     */
    override fun initDataObserver() {
        initTabs()
        switchTabByPosition(0)

        indexModel.getOssConfigInfo()

        indexModel.getListTopCover()

        if (MMKVPreference.instance.getPrivacyAgree() == false)
            showPrivacyDialog()
    }

    private fun initTabs() {
        // Each of tabs 0 to 2 must already exist in the layout; getTabAt returns null otherwise
        // and that tab keeps its default view.
        binding.tabLayout.getTabAt(0)?.customView = getTabView(R.string.tab_index, R.drawable.selector_index)
        binding.tabLayout.getTabAt(1)?.customView = getTabView(R.string.tab_study, R.drawable.selector_study)
        binding.tabLayout.getTabAt(2)?.customView = getTabView(R.string.tab_mine, R.drawable.selector_mine)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0.
                switchTabByPosition(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun getTabView(titleResId: Int, iconResId: Int): View {
        val tabItemViewBinding = TabItemViewBinding.inflate(layoutInflater)
        tabItemViewBinding.tvTabItem.setText(titleResId)
        // The icon goes in the top compound-drawable slot, so it sits above the title.
        tabItemViewBinding.tvTabItem.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0)
        return tabItemViewBinding.root
    }

    /**
     * Picking the current position again does nothing. Otherwise every existing child is hidden
     * and the target is added or shown in one transaction. For example, going from 0 to 2 the
     * first time hides the index child, adds a new mine child tagged FRAGMENT_MINE, and sets
     * mCurrentPosition to 2. A position outside 0 to 2 hides everything but is still recorded.
     */
    private fun switchTabByPosition(position: Int) {
        if (mCurrentPosition == position) return

        val transaction = childFragmentManager.beginTransaction()

        hideFragment(transaction)

        when (position) {
            0 -> {
                if (mIndexFragment == null) {
                    mIndexFragment = HomeIndexFragment.instance()
                    transaction.add(R.id.fl_home_container, mIndexFragment!!, fragmentTags[0])
                } else if (mIndexFragment != null) {
                    transaction.show(mIndexFragment!!)
                }
            }
            1 -> {
                if (mStudyFragment == null) {
                    mStudyFragment = HomeStudyFragment.instance()
                    transaction.add(R.id.fl_home_container, mStudyFragment!!, fragmentTags[1])
                } else if (mStudyFragment != null) {
                    transaction.show(mStudyFragment!!)
                }
            }
            2 -> {
                if (mMineFragment == null) {
                    mMineFragment = HomeMineFragment.instance()
                    transaction.add(R.id.fl_home_container, mMineFragment!!, fragmentTags[2])
                } else if (mMineFragment != null) {
                    transaction.show(mMineFragment!!)
                }
            }
        }

        mCurrentPosition = position

        // commitAllowingStateLoss lets a switch go through after state has been saved, for example
        // from an effect, but that change may then be missing from the saved state.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Hides every child created so far, including the target; the show in the same transaction
     * makes the target visible again.
     */
    private fun hideFragment(transaction: FragmentTransaction) {
        if (mIndexFragment != null)
            transaction.hide(mIndexFragment!!)

        if (mStudyFragment != null)
            transaction.hide(mStudyFragment!!)

        if (mMineFragment != null)
            transaction.hide(mMineFragment!!)
    }

    private fun showPrivacyDialog() {
        val privacyFragment = PrivacyFragment.instance()
        // A refusal stores false and pops this fragment. A fragment started from the dialog is
        // launched through this fragment's startFragment.
        privacyFragment.privacyListener = object : PrivacyFragment.OnPrivacyAgreeListener {
            override fun onPrivacyAgree(isAgree: Boolean) {
                MMKVPreference.instance.setPrivacyAgree(isAgree)
                if (!isAgree) popBackStack()
            }

            override fun onStartFragment(fragment: QMUIFragment) {
                startFragment(fragment)
            }

        }
        privacyFragment.show(childFragmentManager, "privacy")
    }

    /**
     * The tab is switched first, then the TabLayout is selected so its indicator matches; the
     * selection callback that follows meets the same-position guard. Next, the target screen's
     * class is loaded by name, built with the action's argument, and started inside checkLogin's
     * block.
     */
    private fun handleNavigator(action: NavigatorAction) {
        if (action.targetTab != TargetTab.NONE) {
            switchTabByPosition(action.targetTab.getTabPosition())
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(action.targetTab.getTabPosition()), true)
        }
        val className = action.targetScreen.getClassName()
        var targetClass: Class<out QMUIFragment>? = null
        // Resolve the target screen class by name; unknown names are only logged
        try {
            targetClass = Class.forName(className) as Class<out QMUIFragment>
        } catch (e: ClassNotFoundException) {
            Timber.e("Can not find $className")
        }
        // When the class was not found, or when instantiation gives null, no fragment is started.
        val targetFragment = targetClass?.let { instantiationFragment(it, action.argument) }
        targetFragment?.let {
            checkLogin(baseFragment = this) {
                startFragment(targetFragment)
            }
        }
    }
}
