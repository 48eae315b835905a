/*
 * Three outcomes for a selection: gained, lost or unchanged.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit

enum class SelectionStatus {
    GAINED,
    LOST,
    UNCHANGED
}
