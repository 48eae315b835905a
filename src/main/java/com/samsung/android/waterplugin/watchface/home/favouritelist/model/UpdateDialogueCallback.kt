package com.samsung.android.waterplugin.watchface.home.favouritelist.model

/**
 * Callback interface for the update dialogue.
 */
interface UpdateDialogueCallback {
    /**
     * Each method is an action the update dialogue hands back.
     */
    fun setAsIdle()
    fun switchToCustomize()
    fun startEditWSLWatchFace()

    fun startInstall()
}
