package com.samsung.android.waterplugin.searchable.utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * Jobs started through background(scope, ...) and runOnBackgroundDefault are kept in separate
 * maps, so an id cancels only a job started by the same method.
 */
object SearchCoroutines {

    private const val TAG = "SearchCoroutines"
    /**
     * Holds the last job launched per id by background(scope, ...). Entries stay after the job
     * finishes until replaced, cleared or reset.
     */
    private val coroutineJob = ConcurrentHashMap<SearchCoroutineJobIds, Job?>()
    /**
     * Holds the last job launched per id by runOnBackgroundDefault.
     * clearAllRunningJobsOnBackground never touches this map.
     */
    private val coroutineDefaultJob = ConcurrentHashMap<SearchCoroutineJobIds, Job?>()

    /**
     * This method is used to launch [Dispatchers.Default] thread using the coroutine provided.
     * Please note: Before launching to [Dispatchers.Default] thread, job will be cancelled to the same ID, if currently any job is active.
     *
     * @param scope             [CoroutineScope] is used to launch job.
     * @param jobId             Defined [SearchCoroutineJobIds] to distinguish the job. Each coroutine performing identical action, will be onto the same map and if present, job will be cancelled.
     * @param work              Work that needs to be performed in [Dispatchers.Default] thread
     * @see                     Job
     * @see                     Dispatchers.Default
     * @see                     CoroutineScope
     * @see                     suspend
     * @see                     launch
     * @see                     SearchCoroutineJobIds
     * @return                  Current coroutine job
     */
    fun background(scope: CoroutineScope, jobId: SearchCoroutineJobIds, work: suspend () -> Unit): Job {
        SearchLog.d(TAG, "background() enter. coroutineJob: " + coroutineJob[jobId] + ", jobSize: " + coroutineJob.size + ", map: " + coroutineJob)
        // The previous job for this id is cancelled before the new one starts, so at most one
        // tracked job per id is active.
        cancelJob(jobId)
        coroutineJob.remove(jobId)

        // The new job is a child of the scope's Job, so cancelling the scope also cancels it. Only
        // the dispatcher is changed to Default.
        return scope.launch(scope.coroutineContext + Dispatchers.Default) {
            SearchLog.d(TAG, "background() performing task on thread " + Thread.currentThread())

            work()
        }.also {
            // The job is stored after launch returns, so the work may already be running before it
            // can be cancelled by id.
            coroutineJob[jobId] = it
        }
    }

    /**
     * This method is used to launch [Dispatchers.IO] thread using the coroutine provided.
     *
     * @param work              Work that needs to be performed in [Dispatchers.IO] thread
     * @see                     Dispatchers.IO
     * @see                     suspend
     * @see                     launch
     */
    fun background(work: suspend () -> Unit) = CoroutineScope(Dispatchers.IO).launch {
        // Each call creates its own scope, so this job is not tracked by id and is not cancelled
        // by reset or clearAllRunningJobsOnBackground. Only the returned Job can stop it.
        SearchLog.d(TAG, "background() performing task on background thread.")

        work()
    }

    /**
     * This method is used to launch the [Dispatchers.Default] thread.
     * Please note: Before launching to [Dispatchers.Default] thread, job will be cancelled to the same ID, if currently any job is active.
     *
     * @param jobId             Defined [SearchCoroutineJobIds] to distinguish the job. Each coroutine performing identical action, will be onto the same map and if present, job will be cancelled.
     * @param work              Work that needs to be performed in [Dispatchers.Default] thread
     * @see                     Dispatchers.Default
     * @see                     CoroutineScope
     * @see                     suspend
     * @see                     launch
     * @see                     Job
     * @see                     SearchCoroutineJobIds
     * @return                  Current coroutine job
     */
    fun runOnBackgroundDefault(jobId: SearchCoroutineJobIds, work: suspend () -> Unit): Job {
        SearchLog.d(TAG, "runOnBackgroundDefault() enter. coroutineJob: " + coroutineJob[jobId] + ", jobSize: " + coroutineJob.size + ", map: " + coroutineJob)
        cancelDefaultJob(jobId)
        coroutineDefaultJob.remove(jobId)

        // This scope is not tied to any caller lifecycle. The job stops only when it completes,
        // when the next call with the same id runs, or when the returned Job is cancelled.
        return CoroutineScope(Dispatchers.Default).launch {
            SearchLog.d(TAG, "runOnBackgroundDefault() performing task on thread " + Thread.currentThread())

            work()
        }.also {
            coroutineDefaultJob[jobId] = it
        }
    }

