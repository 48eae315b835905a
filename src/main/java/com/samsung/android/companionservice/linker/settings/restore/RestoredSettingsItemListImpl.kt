package com.samsung.android.companionservice.linker.settings.restore

import com.samsung.android.companionservice.settings.ssbnr.SettingsBackupItem

/**
 * [RestoredSettingsItemList] that forwards to the implementation set via [init].
 * Until then, nothing is added and an empty list is returned.
 */
class RestoredSettingsItemListImpl : RestoredSettingsItemList {
    /**
     * Stays null until init. Calling init again replaces the delegate.
     */
    private var impl: RestoredSettingsItemList? = null

    override fun add(item: SettingsBackupItem): Boolean {
        // Returns false before init, so nothing is stored.
        return impl?.add(item) ?: false
    }

    override fun get(): List<SettingsBackupItem> {
        return impl?.get() ?: emptyList()
    }

    fun init(impl: RestoredSettingsItemList) {
        this.impl = impl
    }
}
