/*
 * Enrolls a Bluetooth address via tryEnroll, throwing RuntimeException when it returns false.
 */
package com.samsung.android.companionservice.cmc.controller

internal suspend fun CmcController.performOobeEnroll(btAddress: String) {
    if (!tryEnroll(btAddress)) {
        throw RuntimeException("failed to oobe enroll")
    }
}
