/*
 * Keeps one contact-provider object per watch node and passes incoming events on to them. Nodes
 * are split into two maps by whether they run in kids mode. createContactProvider must run for a
 * node before any per-node event can reach it; until then onConnectionChanged, onMessageReceived
 * and the transfer callbacks only log and return. The ...ForAllNode methods walk only the regular
 * map, and the onKidsMode... methods walk only the kids map. Per-node events are offered to both
 * maps.
 */
package com.samsung.android.companionapps.contacts

import androidx.annotation.VisibleForTesting
import com.google.android.gms.wearable.ChannelClient
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionservice.aidl.connection.ConnectionType

//NodeManager is singleton class. Manages the instances created for each contact-node.
object NodeManager {
    private const val TAG = "NodeManager"
    /**
     * Regular providers keyed by node id. LinkedHashMap keeps first-insertion order, so the
     * broadcast loops visit nodes in the order they were first registered; re-registering an id
     * does not move it.
     */
    private val contactProviders: LinkedHashMap<String, SaContactB2ContactProviderInterface> = LinkedHashMap()
    /**
     * Kids-mode providers are kept apart because their interface exposes a different, smaller set
     * of callbacks than the regular one.
     */
    private val kidsModeContactProviders: LinkedHashMap<String, SaContactB2KidsContactProviderInterface> = LinkedHashMap()

    /**
     * Both a null id and an unknown id return null here, so callers use ?. to skip whichever map
     * lacks the node.
     */
    private fun getContactProvider(nodeId: String?): SaContactB2ContactProviderInterface? {
        return contactProviders[nodeId]
    }

    private fun getKidsContactProvider(nodeId: String?): SaContactB2KidsContactProviderInterface? {
        return kidsModeContactProviders[nodeId]
    }

    //Create SaContactB2ContactProviderImpl for contact nodeId.
    fun createContactProvider(nodeId: String, isKidsMode: Boolean, deviceId: String) {
        if (isKidsMode) {
            // Registering an id again replaces the earlier provider in this map only. Registering
            // the same id under both modes therefore keeps one entry in each map.
            kidsModeContactProviders[nodeId] = createKidsContactProviderImpl(nodeId, deviceId)
        } else {
            contactProviders[nodeId] = createContactProviderImpl(nodeId)
        }
    }

    @VisibleForTesting
    fun createContactProviderImpl(nodeId: String): SaContactB2ContactProviderInterface {
        return SaContactB2ContactProviderImpl(nodeId)
    }

    @VisibleForTesting
    fun createKidsContactProviderImpl(nodeId: String, deviceId: String): SaContactB2KidsContactProviderInterface {
        return SaContactB2KidsContactProviderImpl(nodeId, deviceId)
    }

    //Check if SaContactB2ContactProviderImpl for contact nodeId is already created
    fun existsNodeId(nodeId: String): Boolean {
        // True if the id is in either map. The per-node handlers use this only to log and return
        // early.
        return contactProviders.containsKey(nodeId) || kidsModeContactProviders.containsKey(nodeId)
    }

    fun onCachedProfileChangedForAllNode() {
        // Only regular providers are reached here; kids providers get events through the
        // onKidsMode... methods instead.
        for ((_, value) in contactProviders) {
            value.onCachedProfileChanged()
        }
    }

    fun onConnectionChanged(nodeId: String, connectionType: ConnectionType) {
        if (!existsNodeId(nodeId)) {
            SaContactB2LogUtil.i(TAG, "no valid instance for node: $nodeId")
            return
        }
        // Both lookups run, so whichever map holds the node receives the event. A node present in
        // both maps is notified once per provider.
        getContactProvider(nodeId)?.onConnectionChanged(connectionType)
        getKidsContactProvider(nodeId)?.onConnectionChanged(connectionType)
    }

    fun onContactChangedForAllNode() {
        for ((_, value) in contactProviders) {
            value.onContactChanged()
        }
    }

