/*
 * Observes the ICE group emergency-contacts URI through SOSContentObserver. The URI string is
 * parsed each time an instance is constructed, and the callback is passed through as given.
 */
package com.samsung.android.companionservice.sos.helpers.contactlist

import android.content.Context
import android.net.Uri

class SOSContactListChangeListenerTos(
    context: Context,
    onUriDataChanged: () -> Unit
) : SOSContentObserver(
    context = context,
    uri = Uri.parse("content://com.android.contacts/groups/title/ICE/contacts?emergency=true"),
    mTag = "[SOSContactListChangeListenerTos]",
    onUriDataChanged = onUriDataChanged
)
