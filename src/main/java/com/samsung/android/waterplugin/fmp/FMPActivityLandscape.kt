/*
 * Landscape variant of the find-phone alert. After the parent builds the layout, it limits the
 * alert text to one line.
 */
package com.samsung.android.waterplugin.fmp

import android.os.Bundle
import android.widget.TextView
import com.samsung.android.heartplugin.R

class FMPActivityLandscape : FMPMainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_find_my_phone_alert).apply {
            setMaxLines(1)
        }
    }
}
