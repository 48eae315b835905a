/*
 * Reacts to the result of an activity launched from the fall detection screen, with handlerIdx
 * choosing which result it handles. Each path either stores new contacts through the fragment's
 * view model, switches fall detection on and logs the setting, or calls
 * fragment.setFallDetectionState(false) to turn the switch back off. Indexes 0 to 3 handle
 * created, multiply picked and singly picked contacts and a return from another screen. Any other
 * index handles the watch permission notice, which can hand control to the add-contact dialog
 * instead.
 */
package com.samsung.android.waterplugin.sos.v3.detectfalls

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog
import com.samsung.android.waterplugin.sos.common.dialogs.ConfirmListener
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils

/**
 * The handler keeps no state besides the fragment and the index, so the index fixed at
 * construction decides every result it will ever handle.
 */
class ActivityResultHandler(private val fragment: SOSDetectFallsFragmentV3, private val handlerIdx: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (handlerIdx) {
            2 -> {
                // handlePickSingleContactForFDResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    fragment.logDebug("handlePickSingleContactForFDResultOk: called")
                    // A missing intent passes a null URI into getContactFromUri, and a null
                    // contact from there takes the else branch below.
                    val contact = SOSContactUtils.getContactFromUri(fragment.context,data?.data)
                    if (contact != null) {
                        // The contact is stored before the status changes, so the enabled switch
                        // follows a contact list that already holds it.
                        fragment.viewModel.addContact(contact)
                        fragment.viewModel.setFallDetectionEnabled(true)
                        fragment.logFallDetectionSetting(true)
                    } else {
                        fragment.setFallDetectionState(false)
                    }
                } else {
                    fragment.logDebug("handlePickSingleContactForFDResultError: code=${result.resultCode}")
                    fragment.setFallDetectionState(false)
                }
            }
            // The result code is only logged here; the decision rests on whether the contact store
            // holds any contacts after the return.
            3 -> {
                // handleTOSECPressedResultReceivedForFD
                fragment.logDebug("handleTOSECPressedResultReceivedForFD: code=${result.resultCode}")
                if (fragment.viewModel.sources.contactStore.hasContacts()) {
                    fragment.viewModel.setFallDetectionEnabled(true)
                    fragment.logFallDetectionSetting(true)
                } else {
                    fragment.setFallDetectionState(false)
                }
            }
            0 -> {
                // handleCreateContactForFDResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    fragment.logDebug("handleCreateContactForFDResultOk: called")
                    // Missing extras give null name or number, and createContact's null result
                    // turns the switch off below.
                    val name = data?.getStringExtra("name")
                    val number = data?.getStringExtra("number")
                    val contact = SOSContactUtils.createContact(fragment.context,name, number)
                    if (contact != null) {
                        fragment.viewModel.addContact(contact)
                        fragment.viewModel.setFallDetectionEnabled(true)
                        fragment.logFallDetectionSetting(true)
                    } else {
                        fragment.setFallDetectionState(false)
                    }
                } else {
                    fragment.logDebug("handleCreateContactForFDResultError: code=${result.resultCode}")
                    fragment.setFallDetectionState(false)
                }
            }
            1 -> {
                // handlePickMultipleContactForFDResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    fragment.logDebug("handlePickMultipleContactForFDResultOk: called")
                    val rawContacts = SOSContactUtils.getContactsFromIntent(fragment.context,data)
                    // Contacts already saved are dropped, for example picking 3 of which 1 exists
                    // gives 2 valid against 3 raw, so the toast shows and 2 are appended.
                    val validContacts = SOSContactUtils.removeExistingContacts(rawContacts)
                    if (validContacts.size < rawContacts.size) {
                        fragment.showToastMessage(fragment.resources.getString(R.string.sos_contact_already_exist))
                    }
                    // Reached when nothing was picked or every pick already existed.
                    if (validContacts.isEmpty()) {
                        fragment.logDebug("handlePickMultipleContactForFDResultOk: list is empty [RETURN]")
                        fragment.setFallDetectionState(false)
                    } else {
                        fragment.viewModel.apply {
                            // All valid contacts are appended to a copy of the current list and
                            // written back in one setContacts call, rather than one addContact
                            // call per contact.
                            val listCopy = getAllTheContacts().toMutableList()
                            listCopy.addAll(validContacts)
                            sources.contactStore.setContacts(listCopy.toList())
                        }
                        fragment.viewModel.setFallDetectionEnabled(true)
                        fragment.logFallDetectionSetting(true)
                    }
                } else {
                    fragment.logDebug("handlePickMultipleContactForFDResultError: code=${result.resultCode}")
                    fragment.setFallDetectionState(false)
                }
            }
            else -> {
                // handleAfterWatchPermissionNoticeDF
                val resultCode = result.resultCode
                fragment.logDebug("handleAfterWatchPermissionNoticeDF: code=$resultCode")
                if (resultCode == Activity.RESULT_OK) {
                    fragment.viewModel.sources.instanceManager.v()
                    // If the fragment has no context, this block is skipped and
                    // tryTurnOnFallDetection still runs.
                    fragment.context?.apply {
                        val isChina = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(this)
                        val k = fragment.viewModel.sources.smartDeviceCapability.k()
                        // On a China phone where k() is false, the add-contact dialog takes over.
                        // Its answer reaches eventHandler, a ConfirmListener (confirm goes on to
                        // tryTurnOnFallDetection). The return skips tryTurnOnFallDetection here.
                        if (isChina && !k) {
                            val eventHandler = fragment.eventHandler
                            AddContactDialog(this, eventHandler as ConfirmListener).show()
                            return
                        }
                    }
                    // Reached on a non-China phone, when k() is true, or with no context.
                    fragment.tryTurnOnFallDetection()
                } else {
                    // Any result other than OK leaves fall detection off.
                    fragment.setFallDetectionState(false)
                }
            }
        }
    }
}
