/*
 * Holds one Intent as a system-level event value, with no other state.
 */
package com.samsung.android.companionservice.connection.bluetooth.define.event

import android.content.Intent

class SystemEvent(val intent: Intent)
