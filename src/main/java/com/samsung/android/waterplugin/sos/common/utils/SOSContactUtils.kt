package com.samsung.android.waterplugin.sos.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.oobe.sos.common.SWSOSUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.log.SosLogger

/**
 * The phone-contact work of the SOS screens: reading what the contact pickers return, creating a
 * contact the user typed in, refreshing a stored contact, its number format and photo, and
 * dropping picks that are already emergency contacts. The contacts-database work is the setup
 * wizard's (SWSOSUtils); this hands SOSContact values to it and back.
 */
object SOSContactUtils {
    private const val TAG = "SOSContactUtils"

    /** The multi picker's result extra: one "dataId;number;…;name" entry per picked number. */
    private const val EXTRA_PICKER_RESULT = "result"

    private fun toKidsContact(contact: SOSContact): KidsModeEmergencyContact =
        KidsModeEmergencyContact().also {
            it.name = contact.name
            it.number = contact.number
            it.contactDataId = contact.contactDataId
        }

    private fun toSosContact(contact: KidsModeEmergencyContact): SOSContact =
        SOSContact().also {
            it.name = contact.name
            it.number = contact.number
            it.contactDataId = contact.contactDataId
        }

    private fun digits(number: String?): String = number?.replace("[^0-9]".toRegex(), "") ?: ""

    /** Opens this app's page in the system settings, where its permissions are granted. */
    @JvmStatic
    fun openAppSettings(activity: Activity) {
        SWSOSUtils.launchApplicationDetailsSettings(activity)
    }

    @JvmStatic
    fun formatNumber(context: Context?, number: String): String =
        SWSOSUtils.getFormattedPhoneNumber(context, number)

    @JvmStatic
    fun formatPhoneNumber(context: Context?, number: String): String = formatNumber(context, number)

    /** The contact (aggregate) id of a phone row, or null when the row is gone. */
    @JvmStatic
    fun getContactId(context: Context, dataId: String): String? =
        SWSOSUtils.getContactIdFromDataID(context, dataId)

    @JvmStatic
    fun getContactPhoto(context: Context, dataId: String): ByteArray =
        SWSOSUtils.getImageFromContact(context, dataId)

    /** The contact's photo, else its initial (or the default picture) on a preset circle. */
    @JvmStatic
    fun getContactImage(context: Context, contact: SOSContact, imageView: ImageView, position: Int): Bitmap =
        SWSOSUtils.getSosContactImage(context, toKidsContact(contact), imageView, position)

    @JvmStatic
    fun loadContactImage(context: Context, contact: SOSContact, imageView: ImageView, position: Int): Bitmap =
        getContactImage(context, contact, imageView, position)

    /** What the single-contact picker returned (a phone row uri): none or one contact. */
    @JvmStatic
    fun getContactsFromUri(context: Context?, uri: Uri?): List<SOSContact> =
        SWSOSUtils.getSingleContactFromUri(context, uri).map { toSosContact(it) }

    @JvmStatic
    fun getContactList(context: Context?, uri: Uri?): List<SOSContact> = getContactsFromUri(context, uri)

    @JvmStatic
    fun getContactsForUri(context: Context?, uri: Uri?): List<SOSContact> = getContactsFromUri(context, uri)

    @JvmStatic
    fun getPickedContacts(context: Context?, uri: Uri?): List<SOSContact> = getContactsFromUri(context, uri)

    @JvmStatic
    fun getSelectedContacts(context: Context?, uri: Uri?): List<SOSContact> = getContactsFromUri(context, uri)

    @JvmStatic
    fun getContactFromUri(context: Context?, uri: Uri?): SOSContact? = getContactsFromUri(context, uri).firstOrNull()

    /** What the multi picker returned; an entry that can't be read is skipped. */
    @JvmStatic
    fun getContactsFromIntent(context: Context?, intent: Intent?): List<SOSContact> {
        val entries = intent?.getStringArrayListExtra(EXTRA_PICKER_RESULT) ?: return emptyList()
        val contacts = ArrayList<SOSContact>()
        for (entry in entries) {
            val parts = entry.split(";")
            if (parts.size < 4) {
                SosLogger.error(TAG, "getContactsFromIntent: unreadable entry")
                continue
            }
            contacts.add(SOSContact().also {
                it.contactDataId = parts[0]
                it.number = parts[1]
                it.name = parts[3]
            })
        }
        return contacts
    }

    /** Whether a contact of the list has this number (digits compared only). */
    @JvmStatic
    fun containsNumber(number: String?, contacts: List<*>): Boolean {
        val wanted = digits(number)
        return contacts.any {
            val saved = when (it) {
                is SOSContact -> it.number
                is KidsModeEmergencyContact -> it.number
                else -> null
            }
            saved != null && digits(saved) == wanted
        }
    }

    /**
     * The picks whose number is neither an emergency contact of the watch in use already nor an
     * earlier pick, in the order picked.
     */
    @JvmStatic
    fun filterExistingContacts(picked: List<SOSContact>): List<SOSContact> {
        val client = CompanionServiceClient.instance
        val kept = ArrayList<SOSContact>(client.retrieveSosEmergencyContactList(client.getDeviceId()))
        val stored = kept.size
        for (contact in picked) {
            if (!containsNumber(contact.number, kept)) {
                kept.add(contact)
            }
        }
        return kept.subList(stored, kept.size).toList()
    }

    @JvmStatic
    fun removeExistingContacts(picked: List<SOSContact>): List<SOSContact> = filterExistingContacts(picked)

    @JvmStatic
    fun filterDuplicateContacts(picked: List<SOSContact>): List<SOSContact> = filterExistingContacts(picked)

    /** Adds the contact to the phone's contacts; its new phone row id, or null when that fails. */
    @JvmStatic
    fun createContact(context: Context?, contact: SOSContact): String? =
        SWSOSUtils.addNewContactForSoS(context, toKidsContact(contact))

    @JvmStatic
    fun saveContact(context: Context?, contact: SOSContact): String? = createContact(context, contact)

    @JvmStatic
    fun resolveContactDataId(context: Context?, contact: SOSContact): String? = createContact(context, contact)

    @JvmStatic
    fun findContactDataId(context: Context?, contact: SOSContact): String? = createContact(context, contact)

    /** Adds a contact typed in by the user; null when it can't be saved. */
    @JvmStatic
    fun createContact(context: Context?, name: String?, number: String?): SOSContact? {
        val contact = SOSContact().also {
            it.name = name ?: ""
            it.number = number ?: ""
        }
        val dataId = createContact(context, contact) ?: return null
        contact.contactDataId = dataId
        return contact
    }

    /** The stored contact as the phone's contacts hold it now; null when it was deleted. */
    @JvmStatic
    fun getContactInfo(context: Context, contact: SOSContact): SOSContact? =
        SWSOSUtils.getUpdatedDataFromContact(context, toKidsContact(contact))?.let { toSosContact(it) }
}
