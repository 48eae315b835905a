/*
 * Keeps original and edited copies of the current and available quick panel item lists, plus an
 * edited flag.
 */
package com.samsung.android.waterplugin.quickpanel.model

data class QuickPanelData(
    var originalCurrentItems: MutableList<QuickPanelItem>,
    var originalAvailableItems: MutableList<QuickPanelItem>,
    var editedCurrentItems: MutableList<QuickPanelItem>,
    var editedAvailableItems: MutableList<QuickPanelItem>,
    var isEdited: Boolean
)
