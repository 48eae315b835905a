/*
 * Declares what a class must implement so SmartService can hand it an intent from a scheduled job,
 * together with the job's parameters.
 */
package com.samsung.android.companionservice.service.pay.service

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent

interface IntentHandler {
    fun attachContext(context: Context?): Unit
    fun handleIntentFromJobService(intent: Intent?, params: JobParameters, callback: (JobParameters?) -> Unit): Unit
}
