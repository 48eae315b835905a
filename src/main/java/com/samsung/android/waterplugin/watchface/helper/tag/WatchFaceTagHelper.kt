/*
 * Turns a tag into a string resource key, so "Dark Mode" becomes watchface_browse_tag_dark_mode,
 * and looks it up along with the raw tag.
 */
package com.samsung.android.waterplugin.watchface.helper.tag

import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils
import java.util.Locale

object WatchFaceTagHelper {
    fun getTagString(tagValue: String): String {
        val tag = "watchface_browse_tag_${tagValue.lowercase(Locale.ROOT).replace(" ",
            "_")}"

        return WatchfaceUtils.getStringByIdentifier(tagValue, tag)
    }
}
