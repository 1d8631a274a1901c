// Stand-in for the Baidu search SDK's PoiSearch: answers from stubs/baidu/poi.tsv (city, name, address, lat, lng).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInData;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: no answer is delivered after this. */
    public void destroy() {
        listener = null;
    }

    /** Places whose name or address holds the keyword, in the city; the answer follows on the main looper. */
    public boolean searchInCity(PoiCitySearchOption option) {
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        List<PoiInfo> found = new ArrayList<>();
        List<String[]> rows = StandInData.rows("baidu/poi.tsv");
        for (int i = 0; i < rows.size(); i++) {
            String[] r = rows.get(i);
            if (r.length < 5 || keyword.isEmpty()) continue;
            if (option.cityLimit && !cityName(r[0]).equals(cityName(option.city))) continue;
            if (!r[1].contains(keyword) && !r[2].contains(keyword)) continue;
            PoiInfo poi = new PoiInfo();
            poi.uid = "poi" + i;
            poi.city = r[0];
            poi.name = r[1];
            poi.address = r[2];
            poi.location = new LatLng(Double.parseDouble(r[3]), Double.parseDouble(r[4]));
            found.add(poi);
        }
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        List<PoiInfo> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
        PoiResult result = page.isEmpty() ? new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new PoiResult(SearchResult.ERRORNO.NO_ERROR, page);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    /** "北京市" and "北京" name the same city. */
    private static String cityName(String city) {
        String c = city == null ? "" : city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }
}
