package com.samsung.android.waterplugin.samsungaccount.utils

/** The Samsung account's profile as the settings list shows it: the name and the picture's uri. */
data class NameUriPair(val name: String, val uri: String)
