package json

import com.google.gson.Gson
import serialization.SerializerHolder

// The shared Gson of plain JSON models, under the name JsonParser reads it by: lazyParser.a() gives it.
object JsonConfig {
    @JvmField val instance = this
    @JvmField val lazyParser = Parser()

    class Parser { fun a(): Gson = SerializerHolder.lazySerializer.value }
}
