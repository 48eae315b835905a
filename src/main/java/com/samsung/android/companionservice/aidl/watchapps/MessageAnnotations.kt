package com.samsung.android.companionservice.aidl.watchapps

/** Marks the int that holds a watch-apps message's result (success or failure). */
@Retention(AnnotationRetention.SOURCE)
annotation class Result

/** Marks the int that holds the reason a watch-apps message gives with its result. */
@Retention(AnnotationRetention.SOURCE)
annotation class Reason
