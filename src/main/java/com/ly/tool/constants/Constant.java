/*
 * Shared constants: keys for stored flags and settings, intent extra keys, two zoom levels, an
 * interval, and request, result and token codes.
 */
package com.ly.tool.constants;

public class Constant {

    /**
     * Holds a lookup key, not a URL.
     */
    public static final String APP_DOWNLOAD_URL = "app_download_url";

    public static final String IS_FIRST_USER = "IS_FIRST_USER";

    public static final String USE_TIME = "USE_TIME";

    public static final String IS_FIRST_HOME = "IS_FIRST_HOME";

    public static final String IS_PROTOCOL_AGREE = "IS_PROTOCOL_AGREE";

    public static final String WXAPPID_KEY = "wxappId";

    public static final String disableAlipay_KEY = "disableAlipay";

    public static final String EXTRA_ID = "EXTRA_ID";

    public static final String EXTRA_TYPE = "EXTRA_TYPE";

    public static final String EXTRA_DATA = "EXTRA_DATA";

    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    public static final String EXTRA_URL = "EXTRA_URL";

    public static final int LOCATION_INTERVAL = 2000000000;

    public static final float MAX_ZOOM = 18;

    public static final float RESET_ZOOM = 14;

    public static final int TOKEN_CODE = 900;

    /**
     * REQUEST_CODE and RESULT_CODE have different values, so a result code cannot be mistaken for
     * the request code.
     */
    public static final int REQUEST_CODE = 1002;

    public static final int RESULT_CODE = 1001;
}
