/*
 * Reads and writes Joda DateTime for Gson, writing values as epoch milliseconds. On reading,
 * numbers are taken as milliseconds, 10-character strings are parsed with FORMAT_SHORT_TIME and
 * any other strings with FORMAT_LONG_TIME. A null element, an empty string or a string that fails
 * to parse yields null rather than an exception.
 */
package com.raltazo.base.feature.parse.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.raltazo.base.utils.FORMAT_LONG_TIME
import com.raltazo.base.utils.FORMAT_SHORT_TIME
import org.joda.time.DateTime
import java.lang.reflect.Type

class DateTimeAdapter : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DateTime? {
        // The string check runs first, so a numeric primitive gets here as its text (for example
        // "1500"), which is not empty, and then falls through to the number branch.
        if (json?.asString.isNullOrEmpty()) return null
        // serialize writes epoch milliseconds
        if (json is JsonPrimitive && json.isNumber) return DateTime(json.asLong)
        try {
            // The string's length alone picks the pattern; a string of any other length that
            // doesn't match FORMAT_LONG_TIME ends in the catch blocks.
            return if (json?.asString?.length == 10) {
                DateTime.parse(json?.asString, FORMAT_SHORT_TIME)
            } else {
                DateTime.parse(json?.asString, FORMAT_LONG_TIME)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
        }
        // Only reached after a caught parse failure, so bad text becomes a null field instead of
        // aborting the whole parse.
        return null
    }

    override fun serialize(
        src: DateTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // Writing millis lets the isNumber branch of deserialize read the value back exactly.
        return if (src != null) JsonPrimitive(src.millis) else null
    }
}
