package flags

// Stand-ins for Play-services measurement flag pieces (dead flag role of PlatformUtils).
interface FlagSupplier { fun get(): Any? }
class FlagRegistry
object FlagDefaults { @JvmField val registry = FlagRegistry() }
