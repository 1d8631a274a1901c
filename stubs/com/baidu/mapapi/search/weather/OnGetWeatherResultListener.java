// Stand-in for the Baidu search SDK's weather search listener.
package com.baidu.mapapi.search.weather;

public interface OnGetWeatherResultListener {
    void onGetWeatherResult(WeatherResult result);
}
