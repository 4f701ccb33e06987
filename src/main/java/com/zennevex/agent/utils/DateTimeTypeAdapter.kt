/*
 * Converts Joda DateTime to and from a JSON number for Gson. Writing emits epoch milliseconds,
 * with null written as 0. Reading treats numbers with fewer than 13 digits as seconds and larger
 * ones as milliseconds, and returns null for other tokens.
 */
package com.zennevex.agent.utils

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.joda.time.DateTime

class DateTimeTypeAdapter : TypeAdapter<DateTime>() {

    override fun write(out: JsonWriter, value: DateTime?) {
        writeTime(out, value)
    }

    override fun read(`in`: JsonReader): DateTime? {

        return readTime(`in`)
    }

    fun writeTime(writer: JsonWriter, time: DateTime?) {
        // A null written here reads back as DateTime(0), not null.
        if (time == null) {
            writer.value(0L)
        } else {
            writer.value(time.millis)
        }
    }

    fun readTime(reader: JsonReader): DateTime? {
        var time: DateTime? = null
        try {
            when (reader.peek()) {
                null -> {
                }
                JsonToken.NUMBER -> {
                    var number = reader.nextLong()
                    // 1500000000 has 10 digits, so it is read as seconds and becomes 1500000000000
                    // ms; a 13-digit value is used as is.
                    time = if (number.toString().length < 13) {
                        DateTime(number * 1000)
                    } else {
                        DateTime(number)
                    }
                }
                JsonToken.NAME -> {
                    println("name=${reader.nextName()}")
                }
                else -> {
                    reader.skipValue()
                }
            }
        } catch (e: Exception) {
            // Failures such as a fractional number rejected by nextLong surface as
            // JsonSyntaxException.
            throw JsonSyntaxException(e)
        }
        // This is null for any token other than a number.
        return time
    }
}
