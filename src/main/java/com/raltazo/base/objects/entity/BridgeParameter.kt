/*
 * Groups an action with an order number and the title, text and link used for sharing.
 */
package com.raltazo.base.objects.entity

class BridgeParameter(
        val action: String?,
        val orderNo: String?,
        val shareTitle: String?,
        val shareContent: String?,
        val shareUrl: String?,
)
