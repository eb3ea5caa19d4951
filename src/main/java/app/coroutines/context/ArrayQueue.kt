package app.coroutines.context

// Ring buffer of tasks: a holds the slots (size a power of two), b is the head, c the tail.
class ArrayQueue<T : Any> {
    @JvmField var a = arrayOfNulls<Any?>(16)
    @JvmField var b = 0
    @JvmField var c = 0
}
