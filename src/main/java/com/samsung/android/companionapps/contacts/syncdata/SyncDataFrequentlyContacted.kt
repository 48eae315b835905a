/*
 * Gathers the contacts provider's frequently contacted list and sends it to a wearable node as a
 * Gson-serialized message of raw contact ids. It sends only when the list differs from the one
 * saved after the last completed send. Above API P it reads the FREQUENT section at the head of
 * the address book index. On P and below it queries the frequent contacts URI and drops starred
 * contacts. Each path keeps its own comma-joined id string under its own key in the
 * frequently_contacted_data store. resetData empties both strings, so any non-empty list is sent
 * on the next call.
 */
package com.samsung.android.companionapps.contacts.syncdata

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract.Contacts
import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils

class SyncDataFrequentlyContacted : SyncDataInterface {
    private val context: Context = ApplicationUtil.getAppContext()
    private var nodeId: String = ""
    /**
     * Opened once per instance and shared by both paths and resetData.
     */
    private val preference: SharedPreferences = context.getSharedPreferences(FREQUENTLY_CONTACTED_DATA_PREF, Context.MODE_PRIVATE)

    /**
     * payload of the frequently contacted list message
     */
    class FrequentlyContactedMessageData(
        @field:SerializedName("msgId") val msgId: String,
        @field:SerializedName(
            "rawContactIds"
        ) val rawContactIds: ArrayList<Long>
    )

    private val frequentlyContactedData: ArrayList<Long>
        get() {
            // The address book index parameter makes the provider put index titles and per-section
            // counts in the cursor extras. Rows come back ordered by the primary sort key.
            val uri = Contacts.CONTENT_URI.buildUpon()
                .appendQueryParameter("android.provider.extra.ADDRESS_BOOK_INDEX", "true")
                .appendQueryParameter("frequent", "true")
                .build()

            val rawContactIds = ArrayList<Long>()
            context.contentResolver.query(
                uri,
                arrayOf(Contacts._ID, Contacts.NAME_RAW_CONTACT_ID), null, null, Contacts.SORT_KEY_PRIMARY
            ).use { cursor ->
                if (cursor != null) {
                    val extras = cursor.extras
                    var remResult: Int
                    // Without a leading FREQUENT section the list stays empty.
                    if (hasFrequentlyContactedData(extras)) {
                        // The first count is the size of the FREQUENT section, which sits at the
                        // head of the rows.
                        remResult = getFrequentlyContactedDataCount(cursor.extras)
                        while (cursor.moveToNext()) {
                            // The post-decrement lets exactly count rows through. With a count of
                            // 3, the checks see 3, 2 and 1 and add those rows, then the fourth
                            // check sees 0 and stops.
                            if (remResult-- <= 0) {
                                break
                            }

                            val rawContactId = cursor.getLong(cursor.getColumnIndexOrThrow(Contacts.NAME_RAW_CONTACT_ID))
                            rawContactIds.add(rawContactId)
                        }
                    }
                }
            }

            return rawContactIds
        }

