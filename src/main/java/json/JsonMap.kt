package json

import serialization.SerializerHolder

// A string map written as a JSON object with the shared Gson.
class JsonMap(private val map: Map<String, String>) {
    fun serialize(): String = SerializerHolder.lazySerializer.value.toJson(map)
}
