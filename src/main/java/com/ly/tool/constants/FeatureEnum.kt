/*
 * Enum names are matched against feature strings stored by ConfigManager.
 */
package com.ly.tool.constants

/** Paid features, by the names the server lists for a user. */
enum class FeatureEnum {
    ALTITUDE_MEASUREMENT
}
