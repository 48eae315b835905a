package com.samsung.android.companionservice.service.pay

import com.samsung.android.companionservice.log.Log

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

object ScheduleExecutor {
    const val TAG = "ScheduleExecutor"
    var mSyncObj = Any()
    var mTimerMap: MutableMap<String, Timer> = HashMap()

    /**
     * Schedule task, once created, until task onDone finished.
     * run called every period
     * onDone called when timeout or task success
     * onDone:
     * 1) will be called from timer thread
     * 2) cancel task scheduling first, then call onDone
     * 3) onDone isTimeOut param, whether timeout or success
     */
    interface ScheduleTask {
        /**
         * task running state, if return true, will cancel schedule and call onDone
         * @param runningTime time since scheduling
         * @return true if onDone should be called
         */
        fun run(runningTime: Long): Boolean

        /**
         * onDone, called after stop scheduling
         * @param isTimeOut true if onDone called because of time out
         */
        fun onDone(isTimeOut: Boolean)
    }

    interface DelayTask {
        /**
         * Delayed Task
         */
        fun run(): Boolean
    }

    /**
     * At most one Timer exists per tag: an existing one is cancelled and replaced. Each Timer runs
     * on its own thread.
     */
    private fun createNewTimer(tag: String): Timer? {
        synchronized(mSyncObj) {
            val timer = mTimerMap.get(tag)
            timer?.let {
                it.cancel()
                mTimerMap.remove(tag)
            }
            // create new
            val newTimer = Timer()
            mTimerMap.put(tag, newTimer)
            Log.i(TAG, "createNewTimer - $tag")
            return newTimer
        }
    }

    private fun removeTimer(tag: String) {
        synchronized(mSyncObj) {
            val timer = mTimerMap.get(tag)
            timer?.let {
                it.cancel()
                mTimerMap.remove(tag)
                Log.i(TAG, " removeTimer - $tag")
            }
        }
    }

    private fun removeTimerIfCurrent(tag: String, timer: Timer?) {
        synchronized(mSyncObj) {
            if (mTimerMap.get(tag) === timer) {
                removeTimer(tag)
            }
        }
    }

    /**
     * cancel schedule task
     * @param tag tag of schedule
     */
    fun cancelSchedule(tag: String) {
        removeTimer(tag)
    }

    /**
     * schedule task, run once, but will replace previous timer
     * @param tag tag of schedule for schedule management
     * @param delay delay to schedule task first time
     * @param delayedTask task
     */
    fun executeDelayed(tag: String, delay: Long, delayedTask: Runnable) {
        val timer = createNewTimer(tag)
        val timerTask = object : TimerTask() {
            override fun run() {
                Log.d(TAG, "$tag onDone - Timeout")
                delayedTask.run()
                timer?.cancel()
            }

        }
        // Timer throws IllegalArgumentException for a negative delay.
        timer?.schedule(timerTask, delay)
    }

    /**
     * has scheduled task
     * @param tag tag of schedule
     * @return true if schedule task exist
     */
    fun hasScheduled(tag: String): Boolean {
        // A tag from executeDelayed stays in the map after its task runs, so this stays true until
        // cancelSchedule is called for it.
        synchronized(mSyncObj) {
            val schedule = mTimerMap.containsKey(tag)
            Log.i(TAG, "hasScheduled - $tag: $schedule")
            return schedule
        }
    }

    /**
     * schedule task, replacing any previous timer with the same tag, until task onDone finished.
     * @param tag tag of schedule for schedule management
     * @param delay scheduling delay
     * @param period period of scheduling task
     * @param timeout stop scheduling when timeout - using onDone call
     * @param scheduleTask scheduling task
     */
    fun schedule(tag: String, delay: Long, period: Long, timeout: Long, scheduleTask: ScheduleTask) {
        val timer = createNewTimer(tag)
        val startTime = System.currentTimeMillis()
        val timerTask = object : TimerTask() {
            override fun run() {
                // Elapsed time is measured on the wall clock. abs keeps it non-negative if the
                // clock is set back: a start of 10000 and a now of 7000 gives 3000.
                val runningTime = abs(System.currentTimeMillis() - startTime)
                // Timeout is checked before run, so run is never called once timeout has passed. A
                // timeout of 0 ends on the first tick with onDone(true).
                if (runningTime >= timeout) {
                    // The timer is removed before onDone so that a new schedule for the same tag
                    // made inside onDone is not cancelled by this cleanup.
                    removeTimerIfCurrent(tag, timer)
                    Log.d(TAG, "$tag onDone - Timeout")
                    scheduleTask.onDone(true)
                } else if (scheduleTask.run(runningTime)) {
                    removeTimerIfCurrent(tag, timer)
                    Log.d(TAG, "$tag onDone - Success")
                    scheduleTask.onDone(false)
                }
            }
        }
        // Repeats with a fixed delay between runs. Timer throws IllegalArgumentException for a
        // negative delay or a period of 0 or less.
        timer?.schedule(timerTask, delay, period)
    }
}
