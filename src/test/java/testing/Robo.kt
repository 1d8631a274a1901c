/*
 * Gives the Robolectric tests a way to start StubServer on the port named in the manifest's
 * SERVER_URL and to drive the main looper by hand, since work posted to it runs only when idle()
 * is called on its shadow. idle spins for a fixed time, waitFor spins until a condition holds, and
 * dialog and texts inspect what is on screen.
 */
package testing

import android.app.Dialog
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ly.tool.util.PublicUtil
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer

/** Helpers shared by the tests: the stand-in server on the manifest's port, and main-looper waits. */
object Robo {
    /** Starts (and resets) the stand-in server on the port of the manifest setting SERVER_URL. */
    fun startServer() = StubServer.start(Uri.parse(PublicUtil.metadata("SERVER_URL")).port)

    /** Runs the main looper for [ms] milliseconds, letting background work (network, Room) finish. */
    fun idle(ms: Long = 0) {
        // With ms at 0 the loop runs once and never sleeps; otherwise it idles every 10 ms until
        // the time is up, e.g. 3000 gives roughly 300 rounds.
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (ms > 0) Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    /** Runs the main looper until [cond] gives a non-null, non-false value (10 s at most). */
    fun <T> waitFor(what: String, cond: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val v = cond()
            // A Boolean false counts as not ready, so a condition may return either a flag or the
            // value to hand back; any other non-null value, Unit included, ends the wait.
            if (v != null && v != false) return v
            // check throws an IllegalStateException naming what was awaited once the 10 seconds
            // have passed.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** The dialog on screen now, if any. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The visible texts under [view], in layout order. */
    fun texts(view: View): List<String> {
        // A view that is not VISIBLE hides its whole subtree; the visibility of ancestors above
        // the given view is not checked.
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }
}
