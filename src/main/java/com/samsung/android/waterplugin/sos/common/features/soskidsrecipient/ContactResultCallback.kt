/*
 * Processes the results of contact-related activities started by the kids recipient fragment, with
 * resultKind fixed per instance to choose the branch. Kind 0 reads one contact row from a returned
 * Uri and rejects it if its digits match an existing number. Kind 1 merges a list of result
 * strings with the current contacts and caps the total at four. Both pass the outcome to
 * addNewMultipleContacts. Kind 2 builds a contact from name, number and image extras and writes
 * the extended list to the repository. Any other kind only logs the result code.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidsrecipient

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.heartplugin.R
import com.samsung.android.sdk.smp.interfaceimpl.a_2
import com.samsung.android.waterplugin.sos.common.log.SosLogger
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

/**
 * Holds the fragment so it can reach its view model, resources and logging helpers.
 */
class ContactResultCallback(private val fragment: SOSKidsRecipientFragment, private val resultKind: Int): ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (resultKind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val resultData: Intent? = result.data
                    val context: Context? = fragment.activity
                    // A null Uri makes getContactFromUri return an empty list, which ends in the
                    // warning below.
                    val contactData = resultData?.data
                    val contactList = getContactFromUri(context, contactData)
                    if (contactList.isNotEmpty()) {
                        val currentContacts = fragment.viewModel.allTheContacts
                        // A single duplicate stops the whole result, so none of the picked
                        // contacts are added.
                        for (contactToAdd in contactList) {
                            if (isContactAlreadyContains(contactToAdd.number, currentContacts)) {
                                val fragmentContext = fragment.context
                                if (fragmentContext != null) {
                                    val errorText = fragment.resources
                                        .getString(R.string.sos_contact_already_exist)
                                    // Android R and older show a Toast. Newer versions show a
                                    // snackbar anchored to the activity's content view.
                                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                                        // This assumes the fragment's context is an Activity. Any
                                        // other context throws ClassCastException.
                                        Toast.makeText(fragmentContext as Activity, errorText, Toast.LENGTH_SHORT)
                                            .show()
                                    } else {
                                        LogHelper.showSnackbar(
                                            fragmentContext as Activity,
                                            android.R.id.content, null, errorText, Snackbar.LENGTH_SHORT
                                        )
                                    }
                                }
                                return
                            }
                        }
                        // getContactFromUri reads only the first cursor row, so this list holds at
                        // most one contact.
                        fragment.viewModel.addNewMultipleContacts(contactList)
                    } else {
                        fragment.logWarning("${fragment.logTag} contact list is empty from single pick [RETURN]")
                    }
                } else {
                    fragment.logInfo(fragment.logTag + " resultPickSingleContact: Error code [" + result.resultCode + "]")
                }
            }
            1 -> if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val tag: String = fragment.logTag
                val finalContactList: MutableList<KidsModeEmergencyContact> = ArrayList()
                var resultContacts: ArrayList<String>? = null
                try {
                    // With no result intent, data!! throws. The exception is caught and
                    // resultContacts stays null.
                    resultContacts = data!!.getStringArrayListExtra("result")
                } catch (e: Exception) {
                    fragment.logInfo(
                        tag +
                                " resultPickMultipleContacts: creating exception on get resultContacts " +
                                e.message
                    )
                    e.printStackTrace()
                }
                try {
                    // A null resultContacts throws here and is caught, so finalContactList stays
                    // empty. An exception partway through keeps whatever analyzeResult had already
                    // put into the list.
                    resultContacts!!.forEach { resultData: String ->
                        fragment.analyzeResult(
                            resultData,
                            finalContactList,
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    fragment.logInfo(
                        tag +
                                " resultPickMultipleContacts: creating exception on resultData splitting " +
                                e.message
                    )
                }
                // Manual contacts and still-selected picks are kept in their current order. For
                // example, existing A (manual), B and C (picked) with a result of B and D gives A,
                // B, D.
                val existingOnes = fragment.viewModel.allTheContacts.toMutableList()
                val newContactList: MutableList<KidsModeEmergencyContact> = ArrayList()
                for (contact in existingOnes) {
                    // Keep manually created contacts and those still selected in the picker
                    if (contact.contactDataId == "" || SOSContactUtils.containsNumber(
                            contact.number,
                            finalContactList
                        )
                    ) {
                        newContactList.add(contact)
                    }
                }
                for (contactFromMulti in finalContactList) {
                    // The same number test as above keeps a pick that matches a kept contact from
                    // being added twice.
                    if (!SOSContactUtils.containsNumber(contactFromMulti.number, newContactList)) {
                        newContactList.add(contactFromMulti)
                    }
                }
                // The list is empty only when no manual contact exists and nothing was picked.
                // Returning here leaves the view model's contacts unchanged.
                if (newContactList.isEmpty()) {
                    fragment.logWarning("$tag contact list is empty from multi pick [RETURN]")
                    return
                } else {
                    // This removes entries from the end, the last appended ones first. For example,
                    // 3 kept contacts plus 3 new picks gives 6, which is trimmed to 4.
                    while (newContactList.size > 4) {
                        // max contact count is 4
                        newContactList.removeAt(newContactList.lastIndex)
                    }
                }
                fragment.logInfo("$tag handlePickMultipleContacts: finalContactList size [" + newContactList.size + "]")
                // The merged list is passed in full, including the kept existing contacts, not
                // only the new picks.
                fragment.viewModel.addNewMultipleContacts(newContactList)
            } else {
                fragment.logInfo(fragment.logTag + " resultPickMultipleContacts: error code [" + result.resultCode + "]")
            }
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // Missing extras become empty strings, and a contact missing a name or number
                    // is dropped without any message.
                    val emergencyContact = KidsModeEmergencyContact()
                    var photoUri = ""
                    if (data != null) {
                        emergencyContact.name =
                            data.getStringExtra("name") ?: ""
                        emergencyContact.number =
                            data.getStringExtra("number") ?: ""
                        photoUri =
                            data.getStringExtra("imageUri") ?: ""
                    }
                    if (emergencyContact.number.isNotEmpty() && emergencyContact.name.isNotEmpty()) {
                        val context = fragment.context
                        // a_2.l receives the context and the parsed imageUri. A null return
                        // selects the default-icon branch below.
                        val inputStream =
                            a_2.l(context, Uri.parse(photoUri))
                        val photo =
                            if (inputStream != null) a_2.d(inputStream) else {
                                val drawableImg = context?.let {
                                    ContextCompat.getDrawable(
                                        it, R.drawable.sos_contact_icon_default_foreground
                                    )
                                }
                                // With a null context the bitmap is null, and that null is what
                                // reaches a_2.d.
                                val bitmap = context?.run {
                                    val canvas = Canvas()
                                    // The dimension is truncated to whole pixels, so 56.7 px gives
                                    // a 56 by 56 bitmap.
                                    val diameter = resources.getDimension(
                                        R.dimen.profile_image_view_text_width
                                    ).toInt()
                                    Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
                                        .apply {
                                            canvas.setBitmap(this)
                                            drawableImg?.run {
                                                // The bounds span the whole bitmap, so the default
                                                // drawable is scaled to fill it.
                                                setBounds(
                                                    0, 0, this@apply.width, this@apply.height
                                                )
                                                draw(canvas)
                                            }
                                        }
                                }
                                a_2.d(bitmap)
                            }

                        emergencyContact.photo = photo
                        // The empty data id makes the multi-pick merge keep this contact as a
                        // manual one.
                        emergencyContact.contactDataId = ""
                        val viewModel = fragment.viewModel
                        SosLogger.debug(
                            viewModel.logTag,
                            "addNewContact [${emergencyContact.contactDataId}, ${emergencyContact.name}, " +
                                    "${emergencyContact.number},${emergencyContact.photo?.size}]"
                        )
                        // The contact is appended to a copy of the current list. The whole list
                        // goes to the repository's contactsData, whose cast to TextBuilder throws
                        // if it holds another type.
                        val contacts = viewModel.allTheContacts.toMutableList()
                        contacts.add(emergencyContact)
                        (viewModel.repository.contactsData as TextBuilder).setContacts(contacts)
                    }
                } else {
                    fragment.logInfo(fragment.logTag + " resultSOSCreateContact: Error code [" + result.resultCode + "]")
                }
            }
            else -> {
                // This branch only logs and changes no data.
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.logInfo(fragment.logTag + " resultSOSEditContact:  " + result.resultCode)
                } else {
                    fragment.logInfo(fragment.logTag + " resultSOSEditContact: Error code [" + result.resultCode + "]")
                }
            }
        }
    }

    /**
     * Queries the Uri with all columns and turns its first row into one contact. It returns an
     * empty list for a null Uri, a null context, no rows, or any exception in the try.
     */
    private fun getContactFromUri(context: Context?, contactData: Uri?): List<KidsModeEmergencyContact> {
        if (contactData == null) {
            return emptyList()
        }
        val contacts = ArrayList<KidsModeEmergencyContact>()
        var cursor: Cursor? = null
        try {
            cursor = context?.contentResolver?.query(contactData, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 for a missing column, and getString then throws. The
                // catch below turns that into an empty result.
                val dataId = cursor.getString(cursor.getColumnIndex("_id"))
                val number = cursor.getString(cursor.getColumnIndex("data1"))
                val name = cursor.getString(cursor.getColumnIndex("display_name"))
                val contact = KidsModeEmergencyContact()
                contact.name = name
                contact.number = number
                contact.contactDataId = dataId
                // A null dataId throws at dataId!! before the contact is added, so that row yields
                // nothing.
                contact.photo = if (context != null) {
                    SOSContactUtils.getContactPhoto(context, dataId!!)
                } else {
                    null
                }
                contacts.add(contact)
                SosLogger.debug("SOSUtils", " dataId: $dataId, name: $name, number: $number")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The finally block closes the cursor on success and on failure alike.
            cursor?.close()
        }
        return contacts
    }

    // Numbers are compared by their digits only
    private fun isContactAlreadyContains(
        inputNumber: String,
        contactList: List<KidsModeEmergencyContact>
    ): Boolean {
        // Every non-digit is stripped, so "+1 (555) 123-4567" becomes "15551234567". That matches
        // "1-555-123-4567" but not "555-123-4567".
        val regex = Regex("[^0-9]")
        val digits = regex.replace(inputNumber, "")
        for (contact in contactList) {
            if (digits == regex.replace(contact.number, "")) {
                return true
            }
        }
        return false
    }

}
