package com.samsung.android.waterplugin.tipsandusermanual

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The plain page of a tip: its picture (a drawable id or a drawable's name) over its texts. */
internal fun tipsPageView(context: Context, picture: Any?, vararg texts: String?): LinearLayout {
    val page = LinearLayout(context)
    page.orientation = LinearLayout.VERTICAL
    val resId = when (picture) {
        is Int -> picture
        is String -> context.resources.getIdentifier(picture, "drawable", context.packageName)
        else -> 0
    }
    if (resId != 0) {
        page.addView(ImageView(context).apply {
            adjustViewBounds = true
            setImageResource(resId)
        })
    }
    texts.filterNot { it.isNullOrEmpty() }.forEach { text ->
        page.addView(TextView(context).apply { this.text = text })
    }
    return page
}
