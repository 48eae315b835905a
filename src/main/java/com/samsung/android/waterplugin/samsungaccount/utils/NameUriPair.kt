package com.samsung.android.waterplugin.samsungaccount.utils

/**
 * The Samsung account profile the home screen and settings list show: the display name and the
 * address of the profile picture (empty when the account has none).
 */
data class NameUriPair(val name: String, val uri: String)
