/*
 * Callbacks a kids-mode provider must implement. NodeManager keeps these providers in their own
 * map and drives them separately from regular providers.
 */
package com.samsung.android.companionapps.contacts

import com.google.android.gms.wearable.ChannelClient
import com.samsung.android.companionservice.aidl.connection.ConnectionType

interface SaContactB2KidsContactProviderInterface {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Interface Functions required to update the UI related to Connection
    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun onConnectionChanged(connectionType: ConnectionType)

    /**
     * NodeManager passes per-node messages and transfers here only for the node id this provider
     * was registered under.
     */
    fun onMessageReceived(strToUpdateUI: String)

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Interface Functions required to update the UI related to State Change
    ////////////////////////////////////////////////////////////////////////////////////////////////
    fun onEmergencyContactChanged()

    /**
     * NodeManager.onKidsModeContactsSettingChanged calls this for every kids provider.
     */
    fun onLockScreenEmergencyContactsAccessChanged()

    fun onMedicalInfoChanged()

    /**
     * NodeManager never calls this with a null fileName, because it drops those events first.
     */
    fun onTransferCompleted(fileName: String, sendFile: Boolean)

    fun onTransferRequested(fileName: String, channel: ChannelClient.Channel)

    companion object {
        const val KIDS_MODE_FILE_TYPE = "KidsModeFile"
    }
}
