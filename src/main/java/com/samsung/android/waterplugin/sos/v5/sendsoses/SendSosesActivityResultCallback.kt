/*
 * Handles the results of activities launched by the send-SOS fragment, with one callback instance
 * per request chosen by resultId: 0 for terms acceptance, 1 for a multiple-contact pick, 2 for a
 * single-contact pick, and any other value for contact creation. Every branch ends in one of two
 * ways. Either it turns sharing on through the use case in d, once contacts or acceptance are in
 * place, or it calls setSSSharingEmergencyStatus(false) so sharing stays off. Picked or created
 * contacts are stored in the list held by the use case in b before sharing is switched on.
 */
package com.samsung.android.waterplugin.sos.v5.sendsoses

import android.app.Activity.RESULT_OK

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.google.android.material.sidesheet.a_2
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.sos.common.log.LogBatchTask
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.SSContactUseCase

class SendSosesActivityResultCallback(
    val fragment: SOSSendSosesFragmentV5,
    val resultId: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (resultId) {
            // terms of service accepted or not
            0 -> fragment.apply {
                // The result code is only logged. Whether sharing turns on depends solely on the
                // acceptance state reported by the contact use case, so a cancelled screen still
                // enables sharing if terms were accepted before.
                val code = (result as ActivityResult).resultCode
                log("handleTOSECPressedResultReceivedForSS: code=$code")
                if ((viewModel.useCases.b as SSContactUseCase).isTOSECAccepted()) {
                    (viewModel.useCases.d as FallDetectionUseCase).switchStatus(true)
                    a_2.t(context, LogBatchTask(true))
                } else {
                    // Terms not accepted, so sharing is set back to off.
                    setSSSharingEmergencyStatus(false)
                }
            }

            // multiple contacts picked
            1 -> fragment.apply {
                val resultOk = (result as ActivityResult).resultCode == RESULT_OK
                if (resultOk) {
                    val intentData = result.data
                    log("handlePickMultipleContactForSSResultOk invoked")
                    val mContext = context
                    val selectedList = ArrayList<SOSContact>()
                    // The picker's selection; with no data or no selection the list stays empty.
                    selectedList.addAll(SOSContactUtils.getContactsFromIntent(mContext, intentData))
                    // A filtered list shorter than the selection means some picks were dropped,
                    // and a toast reports that they already exist. For example, if 3 are picked
                    // and 2 are kept, the toast shows and 2 are added.
                    val contactList = SOSContactUtils.filterExistingContacts(selectedList)
                    if (contactList.size < selectedList.size) {
                        showToastMessage(resources.getString(R.string.sos_contact_already_exist))
                    }
                    // If every pick was filtered out, nothing is stored and sharing stays off.
                    if (contactList.isEmpty()) {
                        log("handlePickMultipleContactForSSResultOk: final list is empty [RETURN]")
                        setSSSharingEmergencyStatus(false)
                    } else {
                        log("$logTag handlePickMultipleContactForSSResultOk: size [${contactList.size}]")
                        // The contacts are added before sharing is switched on, the same order
                        // used by the other success branches.
                        viewModel.addContacts(contactList)
                        (viewModel.useCases.d as FallDetectionUseCase).switchStatus(true)
                        a_2.t(context, LogBatchTask(true))
                    }
                } else {
                    log("handlePickMultipleContactForSSError invoked")
                    setSSSharingEmergencyStatus(false)
                }
            }

            // single contact picked
            2 -> fragment.apply {
                val resultOk = (result as ActivityResult).resultCode == RESULT_OK
                if (resultOk) {
                    // Only the picked contact's URI is passed on; a missing intent or URI reaches
                    // getContactList as null.
                    val uriData = result.data?.data
                    SOSContactUtils.getContactList(activity, uriData).let { contactList ->
                        if (contactList.isEmpty()) {
                            log("handlePickSingleContactForSSResultOk:single contact for ss is empty [RETURN]")
                            setSSSharingEmergencyStatus(false)
                        } else {
                            log("$logTag handlePickSingleContactForSSResultOk: size [${contactList.size}]")
                            viewModel.addContacts(contactList)
                            (viewModel.useCases.d as FallDetectionUseCase).switchStatus(true)
                            a_2.t(context, LogBatchTask(true))
                        }
                    }
                } else {
                    log("handlePickSingleContactForSSResultError invoked")
                    setSSSharingEmergencyStatus(false)
                }
            }

            // contact created
            else -> fragment.apply {
                val resultOk = (result as ActivityResult).resultCode == RESULT_OK
                if (resultOk) {
                    val intentData = result.data
                    // The blank contact is filled from the name and number extras. A missing
                    // intent or extra leaves an empty string, and the contact is still passed to
                    // saveContact.
                    val contact = SOSContact()
                    if (intentData != null) {
                        contact.name = intentData.getStringExtra("name") ?: ""
                        contact.number = intentData.getStringExtra("number") ?: ""
                    }
                    val contactDataId = SOSContactUtils.saveContact(context, contact)
                    // A null data id is treated as a failed save, and sharing stays off.
                    if (contactDataId == null) {
                        setSSSharingEmergencyStatus(false)
                    } else {
                        contact.contactDataId = contactDataId
                        val contactId = contact.contactDataId
                        val contactName = contact.name
                        val contactNumber = contact.number
                        log("create contact: Select contact $contactId, $contactName, $contactNumber")

                        // This appends through the contact use case directly instead of through
                        // viewModel.addContacts. The stored list ends up with the same single
                        // append at the end.
                        val contactUseCase = viewModel.useCases.b as SSContactUseCase
                        val contactList = contactUseCase.getContactList().toMutableList()
                        contactList.add(contact)
                        contactUseCase.setContactList(contactList.toList())
                        (viewModel.useCases.d as FallDetectionUseCase).switchStatus(true)
                        a_2.t(context, LogBatchTask(true))
                    }
                } else {
                    log("handleCreateContactForSSResultError: resultCode? [${result.resultCode}]")
                    setSSSharingEmergencyStatus(false)
                }
            }
        }
    }
}
