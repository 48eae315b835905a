/*
 * Turns the watch's send-SOS setting on or off for a searchable settings entry, walking the "on"
 * request through a chain of dialogs and activity results before the setting is written. doAction
 * compares the requested value with getData. Turning on first passes a watch permission notice and
 * an agreement dialog, then makes sure the emergency contact list is not empty and that a person
 * to call has been chosen. Contact picking and creation run in other activities, so the host must
 * forward their results to onActivityResultAction with the request codes launched here. Completed
 * or abandoned flows write SOSSendSOSStatus through CompanionServiceClient and notify the UI
 * listener with the index saved by the last doAction.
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
import com.samsung.android.waterplugin.sos.common.dialogs.SecondaryTurnOnListener
import com.samsung.android.waterplugin.sos.common.dialogs.SosConfirmDialog
import com.samsung.android.waterplugin.sos.common.features.createcontact.SosCreateContactFragment
import com.samsung.android.waterplugin.sos.common.features.termsandconditions.WatchPermissionNoticeFragment
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils

/**
 * The context is cast to AppCompatActivity wherever an activity is launched, so those paths need
 * an activity context. When it is null, the dialog steps are skipped and nothing is written.
 */
class SendSOSesController(private val context: Context?) : IActionController<Boolean>,
    IActivityResultActionController {

    companion object {
        /**
         * Request codes launched here are matched again in onActivityResultAction. The
         * multiple-picker code is also the first argument of every onUiUpdate call in this class.
         */
        private const val PICK_CONTACT_SINGLE_FOR_SS = 1001
        private const val PICK_CONTACT_MULTIPLE_FOR_SS = 1002
        private const val TAG = "SendSOSesController"
    }

    /**
     * Read once at construction, so every later read and write targets the watch that was active
     * when the controller was created.
     */
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId
    /**
     * Set by doAction and read later by asynchronous dialog and result callbacks, so the UI update
     * goes to the row of the most recent doAction call.
     */
    private var index = 0

    /**
     * Listener for the agreement dialog: accepting continues to the contact checks, cancelling
     * writes the setting back to off.
     */
    private val agreementDialogSS: SecondaryTurnOnListener = object : SecondaryTurnOnListener {
        override fun turnOnClicked() {
            afterAgreementTryToTurnOnSOS()
        }

        override fun cancelClicked() {
            forceSetSendSosesState()
        }
    }

    /**
     * this callback deals with adding new emergency contact and proceeds to select
     * the person to contact in case of an emergency
     */
    private val noContactCbForSendSoses = object : ContactDialogListener {

        override fun onSelectContactButtonPressed() {
            // Becomes true when the multi-number picker cannot be started, for any reason, and the
            // plain contacts picker is used instead.
            var singlePicker = false
            try {
                // recipient picker for multiple numbers
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val pickMultipleNumbersIntent =
                        Intent("intent.action.INTERACTION_TOPMENU").apply {
                            putExtra("additional", "remote-share-phone-multi")
                            putExtra("has_additional", true)
                            putExtra("existingRecipientCount", 0)
                            // The picker's limit is 4 minus the number of contacts already stored;
                            // with 1 stored contact it allows 3 more.
                            putExtra(
                                "maxRecipientCount",
                                (4 -
                                        CompanionServiceClient.getSosData(
                                            deviceId,
                                            SOSConstants.GetValueReqId.SOSEmergencyContactListSize.ordinal
                                        ).intData)
                            )
                            putExtra("excludeProfile", true)
                        }
                    ActivityCompat.startActivityForResult(
                        (context as AppCompatActivity),
                        pickMultipleNumbersIntent,
                        PICK_CONTACT_MULTIPLE_FOR_SS,
                        null
                    )
                } else {
                    // Thrown on purpose so that older OS versions reach the catch block and the
                    // single picker below.
                    throw Exception("Android OS version < 10")
                }
            } catch (e: Exception) {
                singlePicker = true
                e.printStackTrace()
                SearchLog.e(
                    TAG,
                    "noContactCbForSendSoses::onSelectContactButtonPressed() " +
                            "exception occurs -> opening single picker for ss [${e.message}]"
                )
            }

            if (singlePicker) {
                val intent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI
                )
                // Setting the phone content type makes the picker return a phone-number entry
                // rather than a whole contact.
                intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                ActivityCompat.startActivityForResult(
                    (context as AppCompatActivity),
                    intent,
                    PICK_CONTACT_SINGLE_FOR_SS,
                    null
                )
            }
        }

        override fun onCreateContactButtonPressed() {
            SearchLog.i(
                TAG,
                "noContactCbForSendSoses::onCreateContactButtonPressed() " +
                        "send soses create contact pressed [${context != null}]"
            )
            context?.run {
                // Opens the create-contact screen; its result comes back under 10105, where the
                // "name" and "number" extras are read.
                ActivityCompat.startActivityForResult(
                    (context as AppCompatActivity),
                    Navigator.getSecondLvlIntent(
                        this,
                        SosCreateContactFragment::class.java,
                        null
                    ),
                    10105,
                    null
                )
            }
        }

        override fun onCancelButtonPressed() {
            forceSetSendSosesState()
        }

    }

    /**
     * callback deals with setting the default person for calling in case of an emergency
     */
    private val makeSOSCallToCbForSendSoses: PersonSelectionListener = object : PersonSelectionListener {

        // Enables sending and stores the chosen list position, in that order, and then refreshes
        // the UI row.
        override fun onPersonSelected(position: Int) {
            CompanionServiceClient
                .also {
                    it.changeSosSettings(
                        deviceId,
                        SOSConstants.ChangeValueReqId.SOSSendSOSStatus.ordinal,
                        SOSData(boolData = true)
                    )
                    it.changeSosSettings(
                        deviceId,
                        SOSConstants.ChangeValueReqId.SOSMakeCallToPersonPosition.ordinal,
                        SOSData(position)
                    )
                }
            uiUpdateListener?.onUiUpdate(PICK_CONTACT_MULTIPLE_FOR_SS, index, true)
        }

        // The confirm dialog gets the listener declared below. That property is read only when
        // this callback runs, so it is already initialised by then.
        override fun onCancelPressed() {
            context?.run {
                SosConfirmDialog(context, turnOffMakeSosCallCbForSendSoses).show()
            }
        }
    }

    /**
     * callback for deciding whether a user wants to choose a person to call
     * or keep sending SOSes without a call
     */
    private val turnOffMakeSosCallCbForSendSoses = object : ContactSelectionListener {

        // Turns sending on without writing a call position, so SOSes are sent without a person to
        // call.
        override fun onTurnOffButtonPressed() {
            CompanionServiceClient.changeSosSettings(
                deviceId,
                SOSConstants.ChangeValueReqId.SOSSendSOSStatus.ordinal,
                SOSData(boolData = true)
            )
            uiUpdateListener?.onUiUpdate(PICK_CONTACT_MULTIPLE_FOR_SS, index, true)
        }

        override fun onSelectContactButtonPressed() {
            context?.run {
                val client = CompanionServiceClient
                // The currently stored position is passed to the dialog together with a fresh
                // contact list from the service.
                val personInPosition = LogUtils.requestIntValue(
                    SOSConstants.GetValueReqId.SOSMakeCallToPersonPosition,
                    client,
                    this@SendSOSesController.deviceId
                )
                val contactList = client.retrieveSosEmergencyContactList(this@SendSOSesController.deviceId)
                val selectDialog =
                    MakeCallContactDialog(
                        this,
                        contactList,
                        personInPosition
                    )
                selectDialog.callback = makeSOSCallToCbForSendSoses
                selectDialog.show()
            }
        }

    }

    /**
     * Asks the service for the live status. If the call throws, the caller's default is kept, and
     * a null result reads as false.
     */
    override fun getData(defaultValue: Boolean?): Boolean? {
        var result = defaultValue
        try {
            CompanionServiceClient.let {
                result = it.getSosData(
                    deviceId,
                    SOSConstants.GetValueReqId.SOSSendSOSStatus.ordinal
                ).boolData
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoBoxed("getData() value: ", result, TAG)
        // Collapses null to false, so callers never receive null despite the nullable return type.
        return result == true
    }

    /**
     * Does nothing when the requested value already matches the current state. Example: value true
     * with a failing service makes getData return the default true, so nothing happens.
     */
    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfoBool("doAction() send sos controller: ", TAG, value)
        // Saved before any branch so that callbacks firing later still report to this row.
        this.index = index
        try {
            val currentState = getData(value)
            if (value != currentState) {
                if (value) {
                    tryToTurnOnSendSoses()
                } else {
                    tryToTurnOffSendSoses()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() send SOSes error: ", e.message, TAG)
        }
    }

    private fun tryToTurnOnSendSoses() {
        SearchLog.i(
            TAG,
            "tryToTurnOnSendSoses() opening send sos agreement dialog dialog [${context != null}]"
        )

        context?.run {
            // Service flag that records whether the permission notice has already been accepted;
            // it is set in onActivityResultAction under 10101.
            val agreementDialogShown = CompanionServiceClient.getSosData(
                this@SendSOSesController.deviceId,
                SOSConstants.GetValueReqId.WatchPermissionPopupStatus.ordinal
            ).boolData

            if (agreementDialogShown) // permission notice already shown once, show the agreement
                showAgreementDialogSS(this)
            else {
                SearchLog.i(
                    TAG,
                    "tryToTurnOnSendSoses() SOSWatchPermissionNoticeFragment launches"
                )
                // On a successful result, onActivityResultAction sets the flag and shows the
                // agreement dialog, which joins the path above.
                ActivityCompat.startActivityForResult(
                    (context as AppCompatActivity),
                    Navigator.getSecondLvlIntent(this, WatchPermissionNoticeFragment::class.java, null),
                    10101,
                    null
                )
            }
        }
    }

    /**
     * Turning off needs no confirmation: it writes false and refreshes the UI at once.
     */
    private fun tryToTurnOffSendSoses() {
        CompanionServiceClient.changeSosSettings(
            deviceId,
            SOSConstants.ChangeValueReqId.SOSSendSOSStatus.ordinal,
            SOSData(boolData = false)
        )
        uiUpdateListener?.onUiUpdate(PICK_CONTACT_MULTIPLE_FOR_SS, index, true)
    }

    private fun showAgreementDialogSS(context: Context) {
        AddContactDialog(context, agreementDialogSS).show()
    }

    // Called on agreements click in the agreement dialog for sending SOSes
    private fun afterAgreementTryToTurnOnSOS() {
        CompanionServiceClient.also {
            // The contact count decides the path: with zero contacts the user must add one first,
            // otherwise only the call target is checked.
            val contactListSize = LogUtils.requestIntValue(
                SOSConstants.GetValueReqId.SOSEmergencyContactListSize,
                it,
                deviceId
            )
            // if contact list is empty, request to add new contact
            if (contactListSize == 0) {
                // With a null context no dialog appears and the setting stays unchanged.
                context?.run {
                    AddContactDialog(this, noContactCbForSendSoses).show()
                }
            } else { // else choose a contact
                val personInPosition = LogUtils.requestIntValue(
                    SOSConstants.GetValueReqId.SOSMakeCallToPersonPosition,
                    it,
                    deviceId
                )
                // do not show the dialog only if the user already had chosen the person,
                // otherwise force choosing a person
                if (personInPosition == -1) {
                    // With -1 stored, the user must pick a person, and the setting is written only
                    // from that dialog's callbacks.
                    SearchLog.i(
                        TAG,
                        "afterAgreementTryToTurnOnSOS() " +
                                "opening make call dialog [${context != null}]"
                    )

                    context?.run {
                        val contactList = it.retrieveSosEmergencyContactList(this@SendSOSesController.deviceId)
                        val selectDialog =
                            MakeCallContactDialog(
                                this,
                                contactList,
                                personInPosition
                            )
                        selectDialog.callback = makeSOSCallToCbForSendSoses
                        selectDialog.show()
                    }
                } else {
                    // A person is already chosen, so sending is enabled straight away.
                    it.changeSosSettings(
                        deviceId,
                        SOSConstants.ChangeValueReqId.SOSSendSOSStatus.ordinal,
                        SOSData(boolData = true)
                    )
                    uiUpdateListener?.onUiUpdate(PICK_CONTACT_MULTIPLE_FOR_SS, index, true)
                }
            }
        }
    }

    override fun setOnUiUpdate(l: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = l
    }

    /**
     * Assigned only through setOnUiUpdate; until then, every UI notification in this class is
     * skipped.
     */
    private var uiUpdateListener: OnUiUpdateListener? = null

    /**
     * Shared fallback for cancelled dialogs, failed results and empty contact picks: writes false
     * and refreshes the UI so it shows off.
     */
    fun forceSetSendSosesState() {
        CompanionServiceClient.changeSosSettings(
            deviceId,
            SOSConstants.ChangeValueReqId.SOSSendSOSStatus.ordinal,
            SOSData(boolData = false)
        )
        uiUpdateListener?.onUiUpdate(PICK_CONTACT_MULTIPLE_FOR_SS, index, true)
    }

    override fun onActivityResultAction(requestCode: Int, resultCode: Int, data: Intent?) {
        SearchLog.d(
            TAG,
            "onActivityResultAction() requestCode: $requestCode data: $data"
        )

        // Any result other than RESULT_OK, for any request code, turns the setting off.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Records that the permission notice was accepted, so the next turn-on goes
                // straight to the agreement dialog.
                10101 -> {

                    CompanionServiceClient.changeSosSettings(
                        deviceId,
                        SOSConstants.ChangeValueReqId.WatchPermissionPopupStatus.ordinal,
                        SOSData(boolData = true)
                    )

                    context?.run {
                        showAgreementDialogSS(this)
                    }
                }
                PICK_CONTACT_MULTIPLE_FOR_SS -> {
                    selectMultipleContactForSos(data)
                }
                PICK_CONTACT_SINGLE_FOR_SS -> {
                    selectSingleContactForSos(data)
                }
                10105 -> {
                    val contact = SOSContact()
                    data?.apply {
                        // Missing extras become empty strings, which the check below treats as a
                        // failed creation.
                        contact.name = getStringExtra("name") ?: ""
                        contact.number = getStringExtra("number") ?: ""
                    }

                    // Both name and number are required; if either is empty, the setting is turned
                    // off instead of storing a partial contact.
                    if (TextUtils.isEmpty(contact.number) ||
                        TextUtils.isEmpty(contact.name)
                    ) {
                        forceSetSendSosesState()
                    } else
                        createContactCbForSendSoses(contact)
                }
            }

        } else forceSetSendSosesState()
    }

    /**
     * callback dealing with creation of a new contact
     */
    private fun createContactCbForSendSoses(contact: SOSContact) {
        // When no data id can be found for the new contact, the flow stops and the setting is
        // turned off.
        val contactDataId = SOSContactUtils.resolveContactDataId(context, contact)
        if (contactDataId == null) {
            forceSetSendSosesState()
        } else {
            contact.contactDataId = contactDataId
            SearchLog.i(
                TAG,
                "createContactCbForSendSoses() select contact id: " +
                        "${contact.contactDataId} number: ${contact.number}"
            )
            // The list returned after adding is the one handed to the call-target dialog.
            val contactList = SOSAddContactHelper.addNewContact(contact, deviceId)
            val client = CompanionServiceClient
            val personInPosition = LogUtils.requestIntValue(
                SOSConstants.GetValueReqId.SOSMakeCallToPersonPosition,
                client,
                deviceId
            )
            // do not show the dialog only if the user already had chosen the person,
            // otherwise force choosing a person
            if (personInPosition == -1) {
                SearchLog.i(
                    TAG,
                    "createContactCbForSendSoses() create contact save pressed:" +
                            " opening make call dialog [${context != null}]"
                )
                context?.run {
                    val selectDialog =
                        MakeCallContactDialog(this, contactList, personInPosition)
                    selectDialog.callback = makeSOSCallToCbForSendSoses
                    selectDialog.show()
                }
            } else {
                client.changeSosSettings(
                    deviceId,
                    SOSConstants.ChangeValueReqId.SOSSendSOSStatus.ordinal,
                    SOSData(boolData = true)
                )
                uiUpdateListener?.onUiUpdate(PICK_CONTACT_MULTIPLE_FOR_SS, index, true)
            }
        }
    }

    private fun selectMultipleContactForSos(data: Intent?) {
        // Collects contacts from every Uri list found in the result extras.
        val multipleNumbersContactList = ArrayList<SOSContact>()
        data?.extras?.apply {
            // Every extra key is tried. A value that is not a Uri list throws inside the try and
            // is skipped, so the other keys still get processed.
            for (keys in this.keySet()) {
                try {
                    // A null value skips the key through continue.
                    val infoCollection: MutableCollection<Uri> =
                        this.get(keys) as ArrayList<Uri>? ?: continue

                    infoCollection.forEach { pair ->
                        pair?.let {
                            // One Uri may expand to several contacts, and all of them are added.
                            multipleNumbersContactList.addAll(
                                SOSContactUtils.getContactsForUri(
                                    context as AppCompatActivity,
                                    it
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    SearchLog.i(
                        TAG,
                        "selectMultipleContactForSos() problem occurs while adding contact" +
                                " ${e.message}"
                    )
                }
            }

        }

        // Nothing usable was returned, so the setting is turned off rather than left half-enabled.
        if (multipleNumbersContactList.isEmpty()) {
            SearchLog.e(
                TAG,
                "selectMultipleContactForSos() multiple contact for ss is empty [RETURN]"
            )
            forceSetSendSosesState()
        } else {
            // Stores the picked contacts and returns the list used for the call-target dialog.
            val contactList = SOSAddContactHelper
                .addNewContactMultiple(multipleNumbersContactList, deviceId)
            val client = CompanionServiceClient
            val personInPosition = LogUtils.requestIntValue(
                SOSConstants.GetValueReqId.SOSMakeCallToPersonPosition,
                client,
                deviceId
            )
            // do not show the dialog only if the user already had chosen the person,
            // otherwise force choosing a person
            if (personInPosition == -1) {
                SearchLog.i(
                    TAG,
                    "selectMultipleContactForSos() opening make call dialog [${context != null}]"
                )
                context?.run {
                    val selectDialog =
                        MakeCallContactDialog(this, contactList, personInPosition)
                    selectDialog.callback = makeSOSCallToCbForSendSoses
                    selectDialog.show()
                }
            } else {
                client.changeSosSettings(
                    deviceId,
                    SOSConstants.ChangeValueReqId.SOSSendSOSStatus.ordinal,
                    SOSData(boolData = true)
                )
                uiUpdateListener?.onUiUpdate(PICK_CONTACT_MULTIPLE_FOR_SS, index, true)
            }
        }
    }

    private fun selectSingleContactForSos(data: Intent?) {
        // Reads the picked entry from the result Uri; a missing Uri yields the empty case.
        val singleContact = SOSContactUtils.getPickedContacts(context, data?.data)
        if (singleContact.isEmpty()) {
            SearchLog.i(TAG, "selectSingleContactForSos() single contact for ss is empty [RETURN]")
            forceSetSendSosesState()
        } else {
            // A single pick still goes through the multiple-add helper, as a one-element list.
            val contactList =
                SOSAddContactHelper.addNewContactMultiple(singleContact, deviceId)
            val client = CompanionServiceClient
            val personInPosition = LogUtils.requestIntValue(
                SOSConstants.GetValueReqId.SOSMakeCallToPersonPosition,
                client,
                deviceId
            )
            // do not show the dialog only if the user already had chosen the person,
            // otherwise force choosing a person
            if (personInPosition == -1) {
                SearchLog.i(
                    TAG,
                    "selectSingleContactForSos() opening make call dialog [${context != null}]"
                )
                context?.run {
                    val selectDialog =
                        MakeCallContactDialog(this, contactList, personInPosition)
                    selectDialog.callback = makeSOSCallToCbForSendSoses
                    selectDialog.show()
                }
            } else {
                client.changeSosSettings(
                    deviceId,
                    SOSConstants.ChangeValueReqId.SOSSendSOSStatus.ordinal,
                    SOSData(boolData = true)
                )
                uiUpdateListener?.onUiUpdate(PICK_CONTACT_MULTIPLE_FOR_SS, index, true)
            }
        }
    }
}
