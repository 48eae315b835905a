/*
 * Declares one internal user-info request, tied to a queue item id and answered through a callback
 * that gets a result type and an optional Bundle.
 */
package com.samsung.android.companionapps.samsungaccount.service

import android.os.Bundle
import com.samsung.android.companionapps.samsungaccount.aidl.SARequestQueueItemId

internal interface InternalRequest {
    fun requestUserInfo(
        bundle: Bundle?,
        id: SARequestQueueItemId,
        listener: (resultType: Int, bundle: Bundle?) -> Unit
    )
}
