/*
 * Gson deserializer that reads a double from a JSON number or a numeric string.
 */
package com.raltazo.base.feature.parse.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * For double fields: null, an empty string or a non-number reads as 0.0.
 */
class DoubleAdapter : JsonDeserializer<Double> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Double {
        if (json == null || json.isJsonNull) return 0.0
        return try {
            // asString accepts JSON numbers too. " 3.5 " is trimmed and gives 3.5, while "abc"
            // throws NumberFormatException and gives 0.0.
            json.asString.let { if (it.isBlank()) 0.0 else it.trim().toDouble() }
        } catch (e: NumberFormatException) {
            0.0
        }
    }
}
