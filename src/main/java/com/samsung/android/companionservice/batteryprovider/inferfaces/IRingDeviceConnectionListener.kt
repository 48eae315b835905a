/*
 * Reports a change of the last activated ring device, which may be null.
 */
package com.samsung.android.companionservice.batteryprovider.inferfaces

import com.samsung.android.companionservice.batteryprovider.RingDevice

interface IRingDeviceConnectionListener {

    fun onLastActivatedChanged(lastActivatedRing: RingDevice?)
}
