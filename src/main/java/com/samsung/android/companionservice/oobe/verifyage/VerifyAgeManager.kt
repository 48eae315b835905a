/*
 * Computes a person's age in whole years from a yyyyMMdd birthday string, taken from the Samsung
 * account or passed in, and hands it to a callback. isVerifyAgeNeeded requests the birthday and
 * passes it to verifyAge. verifyAge parses it with birthStringToLocalDate, gets today's date from
 * getCurrentLocalDate and subtracts with getAmericanAge. Today comes from the device clock, except
 * that when automatic time sync is off an NTP query is tried first. A missing or unparsable
 * birthday ends as -1. The child-account flag and the stored age are separate state that only
 * their setters change.
 */
package com.samsung.android.companionservice.oobe.verifyage

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.service.samsungaccount.SamsungAccountTokenHelper
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.net.ntp.NTPUDPClient
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

object VerifyAgeManager {
    private val TAG = "OOB:" + VerifyAgeManager::class.simpleName
    private const val TIME_SERVER = "pool.ntp.org"
    /**
     * Stays false until setIsChildAccount is given a non-null value.
     */
    private var isChildAccount: Boolean = false
    /**
     * Holds 999 until setAccountAge is given a non-null value; verifyAge never writes its result
     * here.
     */
    private var isAccountAge: Int = 999

    fun getIsChildAccount(): Boolean {
        return isChildAccount
    }

    /**
     * A null argument leaves the stored flag as it was; setAccountAge treats null the same way.
     */
    fun setIsChildAccount(child: Boolean?) {
        if (child != null) {
            isChildAccount = child
        }
    }

    fun getAccountAge(): Int {
        return isAccountAge
    }

    fun setAccountAge(age: Int?) {
        if (age != null) {
            isAccountAge = age
        }
    }

    /**
     * YYYYMMDD 형태의 문자열을 LocalDate 로 변환
     */
    fun birthStringToLocalDate(birthdayInput: String): LocalDate? {
        // Only the first eight characters are parsed, so trailing text after the date is dropped
        // first; shorter input is passed on unchanged.
        val birthday =
            if (birthdayInput.length > 8) birthdayInput.substring(0, 8) else birthdayInput
        val formatter = DateTimeFormat.forPattern("yyyyMMdd")
        return try {
            LocalDate.parse(birthday, formatter)
        } catch (e: Exception) {
            /**
             * java.lang.IllegalArgumentException: Invalid format: "20220730C" is malformed at "C"
             */
            e.printStackTrace()
            // Callers get null instead of an exception, and getAmericanAge turns that null into
            // -1.
            null
        }
    }

    /**
     * 생년월일을 기반으로 만나이 계산
     * @return -1 : 연산 오류
     */
    fun getAmericanAge(birth: LocalDate?, now: LocalDate?): Int {
        return if (birth != null && now != null) {
            // Subtracting the birth year from today's date leaves the year difference as the year
            // field, e.g. birth 2010-08-15 and now 2024-03-01 give 14.
            var age = now.minusYears(birth.year).year
            // If this year's birthday is still ahead, one year comes off: 2024-08-15 is after
            // 2024-03-01, so the result is 13.
            if (birth.plusYears(age).isAfter(now)) {
                age -= 1
            }
            age
        } else {
            -1
        }
    }

    fun getCurrentLocalDate(context: Context): LocalDate {
        var resultOfLocal = LocalDate.now()
        // The network is asked only when automatic time is off; a null network result keeps the
        // device date.
        if (!isTimeSyncAutomatic(context)) {
            val resultFromNetwork = getCurrentNetworkDate()
            HMLog.i(TAG, "getCurrentLocalDate() resultFromNetwork ? : $resultFromNetwork")
            if (resultFromNetwork != null) {
                resultOfLocal = resultFromNetwork
            }
        }
        return resultOfLocal
    }

    /**
     * from NTP server - Korean Time
     *
     * This will return null if error occurred.
     */
    private fun getCurrentNetworkDate(): LocalDate? {
        // Runs on the calling thread: a DNS lookup, then one UDP exchange with a socket timeout of
        // 3000 ms.
        val timeClient = NTPUDPClient()
        return try {
            timeClient.setDefaultTimeout(3000)
            timeClient.open()
            val inetAddress = InetAddress.getByName(TIME_SERVER)
            val timeInfo = timeClient.getTime(inetAddress)
            val timestamp = timeInfo.message.transmitTimeStamp.time
            // The server's transmit time is converted to the Asia/Seoul zone before the date is
            // taken, so near midnight it can differ from the device's own date.
            DateTime(timestamp).withZone(DateTimeZone.forID("Asia/Seoul")).toLocalDate()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        } finally {
            // The client is closed on both the success and the exception path.
            timeClient.close()
        }
    }

    private fun isTimeSyncAutomatic(context: Context?): Boolean {
        var resultOfAuto = false
        try {
            // A null context or resolver, or an exception while reading the setting, leaves the
            // result false, which sends getCurrentLocalDate to the network.
            context?.contentResolver?.let {
                if (Settings.Global.getInt(it, Settings.Global.AUTO_TIME, 0) == 1) {
                    resultOfAuto = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        HMLog.i(TAG, "isTimeSyncAutomatic() result ? : $resultOfAuto")
        return resultOfAuto
    }

    // Samsung 계정의 생년월일로 만나이를 계산해서 listener 로 전달한다.
    fun isVerifyAgeNeeded(context: Context, listener: (Int) -> Unit) {
        SamsungAccountTokenHelper.requestBirthDayInfo(
            context, object : SamsungAccountTokenHelper.ISamsungAccountTokenCallback {
                override fun onReceiveTokenResult(isSuccess: Boolean, data: Bundle?) {
                    // A failed request, a null bundle or a missing "birthday" key all leave an
                    // empty string, which verifyAge reports as -1.
                    var birth = ""
                    if (isSuccess) {
                        data?.let {
                            birth = it.getString("birthday") ?: ""
                        }
                    }
                    verifyAge(context, birth, listener)
                }
            })
    }

    fun verifyAge(context: Context, birthday: String, listener: (Int) -> Unit) {
        // An empty birthday is answered at once, on the caller's thread.
        if (birthday.isEmpty()) {
            listener(-1)
            return
        }

        // Otherwise the listener runs later on a Default dispatcher worker thread, not the
        // caller's thread, which also keeps the possible NTP query off the caller's thread.
        CoroutineScope(Dispatchers.Default).launch {
            val birth = birthStringToLocalDate(birthday)
            val now = getCurrentLocalDate(context)
            val age = getAmericanAge(birth, now)
            listener(age)
        }
    }
}
