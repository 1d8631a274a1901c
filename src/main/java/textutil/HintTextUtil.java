/*
 * Returns one constant string, the same on every call, whatever context is passed.
 */
package textutil;

import android.content.Context;

/**
 * The usage hint shown above the distance-measuring map.
 */
public class HintTextUtil {
    public static CharSequence getHintText(Context context) {
        return "点击地图添加测量点，点击最后一个点的信息窗口撤销该点，点击清除按钮清空线路";
    }
}
