package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard.validator

/**
 * @Description Tip card validation interface.
 *
 */
interface ITipCardValidator {
    /**
     * Returns true when the tip card should be shown.
     */
    fun isValid(): Boolean
}
