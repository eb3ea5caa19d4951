package app.platform

// Stand-in for Okio's Segment as the segment pool of PlatformUtils links it (dead role).
class PoolSegment { @JvmField var next: PoolSegment? = null; @JvmField var prev: PoolSegment? = null; @JvmField var shared = false; @JvmField var pos = 0; @JvmField var limit = 0 }
