/*
 * Lists saved places from the local database and opens a tapped one in a details screen. A manage
 * mode lets the user check rows and delete them. showData loads the rows in a lifecycle coroutine
 * and hands them to the nested adapter. updateEditLayout then shows either the list or the empty
 * placeholder. The activity's manageMode and the adapter's editMode stay in step only through
 * setManageMode. Each row's isCheck flag holds the selection across select-all, item taps and
 * delete.
 */
package com.dravetix.altitude.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hbgdcx.xly.R
import com.ly.tool.dialog.CommonDialog
import com.ly.tool.ext.showToast
import com.dravetix.altitude.base.BaseAdActivity
import com.dravetix.altitude.database.DatabaseSingle
import com.dravetix.altitude.database.entity.CollectAddressBean
import com.dravetix.altitude.databinding.ActivityCollectBinding
import kotlinx.coroutines.launch

class CollectActivity : BaseAdActivity<ActivityCollectBinding>() {
    /**
     * Decides whether an item tap toggles a check or opens details; change it only through
     * setManageMode so the icon, handler bar and adapter follow.
     */
    private var manageMode = false
    /**
     * Starts empty and is filled once showData finishes loading.
     */
    private var adapter = RecyclerAdapter(R.layout.item_collect_address, arrayListOf())

    /**
     * Rows and the manage button show when there are rows, and the empty placeholder shows
     * otherwise.
     */
    private fun updateEditLayout(hasData: Boolean) {
        binding.mRecyclerView.visibility = if (hasData) View.VISIBLE else View.GONE
        binding.llRight.visibility = if (hasData) View.VISIBLE else View.GONE
        binding.emptyLayout.visibility = if (hasData) View.GONE else View.VISIBLE
    }

    //编辑
    private fun onManageToggleClick(view: View?) {
        setManageMode(!manageMode)
    }

    //全选
    private fun onSelectAllClick(view: View?) {
        // Only sets flags to true; nothing here clears them again, and the whole list is redrawn
        // afterwards.
        for (item in adapter.data) {
            item.isCheck = true
        }
        adapter.notifyDataSetChanged()
    }

    //删除
    private fun onDeleteClick(view: View?) {
        // Checked rows are gathered into a separate list because the dialog callback later removes
        // them from adapter.data, which it then loops over instead of the list being changed.
        val checkedItems = arrayListOf<CollectAddressBean>()
        for (item in adapter.data) {
            if (item.isCheck) {
                checkedItems.add(item)
            }
        }
        if (checkedItems.isEmpty()) {
            showToast(this,"请先选择数据")
        } else {
            CommonDialog.CommonDialogBuilder(context, "删除提示", "是否删除选中存点？", "删除")
                .setNegativeText("取消")
                .setPositiveListener(object : CommonDialog.DialogClickListener {
                    override fun oneClick() {
                        // Each checked row is deleted with a one-element array and then dropped
                        // from the adapter. Leaving manage mode also redraws through setEditMode.
                        // The placeholder appears if nothing remains.
                        lifecycleScope.launch {
                            for (item in checkedItems) {
                                DatabaseSingle.instance.db.collectAddressDao().delete(arrayOf(item))
                                adapter.data.remove(item)
                            }
                            setManageMode(false)
                            //判断是否有数据来决定显示哪个布局
                            updateEditLayout(adapter.data.isNotEmpty())
                            adapter.notifyDataSetChanged()
                        }
                    }
                }).show(false)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes this.adapter's data, because the lambda's adapter parameter hides the
        // field.
        val item = this.adapter.data[position]
        if (manageMode) {
            item.isCheck = !item.isCheck
            this.adapter.notifyDataSetChanged()
        } else {
            // The saved row is repackaged as the PoiInfo that AddressDetailsActivity.startActivity
            // takes, with the numeric id turned into text for uid.
            val info = PoiInfo()
            info.uid = item.id.toString()
            info.location = LatLng(item.latitude, item.longitude)
            info.address = item.snippet
            info.name = item.title
            info.city = item.cityName
            AddressDetailsActivity.startActivity(context, info)
        }
    }

    //设置管理模式
    private fun setManageMode(value: Boolean) {
        manageMode = value
        binding.ivRight.setImageResource(if (value) R.drawable.collect_cancel_icon else R.drawable.collect_manage_icon)
        binding.llHandler.visibility = if (value) View.VISIBLE else View.GONE
        // setEditMode redraws every row, so check icons appear or vanish at once.
        adapter.setEditMode(value)
    }

    //显示收藏数据
    private fun showData() {
        lifecycleScope.launch {
            // Copied into a mutable list before it is handed to adapter.setList.
            val data = DatabaseSingle.instance.db.collectAddressDao().getAll().toMutableList()
            adapter.setList(data)
            //判断是否有数据来决定显示哪个布局
            updateEditLayout(data.isNotEmpty())
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.llRight.setOnClickListener { onManageToggleClick(it) }
        binding.tvAllCheck.setOnClickListener { onSelectAllClick(it) }
        binding.tvDelete.setOnClickListener { onDeleteClick(it) }
        binding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        showData() //加载收藏数据
    }

    override fun createObserver() {}

    /**
     * Binds one saved place per row, and editMode swaps the altitude block for a check icon.
     */
    class RecyclerAdapter(layoutResId: Int, data: ArrayList<CollectAddressBean>) :
        BaseQuickAdapter<CollectAddressBean, BaseViewHolder>(layoutResId, data) {

        private var editMode = false

        override fun convert(helper: BaseViewHolder, item: CollectAddressBean) {
            helper.setText(R.id.tvTitle, item.title)
            // The subtitle joins city name, district name and snippet with no separators and skips
            // null name parts. For example, city "A", no district and snippet "S" gives "AS".
            var subTitle = ""
            if (item.cityName != null) subTitle += item.cityName
            if (item.adName != null) subTitle += item.adName
            helper.setText(R.id.tvSub, subTitle + item.snippet)
            helper.setText(R.id.tvAltitude, "${item.altitude} 米")
            // In edit mode the altitude block is removed from the layout. Otherwise it keeps its
            // space but turns invisible when altitude is -1000.
            if (editMode) {
                helper.setGone(R.id.llAltitude, true)
            } else {
                helper.setGone(R.id.llAltitude, false)
                helper.setVisible(R.id.llAltitude, item.altitude != -1000)
            }
            // The check icon is gone outside edit mode, and its image follows the row's isCheck
            // flag.
            helper.setGone(R.id.ivCheck, !editMode)
            helper.setImageResource(
                R.id.ivCheck,
                if (item.isCheck) R.drawable.item_collect_check else R.drawable.item_collect_default
            )
        }

        fun setEditMode(value: Boolean) {
            editMode = value
            notifyDataSetChanged()
        }

    }

}
