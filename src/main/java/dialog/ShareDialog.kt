/*
 * Builds an AlertDialog for the location set through setLocation. With no location it shows a
 * notice with one button. With a location it shows the latitude and longitude text, and its share
 * button sends that same text through ShareUtils.shareText.
 */
package dialog

import android.app.AlertDialog
import android.content.Context

import com.baidu.mapapi.model.LatLng
import com.ly.tool.util.ShareUtils

/** Shows a place's latitude and longitude and shares them as text through the system chooser. */
class ShareDialog(private val context: Context) {
    private var location: LatLng? = null

    fun setLocation(location: LatLng?): ShareDialog {
        this.location = location
        return this
    }

    fun show() {
        val builder = AlertDialog.Builder(context).setTitle("分享位置")
        // The property is copied into a local so Kotlin can smart-cast it after the null check.
        val latLng = location
        if (latLng == null) {
            builder.setMessage("未获取到地址经纬度").setPositiveButton("我知道了", null)
        } else {
            val text = "纬度：${latLng.latitude}\n经度：${latLng.longitude}"
            builder.setMessage(text)
                .setPositiveButton("分享") { _, _ -> ShareUtils.shareText(context, "分享位置", text) }
                .setNegativeButton("取消", null)
        }
        builder.show()
    }
}
