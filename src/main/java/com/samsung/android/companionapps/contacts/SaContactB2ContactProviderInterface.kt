package com.samsung.android.companionapps.contacts

import com.google.android.gms.wearable.ChannelClient
import com.samsung.android.companionservice.aidl.connection.ConnectionType

/**
 * Per-node callbacks for the regular contact provider. NodeManager fans every event out through
 * these.
 */
interface SaContactB2ContactProviderInterface {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Interface Functions required to update the UI related to Connection
    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun onConnectionChanged(connectionType: ConnectionType)

    fun onMessageReceived(strToUpdateUI: String)

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Interface Functions required to update the UI related to State Change
    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun onCachedProfileChanged()

    fun onContactChanged()

    fun onContactDisplayOrder()

    fun onLockScreenEmergencyContactsAccessChanged()

    fun onLockScreenMedicalInfoAccessChanged()

    fun onLogChanged()

    fun onProfileChanged()

    fun onSaContactChanged()

    fun onSaProfileChanged()

    fun onShowBlockedLog()

    fun onShowFrequentlyContacted()

    fun onShowMessageLog()

    fun onSimChanged()

    fun onSortOrderChanged()

    fun onSpeedDialChanged()

    fun onTransferCompleted(fileName: String, sendFile: Boolean)

    fun onTransferRequested(fileName: String, channel: ChannelClient.Channel)

    // companion object has static constants available. We can access this of outside of class as well.
    companion object {
        // Shared file-type tags and backup file names. Both ends that match on these must use
        // exactly the same strings.
        const val CONTACTS_FILE_TYPE = "ContactsFile"
        const val CALL_LOG_BACKUP_FROM_WATCH = "call_log.exml"
        const val CONTACT_TILE_BACKUP_FROM_WATCH = "tile.exml"
        const val LOGS_FILE_TYPE = "LogsFile"
        const val SEC_TAGS_FILE_TYPE = "SecTagsFile"
    }
}
