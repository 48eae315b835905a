/*
 * Carries a plugin-related Intent; PluginEventHandler switches on its action.
 */
package com.samsung.android.companionservice.connection.bluetooth.define.event

import android.content.Intent

class PluginEvent(val intent: Intent)
