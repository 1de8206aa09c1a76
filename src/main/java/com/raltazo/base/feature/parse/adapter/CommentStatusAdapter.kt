/*
 * Maps a JSON integer to a CommentStatus: 0 gives UN_COMMENT and any other number gives COMMENTED,
 * so 1 and 5 both give COMMENTED.
 */
package com.raltazo.base.feature.parse.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.raltazo.base.objects.enums.CommentStatus
import java.lang.reflect.Type

class CommentStatusAdapter : JsonDeserializer<CommentStatus> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CommentStatus {
        return if (json != null) {
            if (json.asInt == 0) CommentStatus.UN_COMMENT else CommentStatus.COMMENTED
        } else CommentStatus.COMMENTED
    }
}
