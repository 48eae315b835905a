/*
 * Holds one Volley request queue shared by the request classes, built from the app context when
 * the object initializes and rebuilt whenever the stored queue is null.
 */
package com.samsung.android.companionapps.samsungaccount.server

import com.android.volley.RequestQueue
import com.samsung.android.companionapps.samsungaccount.SamsungAccountCompanion
import com.samsung.android.sdk.smp.common.util.ConverterUtil

object VolleyHelper {
    private var volleyRequestQueue: RequestQueue? = getRequestQueue()

    fun getRequestQueue(): RequestQueue? {
        if (volleyRequestQueue == null) {
            volleyRequestQueue = ConverterUtil.createRequestQueue(SamsungAccountCompanion.getContext())
        }
        return volleyRequestQueue
    }
}
