package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds one value (mostly a listener) strongly behind a delegated property; it starts as given,
 * null included. Java callers pass only the property.
 */
@Suppress("UNCHECKED_CAST")
class ListenerProperty<T>(private var value: T?) : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    fun getValue(property: KProperty<*>): T = value as T

    fun setValue(property: KProperty<*>, value: T) {
        this.value = value
    }
}
