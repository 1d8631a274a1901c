/*
 * Converts dp to pixels using a density cached by init; before init the density is 1, so dp2px(10)
 * returns 10.
 */
package com.ly.tool.util;

import android.content.Context;

/**
 * 尺寸转换工具类
 */
public class DisplayUtils {

    private static float density = 1f;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return Math.round(dp * density);
    }
}
