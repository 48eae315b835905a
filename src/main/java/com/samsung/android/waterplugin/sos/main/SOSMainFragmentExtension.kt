/*
 * Rebuilds the emergency contact list from the phone's contacts database and, only when it differs
 * from viewModel.getContacts(), pushes it through ContactListUseCase. Each stored contact is
 * looked up by its data row id for a fresh name and number. The two lists are then compared entry
 * by entry in order.
 */
package com.samsung.android.waterplugin.sos.main

import android.provider.ContactsContract
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.ContactListUseCase
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.waterplugin.sos.common.log.SosLogger

suspend fun SOSMainViewHelper.updateEmergencyContactListIfChanged(viewModel: SOSMainViewModel) {
    val listFromWatch = viewModel.getContacts()
    val listFromLocalDB = mutableListOf<SOSContact>()
    for (contact in listFromWatch) {
      var contactFromLocalDB: SOSContact? = null
      val contactDataID = contact.contactDataId
      // Matches one Data row by primary key, and only if that row is a phone number.
      val selectionArgs = arrayOf(contactDataID, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
      try {
        // A null context or cursor, or no matching row, leaves contactFromLocalDB null, so the
        // contact is dropped.
        context?.contentResolver?.query(
          ContactsContract.Data.CONTENT_URI,
          null,
          "${ContactsContract.Data._ID}=? AND ${ContactsContract.Data.MIMETYPE}=?",
          selectionArgs,
          null
        )?.use { cursor ->
          if (cursor.moveToNext()) {
            val contactNameColumn = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
            val phoneNumberColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            contactFromLocalDB = SOSContact().apply {
              name = cursor.getString(contactNameColumn)
              number = cursor.getString(phoneNumberColumn)
              // The id is copied from the stored entry, so only name, number or list length can
              // differ.
              contactDataId = contactDataID
            }
          }
        }
      } catch (e: Exception) {
        SosLogger.error("SOSContactUtils", "getSOSContactFromContactID: problem occurs $e")
        e.printStackTrace()
        contactFromLocalDB = contact
      }
      // Contacts deleted locally are left out, so the sizes differ and the shortened list is pushed;
      // contacts whose query failed keep their watch entry.
      contactFromLocalDB?.let {
        listFromLocalDB.add(it)
      }
    }

    // Example: stored [A, B, C] with B deleted gives [A, C]; sizes 3 and 2 differ, so isChanged is
    // true. With A renamed instead, sizes match but index 0 differs.
    val isChanged = if (listFromWatch.size == listFromLocalDB.size) {
      listFromWatch.indices.all { i ->
        (listFromWatch[i].name == listFromLocalDB[i].name) &&
          (listFromWatch[i].number == listFromLocalDB[i].number) &&
          (listFromWatch[i].contactDataId == listFromLocalDB[i].contactDataId)
      }.not()
    } else {
      true
    }

    if (isChanged) {
      logMessage("SOSMainFragment updateEmergencyContactListIfChanged: change found")
      (viewModel.dependencies.d as ContactListUseCase).updateContactList(listFromLocalDB)
    }
  }
