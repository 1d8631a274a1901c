// Stand-in for the Baidu search SDK's weather data kinds.
package com.baidu.mapapi.search.weather;

public enum WeatherDataType {
    WEATHER_DATA_TYPE_ALL
}
