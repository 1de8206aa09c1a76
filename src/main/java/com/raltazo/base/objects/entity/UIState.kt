/*
 * Holds a screen state's code, image, button text and message; clear resets everything except
 * stateCode.
 */
package com.raltazo.base.objects.entity

class UIState {
    var stateCode : Int? = null
    var stateImage : Int? = null
    var stateBtn : String? = null
    var stateTxt : String? = null

    fun clear() {
        stateImage = null
        stateBtn = null
        stateTxt = null
    }
}
