/*
 * Pins PublicUtil's number formatting: round rounds halves up at the given digits, e.g. 2.345 to
 * 2.35 and 0.05 to 0.1, and latLongitudeTransition writes six decimals followed by a degree sign,
 * negative values included.
 */
package com.ly.tool.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** The numbers that the speed, line, magnetic and compass screens show. */
class PublicUtilTest {
    @Test
    fun roundsHalfUpAndFormatsDegrees() {
        assertEquals(listOf(2.35, 18.0, 0.1), listOf(PublicUtil.round(2.345, 2), PublicUtil.round(17.95, 1), PublicUtil.round(0.05, 1)))
        assertEquals(listOf("39.908823°", "-0.500000°"), listOf(PublicUtil.latLongitudeTransition(39.9088234), PublicUtil.latLongitudeTransition(-0.5)))
    }
}
