/*
 * Answers watch lookups by scanning the values of a map that is fetched fresh from the supplied
 * lambda on each call. Matches are made on either peerId or the watch's MAC address. Each lookup
 * returns the first match in the map's iteration order, or null when nothing matches. isOOBEDone
 * defers to SetupWizardCompanionLinker.
 */
package com.samsung.android.companionservice.sos.inputs

import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.sos.service.entity.SOSWatchInfoApi

import java.util.HashMap

class SOSWatchInfoProvider(
    private val watchMap: () -> HashMap<*, *>
): SOSWatchInfoApi {

    override fun getMacAddressFromNodeId(nodeId: String): String? {
        watchMap().values.forEach {
            // Every map value must be a Watch; any other value throws ClassCastException.
            val watch = it as Watch
            if (watch.peerId == nodeId) {
                return watch.macAddress.get()
            }
        }
        return null
    }

    override fun getNodeIdFromMacAddress(mac: String?): String? {
        watchMap().values.forEach {
            val watch = it as Watch
            // A null MAC never matches, so the scan ends with null.
            if (mac != null) {
                if (watch.macAddress.get() == mac) {
                    return watch.peerId
                }
            }
        }
        return null
    }

    override fun getWatchFromMacAddress(mac: String?): Watch? {
        watchMap().values.forEach {
            val watch = it as Watch
            if (mac != null) {
                if (watch.macAddress.get() == mac) {
                    return watch
                }
            }
        }
        return null
    }

    override fun getWatchFromNodeId(nodeId: String?): Watch? {
        watchMap().values.forEach {
            val watch = it as Watch
            // A null nodeId matches only a watch whose peerId is itself null.
            if (watch.peerId == nodeId) {
                return watch
            }
        }
        return null
    }

    override fun isOOBEDone(mac: String?): Boolean {
        // A null MAC counts as setup not completed.
        return if (mac == null) {
            false
        } else {
            SetupWizardCompanionLinker.isSetupWizardCompleted(mac)
        }
    }
}
