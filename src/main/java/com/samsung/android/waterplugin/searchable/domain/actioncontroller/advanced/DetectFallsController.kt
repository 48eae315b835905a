/*
 * Turns fall detection on or off for the active watch from a searchable settings toggle, and walks
 * the user through the setup that turning it on needs. doAction compares the requested value with
 * the state that getData reads from the watch. To turn on, it shows the watch-permission notice
 * screen if that has not yet been accepted, then an agreement dialog. After that the user either
 * adds emergency contacts (through a picker or a create-contact screen) or picks which contact to
 * call, and only then is the state written. Activity results come back only if the hosting
 * activity forwards them to onActivityResultAction, where request codes route them. Cancels,
 * non-OK results and empty selections all go through forceSetDetectFallState. Each write of the
 * fall-detection state is followed by onUiUpdate with the index from the latest doAction, so
 * setOnUiUpdate must be called first for the row to refresh.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.advanced

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.IActivityResultActionController
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog
import com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener
import com.samsung.android.waterplugin.sos.common.dialogs.ContactSelectionListener
import com.samsung.android.waterplugin.sos.common.dialogs.MakeCallContactDialog
import com.samsung.android.waterplugin.sos.common.dialogs.PersonSelectionListener
import com.samsung.android.waterplugin.sos.common.dialogs.SosConfirmDialog
import com.samsung.android.waterplugin.sos.common.dialogs.TurnOnListener
import com.samsung.android.waterplugin.sos.common.features.createcontact.SosCreateContactFragment
import com.samsung.android.waterplugin.sos.common.features.termsandconditions.WatchPermissionNoticeFragment
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils

/**
 * Launching pickers and screens casts context to AppCompatActivity, so those paths need an
 * AppCompatActivity. Null context makes them return early without writing any state.
 */
