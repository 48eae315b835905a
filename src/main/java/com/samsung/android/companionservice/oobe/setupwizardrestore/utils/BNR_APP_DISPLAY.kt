package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

/**
 * Mutable holder of title, subtext and icon IDs plus a display priority.
 */
class BNR_APP_DISPLAY constructor(var titleID: Int, var subTextID: Int, var displayPriority: Int, var iconID: Int) {}
