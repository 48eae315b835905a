/*
 * Handles the results of activities that the fall-detection fragment launches, for the terms flow
 * and for picking or creating emergency contacts. Each instance is built with a type code, and
 * onActivityResult casts the result to ActivityResult and dispatches on that code. A successful
 * path merges or appends contacts into the view model holder and turns emergency-status sharing
 * on. A failed path either calls setFDSharingEmergencyStatus(false) or disables fall detection
 * through bindingHelper. No state is kept here, and every read and write goes to the fragment and
 * its view model.
 */
package com.samsung.android.waterplugin.sos.v5.detectfalls

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.sos.common.log.LogWarningTask
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils

// Receives the fragment's activity results; type selects which request this instance handles.
class SOSDetectFallsResultCallback(

        val fragment: SOSDetectFallsFragmentV5, val type: Int
) : ActivityResultCallback<Any> {

    override fun onActivityResult(param: Any) {
        // Codes 0, 1 and 2 have their own handlers, and any other code is treated as a
        // create-contact result.
        when (type) {
            0 -> handleTOSPressedResultReceivedForFD(param as ActivityResult)

            1 -> handleFDPickSingleContactResult(
                param as ActivityResult
            )

            2 -> handleFDPickMultipleContactResult(
                param as ActivityResult
            )

            else -> handleFDOnCreateContactResult(
                param as ActivityResult
            )
        }
    }

    private fun handleTOSPressedResultReceivedForFD(activityResult: ActivityResult) {
        val resultCode = activityResult.resultCode
        fragment.log("handleTOSECPressedResultReceivedForFD: resultCode? [${resultCode}]")
        // The result code is only logged, and whether sharing turns on depends solely on whether
        // the holder has contacts once the terms screen returns.
        if (fragment.viewModel.holder.contactsSetting.hasContacts()) {
            fragment.viewModel.holder.sharingEmergencyStatus.updateStatus(true)
            com.google.android.material.sidesheet.a_2.t(fragment.context, LogWarningTask(true))
        } else fragment.setFDSharingEmergencyStatus(false)
    }

    private fun handleFDPickSingleContactResult(activityResult: ActivityResult) {
        // Any result code other than RESULT_OK, cancel included, switches sharing off.
        when (activityResult.resultCode == Activity.RESULT_OK) {
            true -> {
                val data = activityResult.data
                // When the picker returned no intent, data?.data passes a null uri.
                val contactList = SOSContactUtils.getContactsFromUri(fragment.activity, data?.data)
                if (contactList.isEmpty()) {
                    fragment.log("handleFDPickSingleContactResultOk: single contact for df is empty [RETURN]")
                    fragment.setFDSharingEmergencyStatus(false)
                    return
                }

                val size = contactList.size
                fragment.log("${fragment.logTag} handleFDPickSingleContactResultOk: size [${size}]")
                // Sharing is turned on only after a non-empty list has been merged into the view
                // model.
                fragment.viewModel.mergeContacts(contactList)
                fragment.viewModel.holder.sharingEmergencyStatus.updateStatus(true)
                com.google.android.material.sidesheet.a_2.t(fragment.context, LogWarningTask(true))
            }

            false -> {
                val resultCode = activityResult.resultCode
                fragment.log("handleFDPickSingleContactResultError: resultCode? [${resultCode}]")
                fragment.setFDSharingEmergencyStatus(false)
            }
        }
    }

    private fun handleFDPickMultipleContactResult(activityResult: ActivityResult) {
        when (activityResult.resultCode == Activity.RESULT_OK) {
            true -> {
                val data = activityResult.data
                fragment.log("handleFDPickMultipleContactResultOk invoked")
                val context = fragment.context
                val sosContactList = ArrayList<SOSContact>()
                // The picker's selection is read into sosContactList; a null intent or no
                // selection leaves it empty, which leads to the empty branch below.
                sosContactList.addAll(SOSContactUtils.getContactsFromIntent(context, data))
                // Worked case: three picked contacts that filter down to two show the toast and
                // merge two; if filtering leaves none, the toast still shows and the empty branch
                // below returns.
                val filteredSosContactList = SOSContactUtils.filterDuplicateContacts(sosContactList)
                if (filteredSosContactList.size < sosContactList.size) {
                    fragment.showToastMessage(fragment.resources.getString(R.string.sos_contact_already_exist))
                }
                if (filteredSosContactList.isEmpty()) {
                    fragment.log("handleFDPickMultipleContactResultOk: list is empty [RETURN]")
                    // This empty case disables fall detection through bindingHelper and does not
                    // change the sharing status.
                    fragment.bindingHelper.setDetectFallEnabled(false)
                    return
                }

                val size = filteredSosContactList.size
                fragment.log("${fragment.logTag} handleFDPickMultipleContactResultOk: size [${size}]")
                fragment.viewModel.mergeContacts(filteredSosContactList)
                fragment.viewModel.holder.sharingEmergencyStatus.updateStatus(true)
                com.google.android.material.sidesheet.a_2.t(fragment.context, LogWarningTask(true))
            }

            false -> {
                val resultCode = activityResult.resultCode
                fragment.log("handleFDPickMultipleContactResultError: resultCode? [${resultCode}]")
                fragment.setFDSharingEmergencyStatus(false)
            }
        }
    }

    private fun handleFDOnCreateContactResult(activityResult: ActivityResult) {
        when (activityResult.resultCode == Activity.RESULT_OK) {
            true -> {
                val data = activityResult.data
                fragment.log("handleFDOnCreateContactResultOk invoked")
                // A missing extra becomes an empty string, while a null intent leaves SOSContact's
                // own field values in place.
                val newContact = SOSContact().apply {
                    if (data != null) {
                        name = data.getStringExtra("name") ?: ""
                        number = data.getStringExtra("number") ?: ""
                    }
                }
                // Both name and number must be non-empty; otherwise fall detection is disabled and
                // no contact is created.
                if (newContact.number.isEmpty() || newContact.name.isEmpty()) fragment.bindingHelper.setDetectFallEnabled(
                    false
                )
                else {
                    // A non-null result from createContact becomes contactDataId, and apply
                    // returns that same non-null value. The elvis branch therefore runs only when
                    // createContact returns null, and it switches sharing off.
                    SOSContactUtils.createContact(fragment.context, newContact)?.apply {
                        newContact.contactDataId = this
                        with(newContact) {
                            fragment.log("create contact: Select contact $contactDataId, $name, $number")
                        }
                        // The current list is copied, the new contact is appended, and the whole
                        // list is passed to updateContacts. Existing contacts are kept, and no
                        // merge or duplicate filter is applied on this path.
                        fragment.viewModel.holder.contactsSetting.updateContacts(
                            fragment.viewModel.holder.contactsSetting.contacts()
                                .toMutableList()
                                .apply { add(newContact) }
                                .toList()
                        )
                        fragment.viewModel.holder.sharingEmergencyStatus.updateStatus(true)
                        com.google.android.material.sidesheet.a_2.t(fragment.context, LogWarningTask(true))
                    } ?: fragment.setFDSharingEmergencyStatus(false)
                }
            }

            false -> {
                val resultCode = activityResult.resultCode
                fragment.log("handleFDOnCreateContactResultError invoked resultCode? [${resultCode}]")
                fragment.setFDSharingEmergencyStatus(false)
            }
        }
    }
}
