/*
 * Lets the user type a keyword, searches points of interest for it with the Baidu PoiSearch in the
 * city the app has located, and lists the hits. Tapping a hit opens AddressDetailsActivity with
 * that PoiInfo. The search button and the keyboard's search action both reject blank input with a
 * toast, then call searchPoi, which builds a city-limited option and starts a fresh PoiSearch that
 * reports back to this activity. onGetPoiResult hides the progress that searchPoi showed, then
 * shows either the list or the empty view. showPoiList replaces the results field and the
 * adapter's data together, so a tapped position indexes the same list its row was drawn from.
 */
package com.dravetix.altitude.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hbgdcx.xly.R
import com.ly.tool.ext.showToast
import com.ly.tool.util.LocationUtils
import com.dravetix.altitude.base.BaseAdActivity
import com.dravetix.altitude.base.BaseApplication
import com.dravetix.altitude.databinding.ActivitySearchAddressBinding

class SearchAddressActivity : BaseAdActivity<ActivitySearchAddressBinding>(), OnGetPoiSearchResultListener {
    /**
     * Recreated on every search: the previous instance is destroyed before the new one is made,
     * and the last one is destroyed in onDestroy.
     */
    private var poiSearch: PoiSearch? = null
    private var citySearchOption: PoiCitySearchOption? = null
    private var results = mutableListOf<PoiInfo>()
    /**
     * Starts with an empty list, so rows appear only after a successful search hands its hits to
     * setNewInstance.
     */
    private val adapter = RecyclerAdapter(R.layout.item_search_address_result, arrayListOf())

    override fun init(bundle: Bundle?) {
        binding.btnSearch.setOnClickListener {
            if (binding.etSearch.text.toString().trim() == "") {
                showToast("请输入要搜索的地址")
                return@setOnClickListener
            }
            searchPoi(binding.etSearch.text.toString())
        }
        // Only the IME search action is consumed by returning true; other actions return false so
        // their default handling still runs.
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (binding.etSearch.text.toString().trim() == "") {
                    showToast("请输入要搜索的地址")
                } else {
                    searchPoi(binding.etSearch.text.toString())
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            AddressDetailsActivity.startActivity(context, results[position])
        }

        binding.etSearch.requestFocus()
        // The location listener stays registered until the first POI result arrives in
        // onGetPoiResult, or until the screen closes.
        LocationUtils.registerListener(this)
    }

    override fun createObserver() {
    }

    override fun onDestroy() {
        super.onDestroy()
        LocationUtils.unregisterListener(this)
        poiSearch?.destroy()
    }

    private fun searchPoi(keyword: String) {
        val city = BaseApplication.getLocationCity()
        // The search runs in the located city. When it is empty, no search starts and no progress
        // is shown.
        if (TextUtils.isEmpty(city)) return
        showProgress()
        citySearchOption = PoiCitySearchOption()
            .city(city)
            .keyword(keyword)
        // Asks for address fields in each hit, which the row adapter joins into its subtitle.
        citySearchOption!!.mIsReturnAddr = true
        // cityLimit keeps hits inside the located city, and a single page of at most 50 hits, page
        // 0, is requested; no further pages are fetched.
        citySearchOption!!.cityLimit(true)
        citySearchOption!!.pageCapacity(50)
        citySearchOption!!.pageNum(0)
        try {
            // Keeps at most one search object alive, and the listener has to be set again on each
            // new instance.
            poiSearch?.destroy()
            poiSearch = PoiSearch.newInstance()
            poiSearch!!.setOnGetPoiSearchResultListener(this)
            poiSearch!!.searchInCity(citySearchOption)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPoiList(list: List<PoiInfo>) {
        // Copies the hits into a new mutable list, so the field and the adapter hold the same
        // instance.
        results = list.toMutableList()
        adapter.setNewInstance(results)
    }

    /**
     * The list and its header always share one state, and the empty view takes the opposite one.
     */
    private fun setResultVisible(visible: Boolean) {
        binding.recyclerView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.resultHeader.visibility = if (visible) View.VISIBLE else View.GONE
        binding.emptyView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun onGetPoiResult(poiResult: PoiResult?) {
        LocationUtils.unregisterListener(this)
        hideProgress()
        // Any code other than NO_ERROR shows the empty view instead of the list.
        if (poiResult!!.error != SearchResult.ERRORNO.NO_ERROR) {
            setResultVisible(false)
            return
        }
        // A missing or empty hit list is treated the same way as an error.
        if (poiResult.allPoi == null || poiResult.allPoi.isEmpty()) {
            setResultVisible(false)
            return
        }
        setResultVisible(true)
        showPoiList(poiResult.allPoi)
    }

    /**
     * Only searchInCity is started here, so the detail and indoor callbacks have nothing to
     * handle.
     */
    override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult?) {
    }

    override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {
    }

    override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) {
    }

    class RecyclerAdapter(layoutResId: Int, data: ArrayList<PoiInfo>) : BaseQuickAdapter<PoiInfo, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: PoiInfo) {
            holder.setText(R.id.tvTitle, item.name)
            // The subtitle joins city, name and address with no separator and skips null parts;
            // for example, city "A", a null name and address "B" give "AB".
            var addr = ""
            addr += item.city ?: ""
            addr += item.name ?: ""
            addr += item.address ?: ""
            holder.setText(R.id.tvSub, addr)
        }
    }
}
