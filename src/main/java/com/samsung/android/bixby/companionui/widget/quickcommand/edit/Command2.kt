/*
 * Holds one row of the command edit list: edit, move and delete flags, the command set, a mutable
 * index, and clickability that defaults to true.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit

import com.samsung.android.bixby.companion.quickcommand.CommandSet

data class Command2(
    val isEditing: Boolean,
    val isMovable: Boolean,
    val isDeletable: Boolean,
    val commandSet: CommandSet,
    var index: Int,
    val isClickable: Boolean = true,
) {
    /**
     * The printed label is Command, not Command2.
     */
    override fun toString(): String {
        return "Command(isEditing=$isEditing, isMovable=$isMovable, isDeletable=$isDeletable, " +
            "commandSet=$commandSet, index=$index, isClickable=$isClickable)"
    }
}
