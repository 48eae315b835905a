/*
 * Holds a legal guardian's name, birth date and CI and decides, through isValid, whether they can
 * be accepted. All three fields must be non-empty. Unless the CI is the family organizer
 * placeholder, the age computed from the birth date must also reach the under-age limit.
 */
package com.samsung.android.companionapps.bixby.ui.minor.data

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.util.BLog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

data class LegalGuardian(
    val name: String = "",
    val birthDate: String = "", // format YYYYMMDD
    val ci: String = ""
) {

    private fun hasEmptyData(): Boolean {
        return name.isEmpty() || birthDate.isEmpty() || ci.isEmpty()
    }

    /**
     * Gets the age from a date
     * @param birthday YYYYMMDD
     * @return age of birthday person or -1 if parameters are bad
     */
    private fun getUserAge(birthday: String): Int {
        // Shorter input returns -1, which isUnderAge reads as under age, so the guardian is
        // rejected.
        if (birthday.length < 8) {
            BLog.e(TAG, "Invalid birthday format")
            return -1
        }

        return try {
            val birthdayInt = birthday.toInt()
            val sdf: DateFormat = SimpleDateFormat(BIRTHDAY_FORMAT)
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            // Today is formatted in GMT, not the device zone, as a YYYYMMDD integer so the two
            // dates can be subtracted directly.
            val nowInt = sdf.format(Date()).toInt()
            val result = nowInt - birthdayInt
            BLog.i(TAG, "now: $nowInt, result: $result")
            if (nowInt < birthdayInt) {
                BLog.e(TAG, "result negative")
                -1
            } else {
                // The month and day digits are subtracted too, so the quotient only rises on the
                // anniversary: 140000 / 10000 = 14, but 139786 / 10000 = 13.
                result / 10000
            }
        } catch (e: Exception) {
            // A non-numeric birthday fails toInt and ends here, which also makes the guardian
            // invalid.
            LogHelper.errorBLog("getUserAge error: ", e.message, TAG)
            -1
        }
    }

    private fun isUnderAge(): Boolean {
        return getUserAge(birthDate) < KOR_UNDER_AGE_LIMIT
    }

    fun isValid(): Boolean {
        if (hasEmptyData()) {
            BLog.i(TAG, "has empty guardian info")
            return false
        }

        // The family organizer placeholder skips the age check
        if (FAMILY_ORGANIZER_CI != ci && isUnderAge()) {
            BLog.i(TAG, "Guardian's age invalid")
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "LegalGuardian"
        private const val BIRTHDAY_FORMAT = "yyyyMMdd"
        private const val KOR_UNDER_AGE_LIMIT = 14

        const val FAMILY_ORGANIZER_CI = "FamilyOrganizerCI"
        const val FAMILY_ORGANIZER_NAME = "Family organizer"
        const val FAMILY_ORGANIZER_BIRTHDATE = "00000000"
    }
}
