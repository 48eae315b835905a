package com.samsung.android.companionapps.samsungaccount.view

/**
 * Log tag for this file; private, so each file keeps its own.
 */
private const val TAG = "RequestAccessTokenRelayActivity"
