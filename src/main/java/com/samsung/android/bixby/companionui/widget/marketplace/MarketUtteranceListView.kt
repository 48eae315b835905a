/*
 * Utterance list that picks its item styler from the extension registry: a registered
 * WatchCapsuleHintDecoration yields a CapsuleHintItemStyle, otherwise a BasicItemStyle.
 */
package com.samsung.android.bixby.companionui.widget.marketplace

import android.content.Context
import android.util.AttributeSet
import com.samsung.android.bixby.companionui.extension.ExtensionRegistry
import com.samsung.android.bixby.companionui.widget.ItemStyler
import com.samsung.android.bixby.companionui.widget.UtteranceListView
import com.samsung.android.companionapps.bixby.util.WatchCapsuleHintDecoration

class MarketUtteranceListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : UtteranceListView(context, attrs, defStyle) {

    override fun createStyler(clickable: Boolean): ItemStyler {
        val hintDecoration = ExtensionRegistry.findExtension(WatchCapsuleHintDecoration::class)
        // The clickable flag only reaches BasicItemStyle, since the capsule style takes its state
        // from the decoration; the registry is queried on every call.
        return if (hintDecoration != null) CapsuleHintItemStyle(hintDecoration)
        else BasicItemStyle(clickable)
    }
}
