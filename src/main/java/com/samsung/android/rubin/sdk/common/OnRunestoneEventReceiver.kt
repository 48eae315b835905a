package com.samsung.android.rubin.sdk.common

/** Listener an app gives to be told when Runestone data changes. */
fun interface OnRunestoneEventReceiver {
    fun onReceive()
}
