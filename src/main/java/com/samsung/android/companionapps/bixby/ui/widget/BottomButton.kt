/*
 * A button whose width is bounded by the screen width: at least 60% and at most 75% of the system
 * display width. The bounds are set at construction and recomputed on every configuration change.
 */
package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.samsung.android.companionapps.bixby.util.BLog

class BottomButton : AppCompatButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        initWidth()
    }

    private fun initWidth() {
        BLog.d(TAG, "initWidth:${Resources.getSystem().displayMetrics.widthPixels}")
        // Resources.getSystem() gives whole-display metrics, not window or parent size. For 1080
        // px: minWidth 648 and maxWidth 810.
        minWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.6f).toInt()
        maxWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.75f).toInt()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // Recomputes the width bounds once the new display width, for example after rotation, is
        // in effect.
        super.onConfigurationChanged(newConfig)
        initWidth()
    }

    companion object {
        private const val TAG = "BottomButton"
    }
}