class DetectFallsController(private val context: Context?) : IActionController<Boolean>,
        IActivityResultActionController {
    companion object {
        private const val TAG = "DetectFallsController"
        /**
         * Request codes for the single and multi contact pickers; onActivityResultAction uses them
         * to pick the matching handler.
         */
        private const val PICK_CONTACT_SINGLE_FOR_DF = 2001 // 0x7d1
        private const val PICK_CONTACT_MULTIPLE_FOR_DF = 2002 // 0x7d2
    }

    /**
     * Row position from the latest doAction. Dialog and activity-result callbacks that fire later
     * reuse it in onUiUpdate, so a newer doAction changes which row they report.
     */
    private var index = 0
    private var uiUpdateListener: OnUiUpdateListener? = null
    /**
     * Read once in init, so every call from this instance targets the watch that was active at
     * construction.
     */
    private val deviceId: String
    /**
     * Callbacks for the AddContactDialog that afterAgreementTryToTurnOnFallDetection shows when
     * the watch has no emergency contacts.
     */
    private val noContactCbForDetectFall = object : ContactDialogListener {
        override fun onCancelButtonPressed() {
            forceSetDetectFallState()
        }

        override fun onSelectContactButtonPressed() {
            try {
                // Below Android Q this deliberately throws, so the catch opens the standard single
                // picker. Any other failure inside the try, such as the SOS read or the activity
                // launch, takes the same fallback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val action = Intent("intent.action.INTERACTION_TOPMENU")
                    action.putExtra("additional", "remote-share-phone-multi")
                    action.putExtra("has_additional", true)
                    action.putExtra(
                            "existingRecipientCount",
                            0
                    )
                    // The limit is 4 minus the stored contact count; for example, 1 stored contact
                    // leaves 3 picks. This dialog is shown only when the count is 0, so the limit
                    // is normally 4.
                    action.putExtra(
                            "maxRecipientCount",
                            4
                                    - CompanionServiceClient.getSosData(
                                deviceId,
                                SOSConstants.GetValueReqId.SOSEmergencyContactListSize.ordinal
                            ).intData
                    ) // Remaining emergency contact slots
                    action.putExtra("excludeProfile", true)
                    ActivityCompat.startActivityForResult(
                        context as AppCompatActivity, action,
                        PICK_CONTACT_MULTIPLE_FOR_DF, null
                    )
                } else {
                    throw Exception("Android OS version < 10")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SearchLog.e(
                    TAG,
                    "noContactCbForDetectFall::onSelectContactButtonPressed() exception occurs. opening single picker for ss [${e.message}]"
                )
                // Fallback picker limited to phone entries; its result comes back under
                // PICK_CONTACT_SINGLE_FOR_DF.
                val intent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI
                )
                intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                ActivityCompat.startActivityForResult(
                    context as AppCompatActivity, intent,
                    PICK_CONTACT_SINGLE_FOR_DF, null
                )
            }
        }

        override fun onCreateContactButtonPressed() {
            SearchLog.i(
                TAG,
                "noContactCbForDetectFall::onCreateContactButtonPressed() send soses create contact pressed [${context != null}]"
            )
            // With no context nothing is launched and no state is written, so the row is not
            // refreshed either.
            if (context == null) return
            // Result code 10106 is handled in onActivityResultAction, which expects "name" and
            // "number" string extras.
            ActivityCompat.startActivityForResult(
                context as AppCompatActivity, Navigator.getSecondLvlIntent(
                    context,
                    SosCreateContactFragment::class.java, null
                ), 10106, null
            )
        }

    }

    /**
     * Callbacks for the SosConfirmDialog that appears when the user cancels the make-call dialog.
     */
    private val turnOffMakeSosCallCbForDetectFall = object : ContactSelectionListener {
        override fun onTurnOffButtonPressed() {
            val companionServiceClient = CompanionServiceClient
            companionServiceClient.changeSosSettings(
                deviceId,
                SOSConstants.ChangeValueReqId.SOSFDDetectFallState.ordinal,
                SOSData(boolData = true)
            )
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }

        // Reopens the make-call dialog with the watch's current contact list, so the user can
        // choose again after backing out.
        override fun onSelectContactButtonPressed() {
            if (context == null) return
            val companionServiceClient = CompanionServiceClient
            // The stored call-target position, passed to the dialog as its current position.
            val kPersonId = LogUtils.requestIntValue(SOSConstants.GetValueReqId.SOSMakeCallToPersonPosition, companionServiceClient, deviceId)
            val makeCallContactDialog =
                    MakeCallContactDialog(
                            context,
                            companionServiceClient.retrieveSosEmergencyContactList(deviceId),
                            kPersonId
                    )
            makeCallContactDialog.callback = makeSOSCallToCbForDetectFall
            makeCallContactDialog.show()
        }

    }

    /**
     * Shared by every path that shows MakeCallContactDialog, so all of them end in the same
     * enable-and-store or confirm flow.
     */
    private val makeSOSCallToCbForDetectFall: PersonSelectionListener = object : PersonSelectionListener {
        override fun onCancelPressed() {
            // Cancelling writes nothing here; SosConfirmDialog decides what happens next through
            // turnOffMakeSosCallCbForDetectFall.
            if (context == null) return
            val sosConfirmDialog =
                    SosConfirmDialog(context, turnOffMakeSosCallCbForDetectFall)
            sosConfirmDialog.show()
        }

        override fun onPersonSelected(position: Int) {
            val companionServiceClient = CompanionServiceClient
            // Enables fall detection first, then stores the chosen contact position as the call
            // target.
            companionServiceClient.changeSosSettings(
                deviceId,
                SOSConstants.ChangeValueReqId.SOSFDDetectFallState.ordinal,
                SOSData(boolData = true)
            )
            companionServiceClient.changeSosSettings(
                    deviceId,
                    SOSConstants.ChangeValueReqId.SOSMakeCallToPersonPosition.ordinal,
                    SOSData(
                            intData = position
                    )
            )
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    /**
     * Callbacks for the agreement dialog. Declining rolls the state back to off, and accepting
     * continues to the contact checks.
     */
    private val agreementDialogDF = object : TurnOnListener {
        override fun cancelClicked() {
            SearchLog.d(TAG, "agreementDialogDF::cancelClicked() enter.")
            forceSetDetectFallState()
        }

        override fun turnOnClicked() {
            SearchLog.d(TAG, "agreementDialogDF::turnOnClicked() enter.")
            afterAgreementTryToTurnOnFallDetection()
        }

    }

    init {
        deviceId = WatchConnectionManager.activeWatchDeviceId
    }

    /**
     * Returns silently when the requested value already matches the watch state. Exceptions are
     * only logged, so a failure sends no UI update.
     */
    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfoBool("doAction() detect falls controller: ", TAG, value)
        this.index = index
        try {
            // getData falls back to its argument when the read fails. For example, if the read
            // throws with value = true, getData returns true, the values match and nothing
            // happens.
            if (value != getData(value)) {
                if (value)
                    tryToTurnOnDetectFall()
                else
                    tryToTurnOffDetectFall()
            }
            // else no op;
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() detect falls error: ", e.message, TAG)
        }
    }

    /**
     * Reads the fall-detection state from the watch. If the read throws, the caller's value is
     * kept, and null becomes false.
     */
    override fun getData(value: Boolean?): Boolean {
        var value = value
        try {
            val companionServiceClient = CompanionServiceClient
            value = companionServiceClient.getSosData(
                deviceId,
                SOSConstants.GetValueReqId.SOSFDDetectFallState.ordinal
            ).boolData
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoBoxed("getData() value: ", value, TAG)
        return value == true
    }

    private fun tryToTurnOnDetectFall() {
        SearchLog.i(
            TAG,
            "tryToTurnOnDetectFall() opening send sos agreement dialog dialog [${context != null}]"
        )
        if (context == null) return
        val companionServiceClient = CompanionServiceClient
        // This flag is set true in onActivityResultAction once the notice screen (request 10102)
        // returns RESULT_OK.
        val isSosPermitted = companionServiceClient.getSosData(
            deviceId,
            SOSConstants.GetValueReqId.WatchPermissionPopupStatus.ordinal
        ).boolData
        if (isSosPermitted) {
            showAgreementDialogDF(context)
        } else {
            SearchLog.i(TAG, "tryToTurnOnDetectFall() SOSWatchPermissionNoticeFragment launch.")
            // On RESULT_OK, request 10102 stores the permission flag and then opens the agreement
            // dialog, continuing this same flow.
            ActivityCompat.startActivityForResult(
                context as AppCompatActivity, Navigator.getSecondLvlIntent(
                    context,
                    WatchPermissionNoticeFragment::class.java, null
                ),
                10102, null
            )
        }
    }

    /**
     * Turning off needs no dialogs; the state is written false and the row refreshed at once.
     */
    private fun tryToTurnOffDetectFall() {
        val companionServiceClient = CompanionServiceClient
        companionServiceClient.changeSosSettings(
            deviceId,
            SOSConstants.ChangeValueReqId.SOSFDDetectFallState.ordinal,
            SOSData(boolData = false)
        )
        uiUpdateListener?.onUiUpdate(1002, index, true)
    }

    private fun showAgreementDialogDF(context: Context) {
        // AddContactDialog serves as the agreement dialog here, paired with the agreementDialogDF
        // callbacks.
        val addContactDialog =
                AddContactDialog(context, agreementDialogDF)
        addContactDialog.show()
    }

    private fun selectSingleContactForDF(data: Intent?) {
        // Resolves the picked contact URI into SOS contacts; a null intent or URI is passed
        // through to SOSContactUtils as is.
        val contactList =
                SOSContactUtils.getSelectedContacts(
                        context, data?.data
                )
        if (contactList.isEmpty()) {
            SearchLog.i(TAG, "selectSingleContactForDF() single contact for ss is empty [RETURN]")
            // An empty pick rolls the toggle back to off instead of leaving the state unchanged.
            forceSetDetectFallState()
            return
        }
        // The list returned here, not the picked contacts, is what the make-call dialog offers.
        val contactListFinal = SOSAddContactHelper.addNewContactMultiple(
            contactList, deviceId
        )
        val companionServiceClient = CompanionServiceClient
        val makeCallToPersonPosition = LogUtils.requestIntValue(SOSConstants.GetValueReqId.SOSMakeCallToPersonPosition, companionServiceClient, deviceId)
        // -1 sends the user to choose a call target before fall detection is enabled. Any other
        // position enables it directly.
        if (makeCallToPersonPosition == -1) {
            SearchLog.i(
                TAG,
                "selectSingleContactForDF() opening make call dialog [${context != null}]"
            )
            if (context == null) return
            val makeCallContactDialog =
                    MakeCallContactDialog(
                            context,
                            contactListFinal,
                            makeCallToPersonPosition
                    )
            makeCallContactDialog.callback = makeSOSCallToCbForDetectFall
            makeCallContactDialog.show()
        } else {
            companionServiceClient.changeSosSettings(
                deviceId,
                SOSConstants.ChangeValueReqId.SOSFDDetectFallState.ordinal,
                SOSData(boolData = true)
            )
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }

    }

    private fun selectMultipleContactForDF(data: Intent?) {
        // The multi picker returns URI lists under its result extras. Each key is read as a list,
        // and null values and null URIs are skipped.
        val contactList = ArrayList<SOSContact>()
        val dataBundle = data?.extras
        val resultsKeys = dataBundle?.keySet()
        if (resultsKeys != null) {
            for (key in resultsKeys) {
                val urisArrayList =
                        dataBundle?.get(key) as ArrayList<Uri?>?
                        ?: continue
                for (uri in urisArrayList) {
                    if (uri == null) continue
                    // Contacts from every URI are gathered into one list; duplicates are not
                    // removed at this step.
                    contactList.addAll(SOSContactUtils.getContactsFromUri(context as AppCompatActivity, uri))
                }
            }
        }
        // Logged as an error here, unlike the single-pick path, but it takes the same rollback to
        // off.
        if (contactList.isEmpty()) {
            SearchLog.e(TAG, "selectMultipleContactForDF() multiple contact for ss is empty [RETURN]")
            forceSetDetectFallState()
            return
        }
        val contactListFinal = SOSAddContactHelper.addNewContactMultiple(
            contactList, deviceId
        )
        val companionServiceClient = CompanionServiceClient
        val makeCallToPersonPosition = LogUtils.requestIntValue(SOSConstants.GetValueReqId.SOSMakeCallToPersonPosition, companionServiceClient, deviceId)
        if (makeCallToPersonPosition == -1) {
            SearchLog.i(
                TAG,
                "selectMultipleContactForDF() opening make call dialog [${context != null}]"
            )
            if (context == null) return
            val makeCallContactDialog =
                    MakeCallContactDialog(
                            context,
                            contactListFinal,
                            makeCallToPersonPosition
                    )
            makeCallContactDialog.callback = makeSOSCallToCbForDetectFall
            makeCallContactDialog.show()
        } else {
            companionServiceClient.changeSosSettings(
                deviceId,
                SOSConstants.ChangeValueReqId.SOSFDDetectFallState.ordinal,
                SOSData(boolData = true)
            )
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }

    }

    override fun onActivityResultAction(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any non-OK result, whatever its request code, turns fall detection off. OK results with
        // unknown request codes are ignored.
        if (resultCode != Activity.RESULT_OK) {
            forceSetDetectFallState()
        } else if (requestCode == 10102) {
            val companionServiceClient = CompanionServiceClient
            // Records that the permission notice was accepted, so the next tryToTurnOnDetectFall
            // goes straight to the agreement dialog.
            companionServiceClient.changeSosSettings(
                deviceId,
                SOSConstants.ChangeValueReqId.WatchPermissionPopupStatus.ordinal,
                SOSData(boolData = true)
            )
            if (context == null) return
            showAgreementDialogDF(context)
        } else if (
            requestCode == PICK_CONTACT_MULTIPLE_FOR_DF
        ) {
            selectMultipleContactForDF(data)
        } else if (requestCode == PICK_CONTACT_SINGLE_FOR_DF) {
            selectSingleContactForDF(data)
        } else if (requestCode == 10106) {
            // Missing extras become empty strings. For example, a result with a name but no number
            // fails the check below and rolls back to off.
            val contact =
                    SOSContact()
            if (data != null) {
                var name = data.getStringExtra("name")
                name = name ?: ""
                contact.name = name
                var number = data.getStringExtra("number")
                number = number ?: ""
                contact.number = number
            }
            if (TextUtils.isEmpty(contact.number) || TextUtils.isEmpty(contact.name)) {
                forceSetDetectFallState()
            } else {
                createContactCbForDetectFall(contact)
            }
        }
    }

    /**
     * Shared rollback: writes false to the watch and refreshes the row, so the toggle matches the
     * stored state after any abandoned flow.
     */
    private fun forceSetDetectFallState() {
        val companionServiceClient = CompanionServiceClient
        companionServiceClient.changeSosSettings(
            deviceId,
            SOSConstants.ChangeValueReqId.SOSFDDetectFallState.ordinal,
            SOSData(boolData = false)
        )
        uiUpdateListener?.onUiUpdate(1002, index, true)
    }

    private fun createContactCbForDetectFall(contact: SOSContact) {
        // Fall detection is enabled only after the newly created contact is found in the device
        // contacts; without a match the state goes off.
        val contactDataId = SOSContactUtils.findContactDataId(context, contact)

        // No contact data id found: turn fall detection off and return
        if (contactDataId == null) {
            forceSetDetectFallState()
            return
        }
        contact.contactDataId = contactDataId
        SearchLog.i(
            TAG, "createContactCbForDetectFall() selected contact id: " +
                    "${contact.contactDataId} number: ${contact.number}"
        )

        // Adds the single created contact and uses the returned list for the make-call dialog, as
        // the picker handlers do.
        val contactList = SOSAddContactHelper.addNewContact(
            contact,
            deviceId
        )
        val companionServiceClient = CompanionServiceClient
        val kPersonId = LogUtils.requestIntValue(SOSConstants.GetValueReqId.SOSMakeCallToPersonPosition, companionServiceClient, deviceId)
        // Same rule as the picker handlers: -1 requires choosing a call target, while any stored
        // position enables the feature immediately.
        if (kPersonId == -1) {
            SearchLog.i(
                TAG,
                "create contact save pressed: opening make call dialog [${context != null}]"
            )
            if (context == null) return
            val makeCallContactDialog =
                    MakeCallContactDialog(
                            context,
                            contactList,
                            kPersonId
                    )
            makeCallContactDialog.callback = makeSOSCallToCbForDetectFall
            makeCallContactDialog.show()
        } else {
            companionServiceClient.changeSosSettings(
                deviceId,
                SOSConstants.ChangeValueReqId.SOSFDDetectFallState.ordinal,
                SOSData(boolData = true)
            )
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    /**
     * Runs after agreement. With zero emergency contacts it starts the add-contact flow; otherwise
     * it asks for a call target only if none is stored yet.
     */
    private fun afterAgreementTryToTurnOnFallDetection() {
        val companionServiceClient = CompanionServiceClient
        val contactListSize = LogUtils.requestIntValue(SOSConstants.GetValueReqId.SOSEmergencyContactListSize, companionServiceClient, deviceId)
        if (contactListSize == 0) {
            if (context == null) return
            val addContactDialog = AddContactDialog(
                    context,
                    noContactCbForDetectFall
            )
            addContactDialog.show()
        } else {
            val kPersonId = LogUtils.requestIntValue(SOSConstants.GetValueReqId.SOSMakeCallToPersonPosition, companionServiceClient, deviceId)
            if (kPersonId == -1) {
                SearchLog.i(
                    TAG,
                    "afterAgreementTryToTurnOnFallDetection() opening make call dialog [${context != null}]"
                )
                if (context == null) return
                val makeCallContactDialog =
                        MakeCallContactDialog(
                                context,
                                companionServiceClient.retrieveSosEmergencyContactList(deviceId),
                                kPersonId
                        )
                makeCallContactDialog.callback = makeSOSCallToCbForDetectFall
                makeCallContactDialog.show()
            } else {
                companionServiceClient.changeSosSettings(
                    deviceId,
                    SOSConstants.ChangeValueReqId.SOSFDDetectFallState.ordinal,
                    SOSData(boolData = true)
                )
                uiUpdateListener?.onUiUpdate(1002, index, true)
            }
        }
    }

    /**
     * Must be called before doAction for any of the state writes above to reach the UI.
     */
    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = listener
    }
}
