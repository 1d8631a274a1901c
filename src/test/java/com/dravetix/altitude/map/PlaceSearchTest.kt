/*
 * Runs SearchAddressActivity with the located city set in BaseApplication before launch. The test
 * checks blank input, a search with no results and a search whose results are limited to that
 * city. It then opens a result and checks the poi passed to AddressDetailsActivity.
 */
package com.dravetix.altitude.map

import android.view.View
import com.baidu.mapapi.search.core.PoiInfo
import com.dravetix.altitude.activity.AddressDetailsActivity
import com.dravetix.altitude.activity.SearchAddressActivity
import com.dravetix.altitude.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.Robo

/** Place search in the located city. */
@RunWith(RobolectricTestRunner::class)
class PlaceSearchTest {
    @Test fun searchesTheLocatedCityAndOpensAPlace() {
        // Set before the activity is built, because searches are scoped to this city.
        BaseApplication.setLocationCity("北京市")
        val a = Robolectric.buildActivity(SearchAddressActivity::class.java).setup().get()
        val b = a.binding
        b.etSearch.setText("  ")
        // Input made only of spaces counts as empty and produces a toast instead of a search.
        b.btnSearch.performClick()
        assertEquals("请输入要搜索的地址", ShadowToast.getTextOfLatestToast())

        b.etSearch.setText("不存在的地方")
        b.btnSearch.performClick()
        // A search with no results shows the empty view and hides the list.
        Robo.waitFor("empty view") { b.emptyView.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.recyclerView.visibility)

        // "站" also names stations in 上海, 深圳 and 杭州: only the located city's one is listed
        b.etSearch.setText("站")
        b.btnSearch.performClick()
        Robo.waitFor("results") { b.recyclerView.visibility == View.VISIBLE && b.recyclerView.childCount > 0 }
        assertEquals(View.GONE, b.emptyView.visibility)
        // Each row shows the name, then the city, name and address joined together.
        assertEquals(listOf("北京南站", "北京市北京南站丰台区永外大街车站路12号"), Robo.texts(b.recyclerView))
        b.recyclerView.getChildAt(0).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(AddressDetailsActivity::class.java.name, next.component!!.className)
        val poi = next.getParcelableExtra<PoiInfo>("poi")!!
        // The poi extra carries the result's name, its city and its coordinates.
        assertEquals(listOf("北京南站", "北京市", 39.865195), listOf(poi.name, poi.city, poi.location.latitude))
    }
}
