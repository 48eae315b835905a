package com.samsung.android.companionapps.mediacontrol.mediasession

/**
 * Same tag as the other mediasession files, so one log filter shows them all.
 */
private const val TAG = "smedia"
private const val logHeader = "SMediaController."