    fun onContactSettingChangedForAllNode() {
        // One settings change triggers all five setting callbacks on each regular provider, in
        // this order.
        for ((_, value) in contactProviders) {
            (value as SaContactB2ContactProviderInterface).run {
                onSortOrderChanged()
                onContactDisplayOrder()
                onShowFrequentlyContacted()
                onLockScreenEmergencyContactsAccessChanged()
                onLockScreenMedicalInfoAccessChanged()
            }
        }
    }

    /**
     * This is the kids-provider counterpart of the lock-screen emergency-contacts callback in
     * onContactSettingChangedForAllNode.
     */
    fun onKidsModeContactsSettingChanged() {
        for ((_, value) in kidsModeContactProviders) {
            value.onLockScreenEmergencyContactsAccessChanged()
        }
    }

    fun onKidsModeEmergencyContactChangedForAllNode() {
        for ((_, value) in kidsModeContactProviders) {
            value.onEmergencyContactChanged()
        }
    }

    fun onKidsModeMedicalInfoChangedForAllNode() {
        for ((_, value) in kidsModeContactProviders) {
            value.onMedicalInfoChanged()
        }
    }

    fun onLogChangedForAllNode() {
        for ((_, value) in contactProviders) {
            value.onLogChanged()
        }
    }

    fun onMessageReceived(nodeId: String, strToUpdateUI: String) {
        if (!existsNodeId(nodeId)) {
            SaContactB2LogUtil.i(TAG, "no valid instance for node: $nodeId")
            return
        }
        getContactProvider(nodeId)?.onMessageReceived(strToUpdateUI)
        getKidsContactProvider(nodeId)?.onMessageReceived(strToUpdateUI)
    }

    fun onProfileChangedForAllNode() {
        for ((_, value) in contactProviders) {
            value.onProfileChanged()
        }
    }

    fun onSaContactChangedForAllNode() {
        for ((_, value) in contactProviders) {
            value.onSaContactChanged()
        }
    }

    fun onSaProfileChangedForAllNode() {
        for ((_, value) in contactProviders) {
            value.onSaProfileChanged()
        }
    }

    fun onShowBlockedLogForAllNode() {
        for ((_, value) in contactProviders) {
            value.onShowBlockedLog()
        }
    }

    fun onShowMessageLogForAllNode() {
        for ((_, value) in contactProviders) {
            value.onShowMessageLog()
        }
    }

    fun onSimChangedForAllNode() {
        for ((_, value) in contactProviders) {
            value.onSimChanged()
        }
    }

    fun onSpeedDialChangedForAllNode() {
        for ((_, value) in contactProviders) {
            value.onSpeedDialChanged()
        }
    }

    fun onTransferCompleted(nodeId: String, fileName: String?, sendFile: Boolean) {
        if (!existsNodeId(nodeId)) {
            SaContactB2LogUtil.i(TAG, "no valid instance for node: $nodeId")
            return
        }
        // A null fileName drops the event silently, after the existence check has already passed.
        // Otherwise the non-null fileName goes to both lookups.
        fileName?.run {
            getContactProvider(nodeId)?.onTransferCompleted(fileName, sendFile)
            getKidsContactProvider(nodeId)?.onTransferCompleted(fileName, sendFile)
        }
    }

    fun onTransferRequested(nodeId: String, fileName: String?, channel: ChannelClient.Channel) {
        if (!existsNodeId(nodeId)) {
            SaContactB2LogUtil.i(TAG, "no valid instance for node: $nodeId")
            return
        }
        // The same null-fileName rule as onTransferCompleted applies. The channel is handed over
        // as-is to whichever provider holds the node.
        fileName?.run {
            getContactProvider(nodeId)?.onTransferRequested(fileName, channel)
            getKidsContactProvider(nodeId)?.onTransferRequested(fileName, channel)
        }
    }
}
