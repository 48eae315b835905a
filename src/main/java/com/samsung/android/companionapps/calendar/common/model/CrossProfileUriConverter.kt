/*
 * Turns a provider URI into one addressed to the work-profile user by prefixing its authority with
 * that user's id, or returns null when this cannot be done.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.samsung.android.knox.SemPersonaManager

object CrossProfileUriConverter {
    private fun uriHasUserId(uri : Uri?): Boolean {
        return (uri != null) && !TextUtils.isEmpty(uri.userInfo)
    }

    private fun maybeAddUserId(uri: Uri?, userId: Int): Uri? {
        if (uri == null) {
            return null
        }
        // -2 is the "current user" placeholder id
        if (userId != -2) {
            if (ContentResolver.SCHEME_CONTENT == uri.scheme && !uriHasUserId(uri)) {
                val builder: Uri.Builder = uri.buildUpon()
                builder.encodedAuthority(
                    "" + userId + "@" + uri.encodedAuthority
                )
                return builder.build()
            }
        }
        return null
    }

    fun convertToCrossProfileUri(context: Context, uri : Uri): Uri? {
        // -1 is the default when the bundle has no work id, which means there is no work profile.
        val workProfileId = SemPersonaManager.getKnoxInfoForApp(context, "getWorkInfo").getInt("getWorkId", -1)

        if (workProfileId == -1) {
            return null
        }

        return maybeAddUserId(uri, workProfileId)
    }
}
