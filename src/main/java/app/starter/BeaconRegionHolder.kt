package app.starter

/**
 * One beacon region as the beacon dialog stores it (JSON): the uuid and the major and minor numbers as text, empty
 * when not given.
 */
class BeaconRegionHolder(val uuid: String, major: Int?, minor: Int?) {
    val major: String = major?.toString() ?: ""
    val minor: String = minor?.toString() ?: ""

    val majorText: String get() = major
    val minorText: String get() = minor
}
