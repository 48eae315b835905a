/*
 * Carries a Bluetooth broadcast Intent to EventBus subscribers as one event object.
 */
package com.samsung.android.companionservice.connection.bluetooth.define.event

import android.content.Intent

class BluetoothEvent(val intent: Intent)
