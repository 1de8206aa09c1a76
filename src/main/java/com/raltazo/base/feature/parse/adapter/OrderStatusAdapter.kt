/*
 * Turns a JSON string into an OrderStatus through OrderStatus.convertToStatus, and uses ALL when
 * no element is given.
 */
package com.raltazo.base.feature.parse.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.raltazo.base.objects.enums.OrderStatus
import java.lang.reflect.Type

class OrderStatusAdapter : JsonDeserializer<OrderStatus> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): OrderStatus? {
        return if (json != null)
            // asString is used here, unlike the integer-based enum adapters, so a numeric value
            // reaches convertToStatus as its text.
            OrderStatus.convertToStatus(json.asString)
        else OrderStatus.ALL
    }
}
