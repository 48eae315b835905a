/*
 * Backs the image-limit setting for one device. initialize resolves the device id, opens that
 * device's preference file and loads the stored limit into limit, remembering it as the starting
 * value. setLimit writes each choice to the settings at once and republishes it. startAutoSync
 * then restarts sync only when the final limit differs from that starting value. setLimit
 * dereferences the settings with !!, so initialize must run first.
 */
package com.samsung.android.companionapps.gallery.viewmodel

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.gallery.data.SAGallerySettings
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState

class ImageLimitViewModel: ViewModel() {
    private var mSAGallerySettings: SAGallerySettings? = null
    private var mDeviceId: String? = null
    private val mLimit = MutableLiveData<Int>()
    /**
     * Limit loaded in initialize; startAutoSync compares the current value against it.
     */
    private var mPreviousCheckedItem = 0

    val limit: LiveData<Int>
        get() = mLimit

    private fun initDeviceId(activity: Activity) {
        val intent = activity.intent
        if (intent != null) {
            mDeviceId = intent.getStringExtra("device_id")
        }
        if (mDeviceId != null) {
            val length = mDeviceId!!.length
            var isContainId = false
            var start = 0
            var end = length - 1
            // Skips characters at or below a space at both ends, as String.trim does; only whether
            // the trimmed range is empty matters, and mDeviceId itself stays untrimmed.
            while (start <= end) {
                val deviceId = if (isContainId) end else start
                val match = mDeviceId!![deviceId] <= ' '
                if (!isContainId) {
                    if (!match) {
                        isContainId = true
                    } else {
                        start++
                    }
                } else {
                    if (!match) {
                        break
                    }
                    end--
                }
            }
            // A blank id falls back to the one read from the connection state's preference.
            if (TextUtils.isEmpty(mDeviceId!!.subSequence(start, end + 1).toString())) {
                Log.e("ImageLimitFragment", "device id is null, check it")
                mDeviceId =
                    SAGalleryConnectionState.getInstance().getDeviceIdFromPreference(activity)
            }
        } else {
            Log.e("ImageLimitFragment", "device id is null, check it")
            mDeviceId =
                SAGalleryConnectionState.getInstance().getDeviceIdFromPreference(activity)
        }
        LogHelper.infoLog("mDeviceId = ", Log.getDeviceId(mDeviceId), "ImageLimitFragment")
    }

    fun initialize(activity: Activity) {
        initDeviceId(activity)
        val preferences =
            activity.getSharedPreferences("GalleryPreference_" + mDeviceId, Context.MODE_PRIVATE)
        mSAGallerySettings = SAGallerySettings.getSettings(preferences)
        // Setting the value on the main thread is synchronous, so the next line can read it back
        // at once.
        mLimit.value = mSAGallerySettings!!.getImageLimitNumber()
        mPreviousCheckedItem = mLimit.value!!
        Log.i(TAG, "initialize(), mPreviousCheckedItem: $mPreviousCheckedItem")
    }

    fun setLimit(limit: Int) {
        // Persisted immediately, so the stored limit changes even if sync is never restarted.
        mSAGallerySettings!!.setImageLimitNumber(limit)
        mLimit.value = limit
    }

    fun startAutoSync(activity: Activity) {
        val newCheckedItem = mLimit.value
        Log.i(TAG, "new limit= $newCheckedItem")
        // Example: the loaded limit is 3 and the user picks 5, then 3 again; the value equals the
        // snapshot, so nothing restarts. A null value also forces a restart, and sync is always
        // stopped before it is started again.
        if (newCheckedItem == null  || mPreviousCheckedItem != newCheckedItem) {
            SAGalleryAppFeatures.stopAutoSync(activity.applicationContext, true, mDeviceId)
            SAGalleryAppFeatures.startAutoSync(activity.applicationContext, mDeviceId, false)
        }
    }

    companion object {
        const val TAG = "ImageLimitViewModel"
    }
}
