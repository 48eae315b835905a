/*
 * Acts as one observer function type for two values, with observerKind chosen per instance. Kind 0
 * reacts to contact list changes. It reads the view model's contacts, toggles the list card,
 * enables and dims the add button at four contacts, and installs a fresh adapter and layout
 * manager. Any other kind treats the value as the show-on-lock-screen status and syncs the switch
 * to it. Both kinds reach views through binding!!, so they assume the fragment's view exists.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidsrecipient

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact

class SosRecipientObserver(private val fragment: SOSKidsRecipientFragment,
    private val observerKind: Int):(Any?) -> Unit {

    @SuppressLint("UseRequireInsteadOfGet", "FragmentLiveDataObserve")
    override fun invoke(v: Any?) {
        when (observerKind) {
            0 -> {
                // The emitted list is used only for the logged size. The UI is rebuilt from
                // viewModel.allTheContacts.
                val dl = v as List<KidsModeEmergencyContact>
                fragment.logInfo(fragment.logTag + " on contact list change observer " + dl.size)
                val list = fragment.viewModel.allTheContacts as MutableList<KidsModeEmergencyContact>
                if (list.isEmpty()) {
                    fragment.binding!!.cardLayoutSendMessageToContactList.visibility =
                        View.GONE
                    fragment.binding!!.sosSendMessageToAddButton.isEnabled = true
                    fragment.binding!!.sosSendMessageToAddButton.alpha = 1f
                    fragment.setContactListVisible(false)
                } else {
                    fragment.binding!!.cardLayoutSendMessageToContactList.visibility =
                        View.VISIBLE
                    // Four contacts is the limit. At 3 the button is enabled at full alpha; at 4
                    // or more it is disabled and drawn at 0.4.
                    fragment.binding!!.sosSendMessageToAddButton.isEnabled = list.size < 4
                    fragment.binding!!.sosSendMessageToAddButton.alpha =
                        if (list.size >= 4) 0.4f else 1f
                    fragment.setContactListVisible(true)
                    // A new adapter and layout manager are set on every non-empty change instead
                    // of updating the existing adapter.
                    fragment.contactListAdapter = ContactListAdapter(
                        fragment.requireActivity(),
                        list, 
                        fragment.platformInfo, 
                        fragment.deviceId
                    )
                    fragment.binding!!.sosSendMessageToContactList.adapter =
                        fragment.contactListAdapter
                    fragment.binding!!.sosSendMessageToContactList.layoutManager =
                        LinearLayoutManager(fragment.context)
                }
            }
            else -> {
                // v is the new show-on-lock-screen status
                val newValue = v as Boolean
                val oldValue = fragment.binding!!.showOnLockScreen.switch.isChecked
                fragment.logInfo("${fragment.logTag} handleShowOnLockScreenStatusChanged: newStatus [$newValue]")
                // The switch is written only when the status differs from its current checked
                // state.
                if (newValue != oldValue){
                    fragment.binding!!.showOnLockScreen.switch.isChecked = newValue
                }
            }
        }
    }
}
