/*
 * Watches the general contacts data URI by setting up SOSContentObserver with a fixed log tag and
 * passing the change callback through unchanged.
 */
package com.samsung.android.companionservice.sos.helpers.contactlist

import android.content.Context
import android.provider.ContactsContract

class SOSContactListChangeListenerOld(
    context: Context,
    onUriDataChanged: () -> Unit,
) : SOSContentObserver(
    context = context,
    uri = ContactsContract.Data.CONTENT_URI,
    mTag = "[SOSContactListChangeListenerOld]",
    onUriDataChanged = onUriDataChanged
)
