// Stand-in for the Baidu search SDK's current weather of a place.
package com.baidu.mapapi.search.weather;

public class WeatherSearchRealTime {
    private final int temperature;
    private final String windDirection;

    WeatherSearchRealTime(int temperature, String windDirection) {
        this.temperature = temperature;
        this.windDirection = windDirection;
    }

    /** Degrees Celsius. */
    public int getTemperature() {
        return temperature;
    }

    /** Direction the wind comes from, e.g. "东北". */
    public String getWindDirection() {
        return windDirection;
    }
}
