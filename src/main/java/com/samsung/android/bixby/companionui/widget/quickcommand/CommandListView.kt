/*
 * Shows a list of command strings as child views, one inflated command item per entry.
 * setCommandList reuses existing children, trims surplus ones and inflates only the missing ones,
 * so repeated calls avoid rebuilding the whole list. setCommandSetList feeds it the command of
 * each CommandSet.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.bixby.companion.quickcommand.CommandSet
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.IdResources

class CommandListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val commands: ArrayList<String?> = ArrayList()

    fun setCommandList(commandList: List<String?>?) {
        if (commandList.isNullOrEmpty()) {
            removeAllViews()
            return
        }

        // Surplus trailing children are dropped first; for example, 5 children and 3 commands
        // removes 2 views starting at index 3.
        if (commandList.size < childCount) {
            removeViews(commandList.size, childCount - commandList.size)
        }

        commands.clear()
        commands.addAll(commandList)

        for (i in commands.indices) {
            val v: View

            if (getChildAt(i) != null) {
                v = getChildAt(i);
            } else {
                v = LayoutInflater.from(context).inflate(
                    CompanionUiLayoutIds.companionui_command_item, this, false
                )
                addView(v)
            }
            val command = commands[i]

            // Each child must contain command_item_text, or the non-null assertion throws.
            v.findViewById<TextView>(IdResources.command_item_text)!!.text = command
        }
    }

    fun setCommandSetList(commandSets: List<CommandSet>) {
        setCommandList(commandSets.map { it.command })
    }
}
