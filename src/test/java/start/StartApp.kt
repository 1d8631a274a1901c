/*
 * Finds the launcher activity through the package manager's launch intent and builds it with a
 * copy of that intent, so the app starts as it would from a launcher. The looper then gets three
 * seconds of main-looper time for start-up work against StubServer before the screen is read. The
 * visible texts of the window and of any dialog on top are collected, and both views are drawn
 * into one bitmap. The test fails only when no visible text was found.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import testing.Robo
import java.io.File

/**
 * The start: what a phone does. Robolectric creates the application named in the manifest, the
 * manifest's launcher activity is started, and the first screen is saved to target/start.png with
 * its texts printed. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Before fun server() = Robo.startServer()
    @After fun stop() = StubServer.stop()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // asSubclass throws a ClassCastException if the launcher component is not an Activity.
        val type = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, Intent(launch)).setup().get()
        // Three seconds of looper idling and sleeping let start-up network calls and posted work
        // finish before the screen is read.
        Robo.idle(3000)
        val screen = activity.window.decorView
        val dialog = Robo.dialog()?.window?.decorView
        val texts = Robo.texts(screen) + (dialog?.let { Robo.texts(it) } ?: emptyList())
        println("screen of ${type.simpleName}: " + texts.joinToString(" | "))
        // Sized to the window; NATIVE graphics mode is what makes draw paint real pixels, and the
        // dialog is drawn afterwards onto the same canvas, unscaled, so it appears over the
        // screen.
        val bmp = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        screen.draw(canvas)
        dialog?.draw(canvas)
        File("target/start.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(texts.isNotEmpty())
    }
}
