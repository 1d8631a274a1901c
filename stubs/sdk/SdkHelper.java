// Stand-in for the ad SDK's initialiser.
package sdk;

import android.content.Context;

public class SdkHelper {
    private static volatile boolean initialized;

    public static void init(Context context, String appName) {
        initialized = true;
    }

    /** True once init ran (the stand-in's ads still never fill). */
    public static boolean isSplashEnabled() {
        return initialized;
    }
}
