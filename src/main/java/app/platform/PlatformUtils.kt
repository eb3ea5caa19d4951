/*
 * Collects unrelated helpers: card radius and shadow padding updates on a CardDelegate, reflective
 * writes to a View's flags, an event logger that stores records in a Realm database, a free list
 * of 8192-byte segments, collection-to-array copying, binary search, array sizing, and coroutine
 * start and resume helpers. Shared state lives in the companion object. The segment pool head and
 * its byte count change only inside blocks synchronized on the class, in takeSegment and
 * recycleSegment. The reflected view-flags field is looked up once and then cached. Most methods
 * stand alone; setCardRadius reads through getBackgroundState, and logError forwards to logEvent.
 */
package app.platform

import android.content.res.ColorStateList
import android.graphics.Matrix
import android.os.Binder
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import kotlin.Unit
import cards.CardBackgroundImpl
import cards.CardDelegate
import cards.RoundRectBackground
import cards.ShadowPadding
import collections.EmptyMaps
import com.fenlanor.platform.generated.core.EventLogType
import com.google.android.material.behavior.SwipeDismissBehavior
import common.FailureSupport
import common.ObjectFactory
import common.OrderedTreeMap
import common.ResumeSupport
import continuation.Resumable
import app.config.ConfigCache
import dispatch.DispatchedCall
import dispatch.NamedToken
import app.coroutines.context.noThreadElements
import app.coroutines.context.restoreThreadContext
import app.coroutines.context.updateThreadContext
import platform.config.SettingsRegistry
import platform.config.ValueProvider
import app.error.SdkException
import app.eventlog.model.EventLogRecord
import app.storage2.EventLogInserter
import flags.FlagDefaults
import flags.FlagRegistry
import flags.FlagSupplier
import net.jalvovia.HttpConnection
import intrinsics.CoroutineStarts
import io.realm.Realm
import java.io.IOException
import java.io.PrintWriter
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.Field
import java.net.HttpURLConnection
import java.net.URL
import java.util.Arrays
import json.JsonMap
import lambdas.Callback
import lambdas.SuspendBlock
import platform.log.PlatformLog
import mapping.ValueMapper
import measurement.BinderCall
import measurement.EmptyIterable
import measurement.EmptyIterator
import measurement.MeasurementFlags
import app.ops.ValueType as TokenType
import survey.model.TextItem
import app.errors.ConnectionUnavailableException
import app.errors.ServiceLocator2 as SdkContainer
import app.errors.ServiceLocator2
import app.survey.state.ScriptContext as ScriptManager
import app.messaging2.MessageEvent
import nc.AppContextHolder
import tasks.CompletionSupport
import tasks.CoroutineBase
import tasks.PendingTask
import tasks.UndispatchedCompletion
import values.LongHolder

/**
 * Serves as ObjectFactory through create, ValueMapper through apply and FlagSupplier through get;
 * the companion holds several separately built instances and the shared pool state.
 */
class PlatformUtils() : ObjectFactory, CardBackgroundImpl, ValueMapper, FlagSupplier {

    /**
     * The swipe fade starts at 0.1 and ends at 0.6 of the swipe distance; direction 0 is the value
     * SwipeDismissBehavior defines as start-to-end.
     */
    constructor(behavior: SwipeDismissBehavior<*>) : this() {
        behavior.setStartAlphaSwipeDistance(0.1f)
        behavior.setEndAlphaSwipeDistance(0.6f)
        behavior.setSwipeDirection(0)
    }

