package com.raltazo.base.feature.parse.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * For long fields: null, an empty string or a non-number reads as 0; "12.0" reads as 12.
 */
class LongAdapter : JsonDeserializer<Long> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Long {
        if (json == null || json.isJsonNull) return 0L
        return try {
            json.asString.let { if (it.isBlank()) 0L else it.trim().toBigDecimal().toLong() }
        } catch (e: NumberFormatException) {
            0L
        }
    }
}
