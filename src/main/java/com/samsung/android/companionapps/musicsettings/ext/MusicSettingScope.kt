/*
 * Gives both managers and the companion a scope property that resolves to the companion's
 * musicSettingScope, so coroutines launched through any of them run in that one shared scope.
 */
package com.samsung.android.companionapps.musicsettings.ext

import com.samsung.android.companionapps.musicsettings.MusicSettingsCompanion
import com.samsung.android.companionapps.musicsettings.manager.BackupRestoreManager
import com.samsung.android.companionapps.musicsettings.manager.MusicSettingsManager
import kotlinx.coroutines.CoroutineScope

val MusicSettingsManager.scope : CoroutineScope
    get() = MusicSettingsCompanion.musicSettingScope

val BackupRestoreManager.scope : CoroutineScope
    get() = MusicSettingsCompanion.musicSettingScope

val MusicSettingsCompanion.scope : CoroutineScope
    get() = musicSettingScope
