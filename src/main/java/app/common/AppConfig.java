/*
 * Static accessors over the ConfigManager singleton: a string setting looked up by key, and a hint
 * flag that is simply the negated ALTITUDE_MEASUREMENT feature check.
 */
package app.common;

import com.ly.tool.constants.FeatureEnum;
import com.ly.tool.util.ConfigManager;

/**
 * 应用级设置
 */
public class AppConfig {

    /**
     * 海拔查询服务使用的应用ID，来自服务器配置
     */
    public static String getId() {
        return ConfigManager.getInstance().getConfig("height_app_id", "");
    }

    /**
     * 测距页的提示，未开通海拔测量会员时显示
     */
    public static boolean isShowHint() {
        return !ConfigManager.getInstance().hasFeature(FeatureEnum.ALTITUDE_MEASUREMENT);
    }
}
