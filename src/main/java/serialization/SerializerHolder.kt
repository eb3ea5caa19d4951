package serialization

import com.google.gson.Gson

// Holds the shared Gson for plain JSON models (made on first use).
object SerializerHolder {
    @JvmField val instance = this
    @JvmField val lazySerializer: Lazy<Gson> = lazy { Gson() }
}
