/*
 * Converts ProType to and from its integer code: reading goes through ProType.convertToType, and
 * NONE is used when the element is missing.
 */
package com.raltazo.base.feature.parse.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.raltazo.base.objects.enums.ProType
import java.lang.reflect.Type

class ProTypeAdapter : JsonDeserializer<ProType>, JsonSerializer<ProType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ProType? {
        return if (json != null) ProType.convertToType(json.asInt) else ProType.NONE
    }

    override fun serialize(
        src: ProType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive(src?.type ?: 0)
}
