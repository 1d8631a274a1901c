/*
 * Forwards an altitude query for a point to HeightLookup and passes its result straight to the
 * callback.
 */
package elevation

import android.app.Activity
import app.gnss.HeightLookup

/**
 * 查询某地海拔，回调在主线程，-1000 表示查不到。HeightLookup 的第一个坐标是经度。
 */
fun queryAltitude(activity: Activity, latitude: Double, longitude: Double, name: String, callback: (Int) -> Unit) {
    HeightLookup.lookupAsync(activity, longitude, latitude, name) { callback(it) }
}
