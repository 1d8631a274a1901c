/*
 * Builds CommonDialog through its builder on a bare FragmentActivity and clicks its buttons. In
 * the two-button case, setCancelable ends the chain by showing the dialog; in the one-button case,
 * show(true) does the same. calls collects listener names across both cases, so the last check
 * expects both entries in order.
 */
package com.ly.tool.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.hbgdcx.xly.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Robo

@RunWith(RobolectricTestRunner::class)
class CommonDialogTest {
    private val calls = mutableListOf<String>()

    private fun CommonDialog.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun terminalCallsShowAndEachButtonRunsItsListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val two = object : CommonDialog.DialogTwoClickListener {
            override fun oneClick() { calls += "one" }
            override fun twoClick() { calls += "two" }
        }
        var dialog = CommonDialog.CommonDialogBuilder(activity, "提示", "内容", "打开")
            .setNegativeText("取消").setPositiveListener(two).setCancelable(false)
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        // The texts appear in this order: title, content, negative, positive.
        assertEquals(listOf("提示", "内容", "取消", "打开"), Robo.texts(dialog.window!!.decorView))
        // The negative button runs twoClick of a two-click listener and closes the dialog.
        dialog.click(R.id.btnDialogNegative)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("two"), calls)

        // one button only: the negative one is hidden; a plain listener's oneClick runs
        dialog = CommonDialog.CommonDialogBuilder(activity, "提示", "内容", "确定")
            .setPositiveListener(object : CommonDialog.DialogClickListener {
                override fun oneClick() { calls += "plain" }
            }).show(true)
        assertTrue(dialog.isShowing && shadowOf(dialog).isCancelable)
        // With no negative text set, the negative button is hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnDialogNegative).visibility)
        dialog.click(R.id.btnDialogPositive)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("two", "plain"), calls)
    }
}
