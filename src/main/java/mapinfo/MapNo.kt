/*
 * Reads the map approval number text from the app's string resources.
 */
package mapinfo

import android.content.Context

import com.hbgdcx.xly.R

/** The map approval number shown under a map. */
object MapNo {
    @JvmStatic
    fun getMapNo(context: Context): CharSequence = context.getText(R.string.map_no)
}
