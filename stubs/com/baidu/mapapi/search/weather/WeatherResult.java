// Stand-in for the Baidu search SDK's WeatherResult.
package com.baidu.mapapi.search.weather;

import com.baidu.mapapi.search.core.SearchResult;

public class WeatherResult extends SearchResult {
    private final WeatherSearchRealTime realTimeWeather;

    WeatherResult(ERRORNO error, WeatherSearchRealTime realTimeWeather) {
        this.error = error;
        this.realTimeWeather = realTimeWeather;
    }

    public WeatherSearchRealTime getRealTimeWeather() {
        return realTimeWeather;
    }
}
