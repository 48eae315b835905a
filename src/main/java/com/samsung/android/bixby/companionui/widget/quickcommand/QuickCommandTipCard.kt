/*
 * Card that shows a limit warning for quick commands, inflated from its own layout into itself at
 * construction. setView picks the message by type and, for type 1 only, also adds vertical padding
 * and an item background to the container. viewType records the last type passed.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.DrawableResources
import com.samsung.android.bixby.companionui.IdResources

public class QuickCommandTipCard : FrameLayout {

    public var viewType = -1

    public constructor(context: Context) : this(context, null)

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, CompanionUiLayoutIds.companionui_quick_command_tip_card, this)
    }

    public fun setView(type: Int) {
        viewType = type
        val textView: TextView = findViewById<TextView>(IdResources.quickcommand_tip_card_textview)!!

        val res = textView.resources

        // Type 0 formats 99 into the command-limit text and type 1 formats 100 into the quick
        // command limit text. Any other type keeps -1 as a marker, so the text is left as it was.
        val (stringId: Int, num: Int) = when (type) {
            0 -> {
                Pair(CompanionUiStringIds.companionui_qc_maximum_number_of_command_popup_text, 99)
            }
            1 -> {
                Pair(CompanionUiStringIds.companionui_qc_maximum_number_of_quickcommand_popup_text, 100)
            }
            else -> Pair(-1, -1)
        }

        if (stringId != -1) {
            textView.text = res.getString(stringId, num)
        }

        val container = findViewById<View>(IdResources.quickcommand_tip_card_container)!!

        // Padding and background are set here but never reset, so a later call with another type
        // keeps them.
        if (viewType == 1) {
            val paddingTop = androidx.media3.session.legacy.a_2.a(container.context, 1, 16f).toInt()
            container.setPadding(
                0,
                paddingTop,
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, container.context.resources.displayMetrics
                ).toInt()
            )
            container.background = container.resources.getDrawable(DrawableResources.companionui_item_background,null)
        }
    }
}
