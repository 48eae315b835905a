/*
 * Runs a background job by rebuilding an Intent from the job's extras and passing it to a handler
 * class whose name is also carried there. onStartJob refuses work while the screen is off or the
 * device is locked. It creates the handler by reflection and runs it on AsyncExecutor, which
 * records the JobParameters in jobsSet. The handler reports completion through a callback that
 * reaches checkAndStopAllJobs. If at that moment the screen is off or the device is locked, every
 * recorded job is finished, otherwise only the reporting one. jobsSet is synchronized on itself
 * because worker threads add to it and the callback removes from it.
 */
package com.samsung.android.companionservice.service.pay.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.text.TextUtils
import com.samsung.android.companionservice.service.pay.WatchPayUtil
import com.samsung.android.companionservice.log.Log

/**
 * Parses the Intent carried in the job extras and creates an instance of the IntentHandler named there.
 * Then call handleIntentFromJobService in IntentHandler.
 */
class CommonJobService : JobService() {
    /**
     * Holds the JobParameters of jobs whose handler has started. Guard it with
     * synchronized(jobsSet).
     */
    internal val jobsSet = HashSet<JobParameters>()
    /**
     * currJob may be null, and then nothing is stopped unless the screen is off or the device is
     * locked.
     */
    internal fun checkAndStopAllJobs(currJob: JobParameters?) {
        val isScreenOff = !WatchPayUtil.isScreenOn(this)
        val isLocked = WatchPayUtil.checkDeviceLock(this)
        Log.i(
            TAG, "checkAndStopAllJobs("
                    + getJobIdentity(currJob) + ") called, screenOff: "
                    + isScreenOff + ", deviceLocked: " + isLocked
        )
        synchronized(jobsSet) {
            if (isScreenOff or isLocked) {
                for (j in jobsSet) stopJob(j)
                jobsSet.clear()
            } else if (currJob != null) {
                stopJob(currJob)
                jobsSet.remove(currJob)
            }
        }
    }

    internal fun getJobIdentity(jobParams: JobParameters?): Any {
        // Uses the identity hash, so the logs tell apart distinct JobParameters instances.
        return if (jobParams == null) "NULL" else System.identityHashCode(jobParams)
    }

    private fun stopJob(jobParams: JobParameters) {
        // needsReschedule is false, so a finished job is not rescheduled.
        jobFinished(jobParams, false)
        Log.i(TAG, "jobFinished for " + getJobIdentity(jobParams))
    }

    override fun onStartJob(params: JobParameters): Boolean {
        if (!WatchPayUtil.isScreenOn(this) || WatchPayUtil.checkDeviceLock(this)) {
            Log.d(TAG, "is not ScreenOn or Locked")
            jobFinished(params, false)
            // jobFinished has already been called, and returning false tells the system no work is
            // pending.
            return false
        }
        val actionStr = params.extras.getString("EXTRA_INTENT_ACTION")
        val jobHandler = params.extras.getString("EXTRA_JOB_HANDLER")
        Log.i(
            TAG, "onStartJob is called - action: " + actionStr + " - " +
                    " handler: " + jobHandler + ", " + getJobIdentity(params)
        )
        // These two keys are removed so they are not among the extras passed to toBundle.
        params.extras.remove("EXTRA_INTENT_ACTION")
        params.extras.remove("EXTRA_JOB_HANDLER")
        val bundle = SmartService.toBundle(params.extras)
        Log.v(TAG, "TestToken-action: $actionStr")
        Log.v(TAG, "TestToken-handler: $jobHandler")
        Log.v(TAG, "TestToken-bundle: " + SmartService.toJson(bundle))
        val intent = Intent(actionStr)
        intent.putExtras(bundle)
        // An empty handler name finishes the job and returns false.
        if (TextUtils.isEmpty(jobHandler)) {
            Log.e(TAG, "jobHandler is empty")
            stopJob(params)
            return false
        }
        try {
            // The named class needs a no-arg constructor and must implement IntentHandler.
            // Otherwise the cast fails and the exception is rethrown below after the job is
            // finished.
            val handlerInstance = Class.forName(jobHandler).newInstance() as IntentHandler
            AsyncExecutor.run(object : AsyncExecutor.Task<Any?>() {
                override fun run(): Any? {
                    Log.i(
                        TAG, "stating jobs for " + getJobIdentity(params) +
                                ", Call handleIntentFromJobService of " + jobHandler
                    )
                    // This runs on the worker thread, so it may happen after onStartJob has
                    // returned.
                    synchronized(jobsSet) { jobsSet.add(params) }
                    handlerInstance.attachContext(this@CommonJobService)
                    handlerInstance.handleIntentFromJobService(
                        intent, params, { jobParams ->
                            stopAllJobs(this@CommonJobService, jobParams)
                        }
                    )
                    return null
                }
            })
            // Returning true keeps the job alive until jobFinished is reached through stopJob.
            return true
        } catch (e: Exception) {
            stopJob(params)
            // Only reflection failures are logged and end in return false. Any other exception
            // propagates after the job is finished.
            if (e is ClassNotFoundException || e is IllegalAccessException || e is InstantiationException) {
                Log.e(TAG, "Exception: " + e.message, e)
            } else {
                throw e
            }
        }
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Returning false asks the system not to reschedule a job that it stops.
        return false
    }

    companion object {
        private const val TAG = "CommonJobService"
        var refcount = 0

        /** A handler finished its job: the service finishes the jobs it holds. */
        @JvmStatic
        fun stopAllJobs(service: CommonJobService, jobParams: JobParameters?): Any {
            service.checkAndStopAllJobs(jobParams)
            return Unit
        }
    }
}
