/*
 * Runs as a JobIntentService that sends the cached customized-service consent through
 * SaMessageSender when a stored need_to_update flag is set. enqueueWork hands an intent to the
 * service under one fixed job id. onCreate then prepares the context and a CustomizedServiceInfo,
 * and onHandleWork reads the flag, builds the bundle from preferences and sends it.
 */
package com.samsung.android.companionapps.samsungaccount.runestone

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.samsung.android.companionapps.samsungaccount.SamsungAccountCompanion
import com.samsung.android.companionapps.samsungaccount.preference.AppPref
import com.samsung.android.companionapps.samsungaccount.task.MessageBundleCreator
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.companionapps.samsungaccount.utils.SaMessageSender

class CustomizedServiceInfoSync: JobIntentService() {

    /**
     * This is set in onCreate, which runs before onHandleWork, so the non-null assertion in
     * needToUpdate depends on that order.
     */
    private var context: Context? = null
    private lateinit var mCustomizedServiceInfo: CustomizedServiceInfo

    private fun needToUpdate(): Boolean {
        return AppPref().getBoolean(context!!, "need_to_update", false)
    }

    override fun onCreate() {
        super.onCreate()
        SALog.i(TAG, "onCreate")
        context = SamsungAccountCompanion.getContext()
        mCustomizedServiceInfo = CustomizedServiceInfo(SamsungAccountCompanion.getContext())
    }

    override fun onDestroy() {
        SALog.i(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onHandleWork(intent: Intent) {
        SALog.i(TAG, "onHandleWork")
        // The intent's contents are not read; only the preference flag decides whether anything is
        // sent.
        if (this.needToUpdate()) {
            val messageSender = SaMessageSender
            val context = this.context
            // toBundle(false) reads preferences, so it never returns null here. isCustomizationData is
            // passed as true.
            messageSender.sendMessage(context, MessageBundleCreator.
            createCustomizedServiceCollectionBundle(mCustomizedServiceInfo.toBundle(false)), isCustomizationData = true)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SALog.i(TAG, "onStartCommand")
        super.onStartCommand(intent, flags, startId)
        // START_NOT_STICKY asks the system not to recreate the service after it is killed.
        return START_NOT_STICKY
    }


    companion object {
        private const val TAG = "CustomizedServiceInfoSync"
        private const val JOB_ID = 1000
        @JvmStatic
        fun enqueueWork(context: Context, work: Intent) {
            SALog.i(TAG, "enqueueWork")
            // Every enqueue uses the same JOB_ID, which JobIntentService expects to stay constant
            // for this class.
            JobIntentService.enqueueWork(context, CustomizedServiceInfoSync::class.java,
                JOB_ID, work)
        }
    }
}
