// Stand-in for the Baidu search SDK's PoiCitySearchOption.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city;
    String keyword;
    boolean cityLimit = true;
    int pageCapacity = 10;
    int pageNum;
    /** Kept for the caller; the stand-in's answers always carry the address. */
    public boolean mIsReturnAddr;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption cityLimit(boolean limit) {
        this.cityLimit = limit;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int capacity) {
        this.pageCapacity = capacity;
        return this;
    }

    public PoiCitySearchOption pageNum(int num) {
        this.pageNum = num;
        return this;
    }
}
