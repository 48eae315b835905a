package com.samsung.android.waterplugin.notifications.utils

/** The text, or "" for null. */
@JvmName("emptyIfNullReceiver")
fun String?.emptyIfNull(): String = this ?: ""

/** The text, or "" for null. */
fun emptyIfNull(text: String?): String = text ?: ""
