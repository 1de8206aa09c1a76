/*
 * Turns a value into a JSON RequestBody: the type adapter writes it as UTF-8 into an in-memory
 * okio Buffer, and the buffer's bytes become the body.
 */
package com.raltazo.base.io.request.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class GsonRequestBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<T, RequestBody> {

    private val MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8")
    private val UTF_8 = Charset.forName("UTF-8")

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        try {
            adapter.write(jsonWriter, value)
            // Without this flush the writer may still hold unencoded characters, and the body
            // could come out short or empty.
            jsonWriter.flush()
        } catch (e: IOException) {
            // The sink is memory only, so an IOException is not expected here and is raised as an
            // Error instead.
            throw AssertionError(e)
        }

        return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
    }
}
