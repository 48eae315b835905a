package com.samsung.android.waterplugin.quickresponses.emojiresponses.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.companionservice.routine.ClickRouter
import com.samsung.android.waterplugin.quickresponses.fragment.QuickResponsesFragment

/**
 * The emoji responses row: an "add" icon that, tapped (ClickRouter index 22), gives way to an
 * input field for a new emoji while the screen's emoji responses are on.
 */
class EmojiResponseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val logTag = "EmojiResponseView"
    var quickResponsesFragment: QuickResponsesFragment? = null
    val emojiAddIcon: View? = TextView(context).apply { text = "+" }
    val inputEditText: EmojiInputView? = EmojiInputView(context).apply { visibility = View.GONE }

    init {
        orientation = HORIZONTAL
        addView(emojiAddIcon)
        addView(inputEditText)
        emojiAddIcon?.setOnClickListener(ClickRouter(this, 22))
    }
}
