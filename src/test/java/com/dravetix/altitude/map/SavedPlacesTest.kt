/*
 * Tests AddressDetailsActivity and CollectActivity on top of the Room table of saved places,
 * reached through the DAO of DatabaseSingle. setUp starts the stub server and empties the table.
 * details opens a place passed as the "poi" extra, collect opens the list and waits until it shows
 * rows or its empty layout, and save inserts rows directly through the DAO. Saving and unsaving on
 * the details screen write to the same table the list reads, so rows() checks the stored state
 * after each click.
 */
package com.dravetix.altitude.map

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.dravetix.altitude.activity.AddressDetailsActivity
import com.dravetix.altitude.activity.CollectActivity
import com.dravetix.altitude.database.DatabaseSingle
import com.dravetix.altitude.database.entity.CollectAddressBean
import com.hbgdcx.xly.R
import com.ly.tool.activity.LoginActivity
import com.ly.tool.util.ConfigManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testing.Robo

/** Place details and saved places, saved in Room. */
@RunWith(RobolectricTestRunner::class)
class SavedPlacesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The database is a shared singleton, so rows left by one test would otherwise be visible in
     * the next.
     */
    private val dao = DatabaseSingle.instance.db.collectAddressDao()
    /**
     * A place with the same name, city, address and coordinates as the search result used in
     * PlaceSearchTest.
     */
    private val station = PoiInfo().apply {
        name = "北京南站"; city = "北京市"; address = "丰台区永外大街车站路12号"; location = LatLng(39.865195, 116.378545)
    }

    @Before fun setUp() {
        Robo.startServer()
        runBlocking { dao.delete(dao.getAll().toTypedArray()) } // the database outlives a test
    }

    @After fun tearDown() = StubServer.stop()

    /**
     * Passes the place as the "poi" extra, the same key the list and search screens use.
     */
    private fun details(poi: PoiInfo) = Robolectric.buildActivity(AddressDetailsActivity::class.java,
        Intent(app, AddressDetailsActivity::class.java).putExtra("poi", poi)).setup().get()
    private fun AddressDetailsActivity.info() =
        binding.mMapView.map.shownInfoWindow?.view?.findViewById<TextView>(R.id.tvInfo)?.text?.toString()
    /**
     * Waits until the latest toast has exactly this text.
     */
    private fun toast(text: String) = Robo.waitFor(text) { ShadowToast.getTextOfLatestToast() == text }
    /**
     * Returns the drawable resource id the icon was created from.
     */
    private fun icon(v: android.widget.ImageView) = shadowOf(v.drawable).createdFromResId
    private fun rows() = runBlocking { dao.getAll() }
    /**
     * Every row saved here has the same coordinates and district; the name fills the title, the
     * road "路name" and the full address.
     */
    private fun save(name: String, alt: Int) =
        runBlocking { dao.insert(CollectAddressBean(31.2, 121.4, "上海市", "徐汇区", "路$name", name, "上海市${name}路$name", alt)) }
    private fun collect() = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        .also { c -> Robo.waitFor<Boolean>("saved list") { c.binding.mRecyclerView.childCount > 0 || c.binding.emptyLayout.visibility == View.VISIBLE } }

    @Test fun detailsShowThePlaceItsAltitudeAndSaveAndShareIt() {
        ConfigManager.saveUser("test", "123456", "t")
        val a = details(station)
        val b = a.binding
        val marker = b.mMapView.map.overlays.filterIsInstance<Marker>().single()
        // A single marker at the place's latitude, drawn with the location icon.
        assertEquals(listOf(39.865195, R.drawable.amap_location_icon), listOf(marker.position.latitude, marker.icon.resourceId))
        assertEquals(listOf("北京南站", "北京市", "39.865195°", "116.378545°"),
            listOf(b.tvAddress, b.tvCity, b.tvLatitude, b.tvLongitude).map { it.text.toString() })
        // The pay prompt is hidden for a logged-in user.
        assertEquals(View.GONE, b.tvPay.visibility)
        // The stub server's altitude of 44 fills the info window; the save icon appears only after
        // that, as the next check shows.
        Robo.waitFor("altitude") { a.info() == "当前海拔 :44米" }
        assertEquals(View.VISIBLE, b.ivCollect.visibility)

        b.ivCollect.performClick()
        toast("已保存地点")
        val row = rows().single()
        // The stored address is the city, name and address joined together, and the altitude is
        // the looked-up 44.
        assertEquals(listOf("北京市北京南站丰台区永外大街车站路12号", 44), listOf(row.address, row.altitude))
        assertEquals(R.drawable.collect_check_icon, icon(b.ivCollect))

        b.ivRoute.performClick()
        // The share dialog's first two texts are its title and the latitude and longitude lines.
        assertEquals(listOf("分享位置", "纬度：39.865195\n经度：116.378545"), Robo.texts(Robo.dialog()!!.window!!.decorView).take(2))
    }

    @Test fun aSavedPlaceReopenedFromTheListIsFoundByItsKey() {
        ConfigManager.saveUser("test", "123456", "t")
        // Waits for the save icon to become visible, meaning the altitude has arrived, before
        // clicking it.
        details(station).binding.ivCollect.also { Robo.waitFor<Boolean>("altitude") { it.visibility == View.VISIBLE } }.performClick()
        toast("已保存地点")
        StubServer.stop() // the stored altitude is shown without a lookup
        val c = collect()
        c.binding.mRecyclerView.getChildAt(0).performClick()
        val next = shadowOf(c).nextStartedActivity
        // Builds the details screen from the exact intent the list row produced.
        val a = Robolectric.buildActivity(AddressDetailsActivity::class.java, next).setup().get()
        Robo.waitFor("stored altitude") { a.info() == "当前海拔 :44米" }
        // The check icon shows that the place was matched to its stored row.
        assertEquals(R.drawable.collect_check_icon, icon(a.binding.ivCollect))
        a.binding.ivCollect.performClick()
        toast("已取消保存地点")
        // Unsaving deletes the row, so the table is empty again.
        assertEquals(emptyList<Any>(), rows())
        assertEquals(R.drawable.collect_default_icon, icon(a.binding.ivCollect))
    }

    @Test fun loggedOutDetailsAskForLogin() {
        val a = details(station)
        // One second of idling lets the saved-place query finish, so any start triggered by it
        // would already be queued.
        Robo.idle(1000) // the saved-place lookup ends; nothing opens by itself
        assertNull(shadowOf(a).nextStartedActivity)
        // Without a login the pay prompt is visible, and clicking it opens the login screen.
        assertEquals(View.VISIBLE, a.binding.tvPay.visibility)
        a.binding.tvPay.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // No altitude window is shown while logged out.
        assertNull(a.info())
    }

    @Test fun savedPlacesListAndOpenDetails() {
        save("甲", 12)
        save("乙", -1000)
        val c = collect()
        val b = c.binding
        Robo.waitFor("two rows") { b.mRecyclerView.childCount == 2 }
        // The later insert, 乙, is listed first; the row saved with -1000 shows no altitude line,
        // so only 甲's altitude appears.
        assertEquals(listOf("乙", "上海市徐汇区路乙", "甲", "上海市徐汇区路甲", "海拔", "12 米"), Robo.texts(b.mRecyclerView))
        // The manage button is shown and the empty layout is hidden while there are rows.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.llRight.visibility, b.emptyLayout.visibility))
        b.mRecyclerView.getChildAt(1).performClick()
        val poi = shadowOf(c).nextStartedActivity.getParcelableExtra<PoiInfo>("poi")!!
        // Child 1 is 甲, whose title, city, road and latitude become the poi's name, city, address
        // and latitude.
        assertEquals(listOf("甲", "上海市", "路甲", 31.2), listOf(poi.name, poi.city, poi.address, poi.location.latitude))
    }

    @Test fun manageModeDeletesOnlySelectedRowsAfterConfirm() {
        save("甲", 12)
        save("乙", 34)
        val c = collect()
        val b = c.binding
        Robo.waitFor("two rows") { b.mRecyclerView.childCount == 2 }
        // Enters manage mode, which shows the bottom bar.
        b.llRight.performClick()
        Robo.idle() // rows rebind with their check boxes
        assertEquals(View.VISIBLE, b.llHandler.visibility)
        b.tvDelete.performClick()
        // Deleting with nothing selected only shows a toast and opens no dialog.
        assertEquals("请先选择数据", ShadowToast.getTextOfLatestToast())
        b.mRecyclerView.getChildAt(0).performClick() // selects 乙, opens nothing
        assertNull(shadowOf(c).nextStartedActivity)
        b.tvDelete.performClick()
        Robo.dialog()!!.findViewById<View>(R.id.btnDialogNegative).performClick()
        // The negative button of the confirm dialog keeps both rows.
        assertEquals(2, rows().size)
        b.tvDelete.performClick()
        Robo.dialog()!!.findViewById<View>(R.id.btnDialogPositive).performClick()
        // After confirming, one row is left and manage mode ends.
        Robo.waitFor("one row left") { b.mRecyclerView.childCount == 1 && b.llHandler.visibility == View.GONE }
        assertEquals(listOf("甲"), rows().map { it.title })

        b.llRight.performClick()
        // Selects every row before deleting.
        b.tvAllCheck.performClick()
        b.tvDelete.performClick()
        Robo.dialog()!!.findViewById<View>(R.id.btnDialogPositive).performClick()
        Robo.waitFor("empty state") { b.emptyLayout.visibility == View.VISIBLE }
        // With no rows left, the manage button and the list are hidden.
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.llRight.visibility, b.mRecyclerView.visibility))
        assertEquals(emptyList<Any>(), rows())
    }
}
