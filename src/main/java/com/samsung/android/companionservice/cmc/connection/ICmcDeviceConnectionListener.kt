/*
 * Callbacks that CmcDeviceConnection invokes when a device's Extra is added or changed, or the
 * device is removed.
 */
package com.samsung.android.companionservice.cmc.connection

import com.samsung.android.companionservice.cmc.data.CmcDevice

interface ICmcDeviceConnectionListener {
  fun onCmcDeviceConnectionChanged(cmcDevice: CmcDevice)
  fun onCmcDeviceConnectionRemoved(cmcDevice: CmcDevice)
}
