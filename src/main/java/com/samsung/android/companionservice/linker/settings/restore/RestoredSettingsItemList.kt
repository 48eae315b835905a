package com.samsung.android.companionservice.linker.settings.restore

import com.samsung.android.companionservice.settings.ssbnr.SettingsBackupItem

/**
 * Interface for storing and retrieving [SettingsBackupItem]s.
 */
interface RestoredSettingsItemList {
  /**
   * Adds a [SettingsBackupItem] to the list.
   *
   * @param item The [SettingsBackupItem] to add.
   * @return `true` if the item was successfully added, `false` otherwise.
   */
  fun add(item: SettingsBackupItem): Boolean

  /**
   * Retrieves the list of stored [SettingsBackupItem]s.
   *
   * @return The list of [SettingsBackupItem]s.
   */
  fun get(): List<SettingsBackupItem>
}
