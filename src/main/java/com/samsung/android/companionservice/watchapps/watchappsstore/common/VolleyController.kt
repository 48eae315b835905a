/*
 * Keeps one process-wide VolleyController, built with double-checked locking in getInstance. Its
 * RequestQueue comes from ConverterUtil.createRequestQueue on the first read of requestQueue.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.common

import android.content.Context
import com.android.volley.RequestQueue
import com.samsung.android.sdk.smp.common.util.ConverterUtil

class VolleyController private constructor(private val mContext: Context) {
    private var mRequestQueue: RequestQueue? = null

    /**
     * The field initializer above runs before this block. If the two were swapped, the null
     * initializer would overwrite the queue made here.
     */
    init {
        mRequestQueue = requestQueue
    }

    val requestQueue: RequestQueue?
        get() {
            if (mRequestQueue == null) {
                mRequestQueue = ConverterUtil.createRequestQueue(mContext)
            }
            return mRequestQueue
        }

    companion object {
        @Volatile
        private var mInstance: VolleyController? = null
        /**
         * Only the first caller's context is kept; later contexts are ignored.
         */
        fun getInstance(context: Context): VolleyController? {
            if (mInstance == null) {
                synchronized(this) {
                    if (mInstance == null) mInstance = VolleyController(context)
                }
            }
            return mInstance
        }
    }
}
