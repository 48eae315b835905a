/*
 * Notifies of headset list changes; the second callback also passes the changed headset, which may
 * be null.
 */
package com.samsung.android.companionservice.batteryprovider.inferfaces

import com.samsung.android.companionservice.batteryprovider.Headset

interface IHeadsetConnectionListener {

    fun onConnectionListChange(headsets: List<Headset>)
    fun onHeadsetConnectionChange(headsets: List<Headset>, lastModifedHeadset: Headset?)
}
