/*
 * Turns a JSON integer into an AfterSaleStatus through AfterSaleStatus.convertToStatus, falling
 * back to SALE_COMPLETE when no element is given.
 */
package com.raltazo.base.feature.parse.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.raltazo.base.objects.enums.AfterSaleStatus
import java.lang.reflect.Type

class AfterSaleStatusAdapter : JsonDeserializer<AfterSaleStatus> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AfterSaleStatus {
        return if (json != null)
            // asInt throws on an element it can't read as an integer, so such input fails instead
            // of falling back.
            AfterSaleStatus.convertToStatus(json.asInt)
        else AfterSaleStatus.SALE_COMPLETE
    }
}
