/*
 * Replaces a watch's kids-mode emergency contact list and sends it to the watch. execute first
 * keeps the stored list, then stores the new one and notifies listeners. It writes rows to the
 * wear database through KidsModeEmergencyContactOperations, then updates the SS and FD share
 * statuses. Finally it sends the contacts as SOSContact objects with two callbacks: success
 * repeats the share-status check, and failure restores the list and statuses read before the
 * change. The helpers share the isContactChanged field, which each comparison resets before use.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.helpers.kidscontactdb.KidsModeEmergencyContactData
import com.samsung.android.companionservice.sos.helpers.kidscontactdb.KidsModeEmergencyContactOperations
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

@ExcludeJacocoCoverageGenerated
class SOSKidsChangeEmergencyContactCommand(
    private val sosService: SOSService,
    private val watchId: String?,
    private val contactList: List<KidsModeEmergencyContact>
) : SOSCommand {

    private val mTag: String = "SOSKidsChangeEmergencyContactCommand"

    /**
     * Built from the service context when the command is created; used by both database paths to
     * write rows keyed by watchId.
     */
    private val kidsModeEmergencyContactOperations =
        KidsModeEmergencyContactOperations(sosService.context)

    /**
     * Set by checkChangeInContact and findDeletedContactList and read only in their callers' log
     * lines; its value depends on which comparison ran last.
     */
    private var isContactChanged: Boolean = false

    /**
     * Keeps each current contact for which no previous contact differs from it in both number and
     * name. An empty previous list keeps every current contact. The result is used only for its
     * size in a log line.
     */
    private fun checkChangeInContact(
        previousContactList: List<KidsModeEmergencyContact>,
        currentContactList: List<KidsModeEmergencyContact>
    ): List<KidsModeEmergencyContact> {
        SOSLogManager.i(mTag, "checkChangeInContact invoked previousContactList: [${previousContactList}], currentContactList: [${currentContactList}]")
        isContactChanged = false
        val newContactList = arrayListOf<KidsModeEmergencyContact>()
        newContactList.toMutableList()

        currentContactList.forEach { currentContact ->
            var contactNotExist = true
            previousContactList.forEach { previousContact ->
                if (previousContact.number != currentContact.number && previousContact.name != currentContact.name) {
                    contactNotExist = false
                }
            }
            if (contactNotExist) {
                newContactList.add(currentContact)
                isContactChanged = true
            }
        }
        SOSLogManager.i(mTag, "checkChangeInContact newContactList size [${newContactList.size}]")
        return newContactList.toList()
    }

    /**
     * Copies name, number and photo into database rows; contactDataId is not carried over.
     */
    private fun createContactDBObject(newContactList: List<KidsModeEmergencyContact>): List<KidsModeEmergencyContactData> {
        val dbContactList = arrayListOf<KidsModeEmergencyContactData>()
        newContactList.forEach {
            dbContactList.add(
                KidsModeEmergencyContactData(
                    name = it.name,
                    number = it.number,
                    photo = it.photo
                )
            )
        }
        return dbContactList
    }

    /**
     * Taken when the new list is shorter than the stored one. Like insertToWearOSDB, it hands rows
     * built from the full current list to insertKidsModeEmergencyContact.
     */
    private fun deleteFromWearOSDB(
        previousContactList: List<KidsModeEmergencyContact>,
        currentContactList: List<KidsModeEmergencyContact>
    ) {
        // Computed for the log line below; the rows written come from currentContactList, not from
        // this result.
        val newContactList = findDeletedContactList(previousContactList, currentContactList)
        SOSLogManager.i(mTag, "deleteFromWearOSDB invoked newContactList size? [${newContactList.size}]:  isContactChanged? [$isContactChanged]")
        val dbContactList = createContactDBObject(currentContactList)
        SOSLogManager.i(mTag, "deleteFromWearOSDB: dbContactList size? [${dbContactList.size}]")

        // With a null watchId nothing is written to the database, but execute still stores
        // preferences and sends the message.
        if (watchId != null) {
            kidsModeEmergencyContactOperations.insertKidsModeEmergencyContact(
                dbContactList,
                watchId
            )
        } else {
            SOSLogManager.i(mTag, "Watch id is null")
        }
    }

    /**
     * Same loop as checkChangeInContact with the lists swapped: each previous contact is checked
     * against the current ones. An empty current list returns every previous contact.
     */
    private fun findDeletedContactList(
        previousContactList: List<KidsModeEmergencyContact>,
        currentContactList: List<KidsModeEmergencyContact>
    ): List<KidsModeEmergencyContact> {
        SOSLogManager.i(mTag, "findDeletedContactList invoked. previousContact: [$previousContactList], currentContactList: [$currentContactList]")
        isContactChanged = false
        val deletedContactList = arrayListOf<KidsModeEmergencyContact>()
        deletedContactList.toMutableList()

        previousContactList.forEach { previousContact ->
            var contactNotExist = true
            currentContactList.forEach { currentContact ->
                if (previousContact.number != currentContact.number && previousContact.name != currentContact.name) {
                    contactNotExist = false
                }
            }
            if (contactNotExist) {
                deletedContactList.add(previousContact)
                isContactChanged = true
            }
        }

        return deletedContactList.toList()
    }

    /**
     * Builds the message payload with contactDataId, name and number only; photos are not sent to
     * the watch.
     */
    private fun getSOSContactList(contactList: List<KidsModeEmergencyContact>): List<SOSContact> {
        SOSLogManager.i(mTag, "getSOSContactList invoked")
        val sosContactList = arrayListOf<SOSContact>()
        contactList.forEach {
            sosContactList.add(
                SOSContact().also { sosContact ->
                    sosContact.contactDataId = it.contactDataId
                    sosContact.name = it.name
                    sosContact.number = it.number
                }
            )
        }
        return sosContactList.toList()
    }

    /**
     * Restores the stored list, the SS and FD share statuses and the listeners to the values read
     * before this command ran. Rows already written to the wear database are left unchanged.
     */
    private fun handleMessageSendingFailed(
        previousContactList: List<KidsModeEmergencyContact>,
        previousSSShareMessageStatus: Boolean,
        previousFDShareMessageStatus: Boolean
    ) {
        SOSLogManager.i(mTag, "Message send failed")
        sosService.preferences.storeSSShareMessageStatus(watchId, previousSSShareMessageStatus)
        sosService.callbacks.notifySSShareMessageStatusChanged(watchId, previousSSShareMessageStatus)
        sosService.preferences.storeFDShareMessageStatus(watchId, previousFDShareMessageStatus)
        sosService.callbacks.notifyFDShareMessageStatusChanged(watchId, previousFDShareMessageStatus)
        sosService.preferences.storeSosKidsEmergencyContactList(watchId, previousContactList)
        sosService.callbacks.notifySOSKidsEmergencyContactListChanged(
            watchId,
            previousContactList
        )
    }

    /**
     * Reads the list from preferences, which execute has already overwritten, so an empty new list
     * turns off both share statuses. A non-empty list leaves them as they are.
     */
    private fun handleMessageSentSuccessful() {
        kotlin.run {
            if (sosService.preferences.retrieveSosKidsEmergencyContactList(watchId).isEmpty()) {
                sosService.preferences.storeSSShareMessageStatus(watchId, false)
                sosService.callbacks.notifySSShareMessageStatusChanged(watchId, false)
                sosService.preferences.storeFDShareMessageStatus(watchId, false)
                sosService.callbacks.notifyFDShareMessageStatusChanged(watchId, false)

            }
        }
    }

    /**
     * Taken when the new list is as long as the old one or longer. Comparing and logging come
     * first; the write always uses the whole current list.
     */
    private fun insertToWearOSDB(
        previousContactList: List<KidsModeEmergencyContact>,
        currentContactList: List<KidsModeEmergencyContact>
    ) {
        val newContactList = checkChangeInContact(previousContactList, currentContactList)
        SOSLogManager.i(mTag, "insertToWearOSDB invoked newContactList size? [${newContactList.size}]:  isContactChanged? [$isContactChanged]")
        val dbContactList = createContactDBObject(currentContactList)
        SOSLogManager.i(mTag, "insertToWearOSDB: dbContactList size? [${dbContactList.size}]")
        dbContactList.forEach {
            SOSLogManager.i(mTag, "insertToWearOSDB: dbContact details [${it.name}, ${it.number}, ${it.photo?.size}]")
        }

        // Same null guard as the delete path: no rows are written for a null watchId.
        if (watchId != null) {
            kidsModeEmergencyContactOperations.insertKidsModeEmergencyContact(
                dbContactList,
                watchId
            )
        } else {
            SOSLogManager.i(mTag, "Watch id is null")
        }
    }

    /**
     * Every step runs in a fixed order on the calling thread: read the old list, store and notify
     * the new one, write the database, check the share statuses, then send.
     */
    override fun execute() {
        SOSLogManager.i(mTag, "execute: [size = ${contactList.size}]: watchId? [$watchId]")
        // Read before the store below overwrites it, so the failure callback can restore it.
        val previousContactList =
            sosService.preferences.retrieveSosKidsEmergencyContactList(watchId)
        sosService.preferences.storeSosKidsEmergencyContactList(watchId, contactList)
        sosService.callbacks.notifySOSKidsEmergencyContactListChanged(watchId, contactList)

        // Chooses the path by size alone: 2 new contacts against 3 stored uses the delete path,
        // while 3 against 3 uses the insert path even if every entry changed.
        when {
            contactList.size < previousContactList.size -> { deleteFromWearOSDB(previousContactList, contactList) }
            else -> { insertToWearOSDB(previousContactList, contactList) }
        }

        // Called before sending so that clearing the list turns off the share statuses at once.
        // The success callback repeats the same check; a failed send restores the statuses read
        // here.
        val previousSSShareMessageStatus = sosService.preferences.retrieveSSShareMessageStatus(watchId)
        val previousFDShareMessageStatus = sosService.preferences.retrieveFDShareMessageStatus(watchId)
        handleMessageSentSuccessful()
        // Converted from the constructor's list, so the watch gets exactly what was just stored.
        val sosContactList = getSOSContactList(contactList)
        sosService.messageSender.sendSosMsgEmergencyContactReq(
            sosContactList,
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            object : CommonMessageSender.OnSuccessCallBack {
                // dataId is ignored; on success the only work is to check again for an empty list.
                override fun onMessageSendSuccessful(dataId: Int) {
                    handleMessageSentSuccessful()
                }
            },
            object : CommonMessageSender.OnFailedCallBack {
                // Passes the values captured at the start of execute; database rows written
                // earlier stay as they are.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    handleMessageSendingFailed(
                        previousContactList,
                        previousSSShareMessageStatus,
                        previousFDShareMessageStatus
                    )
                }
            },
        )
    }
}