    /**
     * This method is used to launch run the task on [Dispatchers.Main] thread.
     *
     * @param work              Work that needs to be performed in [Dispatchers.Main] thread
     * @see                     Dispatchers.Main
     * @see                     CoroutineScope
     * @see                     suspend
     * @see                     Job
     */
    fun main(work: suspend () -> Unit) = CoroutineScope(Dispatchers.Main).launch {
        // This job is not tracked by id. Only the returned Job can cancel it.
        SearchLog.d(TAG, "main() performing task on main thread.")

        work()
    }

    /**
     * Re-initialising the coroutine job containers.
     */
    fun reset() {
        SearchLog.d(TAG, "reset() enter")

        // The maps are emptied without cancelling anything. Running jobs continue, but they can no
        // longer be cancelled by id.
        coroutineJob.clear()
        coroutineDefaultJob.clear()
    }

    /**
     * This method is used to launch the [Dispatchers.Default] thread.
     *
     * @param work              Work that needs to be performed in [Dispatchers.Default] thread
     * @see                     Dispatchers.Default
     * @see                     launch
     * @see                     CoroutineScope
     * @see                     suspend
     * @see                     Job
     * @return                  Current coroutine job
     */
    fun backgroundDefault(work: suspend () -> Unit) = CoroutineScope(Dispatchers.Default).launch {
        // This job is not tracked by id. Only the returned Job can cancel it.
        SearchLog.d(TAG, "backgroundDefault() performing task on background thread.")

        work()
    }

    /**
     * Cancels all the jobs currently running.
     */
    fun clearAllRunningJobsOnBackground() {
        SearchLog.d(TAG, "clearAllRunningJobsOnBackground() enter.")
        // Only jobs from background(scope, ...) are cancelled here. runOnBackgroundDefault jobs
        // keep running.
        for (job in coroutineJob) {
            cancelJob(job.key)
        }

        coroutineJob.clear()
    }

    /**
     * This method cancels the job from the container, if it is present.
     *
     * @param jobId             ID of the the job to be cancelled. It is used to determine the exact job from the container.
     * @see                     Job
     * @see                     SearchCoroutineJobIds
     */
    private fun cancelJob(jobId: SearchCoroutineJobIds) {
        SearchLog.i(TAG, "cancelJob() jobId: $jobId")
        // A missing, finished or already cancelled job is skipped, so calling this for an unknown
        // id does nothing.
        if (coroutineJob[jobId] != null && coroutineJob[jobId]?.isActive == true) {
            SearchLog.d(TAG, "cancelJob(), job is active, so calling cancellation on the job.")
            // The message is carried by the CancellationException that the cancelled work
            // observes.
            coroutineJob[jobId]?.cancel(CancellationException("cancelJob() $jobId is cancelled as new job is present to coroutine"))
        }
    }

    /**
     * This method cancels the default job from the container, if it is present.
     *
     * @param jobId             ID of the the job to be cancelled. It is used to determine the exact job from the container.
     * @see                     Job
     * @see                     SearchCoroutineJobIds
     */
    private fun cancelDefaultJob(jobId: SearchCoroutineJobIds) {
        SearchLog.i(TAG, "cancelDefaultJob() jobId: $jobId")
        if (coroutineDefaultJob[jobId] != null && coroutineDefaultJob[jobId]?.isActive == true) {
            SearchLog.d(TAG, "cancelDefaultJob(), job is active, so calling cancellation on the job.")
            coroutineDefaultJob[jobId]?.cancel(CancellationException("cancelDefaultJob() $jobId is cancelled as new job is present to coroutine"))
        }
    }
}
