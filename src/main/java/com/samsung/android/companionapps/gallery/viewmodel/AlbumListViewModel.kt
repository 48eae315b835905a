/*
 * Backs an album selection screen. initialize reads the device id from the launching intent,
 * falling back to a stored id, then opens that device's preference file. It also snapshots the
 * album ids already selected and starts an album scan. The scan runs on the IO dispatcher, merges
 * local albums with shared ones when those are supported, and publishes the list through
 * mAlbumsLiveData on the main thread. When the user leaves, stopAutoSync compares the new
 * selection with the snapshot, passes the ids still found to the settings and stops sync only if
 * the selection changed. photoLimitNumber and stopAutoSync dereference mSettings with !!, so
 * initialize must come first.
 */
package com.samsung.android.companionapps.gallery.viewmodel

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.gallery.data.GalleryLocalAlbum
import com.samsung.android.companionapps.gallery.data.GallerySharedAlbum
import com.samsung.android.companionapps.gallery.data.SAGallerySettings
import com.samsung.android.companionapps.gallery.utils.GalleryLoggerUtil
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbumListViewModel: ViewModel() {
    private var mDeviceId: String? = null
    private val mAlbums = MutableLiveData<ArrayList<GalleryLocalAlbum.AlbumData>>()
    private var mSettings: SAGallerySettings? = null
    /**
     * Selection loaded from settings in initialize, kept as the baseline that later selections are
     * compared with.
     */
    private var mAlreadySelectedAlbums: HashSet<String>? = null
    private var mUpdatedSelectedAlbums: HashSet<String>? = null
    private var mLocalAlbum: GalleryLocalAlbum? = null
    private var mSharedAlbum: GallerySharedAlbum? = null
    private var mValidAlbumIds: HashSet<String>? = null

    /**
     * Records the new selection for stopAutoSync. Set inequality compares contents, so a freshly
     * built set holding the same ids counts as unchanged, and two nulls also count as unchanged.
     */
    fun checkedAlbumsChanged(updateSelectedAlbums: HashSet<String>?): Boolean {
        this.mUpdatedSelectedAlbums = updateSelectedAlbums
        return updateSelectedAlbums != mAlreadySelectedAlbums
    }

    fun findAlbumsBG(context: Context, change: Boolean) {
        Log.i(TAG, "findAlbumsBG")
        // The helpers are built on the calling thread; only their queries run in the background.
        mLocalAlbum = GalleryLocalAlbum(context)
        if (SAGalleryAppFeatures.isSupportSharedAlbum()) {
            mSharedAlbum = GallerySharedAlbum(context)
        }
        // viewModelScope cancels this work if the ViewModel is cleared before the scan finishes.
        viewModelScope.launch(Dispatchers.IO) {
            var albumList = ArrayList<GalleryLocalAlbum.AlbumData>(mLocalAlbum!!.findAlbums())
            // Null when no shared-album helper exists, and then only local albums are listed.
            val sharedAlbum = mSharedAlbum?.findSharedAlbums()
            if (sharedAlbum != null) albumList.addAll(sharedAlbum)

            // LiveData's value may only be set on the main thread, hence the switch back before
            // publishing.
            withContext(Dispatchers.Main) {
                mAlbums.value = albumList
            }
            Log.i(TAG, "mAlbums: $albumList")
        }
    }

    val mAlbumsLiveData : LiveData<ArrayList<GalleryLocalAlbum.AlbumData>>
        get() = mAlbums

    /**
     * Throws until initialize has loaded mSettings.
     */
    val photoLimitNumber: Int
        get() = mSettings!!.getImageLimitNumber()

    fun preferences(activity: Activity): SharedPreferences {
        // Each device gets its own preference file; a null id gives a name ending in the text
        // null, since Kotlin concatenation renders null that way.
        return activity.getSharedPreferences("GalleryPreference_" + mDeviceId, Context.MODE_PRIVATE)
    }

    fun initialize(activity: Activity) {
        // The device id must be resolved first because the preference file name depends on it.
        initDeviceId(activity)
        mSettings = SAGallerySettings.getSettings(preferences(activity))
        mAlreadySelectedAlbums = mSettings!!.alreadySelectedAlbumSet()
        findAlbumsBG(activity.applicationContext, false)
    }

    fun startAutoSync(selectedAlbumCount: Int, context: Context) {
        // Start auto-sync for this device
        SAGalleryAppFeatures.startAutoSync(context, mDeviceId, true)
    }

    fun stopAutoSync(updateSelectedAlbums: HashSet<String>?, activity: Activity) {
        this.mUpdatedSelectedAlbums = updateSelectedAlbums
        Log.i(TAG, "mUpdatedSelectedAlbums :$mUpdatedSelectedAlbums")
        Log.i(TAG, "mAlreadySelectedAlbums :$mAlreadySelectedAlbums")
        // Prune settings

        mValidAlbumIds = HashSet<String>(mAlbums.value!!.size)
        // Requires the scan to have published a list, or mAlbums.value!! throws; every listed
        // album must also have a non-null id.
        for (album in mAlbums.value!!) {
            mValidAlbumIds!!.add(album.id!!)
        }

        // Hands the settings the set of album ids found by the latest scan.
        mSettings!!.pruneObsoleteSettings(mValidAlbumIds)
        // Sync is stopped only when the selection differs from the one loaded in initialize.
        if (mUpdatedSelectedAlbums != mAlreadySelectedAlbums) {
            SAGalleryAppFeatures.stopAutoSync(activity, true, mDeviceId)
        }
        val selectedAlbumsList = mSettings!!.getSelectedAlbumsList(activity)
        GalleryLoggerUtil.insertSALog("GAL001", "GALIL0001", selectedAlbumsList!!)
    }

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
            // Trims characters at or below a space from both ends: start moves past leading ones,
            // then end moves back past trailing ones. For "  ab " start stops at 2 and end at 3,
            // giving "ab"; for an all-blank id start passes end and the range is empty.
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
            // Only the trimmed range is tested; a non-blank id is kept as received, untrimmed,
            // while a blank one is replaced by the stored id.
            if (TextUtils.isEmpty(mDeviceId!!.subSequence(start, end + 1).toString())) {
                Log.e(TAG, "device id is null, check it")
                mDeviceId =
                    SAGalleryConnectionState.getInstance().getDeviceIdFromPreference(activity)
            }
        } else {
            Log.e(TAG, "device id is null, check it")
            mDeviceId =
                SAGalleryConnectionState.getInstance().getDeviceIdFromPreference(activity)
        }
        LogHelper.infoLog("mDeviceId = ", Log.getDeviceId(mDeviceId), TAG)
    }

    companion object {
        private const val TAG = "AlbumListViewModel"
    }
}
