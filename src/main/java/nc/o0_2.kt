/*
 * Keeps a ring-buffer queue of j0_2 tasks that B0 runs one at a time from the head, plus a use
 * count o that y0 raises and v0 lowers. When v0 takes the count to zero or below, and a
 * non-unconfined y0 has set p, shutdown is called.
 */
package nc

import app.coroutines.context.ArrayQueue

internal abstract class o0_2 : v_2() {
    var q: ArrayQueue<j0_2<*>>? = null
    var o = 0L
    var p = false

    companion object {
        const val r = 0
    }

    // Takes the oldest queued task, if any, and runs it
    fun B0(): Boolean {
        val queue = q ?: return false
        val head = queue.b
        var task: j0_2<*>? = null
        if (head != queue.c) {
            val elements = queue.a
            val element = elements[head]
            elements[head] = null
            // Masking with size-1 wraps the index correctly only for a power-of-two array length,
            // which doubling keeps.
            queue.b = (head + 1) and (elements.size - 1)
            task = element as j0_2<*>
        }
        val next = task ?: return false
        next.run()
        return true
    }

    // Appends to the ring buffer, doubling it once it is full
    fun x0(task: j0_2<*>) {
        val queue = this.q ?: ArrayQueue<j0_2<*>>().also {
            this.q = it
        }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        val next = (elements.size - 1) and (tail + 1)
        queue.c = next
        val head = queue.b
        // Tail meeting head means the array is full. For example, with size 4, head 2 and tail 1,
        // slots 2..3 go to 0..1 and slots 0..1 go to 2..3, leaving head 0 and tail 4.
        if (next == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(grown, 0, head)
            val current = queue.a
            val start = queue.b
            current.copyInto(grown, current.size - start, 0, start)
            queue.a = grown
            queue.b = 0
            queue.c = size
        }
    }

    /**
     * Returns 0 after running a task and Long.MAX_VALUE when the queue is empty.
     */
    open fun A0(): Long =
            if (B0()) 0
            else Long.MAX_VALUE

    open fun shutdown() {}

    fun v0(unconfined: Boolean) {
        val delta = w0(unconfined)
        this.o -= delta
        if (o > 0) return

        if (p) shutdown()
    }

    // Unconfined uses are counted in the upper 32 bits
    fun w0(unconfined: Boolean) =
            if (unconfined) 1L shl 32 else 1L

    fun y0(unconfined: Boolean) {
        val delta = w0(unconfined)
        this.o += delta
        if (!unconfined) p = true
    }

    /**
     * Two ordinary y0 calls give o = 2, so this is false; a single unconfined call gives
     * 4294967296, so this is true.
     */
    fun z0() = o >= w0(true)
}
