/*
 * Names four load modes: normal, two restore sources, and switching without reset.
 */
package com.samsung.android.companionservice.notifications.define

enum class LoadType {
    Normal, RestoreFromWatch, RestoreFromSmartSwitch, SwitchWithoutReset
}
