package common

import continuation.Resumable
import java.util.TreeMap

// Stand-ins for pieces of R8-merged roles of PlatformUtils: an object factory, Gson's ordered tree map,
// and kotlinx's failure boxing and cancellable resume on the boxed continuation type.
interface ObjectFactory { fun create(): Any }
@Suppress("UNCHECKED_CAST")
class OrderedTreeMap<K, V>(comparator: Comparator<*>, @JvmField val allowNullValues: Boolean) : TreeMap<K, V>(comparator as Comparator<in K>) {
    companion object { @JvmField val NATURAL_ORDER: Comparator<Comparable<Any>> = naturalOrder() }
}
class BoxedFailure(@JvmField val exception: Throwable)
object FailureSupport { @JvmStatic fun createFailure(exception: Throwable): Any = BoxedFailure(exception) }
object ResumeSupport { @JvmStatic fun resumeCancellable(continuation: Resumable, result: Any?, onCancellation: Any?) = continuation.resumeWith(result) }
