/*
 * A no-argument function that opens UserProfileFragment through the fragment held by the given
 * header click.
 */
package com.raltazo.business.ui.home

import com.raltazo.business.ui.mine.UserProfileFragment

// 登录后点击头部：打开个人资料
class HomeMineFragmentTopHeaderLogin(private val click: HomeMineFragmentTopHeaderClick) : () -> Unit {
    override fun invoke() {
        click.fragment.startFragment(UserProfileFragment.instance())
    }
}
