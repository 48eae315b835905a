/*
 * Holds a content provider authority and the content Uri built from it for the new_profile_single
 * path.
 */
package com.samsung.android.companionservice.service

import android.net.Uri

object AliasNameCompanionConst {
    val AUTHORITY: String = "com.samsung.android.mobileservice.profileProvider"
    val SINGLE_URI: Uri = Uri.parse(StringBuilder().append("content://").append(AUTHORITY).append("/new_profile_single").toString())
}
