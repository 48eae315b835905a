/*
 * Looks up the child user's row in a content provider of family-group members and reports either
 * an account identifier or the child's display name and image URL. Both methods query every row of
 * FAMILY_GROUP_MEMBER_INFO_URI, get the wanted id from SaMainController.getChildUserId for the
 * given deviceId, and scan until a row's user_id equals it. getChildAccountId answers
 * synchronously, while getChildInfo runs the same scan in a coroutine and answers through a
 * callback. Any exception is logged through MessageLog and turns into an empty result instead of
 * reaching the caller.
 */
package com.samsung.android.companionapps.samsungaccount.utils

import android.content.Context
import android.net.Uri
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object ChildInfoUtil {
    private const val TAG = "ChildInfoUtil"
    private const val AUTHORITY = "com.samsung.android.samsungaccount.familyGroupProvider"
    val FAMILY_GROUP_MEMBER_INFO_URI: Uri =
        Uri.parse("content://$AUTHORITY/family_group_member_info")
    private const val DISPLAY_FULL_NAME = "display_full_name"
    private const val IMAGE_URL = "image_url"
    private const val PHONE_NUMBER = "phone_number"
    private const val EMAIL = "email"
    private const val USER_ID = "user_id"

    /**
     * Returns the e-mail of the matching row, or its phone number when the e-mail is empty. It
     * returns "" when the query yields no cursor, no row matches, or the query or a column lookup
     * throws.
     */
    fun getChildAccountId(context: Context, deviceId: String): String {
        var sCid: String = ""

        SALog.i(TAG, "getChildAccountId: get data from family provider")
        try {
            // A null projection, selection and sort order return all columns of all rows, so the
            // filtering by user id happens in the loop below.
            val cursor = context.contentResolver.query(
                FAMILY_GROUP_MEMBER_INFO_URI,
                null,
                null,
                null,
                null
            )

            // use closes the cursor on every exit, including the break and any exception thrown
            // while reading.
            cursor?.use {
                SALog.i(TAG, "Cursor size: ${it.count}")
                // The child id is fetched once, before the scan, and compared with each row's
                // user_id.
                val childId = SaMainController.getChildUserId(context, deviceId)
                while (it.moveToNext()) {
                    val userId = it.getString(it.getColumnIndexOrThrow(USER_ID))
                    if (childId == userId) {
                        SALog.i(TAG, "Child info found in family provider")

                        val phoneNumber = it.getString(it.getColumnIndexOrThrow(PHONE_NUMBER))
                        val emailId = it.getString(it.getColumnIndexOrThrow(EMAIL))
                        // Prefer the e-mail; fall back to the phone number when the e-mail is empty
                        var sAId = if (emailId.isEmpty()) if (phoneNumber.isNotEmpty()) phoneNumber else emailId else emailId
                        // For an e-mail "" and a phone "p", sCid becomes "p". When both are empty
                        // it stays "".
                        sCid = sAId
                        // Only the first matching row counts, so later rows with the same user_id
                        // are ignored.
                        break
                    }
                }
            }
        } catch (ex: Exception) {
            MessageLog.logError(
                "getChildAccountId() Exception in Family group member info: ",
                ex.message,
                TAG
            )
        }
        return sCid
    }

    /**
     * Runs the query inside a coroutine started in lifecycleScope, on that scope's dispatcher. The
     * listener gets (name, image URL) once the coroutine finishes, or is not called at all if the
     * scope is cancelled before the coroutine runs.
     */
    fun getChildInfo(
        context: Context,
        deviceId: String,
        lifecycleScope: CoroutineScope,
        listener: (String?, String?) -> Unit
    ) {
        SALog.i(TAG, "getChildInfo: get data from family provider")

        lifecycleScope.launch {
            // Both values start as "", so the listener receives empty strings when no row matches.
            // They are nullable because a row's column may hold null.
            var displayFullName: String? = ""
            var imageUrl: String? = ""

            try {
                val cursor = context.contentResolver.query(
                    FAMILY_GROUP_MEMBER_INFO_URI,
                    null,
                    null,
                    null,
                    null
                )

                cursor?.use {
                    SALog.i(TAG, "Cursor size: ${it.count}")
                    val childId = SaMainController.getChildUserId(context, deviceId)
                    while (it.moveToNext()) {
                        val userId = it.getString(it.getColumnIndexOrThrow(USER_ID))
                        if (childId == userId) {
                            SALog.i(TAG, "Child info found in family provider")

                            displayFullName =
                                it.getString(it.getColumnIndexOrThrow(DISPLAY_FULL_NAME))
                            imageUrl =
                                it.getString(it.getColumnIndexOrThrow(IMAGE_URL))
                            break
                        }
                    }
                }
            } catch (ex: Exception) {
                MessageLog.logError(
                    "getChildInfo() Exception in Family group member info: ",
                    ex.message,
                    TAG
                )
            }
            // This runs after the catch, so the listener is also called when the query fails, with
            // whatever values were set before the failure.
            listener(displayFullName, imageUrl)
        }
    }
}
