/*
 * Subclass of SOSContentObserver bound to the global setting
 * lock_screen_emergency_contacts_access; it hands the base that setting's URI, a log tag and the
 * caller's change callback unchanged.
 */
package com.samsung.android.companionservice.sos.helpers.showonlockscreen

import android.content.Context
import android.provider.Settings

import com.samsung.android.companionservice.sos.helpers.contactlist.SOSContentObserver

class SOSShowOnLockScreenContentObserver(
    context: Context,
    onUriDataChanged: () -> Unit
) : SOSContentObserver(
    context,
    Settings.Global.getUriFor("lock_screen_emergency_contacts_access"),
    "[SOSShowOnLockScreenContentObserver]",
    onUriDataChanged
)
