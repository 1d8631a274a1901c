package model

/**
 * One row of the satellite type filter: a display name and its GnssStatus constellation code.
 */
data class SatelliteTypeItem(val name: String, val type: Int)
