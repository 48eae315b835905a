/*
 * Scopes and switches used for app notification settings.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

enum class AppsAttribute {
    All,
    OnlyAllPhoneApps,
    OnlyAllWatchApps,


    DuelAppMainSwitch,
    AppSwitch,
    SubChannelChanged,
}
