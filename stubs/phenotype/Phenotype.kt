/*
 * Shapes only; AbsentValue.get() returns null; the storage check means API 24 or later.
 */
package phenotype

// Stand-ins for Play-services phenotype hermetic-override pieces (dead role of androidx.lifecycle.r_2.loadOverrides).
interface OverridesLoader { fun loadOverrides(): Any? }
object PhenotypeFlags { @JvmField val lock = Any() }
object StorageSupport { @JvmStatic fun isDeviceProtectedStorageSupported() = android.os.Build.VERSION.SDK_INT >= 24 }
open class OptionalValue(private val value: Any?) { fun isPresent() = value != null; fun get(): Any? = value }
class AbsentValue private constructor() : OptionalValue(null) { companion object { @JvmField val INSTANCE = AbsentValue() } }
class PresentValue(value: Any?) : OptionalValue(value)
class FileOverrides(@JvmField val overrides: Map<String, Map<String, String?>>)
