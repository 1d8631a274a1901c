/*
 * On resume, once location is ready and the API level is 24 or higher, a GnssStatus callback is
 * registered, and onPause unregisters the same instance. Every status update replaces the whole
 * satellite list with one SatelliteNewInfo per entry. showList then filters that list by the
 * chosen constellation codes, feeds the adapter and writes the used/shown count. The filter dialog
 * hands back a new selection that replaces selectedTypes, and the screen redraws from the stored
 * snapshot without waiting for the next update. The adapter maps each row to text fields and a
 * flag icon chosen by constellation.
 */
package com.dravetix.altitude.activity;

import android.content.Context;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hbgdcx.xly.R;
import com.ly.tool.util.PermissionUtils;
import com.dravetix.altitude.base.BaseAdActivity;
import com.dravetix.altitude.bean.SatelliteNewInfo;
import com.dravetix.altitude.databinding.ActivitySatelliteStatusBinding;
import com.dravetix.altitude.databinding.ItemSatelliteBinding;
import com.dravetix.altitude.dialog.SatelliteTypeFiltrateDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gnss.SignalBands;

/**
 * One row per visible satellite (from GnssStatus, API 24+), narrowed by constellation type.
 */
public class SatelliteStatusActivity extends BaseAdActivity<ActivitySatelliteStatusBinding> {

    /**
     * Holds the last unfiltered snapshot; showList reads it but never changes it.
     */
    private final List<SatelliteNewInfo> satellites = new ArrayList<>();
    /** GnssStatus constellation codes shown; all of them at first. */
    private List<Integer> selectedTypes = new ArrayList<>(Arrays.asList(
            GnssStatus.CONSTELLATION_BEIDOU, GnssStatus.CONSTELLATION_GPS, GnssStatus.CONSTELLATION_GLONASS,
            GnssStatus.CONSTELLATION_GALILEO, GnssStatus.CONSTELLATION_QZSS, GnssStatus.CONSTELLATION_IRNSS,
            GnssStatus.CONSTELLATION_SBAS, GnssStatus.CONSTELLATION_UNKNOWN));
    private final SatelliteAdapter adapter = new SatelliteAdapter();
    private LocationManager locationManager;
    /**
     * Null until the first registration, then created once and reused, so onPause unregisters
     * exactly the instance that onResume registered.
     */
    private GnssStatus.Callback statusCallback;

    @Override
    public void createObserver() {

    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        setTitleCenter("卫星状态");
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        binding.llFiltrate.setOnClickListener(v -> new SatelliteTypeFiltrateDialog(context, selectedTypes)
                .setCallback(types -> {
                    // A copy, so the list the dialog returned is no longer shared with this screen
                    // after the callback.
                    selectedTypes = new ArrayList<>(types);
                    showList();
                }).show());
        // The first call runs with an empty snapshot, which shows the empty view and "0/0" until a
        // status arrives.
        showList();
    }

    private void onStatus(GnssStatus status) {
        // Each status is a full snapshot, so the list is rebuilt rather than merged, and
        // satellites no longer reported drop out.
        satellites.clear();
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            SatelliteNewInfo info = new SatelliteNewInfo(status.getSvid(i), status.getConstellationType(i),
                    status.getElevationDegrees(i), status.getAzimuthDegrees(i), status.getCn0DbHz(i),
                    status.hasAlmanacData(i), status.hasEphemerisData(i), status.usedInFix(i));
            info.setInUse(status.usedInFix(i));
            // Carrier frequency exists only from API 26 and only when the receiver reports it;
            // otherwise the signal stays unset when SignalBands.signalText formats the row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && status.hasCarrierFrequencyHz(i)) {
                info.setSignal(status.getCarrierFrequencyHz(i));
            }
            satellites.add(info);
        }
        // The one-argument registration delivers callbacks on the registering thread's looper,
        // here the main thread, so views are updated directly.
        showList();
    }

    private void showList() {
        List<SatelliteNewInfo> shown = new ArrayList<>();
        int used = 0;
        for (SatelliteNewInfo info : satellites) {
            // Unselected constellations stay in satellites, so selecting them again shows them at
            // once.
            if (selectedTypes.contains(info.getType())) {
                shown.add(info);
                used += info.getInUse() ? 1 : 0;
            }
        }
        adapter.setList(shown);
        // used/visible, as the radar shows it
        binding.tvCount.setText(used + "/" + shown.size());
        binding.emptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void registerStatusCallback() {
        // Below API 24 nothing is registered, so the list stays empty and the empty view shows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        if (statusCallback == null) {
            statusCallback = new GnssStatus.Callback() {
                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    onStatus(status);
                }
            };
        }
        locationManager.registerGnssStatusCallback(statusCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PermissionUtils.runIfLocationReady(this::registerStatusCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null when registerStatusCallback was never reached, for example below API 24.
        if (statusCallback != null) {
            locationManager.unregisterGnssStatusCallback(statusCallback);
        }
    }

    /**
     * Any code not listed, including CONSTELLATION_UNKNOWN, falls through to the unknown flag.
     */
    private static int flagOf(int type) {
        switch (type) {
            case GnssStatus.CONSTELLATION_BEIDOU: return R.drawable.china_national_flag;
            case GnssStatus.CONSTELLATION_GPS: return R.drawable.america_national_flag;
            case GnssStatus.CONSTELLATION_GLONASS: return R.drawable.russia_national_flag;
            case GnssStatus.CONSTELLATION_GALILEO: return R.drawable.european_union_national_flag;
            case GnssStatus.CONSTELLATION_QZSS: return R.drawable.japan_national_flag;
            case GnssStatus.CONSTELLATION_IRNSS: return R.drawable.india_national_flag;
            case GnssStatus.CONSTELLATION_SBAS: return R.drawable.saccsa_national_flag;
            default: return R.drawable.unknown_national_flag;
        }
    }

    private static class SatelliteAdapter extends BaseQuickAdapter<SatelliteNewInfo, BaseViewHolder> {
        SatelliteAdapter() {
            super(R.layout.item_satellite);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, SatelliteNewInfo info) {
            ItemSatelliteBinding row = ItemSatelliteBinding.bind(holder.itemView);
            // A one-based row number within the filtered list, so it shifts when the filter
            // changes.
            row.noText.setText(String.valueOf(holder.getLayoutPosition() + 1));
            row.idText.setText(String.valueOf(info.getPrn()));
            row.nationalFlagIcon.setImageResource(flagOf(info.getType()));
            // Angles are rounded to whole degrees, so an elevation of 34.6 shows as 35°.
            row.heightAngleText.setText(Math.round(info.getElevation()) + "°");
            row.directionAngleText.setText(Math.round(info.getAzimuth()) + "°");
            row.cfText.setText(SignalBands.signalText(info));
            row.markerText.setText(info.getInUse() ? "已使用" : "未使用");
        }
    }
}
