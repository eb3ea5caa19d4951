package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds one value (mostly a listener) strongly behind a delegated property. Java callers pass
 * only the property.
 */
class ListenerProperty<T>(private var value: T) : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    fun getValue(property: KProperty<*>): T = value

    fun setValue(property: KProperty<*>, value: T) {
        this.value = value
    }
}
