package com.ly.tool.net;

import android.os.Build;

import com.ly.tool.util.PublicUtil;

/**
 * 基础数据Dto
 */
public class BaseDto {

    /**
     * 渠道KEY
     */
    public String agencyChannel = PublicUtil.metadata("AGENCY_CHANNEL");

    /**
     * 应用市场
     */
    public String appMarket = PublicUtil.metadata("UMENG_CHANNEL");

    /**
     * 应用包名
     */
    public String appPackage = PublicUtil.getAppPackage();

    /**
     * 应用名称
     */
    public String appName = PublicUtil.getAppName();

    /**
     * 应用版本号
     */
    public String appVersion = PublicUtil.getAppInfo().versionName;

    /**
     * 应用版本代码
     */
    public int appVersionCode = PublicUtil.getAppVersionCode();

    /**
     * 设备型号，在build过程中，由手机API  Build.MODEL 获取得到
     */
    public String deviceName = Build.MODEL;

    /**
     * 设备品牌，在build过程中，由手机API  Build.BRAND 获取得到
     */
    public String deviceBrand = Build.BRAND;

    /**
     * 生产厂商，在build过程中，由手机API Build.MANUFACTURER获取得到
     */
    public String deviceManufacturer = Build.MANUFACTURER;

    /**
     * 设备平台
     */
    public String devicePlatform = "ANDROID";

    /**
     * 应用标识
     */
    public String application = "ALTITUDE_MEASUREMENT";

}
