/*
 * Runs jobs one at a time. launchJob starts a job at once only when nothing is running or queued;
 * otherwise add queues it, refusing any id already running or queued. A finish is reported by id
 * through finishCurrentJob or finishThenLaunchNext, which frees the slot and starts the head of
 * the queue. The shared state is jobQueue plus currentDataJob: the mutating methods are
 * synchronized on the launcher, but first and isCurrentJob read without the lock. Outcomes come
 * back as the companion's string constants.
 */
package com.samsung.android.companionservice.watchface.resource.job

import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.getTAG
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.CoroutineScopeOwner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inBackground
import kotlinx.coroutines.CoroutineScope

class WifiDirectDataJobLauncher(
    scope: CoroutineScope,
    override val ownScope: CoroutineScope = scope
) : CoroutineScopeOwner {

    companion object {
        /**
         * Appended to the running job's id, so while job "abc" runs, launchJobInQueue returns "abc
         * job working".
         */
        private const val _JOB_WORKING = " job working"

        const val JOB_ADDED = "new job added"
        const val JOB_ALREADY_ADDED = "already added job"
        const val JOB_ALREADY_LAUNCHED = "job already launched"
        const val JOB_FINISHED = "job finished"
        const val EMPTY_JOB = "empty job"

        const val OTHER_JOB_WORKING = "other job working"
        const val JOB_LAUNCHED = "job launched"

    }

    /**
     * Pending jobs in FIFO order; launchJobInQueue always takes index 0.
     */
    private val jobQueue: MutableList<AbstractWifiDirectDataJob> = mutableListOf()
    /**
     * The single job in progress; null means the next job may start.
     */
    private var currentDataJob: AbstractWifiDirectDataJob? = null

    /**
     * Passes the current job's run to inBackground; with no current job nothing is started.
     */
    private fun launch() {
        WFLog.i(getTAG(this),"launch ${currentDataJob?.id}")
        currentDataJob?.let {
            inBackground {
                it.run()
            }
        }

    }

    @Synchronized
    fun launchJob(job: AbstractWifiDirectDataJob): String {
        WFLog.i(getTAG(this),"launchJob ${job.id}")

        // A new job starts directly only when the slot and the queue are both empty, so it never
        // overtakes queued jobs; otherwise add's result is returned.
        return if (jobQueue.isEmpty() && currentDataJob == null) {
            currentDataJob = job
            launch()
            JOB_LAUNCHED
        } else {
            add(job)
        }
    }

    @Synchronized
    fun launchJobInQueue(): String {
        WFLog.i(getTAG(this),"launchJobInQueue")
        if (currentDataJob != null) {
            return "${currentDataJob?.id}$_JOB_WORKING"
        }

        // ifEmpty { null } keeps removeAt(0) off an empty list, so currentDataJob stays null,
        // launch does nothing and EMPTY_JOB is returned.
        currentDataJob = jobQueue.ifEmpty { null }?.removeAt(0)
        launch()
        return if (currentDataJob != null) JOB_LAUNCHED else EMPTY_JOB
    }

    @Synchronized
    fun finishCurrentJob(id: String): String {
        WFLog.i(getTAG(this),"finishCurrentJob $id, ${currentDataJob?.id}")

        if (currentDataJob == null) {

            return EMPTY_JOB
        }

        // Only the matching id frees the slot; a finish for another id returns OTHER_JOB_WORKING
        // and leaves the running job alone.
        return if (currentDataJob?.id == id) {
            currentDataJob = null
            JOB_FINISHED
        } else {
            OTHER_JOB_WORKING
        }
    }

    @Synchronized
    fun finishThenLaunchNext(id: String) {

       val finished = finishCurrentJob(id)
       WFLog.d(getTAG(this), "finishThenLaunchNext finished : $finished")
       // EMPTY_JOB also advances the queue, so a finish that arrives with nothing running still
       // starts the next queued job.
       if (finished == JOB_FINISHED || finished == EMPTY_JOB) {
           val launched = launchJobInQueue()
           WFLog.d(getTAG(this), "finishThenLaunchNext launched : $launched")
       }
   }

    /**
     * Peeks without removing; runCatching turns the exception that first() throws on an empty list
     * into null.
     */
    fun first(): AbstractWifiDirectDataJob? =
        jobQueue.runCatching {
            first().apply{
                WFLog.i(getTAG(this@WifiDirectDataJobLauncher), "first $id")
            }
        }.getOrNull()

    fun isCurrentJob(id: String): Boolean {
        val isCurrent = currentDataJob?.id == id
        WFLog.i(getTAG(this),"isCurrentJob id : $id,  $isCurrent")
        return isCurrent
    }

    @Synchronized
    fun add(job: AbstractWifiDirectDataJob): String {
        // Duplicates are matched by id, first against the running job and then against each queued
        // job.
        if (currentDataJob?.id == job.id) {
            return JOB_ALREADY_LAUNCHED
        }

        jobQueue.forEach {
            if (it.id == job.id) return JOB_ALREADY_ADDED
        }

        return jobQueue.add(job).run {
            WFLog.i(getTAG(this@WifiDirectDataJobLauncher),"add ${job.id} , $this")
            JOB_ADDED
        }
    }

    @Synchronized
    fun clear() {
        // Drops the references only; a job already started by launch is not stopped.
        currentDataJob = null
        jobQueue.clear()
    }

    @Synchronized
    fun removeJobInQueue(id: String){
        runCatching {
            // Searches only the queue, never the running job; result is false when no queued job
            // has this id, and any exception is printed, not rethrown.
            val result = jobQueue.find { it.id == id }?.let { jobQueue.remove(it) } ?: false
            WFLog.i(getTAG(this),"removeJobInQueue $id :: $result}")
        }.onFailure(Throwable::printStackTrace)
    }
}
