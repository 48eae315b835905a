package com.samsung.android.companionapps.bixby.infrastructure

import com.google.android.gms.wearable.u

/**
 * Stores epoch milliseconds as a decimal string under "timestamp".
 */
private fun u.putCurrentTimeStamp() {
    w("timestamp", System.currentTimeMillis().toString())
}
