package mapping

// Stand-in for a one-value mapping function (dead role of PlatformUtils.apply).
interface ValueMapper { fun apply(value: Any?): Any? }
