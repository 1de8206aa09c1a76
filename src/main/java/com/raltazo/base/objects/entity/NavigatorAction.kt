package com.raltazo.base.objects.entity

import android.os.Bundle
import com.raltazo.base.objects.enums.TargetScreen
import com.raltazo.base.objects.enums.TargetTab

/**
 * 跳转的 Action
 */
class NavigatorAction(val targetTab: TargetTab, val targetScreen: TargetScreen,val argument: Bundle? = null )
