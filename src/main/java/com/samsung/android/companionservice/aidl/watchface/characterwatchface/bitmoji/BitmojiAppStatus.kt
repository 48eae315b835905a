/*
 * Parcelable set of states a Bitmoji app can be in, parcelled by @Parcelize.
 */
package com.samsung.android.companionservice.aidl.watchface.characterwatchface.bitmoji

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class BitmojiAppStatus : Parcelable {
    APP_NOT_INSTALLED,
    NO_AVATAR,
    NO_ACCESS,
    READY_FOR_USE,
    LIMITED_VERSION,
    UNKNOWN;
}
