/*
 * Shows a full-width dialog listing eight GNSS constellation types, so the user can toggle any of
 * them and confirm the chosen codes. onCreate calls initView, which inflates the layout, sizes the
 * window, fills the list and pre-selects the types passed to the constructor. selectedPositions
 * holds list indexes and is shared by the click handler, which toggles entries, and the adapter,
 * which draws each row's highlight from it. Confirm turns positions back into constellation codes
 * for the callback; cancel only dismisses.
 */
package com.dravetix.altitude.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.location.GnssStatus
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hbgdcx.xly.R
import com.ly.tool.ext.showToast
import com.dravetix.altitude.databinding.DialogSatelliteTypeFiltrateBinding
import model.SatelliteTypeItem

open class SatelliteTypeFiltrateDialog(context: Context, selectedSatelliteType: List<Int>) : Dialog(
    context, R.style.dialog_translation
), View.OnClickListener {
    private val satelliteTypes = ArrayList<SatelliteTypeItem>()
    /**
     * Holds list indexes, not constellation codes, in the order they were selected.
     */
    private val selectedPositions = ArrayList<Int>()
    private val selectedTypes: List<Int> = selectedSatelliteType
    private var callback: SatelliteSelectListener? = null
    /**
     * Returns this so it can be chained after the constructor. If no callback is set, confirming
     * just closes the dialog.
     */
    fun setCallback(callback: SatelliteSelectListener): SatelliteTypeFiltrateDialog {
        this.callback = callback
        return this
    }

    private fun initView() {
        val binding = DialogSatelliteTypeFiltrateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Touching outside does not close the dialog, so only the two buttons end it.
        setCanceledOnTouchOutside(false)
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The attributes are assigned back to the window so the new width and height take
            // effect.
            dialogWindow!!.attributes = lp
        }
        setupList(binding)
        binding.tvConfirm.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
    }

    /**
     * The order of the items added below defines the positions used by the mapping loop and by
     * confirm, so reordering them means updating that mapping too.
     */
    private fun setupList(binding: DialogSatelliteTypeFiltrateBinding) {
        satelliteTypes.add(SatelliteTypeItem("北斗卫星导航系统 ( 中国 )", GnssStatus.CONSTELLATION_BEIDOU))
        satelliteTypes.add(SatelliteTypeItem("全球定位系统 ( 美国 )", GnssStatus.CONSTELLATION_GPS))
        satelliteTypes.add(SatelliteTypeItem("格洛纳斯系统 ( 俄罗斯 )", GnssStatus.CONSTELLATION_GLONASS))
        satelliteTypes.add(SatelliteTypeItem("伽利略定位系统 ( 欧盟 )", GnssStatus.CONSTELLATION_GALILEO))
        satelliteTypes.add(SatelliteTypeItem("准天顶卫星系统 ( 日本 )", GnssStatus.CONSTELLATION_QZSS))
        satelliteTypes.add(SatelliteTypeItem("印度区域导航卫星系统 ( 印度 )", GnssStatus.CONSTELLATION_IRNSS))
        satelliteTypes.add(SatelliteTypeItem("星基增强系统", GnssStatus.CONSTELLATION_SBAS))
        satelliteTypes.add(SatelliteTypeItem("未知卫星", GnssStatus.CONSTELLATION_UNKNOWN))


        //默认选中当前的卫星系统类型
        for (selectedType in selectedTypes) {
            // Maps a type code to its position in the list above, e.g. BeiDou → position 0, unknown
            // → position 7. Other codes are ignored.
            when (selectedType) {
                GnssStatus.CONSTELLATION_UNKNOWN -> {
                    selectedPositions.add(7)
                }

                GnssStatus.CONSTELLATION_GPS -> {
                    selectedPositions.add(1)
                }

                GnssStatus.CONSTELLATION_SBAS -> {
                    selectedPositions.add(6)
                }

                GnssStatus.CONSTELLATION_GLONASS -> {
                    selectedPositions.add(2)
                }

                GnssStatus.CONSTELLATION_QZSS -> {
                    selectedPositions.add(4)
                }

                GnssStatus.CONSTELLATION_BEIDOU -> {
                    selectedPositions.add(0)
                }

                GnssStatus.CONSTELLATION_GALILEO -> {
                    selectedPositions.add(3)
                }

                GnssStatus.CONSTELLATION_IRNSS -> {
                    selectedPositions.add(5)
                }
            }
        }
        val mAdapter = RecyclerAdapter(R.layout.item_satellite_type_filtrate, satelliteTypes)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        // Each click toggles the tapped position; notifyDataSetChanged then rebinds every row so
        // convert redraws the highlights.
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (!selectedPositions.contains(position)) {
                selectedPositions.add(position)
            } else {
                // With an Int argument on a list of Int, this removes the first equal value, not
                // the element at that index. If a code was passed in twice, one click leaves the
                // row still selected.
                selectedPositions.remove(position)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCancel -> {
                dismiss()
            }

            R.id.tvConfirm -> {
                // With nothing selected, a toast is shown and the dialog stays open.
                if (selectedPositions.size == 0) {
                    showToast(context, "请选择卫星系统类型")
                    return
                }
                // Codes follow the selection order. For example, pre-selected GPS followed by a
                // click on BeiDou gives positions [1, 0], which become [GPS, BEIDOU].
                val selected: MutableList<Int> = ArrayList()
                for (pos in selectedPositions) {
                    selected.add(satelliteTypes[pos].type)
                }
                if (callback != null) {
                    callback!!.onSelected(selected)
                }
                dismiss()
            }
        }
    }

    /**
     * The view is built here, so it exists only once the dialog is first shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    inner class RecyclerAdapter(layoutResId: Int, data: MutableList<SatelliteTypeItem>) :
        BaseQuickAdapter<SatelliteTypeItem, BaseViewHolder>(layoutResId, data) {
        /**
         * Row state comes from whether the row's layoutPosition is in selectedPositions, which
         * sets the text colour, the background and the check icon together.
         */
        override fun convert(holder: BaseViewHolder, item: SatelliteTypeItem) {
            holder.setText(R.id.tvName, item.name)
            holder.setTextColor(
                R.id.tvName,
                if (selectedPositions.contains(holder.layoutPosition)) Color.parseColor("#3181FF") else Color.parseColor(
                    "#2D2F33"
                )
            )
            holder.setBackgroundResource(
                R.id.contentLayout,
                if (selectedPositions.contains(holder.layoutPosition)) R.drawable.dialog_button_checked else R.drawable.dialog_button_selector
            )
            holder.setVisible(R.id.ivSelected, selectedPositions.contains(holder.layoutPosition))
        }
    }

    /**
     * Receives the GnssStatus constellation codes chosen by the user.
     */
    interface SatelliteSelectListener {
        fun onSelected(list: List<Int>)
    }
}
