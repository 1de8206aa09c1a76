/*
 * Describes the after-sale request for one order: the refund amount, the reason, pictures of the
 * reason and the handling flow entries.
 */
package com.raltazo.base.objects.entity

class AfterSaleProgress(val orderId: String, val refundAmount: String?,
                        val applyReason: String?, val applyReasonPicList: List<String>?,
                        val handleFlows: List<HandleFlow>?)
