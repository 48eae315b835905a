package com.samsung.android.waterplugin.quickpanel.model

/**
 * Original and edited lists are held side by side. isEdited is a stored flag, not computed from
 * comparing them.
 */
data class QuickPanelData(
    var originalCurrentItems: List<QuickPanelItem>,
    var originalAvailableItems: List<QuickPanelItem>,
    var editedCurrentItems: List<QuickPanelItem>,
    var editedAvailableItems: List<QuickPanelItem>,
    var isEdited: Boolean
)
