// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the device a setup engine is made for.
package com.google.android.libraries.wear.companion.setup.model

import android.bluetooth.BluetoothDevice

sealed class CompanionDeviceData {
    class WatchData(val device: BluetoothDevice) : CompanionDeviceData()
}
