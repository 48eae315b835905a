/*
 * Keeps the data sync status in a LiveData that starts at START_SYNC. Callers push new states with
 * changeStatus, observers registered through registerObserver receive them for as long as their
 * lifecycle owner is active, and getStatus reads the value currently held.
 */
package com.samsung.android.companionservice.oobe.steps.datasync

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep

/**
 * Setup step that holds the data sync status and lets observers follow it.
 */
class DataSyncSetupStep(
    context: Context, btAddress: String
) : BaseCustomSetupStep(context, btAddress)
{
    private val TAG = "OOB:" + DataSyncSetupStep::class.simpleName

    enum class Status {
        START_SYNC,
        DATA_SYNC_COMPLETE,
        DATA_SYNC_FAIL,
        END_SYNC
    }

    private val mStatus = MutableLiveData(Status.START_SYNC)

    /**
     * The step is offered in every case, with no device or setting check.
     */
    override fun isAvailable(): Boolean {
        return true
    }

    fun registerObserver(owner: LifecycleOwner, observer: Observer<Status>) {
        HMLog.i(TAG, "registerObserver() starts...")
        mStatus.observe(owner, observer)
    }

    fun changeStatus(status: Status) {
        HMLog.i(TAG, "changeStatus() to : $status")
        // postValue hands the update to the main thread and returns at once, so a getStatus call
        // made right after it can still return the previous status.
        mStatus.postValue(status)
    }

    /**
     * The result is nullable because LiveData.value is nullable, but the holder starts at
     * START_SYNC and changeStatus only takes non-null values.
     */
    fun getStatus(): Status? {
        HMLog.i(TAG, "getStatus() to : ${mStatus.value}")
        return mStatus.value
    }

}
