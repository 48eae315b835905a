/*
 * Holds the editable state of one quick command: its keyword, its ordered command sets and its
 * run-quickly flag.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit

import com.samsung.android.bixby.companion.quickcommand.CommandSet

data class QuickCommandEdit(
    var keyword: String = "",
    val commands: MutableList<CommandSet> = mutableListOf(),
    var shouldRunQuickly: Boolean = false,
) {
    /**
     * The command list is copied, so adding to or removing from the copy leaves this list alone;
     * the CommandSet objects themselves are shared.
     */
    fun copy(): QuickCommandEdit {
        return QuickCommandEdit(
            keyword,
            commands.toMutableList(),
            shouldRunQuickly
        )
    }
}