    /**
     * Stores the radius in the background state's padding field, together with the delegate's
     * compat-padding and corner-overlap flags, then recomputes the delegate's shadow padding from
     * that state.
     */
    fun setCardRadius(reference: CardDelegate, radius: Float) {
        val cardViewBackground = getBackgroundState(reference)
        val compatPadding = reference.usesCompatPadding()
        val preventCornerOverlap = reference.preventsCornerOverlap()
        // Checking all three values first skips updateBounds when nothing changed; when something
        // did change, updateBounds runs once, after all three fields are written, so it sees a
        // consistent state.
        if (radius != cardViewBackground.padding || cardViewBackground.insetForPadding != compatPadding || cardViewBackground.insetForRadius != preventCornerOverlap) {
            cardViewBackground.padding = radius
            cardViewBackground.insetForPadding = compatPadding
            cardViewBackground.insetForRadius = preventCornerOverlap
            cardViewBackground.updateBounds(null)
        }
        run {
            // Without compat padding no shadow inset is applied; with it, the horizontal and
            // vertical insets come from ShadowPadding, using the state's padding as the maximum
            // and its radius as the minimum.
            if (!reference.usesCompatPadding()) {
                reference.setShadowPadding(0, 0, 0, 0)
            } else {
                val maxRadius = getBackgroundState(reference).padding
                val minRect = getBackgroundState(reference).radius
                // ceil rounds a fractional inset up, so 3.2 becomes 4 and the shadow is never
                // clipped by truncation; left and right share the horizontal value, top and bottom
                // the vertical one.
                val sp = kotlin.math.ceil(ShadowPadding.horizontal(maxRadius, minRect, reference.preventsCornerOverlap()).toDouble()).toInt()
                val up = kotlin.math.ceil(ShadowPadding.vertical(maxRadius, minRect, reference.preventsCornerOverlap()).toDouble()).toInt()
                reference.setShadowPadding(sp, up, sp, up)
            }
            return
        }
    }

    /**
     * A null delegate throws through !!, and a background of any other type throws
     * ClassCastException.
     */
    fun getBackgroundState(reference: CardDelegate?): RoundRectBackground {
        return reference!!.cardBackground() as RoundRectBackground
    }

    fun setBackgroundTintList(reference: CardDelegate?, tint: ColorStateList?) {
        getBackgroundState(null)
        throw NullPointerException()
    }

    fun setPaddingInternal(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        throw NullPointerException()
    }

    fun setElevation(view: View?, elevation: Float) {
        throw NullPointerException()
    }

    fun setStartMatrix(view: View?, matrix: Matrix?) {
        throw NullPointerException()
    }

    fun setEndMatrix(view: View?, matrix: Matrix?) {
        throw NullPointerException()
    }

