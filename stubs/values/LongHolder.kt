package values

// Stand-in for a boxed long value (dead role of PlatformUtils.apply).
interface LongHolder { fun longValue(): Long }
