// Stand-in for the Baidu map SDK's initialiser: it only keeps the settings, as nothing is downloaded.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static String apiKey;
    private static boolean agreed;
    private static CoordType coordType = CoordType.BD09LL;

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void setAgreePrivacy(Context ctx, boolean agree) {
        agreed = agree;
    }

    public static void initialize(Context ctx) {
        // nothing to load: the stand-in draws no tiles
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