    fun setViewFlags(view: View, visibility: Int) {
        // viewFlagsFetched is set even when the lookup fails, so a missing field is never looked
        // up again and later calls do nothing.
        if (!viewFlagsFetched) {
            try {
                val declaredField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = declaredField
                declaredField.setAccessible(true)
            } catch (unused: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        // With no cached field the call has no effect, and an IllegalAccessException is swallowed,
        // leaving the flags unchanged.
        viewFlagsField?.let { field ->
            try {
                // Example: flags 0x0D with visibility 0x04 give 0x04 or (0x0D and not 0x0C) = 0x04
                // or 0x01 = 0x05, so the bits outside the mask survive.
                val value = field.getInt(view)
                // Replaces the visibility bits (0xc) of the view's flags
                field.setInt(view, visibility or (value and 0xc.inv()))
            } catch (unused2: IllegalAccessException) {
            }
        }
    }

    fun getMaxElevation(reference: CardDelegate?): Float {
        getBackgroundState(null)
        throw NullPointerException()
    }

    fun getRadius(reference: CardDelegate?): Float {
        getBackgroundState(null)
        throw NullPointerException()
    }

    fun getLeftPadding(view: View?): Float {
        throw NullPointerException()
    }

    fun resetView(view: View?) {
        throw NullPointerException()
    }

    fun saveViewState(view: View?) {
        throw NullPointerException()
    }

    /**
     * Returns the current value read from MeasurementFlags.provider.
     */
    override fun get(): Any? {
        val registry: FlagRegistry = FlagDefaults.registry
        return MeasurementFlags.provider.get().value()
    }

    /**
     * Unboxes a LongHolder to its long value; any other argument type throws ClassCastException.
     */
    override fun apply(value: Any?): Any? {
        return (value as LongHolder).longValue()
    }

    /**
     * Each call builds a new, empty OrderedTreeMap that orders its keys naturally.
     */
    override fun create(): Any {
        return OrderedTreeMap<Any, Any>(OrderedTreeMap.NATURAL_ORDER, true)
    }

    @Throws(IOException::class)
    fun openHttpConnection(url: String): HttpConnection {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connect()
        return HttpConnection(conn)
    }

    /**
     * Logs at ERROR with no extra labels; the category becomes the event id, as logEvent
     * describes.
     */
    fun logError(message: String, error: Exception?, category: String?): String {
        return this.logEvent(category, message, EventLogType.ERROR, EmptyMaps.EMPTY, error)
    }

    /**
     * Builds one EventLogRecord from app info, connection info and the server URL setting,
     * attaches string labels, stores it in a Realm transaction, forwards the message to
     * PlatformLog and returns the event id. A non-null category doubles as the event id; otherwise
     * a random UUID is used, so the returned id always names the stored record.
     */
    fun logEvent(cat: String?, msg: String, type: EventLogType, extras: Map<*, *>, err: Exception?): String {
        val id = cat ?: java.util.UUID.randomUUID().toString()
        val container = SdkContainer.instance
        val appInfo = container.appInfo()
        val connectionInfo = container.connectionInfo()
        val event = EventLogRecord()
        event.eventId = id
        event.message = msg
        event.appVersion = appInfo.appVersion
        event.osVersion = appInfo.osVersion
        event.serverUrl = SettingsRegistry.serverUrlSetting.value
        event.connectionType = connectionInfo.connectionType.name

        // Level and stack trace are set only when an error is given; a
        // ConnectionUnavailableException is stored at INFO with no stack trace, and any other
        // error is stored at the given type with its full trace.
        if (err != null) {
            if (err is ConnectionUnavailableException) {
                event.level = EventLogType.INFO.raw
            } else {
                event.level = type.raw
                val sw = StringWriter()
                err.printStackTrace(PrintWriter(sw))
                event.stackTrace = sw.toString()
            }
        }

        val props: Map<String, Any?> = (ServiceLocator2.instance.get(ValueProvider::class.java) as ValueProvider).getValues()
        // Provider values go in first and extras second, so an extra overwrites a provider label
        // with the same key; the LinkedHashMap keeps insertion order, and null values become empty
        // strings.
        val labels = LinkedHashMap<String, String>()
        for ((key, value) in props) {
            labels[key] = value?.toString() ?: ""
        }
        for ((key, value) in extras) {
            // Extras keys are cast to String, so a non-string key throws ClassCastException before
            // anything is stored.
            labels[key as String] = value?.toString() ?: ""
        }
        // A serialization failure is only logged, and only when logging is enabled; the event is
        // still stored, without properties.
        try {
            event.properties = JsonMap(labels).serialize()
        } catch (e: Exception) {
            if (AppContextHolder.loggingEnabled) Log.e("PlatformLib", "\u203c\ufe0f Failed to store event log properties", e)
        }

        val inserter = EventLogInserter(event)
        // The record is written through the Realm configuration named "eventlog", inside a
        // begin/commit pair, and that Realm instance is closed afterwards.
        val realm = Realm.getInstance(ConfigCache.getReadyConfig("eventlog"))
        realm.beginTransaction()
        inserter.invoke(realm)
        realm.commitTransaction()
        realm.close()

        // Forwarding happens only after the record is committed.
        PlatformLog.record(msg, err)
        return id
    }

    companion object {
        /**
         * Head of the free list of segments, linked through next; it is read and written only
         * while holding the class lock.
         */
        @JvmField
        var segmentPoolHead: PoolSegment? = null

        /**
         * Counts 8192 bytes per pooled segment; recycleSegment keeps it at or below 65536, which
         * is eight segments.
         */
        @JvmField
        var pooledByteCount: Long = 0L

        /**
         * The reflected mViewFlags field; it stays null when the lookup failed.
         */
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFetched = false

        /**
         * Shared zero-length result of collectionToArray, so callers must not write into it or
         * expect a distinct array.
         */
        @JvmField
        val NO_ELEMENTS: Array<Any?> = arrayOfNulls<Any>(0)

        /**
         * INSTANCE, SHARED_INSTANCE and defaultInstance are three distinct objects, each built by
         * the no-argument constructor.
         */
        @JvmField
        val INSTANCE = PlatformUtils()

        @JvmField
        val RESUME_TOKEN = NamedToken("RESUME_TOKEN")

        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val EMPTY_LONGS = LongArray(0)

        @JvmField
        val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls<Any>(0)

        @JvmField
        val EMPTY_ITERATOR: Iterator<*> = EmptyIterator()

        @JvmField
        val EMPTY_ITERABLE: Iterable<*> = EmptyIterable()

        @JvmField
        val SHARED_INSTANCE = PlatformUtils()

        /**
         * Attribute ids for name, id and tag, in that order; the container variant omits id.
         */
        @JvmField
        val FRAGMENT_ATTRIBUTES = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

        @JvmField
        val FRAGMENT_CONTAINER_ATTRIBUTES = intArrayOf(android.R.attr.name, android.R.attr.tag)

        @JvmField
        val defaultInstance = PlatformUtils()

        @JvmStatic
        fun startCancellable(completion: Resumable, target: Resumable) {
            try {
                ResumeSupport.resumeCancellable(CoroutineStarts.intercepted(completion), Unit, null)
                return
            } catch (e: Throwable) {
                val failure = FailureSupport.createFailure(e)
                (target as CoroutineBase).resumeWith(failure)
                throw e
            }
        }

        @JvmStatic
        fun startCancellableWithReceiver(block: SuspendBlock, receiver: Any?, completion: Resumable, onCancellation: Callback?, flags: Int) {
            try {
                ResumeSupport.resumeCancellable(CoroutineStarts.intercepted(CoroutineStarts.createUnintercepted(block, receiver, completion)), Unit, null)
                return
            } catch (e: Throwable) {
                completion.resumeWith(FailureSupport.createFailure(e))
                throw e
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readText(reader: Reader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            while (true) {
                val read = reader.read(buffer)
                if (read < 0) {
                    break
                }
                writer.write(buffer, 0, read)
            }
            return writer.toString()
        }

        @JvmStatic
        fun takeSegment(): PoolSegment {
            synchronized(PlatformUtils::class.java) {
                val segment = segmentPoolHead
                if (segment != null) {
                    segmentPoolHead = segment.next
                    segment.next = null
                    pooledByteCount -= 8192L
                    return segment
                }
            }
            return PoolSegment()
        }

        @JvmStatic
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any>(size)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Grows by half, capped just below Int.MAX_VALUE
                            var newSize = (next * 3 + 1) ushr 1
                            // Example: next = 10 gives (31 ushr 1) = 15. When next * 3 + 1
                            // overflows, the result is not larger, so the size is clamped to
                            // 2147483645, and OutOfMemoryError is thrown once the array already
                            // has that length.
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
            }
            return NO_ELEMENTS
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun collectionToTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var index = 0
            // An empty collection only writes null into slot 0, when there is one, and returns the
            // given array.
            if (size == 0) {
                if (array.size > 0) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result: Array<Any?>
                    if (size <= array.size) {
                        result = array
                    } else {
                        val created = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size)
                        result = created as Array<Any?>
                    }
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // When filling the caller's array, a null is written right after the
                            // last element: 3 elements in a length-5 array set index 3 to null.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
                // Reached when size was nonzero but the iterator yielded nothing.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        @JvmStatic
        fun resolveTokenText(list: List<TextItem>, scriptManager: ScriptManager, id: Int): String {
            if (list.any { it.lang == id }) {
                val item = list.first { it.lang == id }
                var text = ""
                for (token in item.textTokens) {
                    val part = if (token.type == TokenType.SCRIPT) {
                        try {
                            scriptManager.runCode(Integer.parseInt(token.value))
                        } catch (e: Exception) {
                            throw SdkException("Invalid fragment ID for text token: " + token.value)
                        }
                    } else {
                        token.value
                    }
                    text += part
                }
                return text
            }
            return ""
        }

        @JvmStatic
        fun callWithClearedIdentity(call: BinderCall): Any? {
            return try {
                call.call()
            } catch (e: SecurityException) {
                val identity = Binder.clearCallingIdentity()
                try {
                    call.call()
                } finally {
                    Binder.restoreCallingIdentity(identity)
                }
            }
        }

        @JvmStatic
        fun binarySearch(array: IntArray, size: Int, value: Int): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        @JvmStatic
        fun binarySearch(array: LongArray, size: Int, value: Long): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        @JvmStatic
        fun equal(first: Any?, second: Any?): Boolean {
            return first === second || first != null && first.equals(second)
        }

        @JvmStatic
        fun createProgramSyncFailed(factory: MessageEvent.EventFactory): MessageEvent {
            return factory.obtain("PROGRAM_SYNC_FAILED")
        }

        @JvmStatic
        fun createProgramSyncFinished(factory: MessageEvent.EventFactory): MessageEvent {
            return factory.obtain("PROGRAM_SYNC_FINISHED")
        }

        // Smallest size of the form 2^n - 12 that holds the given number of bytes
        @JvmStatic
        fun idealByteArraySize(size: Int): Int {
            // Candidates start at 4 (shift 4): 100 bytes passes 4, 20 and 52 and returns 116. At
            // shift 31 the subtraction wraps to 2147483636, so only larger sizes are returned
            // unchanged.
            for (shift in 4 until 32) {
                val candidate = (1 shl shift) - 12
                if (size <= candidate) {
                    return candidate
                }
            }
            return size
        }

        @JvmStatic
        fun idealIntArraySize(size: Int): Int {
            // Example: 10 ints is 40 bytes, which rounds up to 52, giving 13 ints.
            return idealByteArraySize(size * 4) / 4
        }

        @JvmStatic
        fun idealLongArraySize(size: Int): Int {
            // Example: 10 longs is 80 bytes, which rounds up to 116; integer division gives 14
            // longs.
            return idealByteArraySize(size * 8) / 8
        }

        @JvmStatic
        fun isOneOrTwo(value: Int): Boolean {
            return value == 1 || value == 2
        }

        @JvmStatic
        fun fillHintText(connection: InputConnection?, info: EditorInfo, view: View): InputConnection? {
            if (connection != null && info.hintText == null) {
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    if (parent is WithHint) {
                        info.hintText = parent.hint
                        return connection
                    }
                    parent = parent.parent
                }
                return connection
            }
            return connection
        }

        @JvmStatic
        fun recycleSegment(segment: PoolSegment) {
            if (segment.next != null || segment.prev != null) {
                throw IllegalArgumentException()
            }
            if (segment.shared) {
                return
            }
            synchronized(PlatformUtils::class.java) {
                // The pool holds at most 64 KiB of 8 KiB segments
                val total = pooledByteCount + 8192L
                // With eight segments pooled the count is 65536, so a ninth would reach 73728 and
                // is dropped instead.
                if (total > 65536L) {
                    return
                }
                pooledByteCount = total
                segment.next = segmentPoolHead
                // pos and limit are reset so that a segment taken later starts empty.
                segment.pos = 0
                segment.limit = 0
                segmentPoolHead = segment
                return
            }
        }

        @JvmStatic
        fun resume(task: PendingTask, delegate: Resumable, undispatched: Boolean) {
            val state = task.takeState()
            val exception = task.exceptionalResult(state)
            val result: Any? = if (exception != null) {
                FailureSupport.createFailure(exception)
            } else {
                task.successfulResult(state)
            }
            if (undispatched) {
                val dispatched = delegate as DispatchedCall
                val continuation = dispatched.continuation
                val countOrElement = dispatched.countOrElement
                val context = continuation.context
                val oldValue = updateThreadContext(context, countOrElement)
                // noThreadElements means nothing was installed, so no UndispatchedCompletion is
                // tracked.
                val completion: UndispatchedCompletion? = if (oldValue !== noThreadElements) {
                    CompletionSupport.updateUndispatched(continuation, context, oldValue)
                } else {
                    null
                }
                try {
                    dispatched.continuation.resumeWith(result)
                } finally {
                    // The old thread context is restored unless a tracked completion reports that
                    // clearing is not needed.
                    if (completion == null || completion.clearThreadContext()) {
                        restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                delegate.resumeWith(result)
            }
        }

        @JvmStatic
        fun roundToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return if (value > 2.147483647E9) Int.MAX_VALUE else if (value < -2.147483648E9) Int.MIN_VALUE else Math.round(value).toInt()
        }
    }
}
