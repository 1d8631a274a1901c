/*
 * A single purchased feature name, compared with FeatureEnum names by ConfigManager.
 */
package com.ly.tool.net.common.vo;

/**
 * 用户已购买的功能，feature 为 FeatureEnum 的名称
 */
public class UserFeatureVO {

    private String feature;

    public String getFeature() {
        return feature;
    }
}
