// Stand-in for Firebase's component runtime (not rebuilt here): the container and factory types app.storage.DatabaseRegistrar names.
package o9

interface d_2

interface f_2 {
    fun e(container: d_2): Any?
}

abstract class y_2 : d_2 {
    abstract fun <T> a(cls: Class<T>): T

    abstract fun <T> b(cls: Class<T>): Set<T>

    abstract fun <T> e(cls: Class<T>): Any?
}
