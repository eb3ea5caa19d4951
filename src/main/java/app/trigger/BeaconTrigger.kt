package app.trigger

/**
 * A beacon region the app entered or left: its uuid and optional major and minor ids.
 */
data class BeaconTrigger(val uuid: String, val major: Int?, val minor: Int?)
