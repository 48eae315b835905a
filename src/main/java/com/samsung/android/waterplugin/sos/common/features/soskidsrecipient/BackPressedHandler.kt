/*
 * Handles a back press on the kids recipient screen by returning it to its normal list view. It
 * rebuilds the contact list adapter from the view model's contacts, turns off edit and remove
 * mode, and restores the toolbar's up button and actions. The callback starts enabled and disables
 * itself on its first press.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidsrecipient

import android.annotation.SuppressLint

import androidx.activity.OnBackPressedCallback

import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact

class BackPressedHandler(private val fragment: SOSKidsRecipientFragment):
    OnBackPressedCallback(true) {

    @SuppressLint("UseRequireInsteadOfGet")
    override fun handleOnBackPressed() {
        fragment.logInfo("${fragment.logTag} onCreate(): handleOnBackPressed onBackPressedCallback.isEnabled? [" + fragment.onBackPressedCallback.isEnabled + "]")
        // The cast requires the view model to hold a MutableList at runtime, or a
        // ClassCastException is thrown.
        val contactsList = fragment.viewModel.allTheContacts as MutableList<KidsModeEmergencyContact>
        fragment.contactListAdapter =
            ContactListAdapter(
                fragment.requireActivity(),
                contactsList,
                fragment.platformInfo,
                fragment.deviceId
            )
        fragment.binding!!.sosSendMessageToContactList.adapter =
            fragment.contactListAdapter
        fragment.isSelectMode = true
        fragment.setSelectMode(false)
        // Once disabled, further back presses go to the dispatcher's other callbacks or to the
        // activity's default handling.
        fragment.onBackPressedCallback.isEnabled = false
        fragment.isEditEnabled = false
        fragment.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // An empty list sets hasContacts to false, which then hides the contact list.
        fragment.hasContacts = contactsList.isNotEmpty()
        fragment.setContactListVisible(fragment.hasContacts)
        fragment.setActionsVisible(true)
        fragment.contactListAdapter.setRemoveMode(false)
    }
}
