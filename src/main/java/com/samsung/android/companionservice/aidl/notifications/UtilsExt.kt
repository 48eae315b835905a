@file:JvmName("UtilsExt")

package com.samsung.android.companionservice.aidl.notifications

/** The receiver form of [emptyIfNull], as the attribute parcelables call it. */
fun String?.emptyIfNull(): String = emptyIfNull(this)
