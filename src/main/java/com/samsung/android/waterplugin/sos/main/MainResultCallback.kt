/*
 * Turns activity results into state changes on SOSMainFragment, with requestType, fixed at
 * construction, choosing the branch. Send-SOS and fall detection each get matching branches: a
 * permission notice (0, 1), creating a contact (2, 5), picking several contacts (3, 6), picking
 * one contact (4, 7), and a terms screen (8, and every other value). A successful result stores
 * contacts in the fragment's viewModel, sets the feature enabled, and passes
 * LogSendSosSwitchTask(true) or LogFallDetectionSwitchTask(true) to a_2.t. A failed or empty
 * result instead turns the matching switch back off through featureToggler. Most paths read
 * fragment.binding with !!, so results must arrive while binding is set.
 */
package com.samsung.android.waterplugin.sos.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TosecChecker
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.waterplugin.databinding.SosMainFragmentBinding
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog
import com.samsung.android.waterplugin.sos.common.dialogs.ConfirmListener
import com.samsung.android.waterplugin.sos.common.log.LogFallDetectionSwitchTask
import com.samsung.android.waterplugin.sos.common.log.LogSendSosSwitchTask
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils

class MainResultCallback(
    val fragment: SOSMainFragment,
    // Selects which launcher result this callback handles
    val requestType: Int
): ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // requestType 0 to 8 each have their own branch, while 9 and any other value go to the
        // fall-detection terms branch.
        when (requestType) {
            0 -> {
                val resultCode = result.resultCode
                fragment.logMessage(fragment.logTag + " handleAfterWatchPermissionNoticeSS: code=" + resultCode)
                // Any code other than RESULT_OK, including a cancel, only turns the send-SOS
                // switch off. The watch status is left untouched and
                // afterAgreementTryToTurnOnSendSos is not called.
                if (resultCode != Activity.RESULT_OK) {
                    val binding: SosMainFragmentBinding = fragment.binding!!
                    fragment.featureToggler.updateSendSosSwitch(binding, false)
                } else {
                    // The watch checker status is set to true before the region check, so it stays
                    // set even when the dialog path below returns early.
                    fragment.viewModel.repository.watchChecker.setStatus(true)
                    val context: Context? = fragment.context
                    if (context != null) {
                        val isChinaPhoneByGoogleLogic: Boolean = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
                        val isSupported: Boolean = fragment.viewModel.repository.kmsChecker.k()
                        // With the region check true and kmsChecker.k() false, AddContactDialog is
                        // shown with sendSosPermissionDialog as its listener, and the branch
                        // returns without calling afterAgreementTryToTurnOnSendSos. Any other pair
                        // of results, or a null context, goes straight on to that call. The cast
                        // throws ClassCastException unless the dialog object implements
                        // ConfirmListener.
                        if (isChinaPhoneByGoogleLogic && !isSupported) {
                            AddContactDialog(context, fragment.sendSosPermissionDialog as ConfirmListener).show()
                            return
                        }
                    }
                    fragment.afterAgreementTryToTurnOnSendSos()
                }
            }
            1 -> {
                val resultCode = result.resultCode
                fragment.logMessage(fragment.logTag + " handleAfterWatchPermissionNoticeDF: code=" + resultCode)
                // Mirror of branch 0 for fall detection. A non-OK code turns the fall-detection
                // switch off, and OK goes through the same region check.
                if (resultCode != Activity.RESULT_OK) {
                    val binding: SosMainFragmentBinding = fragment.binding!!
                    fragment.featureToggler.updateFallDetectionSwitch(binding, false)
                } else {
                    fragment.viewModel.repository.watchChecker.setStatus(true)
                    val context: Context? = fragment.context
                    if (context != null) {
                        val isChinaPhoneByGoogleLogic: Boolean = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
                        val isSupported: Boolean = fragment.viewModel.repository.kmsChecker.k()
                        if (isChinaPhoneByGoogleLogic && !isSupported) {
                            // Same early return as branch 0, but with fallDetectPermissionDialog
                            // as the listener, so afterAgreementTryToTurnOnFallDetection is
                            // skipped on this path.
                            AddContactDialog(context, fragment.fallDetectPermissionDialog as ConfirmListener).show()
                            return
                        }
                    }
                    fragment.afterAgreementTryToTurnOnFallDetection()
                }
            }
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val featureToggler = fragment.featureToggler
                    val viewModel = fragment.viewModel
                    val binding: SosMainFragmentBinding = fragment.binding!!
                    val returnIntent: Intent? = result.data
                    featureToggler.logMessage("SOSMainFragment handleCreateContactForSSResultOk: called")
                    // A null result intent leaves both name and number null. Either way, whatever
                    // createContact returns decides the outcome, and a null contact turns the
                    // switch off.
                    val name = returnIntent?.getStringExtra("name")
                    val number = returnIntent?.getStringExtra("number")
                    val context: Context? = featureToggler.context
                    val contact: SOSContact? = SOSContactUtils.createContact(context, name, number)
                    if (contact != null) {
                        // The contact is stored before the feature flag is set, and the enable
                        // event is passed on only on this path.
                        viewModel.addContact(contact)
                        viewModel.setSendSosEnabled(true)
                        com.google.android.material.sidesheet.a_2.t(context, LogSendSosSwitchTask(true))
                    } else {
                        featureToggler.updateSendSosSwitch(binding, false)
                    }
                } else {
                    val featureToggler = fragment.featureToggler
                    val binding: SosMainFragmentBinding = fragment.binding!!
                    val resultCode = result.resultCode
                    featureToggler.logMessage("SOSMainFragment handleCreateContactForSSResultError: called with code=" + resultCode)
                    // A non-OK code, such as a cancel, turns the switch off and stores nothing.
                    featureToggler.updateSendSosSwitch(binding, false)
                }
            }
            3 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val featureToggler = fragment.featureToggler
                    val viewModel = fragment.viewModel
                    val binding: SosMainFragmentBinding = fragment.binding!!
                    val returnIntent: Intent? = result.data
                    featureToggler.logMessage("SOSMainFragment handlePickMultipleContactForSSResultOk: called")
                    val context: Context? = featureToggler.context
                    // pickedContacts is read from the returned intent, and filterExistingContacts
                    // keeps only those not already stored. Example: 3 picked with 1 already stored
                    // leaves 2 new, so the already-exist message shows and those 2 are added.
                    val pickedContacts = SOSContactUtils.getContactsFromIntent(context, returnIntent)
                    val newContacts = SOSContactUtils.filterExistingContacts(pickedContacts)
                    // The message check runs before the empty check. So picking only contacts that
                    // already exist shows the message and then turns the switch off, while picking
                    // nothing gives sizes of 0 and 0, no message, and the switch off.
                    if (newContacts.size < pickedContacts.size) {
                        val message = fragment.resources.getString(R.string.sos_contact_already_exist)
                        featureToggler.showMessage(message)
                    }
                    if (newContacts.isEmpty()) {
                        featureToggler.logMessage("SOSMainFragment handlePickMultipleContactForSSResultOk: final list is empty [RETURN]")
                        featureToggler.updateSendSosSwitch(binding, false)
                    } else {
                        // The whole filtered list is stored in one addContacts call before
                        // send-SOS is enabled.
                        viewModel.addContacts(newContacts)
                        viewModel.setSendSosEnabled(true)
                        com.google.android.material.sidesheet.a_2.t(context, LogSendSosSwitchTask(true))
                    }
                } else {
                    val featureToggler = fragment.featureToggler
                    val binding: SosMainFragmentBinding = fragment.binding!!
                    val resultCode = result.resultCode
                    featureToggler.logMessage("SOSMainFragment handlePickMultipleContactForSSResultError: called with code=" + resultCode)
                    featureToggler.updateSendSosSwitch(binding, false)
                }
            }
            4 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val featureToggler = fragment.featureToggler
                    val viewModel = fragment.viewModel
                    val binding: SosMainFragmentBinding = fragment.binding!!
                    val returnIntent: Intent? = result.data
                    featureToggler.logMessage("SOSMainFragment handlePickSingleContactForSSResultOk: called")
                    // The contact is looked up from the data URI of the returned intent. A missing
                    // intent gives a null URI, and whenever getContactFromUri returns null, the
                    // switch is turned off.
                    val uri: Uri? = returnIntent?.data
                    val context: Context? = featureToggler.context
                    val contact: SOSContact? = SOSContactUtils.getContactFromUri(context, uri)
                    if (contact != null) {
                        viewModel.addContact(contact)
                        viewModel.setSendSosEnabled(true)
                        com.google.android.material.sidesheet.a_2.t(context, LogSendSosSwitchTask(true))
                    } else {
                        featureToggler.updateSendSosSwitch(binding, false)
                    }
                } else {
                    val featureToggler = fragment.featureToggler
                    val binding: SosMainFragmentBinding = fragment.binding!!
                    val resultCode = result.resultCode
                    featureToggler.logMessage("SOSMainFragment handlePickSingleContactForSSResultError: called, code=" + resultCode)
                    featureToggler.updateSendSosSwitch(binding, false)
                }
            }
            5 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val featureToggler = fragment.featureToggler
                    val viewModel = fragment.viewModel
                    val binding: SosMainFragmentBinding = fragment.binding!!
                    val returnIntent: Intent? = result.data
                    featureToggler.logMessage("SOSMainFragment handleCreateContactForFDResultOk: called")
                    val name = returnIntent?.getStringExtra("name")
                    val number = returnIntent?.getStringExtra("number")
                    val context: Context? = featureToggler.context
                    // Same as branch 2, but success enables fall detection and failure turns the
                    // fall-detection switch off.
                    val contact: SOSContact? = SOSContactUtils.createContact(context, name, number)
                    if (contact != null) {
                        viewModel.addContact(contact)
                        viewModel.setFallDetectionEnabled(true)
                        com.google.android.material.sidesheet.a_2.t(context, LogFallDetectionSwitchTask(true))
                    } else {
                        featureToggler.updateFallDetectionSwitch(binding, false)
                    }
                } else {
                    val featureToggler = fragment.featureToggler
                    val binding: SosMainFragmentBinding = fragment.binding!!
                    val resultCode = result.resultCode
                    featureToggler.logMessage("SOSMainFragment handleCreateContactForFDResultError: code=" + resultCode)
                    featureToggler.updateFallDetectionSwitch(binding, false)
                }
            }
            6 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val featureToggler = fragment.featureToggler
                    val viewModel = fragment.viewModel
                    val binding: SosMainFragmentBinding = fragment.binding!!
                    val returnIntent: Intent? = result.data
                    featureToggler.logMessage("SOSMainFragment handlePickMultipleContactForFDResultOk: called")
                    val context: Context? = featureToggler.context
                    val pickedContacts = SOSContactUtils.getContactsFromIntent(context, returnIntent)
                    // Same filtering as branch 3. For example, 2 picked with both already stored
                    // shows the message, and the empty list then turns the fall-detection switch
                    // off.
                    val newContacts = SOSContactUtils.filterExistingContacts(pickedContacts)
                    if (newContacts.size < pickedContacts.size) {
                        val message = fragment.resources.getString(R.string.sos_contact_already_exist)
                        featureToggler.showMessage(message)
                    }
                    if (newContacts.isEmpty()) {
                        featureToggler.logMessage("SOSMainFragment handlePickMultipleContactForFDResultOk: list is empty [RETURN]")
                        featureToggler.updateFallDetectionSwitch(binding, false)
                    } else {
                        // New contacts are stored together before fall detection is enabled and
                        // its event passed on.
                        viewModel.addContacts(newContacts)
                        viewModel.setFallDetectionEnabled(true)
                        com.google.android.material.sidesheet.a_2.t(context, LogFallDetectionSwitchTask(true))
                    }
                } else {
                    val featureToggler = fragment.featureToggler
                    val binding: SosMainFragmentBinding = fragment.binding!!
                    val resultCode = result.resultCode
                    featureToggler.logMessage("SOSMainFragment handlePickMultipleContactForFDResultError: code=" + resultCode)
                    featureToggler.updateFallDetectionSwitch(binding, false)
                }
            }
            7 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val featureToggler = fragment.featureToggler
                    val viewModel = fragment.viewModel
                    val binding: SosMainFragmentBinding = fragment.binding!!
                    val returnIntent: Intent? = result.data
                    featureToggler.logMessage("SOSMainFragment handlePickSingleContactForFDResultOk: called")
                    val uri: Uri? = returnIntent?.data
                    val context: Context? = featureToggler.context
                    // Same single-contact lookup as branch 4, applied to fall detection.
                    val contact: SOSContact? = SOSContactUtils.getContactFromUri(context, uri)
                    if (contact != null) {
                        viewModel.addContact(contact)
                        viewModel.setFallDetectionEnabled(true)
                        com.google.android.material.sidesheet.a_2.t(context, LogFallDetectionSwitchTask(true))
                    } else {
                        featureToggler.updateFallDetectionSwitch(binding, false)
                    }
                } else {
                    val featureToggler = fragment.featureToggler
                    val binding: SosMainFragmentBinding = fragment.binding!!
                    val resultCode = result.resultCode
                    featureToggler.logMessage("SOSMainFragment handlePickSingleContactForFDResultError: code=" + resultCode)
                    featureToggler.updateFallDetectionSwitch(binding, false)
                }
            }
            8 -> {
                val featureToggler = fragment.featureToggler
                val viewModel = fragment.viewModel
                val binding: SosMainFragmentBinding = fragment.binding!!
                val resultCode = result.resultCode
                featureToggler.logMessage("SOSMainFragment handleTOSECPressedResultReceivedForSS: code=" + resultCode)
                // The result code is only logged, and the outcome depends solely on
                // tosecChecker.isAccepted(). A non-OK code still enables send-SOS when it returns
                // true, and an OK code still turns the switch off when it returns false. The cast
                // throws ClassCastException if the dependency is another type.
                if ((viewModel.dependencies.tosecChecker as TosecChecker).isAccepted()) {
                    val event = LogSendSosSwitchTask(true)
                    com.google.android.material.sidesheet.a_2.t(featureToggler.context, event)
                    // Here the event is passed on before the flag is set, which is the reverse of
                    // the contact branches.
                    viewModel.setSendSosEnabled(true)
                } else {
                    featureToggler.updateSendSosSwitch(binding, false)
                }
            }
            else -> {
                val featureToggler = fragment.featureToggler
                val viewModel = fragment.viewModel
                val binding: SosMainFragmentBinding = fragment.binding!!
                val resultCode = result.resultCode
                featureToggler.logMessage("SOSMainFragment handleTOSECPressedResultReceivedForFD: code=" + resultCode)
                // Same rule for fall detection: when isAccepted() returns true, the event is
                // passed on and fall detection enabled; when it returns false, the fall-detection
                // switch is turned off. This branch also handles any requestType with no branch of
                // its own.
                if ((viewModel.dependencies.tosecChecker as TosecChecker).isAccepted()) {
                    val event = LogFallDetectionSwitchTask(true)
                    com.google.android.material.sidesheet.a_2.t(featureToggler.context, event)
                    viewModel.setFallDetectionEnabled(true)
                } else {
                    featureToggler.updateFallDetectionSwitch(binding, false)
                }
            }
        }
    }
}
