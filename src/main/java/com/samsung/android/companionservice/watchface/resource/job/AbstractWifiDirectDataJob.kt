package com.samsung.android.companionservice.watchface.resource.job

/**
 * A job for wifi direct data
 *
 */

abstract class AbstractWifiDirectDataJob {

    /**
     * Returns ID for the job
     */
    abstract val id: String

    /**
     * A method to be called to run the job.
     */
    abstract fun run()
}
