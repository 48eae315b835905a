/*
 * Reads the account's name and photo from a profile content provider and passes them to a callback
 * as ProfileData. The query runs in a coroutine on the given lifecycle scope after a one-second
 * delay. If the scope is cancelled before that delay ends, the listener is never called. Failures
 * are logged, and the listener still receives whatever was read, with empty strings for fields
 * that were never set.
 */
package com.samsung.android.companionapps.samsungaccount.utils

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleCoroutineScope
import com.samsung.android.companionapps.message.common.MessageLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "ProfileProviderUtil"

private const val AUTHORITY = "com.samsung.android.mobileservice.profileProvider"

/**
 * Public, so other code can refer to the same provider path.
 */
val PROFILE_DATA_SINGLE_URI: Uri = Uri.parse("content://$AUTHORITY/new_profile_single")

private const val ACCOUNT_GIVEN_NAME = "account_given_name"

private const val ACCOUNT_FAMILY_NAME = "account_family_name"

private const val ACCOUNT_PHOTO = "account_photo"

/**
 * Read from the cursor extras, not from a column, which is why it is left out of the query
 * projection.
 */
private const val DISPLAY_FULL_NAME = "extra_info_display_full_name"

object ProfileProviderUtil {

    fun getProfileData(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        listener: (ProfileData) -> Unit,
    ) {
        SALog.i(TAG, "getProfileData")
        //   kind of delaying profile provider
        lifecycleScope.launch {
            // Suspends without blocking the thread; if the lifecycle ends during the wait, the
            // coroutine stops here.
            delay(1000)
            SALog.i(TAG, "getProfileData: do query")
            var givenName: String? = ""
            var familyName: String? = ""
            var display_name: String? = ""
            var profilePicture: String? = ""

            try {
                // A null cursor skips all reading, and the listener gets four empty strings.
                context.contentResolver.query(
                    PROFILE_DATA_SINGLE_URI, arrayOf(
                        ACCOUNT_GIVEN_NAME, ACCOUNT_FAMILY_NAME, ACCOUNT_PHOTO
                    ), null, null, null
                )?.use { cursor ->
                    SALog.i(TAG, "Cursor size: " + cursor.count)
                    // return@use leaves only the use block, closing the cursor; ProfileData is
                    // still built and delivered.
                    if (cursor.count <= 0) {
                        return@use
                    }

                    // Only the first row is read; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws if a column is missing. Fields already read
                        // keep their values: with no photo column, both names survive and
                        // profilePicture stays "".
                        givenName = cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                ACCOUNT_GIVEN_NAME
                            )
                        )

                        familyName = cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                ACCOUNT_FAMILY_NAME
                            )
                        )

                        profilePicture = cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                ACCOUNT_PHOTO
                            )
                        )

                        // Samsung account specific extras
                        if (cursor.extras != null && cursor.extras.containsKey(
                                DISPLAY_FULL_NAME
                            )
                        ) {
                            // A null extra becomes "", while the column reads above can leave a
                            // field null.
                            display_name = cursor.extras.getString(DISPLAY_FULL_NAME) ?: ""
                        }
                    }
                }
            } catch (e: Throwable) {
                // Catches every error, including a missing column, and carries on to deliver the
                // listener result.
                MessageLog.logError("Exception in profile provider: ", e.message, TAG)
            }

            val profileData =
                ProfileData(givenName, familyName, display_name, profilePicture)
            listener.invoke(profileData)
        }
    }
}
