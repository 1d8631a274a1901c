// Stand-in for the Baidu search SDK's WeatherSearch: the nearest place in stubs/baidu/weather.tsv (place, lat, lng, temperature, wind direction).
package com.baidu.mapapi.search.weather;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInData;
import com.baidu.mapapi.utils.DistanceUtil;

public class WeatherSearch {
    private OnGetWeatherResultListener listener;

    public static WeatherSearch newInstance() {
        return new WeatherSearch();
    }

    public void setWeatherSearchResultListener(OnGetWeatherResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: no answer is delivered after this. */
    public void destroy() {
        listener = null;
    }

    /** The answer follows on the main looper. */
    public boolean request(WeatherSearchOption option) {
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] r : StandInData.rows("baidu/weather.tsv")) {
            if (r.length < 5 || option.location == null) continue;
            double d = DistanceUtil.getDistance(option.location,
                    new LatLng(Double.parseDouble(r[1]), Double.parseDouble(r[2])));
            if (d < best) {
                best = d;
                nearest = r;
            }
        }
        WeatherResult result = nearest == null
                ? new WeatherResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new WeatherResult(SearchResult.ERRORNO.NO_ERROR,
                new WeatherSearchRealTime(Integer.parseInt(nearest[3].trim()), nearest[4]));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetWeatherResult(result);
        });
        return true;
    }
}
