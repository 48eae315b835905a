/*
 * Builds a two-level lookup from URI path to item key to item info when the file loads. The value
 * lists of the ten settings groups are each passed to putValues. putValues files every entry under
 * a bucket for its uriPath, creating the bucket on first use, and then keys the entry by its key.
 */
package com.samsung.android.companionservice.settings.dataitemmap

import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings
import com.samsung.android.companionservice.settings.dataitem.Feature
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.companionservice.settings.dataitem.Info
import com.samsung.android.companionservice.settings.dataitem.SecuritySettings
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import com.samsung.android.companionservice.settings.dataitem.SyncBedtimeModeSettings
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings
import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo

/**
 * Declared with read-only Map types. Groups whose entries share a uriPath merge into the same
 * inner map.
 */
val settingsDataItemSetMap: Map<String, Map<String, DataItemInfo>> = mutableMapOf<String, MutableMap<String, DataItemInfo>>().apply {
    putValues(Accessibility.values())
    putValues(Advanced.values())
    putValues(DisplaySettings.values())
    putValues(Feature.values())
    putValues(GeneralSettings.values())
    putValues(Info.values())
    putValues(SecuritySettings.values())
    putValues(SoundSettings.values())
    putValues(SyncBedtimeModeSettings.values())
    putValues(SyncDoNotDisturbSettings.values())
}

// Groups the items by their URI path, keyed by item key within each group.
private fun <T : DataItemInfo> MutableMap<String, MutableMap<String, DataItemInfo>>.putValues(infos: Array<T>) {
    synchronized(this) {
        infos.forEach {
            // A repeated key under one path replaces the earlier entry, so the group listed later
            // wins.
            getOrPut(it.uriPath) { mutableMapOf() }.put(it.key, it)
        }
    }
}