    private val frequentlyContactedDataUnderP: Map<Long, Long>
        get() {
            val contactIds = Uri.parse("content://com.android.contacts/contacts/frequent")
                .buildUpon()
                .appendQueryParameter("THRESHOLD_TIMES_USED", "5")
                .build()

            val data = HashMap<Long, Long>()
            // use closes the cursor even if reading a column throws. A null cursor yields an empty
            // map.
            context.contentResolver.query(
                contactIds,
                arrayOf(Contacts._ID, Contacts.NAME_RAW_CONTACT_ID), "starred = 0", null, null
            ).use { cursor ->
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val contactId = cursor.getLong(cursor.getColumnIndexOrThrow(Contacts._ID))
                        val rawContactId = cursor.getLong(cursor.getColumnIndexOrThrow(Contacts.NAME_RAW_CONTACT_ID))
                        // Keys are contact ids and values are raw contact ids. A repeated contact
                        // id keeps the last raw id read.
                        data[contactId] = rawContactId
                    }
                }
            }
            return data
        }

    private fun getFrequentlyContactedDataCount(extras: Bundle): Int {
        // A missing extra or an empty array gives 0, which makes the read loop stop before taking
        // any row.
        val indexCounts = extras.getIntArray("android.provider.extra.ADDRESS_BOOK_INDEX_COUNTS") ?: return 0
        return if (indexCounts.size == 0) 0 else indexCounts[0]
    }

    /**
     * the frequently contacted section comes first in the address book index when it has data
     */
    private fun hasFrequentlyContactedData(extras: Bundle): Boolean {
        // A missing or empty titles array means there is no frequent section.
        val indexTitles = extras.getStringArray("android.provider.extra.ADDRESS_BOOK_INDEX_TITLES") ?: return false

        return if (indexTitles.size == 0) {
            false
        } else indexTitles[0] == "FREQUENT"

    }

    /**
     * check device runs a version newer than OS P
     */
    private val isBuildVersionOverP: Boolean
        get() = Build.VERSION.SDK_INT > Build.VERSION_CODES.P

    private fun isFrequentlyContactedChanged(contacts: ArrayList<Long>): Boolean {
        // The comparison is an exact string match, so the same ids in another order count as a
        // change. A missing key reads as "", so an empty list is never sent on a first run.
        val oldContacts = preference.getString(PREF_KEY_FREQUENTLY_CONTACTED_RAW_CONTACT_IDS, "")
        return oldContacts != contacts.joinToString(",")
    }

    /**
     * This path tracks contact ids, the map keys, while the message carries raw contact ids.
     */
    private fun isFrequentlyContactedChangedUnderP(contacts: Set<Long>): Boolean {
        val oldContacts = preference.getString(PREF_KEY_FREQUENTLY_CONTACTED_CONTACT_IDS, "")
        return oldContacts != contacts.joinToString(",")
    }

    /**
     * send the frequently contacted list message to the Wearable device
     */
    private fun sendMessageForFrequentlyContacted() {
        // One snapshot feeds both the message and the value saved in the callback, so the stored
        // baseline matches what was sent.
        val frequentlyContactedData = frequentlyContactedData
        if (!isFrequentlyContactedChanged(frequentlyContactedData)) {
            return
        }

        val messageData = FrequentlyContactedMessageData(
            IND_CONTACTS_FREQUENTLY_CONTACTED_LIST_CHANGED, frequentlyContactedData
        )
        val json = SaContactB2Utils.gsonToJson(messageData)
        SaContactB2LogUtil.secI(TAG, "send frequently contacted message: $json")

        DataLayerUtil.sendMessage(
            context,
            nodeId,
            json,
            false
        ) { data ->
            SaContactB2LogUtil.secI(TAG, "send message: $json, ret: $data")
            // The list is saved only once the send callback runs, so a send that never completes
            // leaves the old baseline and the list is tried again on the next call.
            setFrequentlyContactedRawContactIds(frequentlyContactedData)
        }
    }

    /**
     * send the frequently contacted list message to the Wearable device under Android P
     */
    private fun sendMessageForFrequentlyContactedUnderP() {
        val frequentlyContactedData = frequentlyContactedDataUnderP
        if (!isFrequentlyContactedChangedUnderP(frequentlyContactedData.keys)) {
            return
        }

        // Copied into an ArrayList because the message type requires one. The values are raw
        // contact ids.
        val rawContactIds = ArrayList(frequentlyContactedData.values)
        val messageData = FrequentlyContactedMessageData(
            IND_CONTACTS_FREQUENTLY_CONTACTED_LIST_CHANGED, rawContactIds
        )
        val json = SaContactB2Utils.gsonToJson(messageData)
        SaContactB2LogUtil.secI(TAG, "send frequently contacted message: $json")

        DataLayerUtil.sendMessage(
            context,
            nodeId,
            json,
            false
        ) { data ->
            SaContactB2LogUtil.secI(TAG, "send message: $json, ret: $data")
            // Saves the contact ids, which match what isFrequentlyContactedChangedUnderP compares,
            // not the raw ids that were sent.
            setFrequentlyContactedRawContactIdsUnderP(ArrayList(frequentlyContactedData.keys))
        }
    }

    /**
     * set the frequently contacted list to the preference
     */
    private fun setFrequentlyContactedRawContactIds(contacts: ArrayList<Long>) {
        val ids = contacts.joinToString(",")
        val editor = preference.edit()
        editor.putString(PREF_KEY_FREQUENTLY_CONTACTED_RAW_CONTACT_IDS, ids)
        editor.apply()
    }

    /**
     * set the frequently contacted list to the preference under Android P
     */
    private fun setFrequentlyContactedRawContactIdsUnderP(contacts: ArrayList<Long>) {
        val ids = contacts.joinToString(",")
        val editor = preference.edit()
        editor.putString(PREF_KEY_FREQUENTLY_CONTACTED_CONTACT_IDS, ids)
        editor.apply()
    }

    /**
     * clear the stored frequently contacted lists
     */
    fun resetData() {
        // Writes empty strings rather than removing the keys. Both compare equal to the getString
        // default.
        setFrequentlyContactedRawContactIds(ArrayList())
        setFrequentlyContactedRawContactIdsUnderP(ArrayList())
    }

    override fun sendMessage(nodeId: String) {
        this.nodeId = nodeId

        // The API level decides which query, stored key and message contents are used.
        if (isBuildVersionOverP) {
            sendMessageForFrequentlyContacted()
        } else {
            sendMessageForFrequentlyContactedUnderP()
        }
    }

    companion object {
        private const val TAG = "SyncDataFrequentlyContacted"
        private const val IND_CONTACTS_FREQUENTLY_CONTACTED_LIST_CHANGED = "contacts-frequently-contacted-list-changed-ind"
        private const val FREQUENTLY_CONTACTED_DATA_PREF = "frequently_contacted_data"
        private const val PREF_KEY_FREQUENTLY_CONTACTED_CONTACT_IDS = "frequently_contacted_contact_ids"
        private const val PREF_KEY_FREQUENTLY_CONTACTED_RAW_CONTACT_IDS = "frequently_contacted_raw_contact_ids"
    }
}
