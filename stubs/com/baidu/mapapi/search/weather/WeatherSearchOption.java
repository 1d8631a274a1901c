// Stand-in for the Baidu search SDK's WeatherSearchOption.
package com.baidu.mapapi.search.weather;

import com.baidu.mapapi.model.LatLng;

public class WeatherSearchOption {
    WeatherDataType dataType = WeatherDataType.WEATHER_DATA_TYPE_ALL;
    LatLng location;

    public WeatherSearchOption weatherDataType(WeatherDataType type) {
        this.dataType = type;
        return this;
    }

    public WeatherSearchOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
