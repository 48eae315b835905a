/*
 * Declares a file-private constant holding the emergency-contacts URI without its content scheme.
 */
@file:JvmName("SOSContactListChangeListenerTosKt")

package com.samsung.android.companionservice.sos.helpers.contactlist

private const val tOsAuthWithPath = "com.android.contacts/groups/title/ICE/contacts?emergency=true"
