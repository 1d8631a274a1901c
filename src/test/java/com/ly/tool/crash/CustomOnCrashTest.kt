/*
 * Installs the crash handler twice over a recording default handler and lets a worker thread die.
 * It then checks that the crash was passed on once and written once to crash.log. The handler
 * found at construction is put back after the test.
 */
package com.ly.tool.crash

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CustomOnCrashTest {
    private val before = Thread.getDefaultUncaughtExceptionHandler()
    @After fun restore() = Thread.setDefaultUncaughtExceptionHandler(before)

    @Test
    fun crashIsLoggedOnceAndHandedOn() {
        val app = RuntimeEnvironment.getApplication()
        val handedOn = mutableListOf<String?>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn += e.message }
        CustomOnCrash.install(app)
        CustomOnCrash.install(app) // installing again must not nest
        // join waits until the dying thread has run the uncaught-exception handler, so the checks
        // below see its effects.
        Thread({ throw IllegalStateException("boom") }, "worker").apply { start(); join() }
        assertEquals(listOf("boom"), handedOn)
        val log = File(app.filesDir, "crash.log").readText()
        assertEquals(1, Regex("IllegalStateException: boom").findAll(log).count())
    }
}
