/*
 * Holds what an image-management screen observes: the current view type and one combined list of
 * local and shared albums. Call initialize first, because it sets the lateinit settings and device
 * id that updateSelectedStory reads. findAlbumsBG builds album readers from the application
 * context, queries them on the IO dispatcher and publishes the merged list on the main thread.
 * updateSelectedStory saves the chosen story with its title, marks manual story sync in
 * preferences, then stops and restarts auto sync for the device.
 */
package com.samsung.android.companionapps.gallery.viewmodel

import android.app.Activity
import android.util.Pair

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.samsung.android.companionapps.gallery.SAGalleryPreferenceRepository
import com.samsung.android.companionapps.gallery.data.GalleryItem
import com.samsung.android.companionapps.gallery.data.GalleryLocalAlbum
import com.samsung.android.companionapps.gallery.data.GallerySharedAlbum
import com.samsung.android.companionapps.gallery.data.GalleryStory
import com.samsung.android.companionapps.gallery.data.ImageOnWatchData
import com.samsung.android.companionapps.gallery.data.SAGallerySettings
import com.samsung.android.companionapps.gallery.data.ViewType
import com.samsung.android.companionapps.gallery.data.getViewType
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageManagerViewModel : ViewModel() {

    private val TAG = "ImageManagerViewModel"
    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    internal lateinit var mDeviceId: String

    private lateinit var mSettings: SAGallerySettings
    private var mCurrentViewType: MutableLiveData<ViewType> = MutableLiveData()
    private var mLocalAlbum: GalleryLocalAlbum? = null
    private var mSharedAlbum: GallerySharedAlbum? = null
    private val mAlbums = MutableLiveData<ArrayList<GalleryLocalAlbum.AlbumData>>()

    val mAlbumsLiveData: LiveData<ArrayList<GalleryLocalAlbum.AlbumData>>
        get() = mAlbums
    val viewType: LiveData<ViewType>
        get() = mCurrentViewType


    /**
     * Converts the stored integer with getViewType and publishes it, so observers of viewType get
     * a value straight away; the setter used requires the main thread.
     */
    fun initialize(gallerySettings: SAGallerySettings, deviceId: String, currentViewType: Int) {
        Log.i(TAG, "initialize: $gallerySettings | ${Log.getDeviceId(deviceId)}")
        mSettings = gallerySettings
        mDeviceId = deviceId
        changeViewType(getViewType(currentViewType))
    }

    fun changeViewType(viewType: ViewType) {
        mCurrentViewType.value = viewType
    }

    /**
     * Reads the shared ImageOnWatchData store by the view type's id, so list data does not live in
     * this ViewModel.
     */
    fun getDataList(viewType: ViewType): LiveData<List<GalleryItem>?> {
        return ImageOnWatchData.getData(viewType.id)
    }

    fun findAlbumsBG(activity: Activity, change: Boolean) {
        // Readers are rebuilt on every call and hold the application context rather than the
        // activity.
        mLocalAlbum = GalleryLocalAlbum(activity.applicationContext)
        if (SAGalleryAppFeatures.isSupportSharedAlbum()) {
            mSharedAlbum = GallerySharedAlbum(activity.applicationContext)
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Copied into a new list so shared albums can be appended after the local ones; for
            // example 3 local and 2 shared give 5 entries, locals first.
            val albums: ArrayList<GalleryLocalAlbum.AlbumData> = ArrayList(mLocalAlbum!!.findAlbums())
            // Null when the shared album feature is off, so only local albums are published.
            mSharedAlbum?.findSharedAlbums()?.let { ownerAlbm -> albums.addAll(ownerAlbm) }
            // LiveData.value may only be set on the main thread, hence the switch back from IO.
            withContext(Dispatchers.Main) {
                mAlbums.value = albums
            }
        }
    }

    /**
     * Needs initialize to have run, since mSettings and mDeviceId are lateinit.
     */
    fun updateSelectedStory(selectedStoryId: String, activity: Activity) {
        val title = GalleryStory(activity.applicationContext).getTitleStoryWithId(selectedStoryId)
        mSettings.setSelectedManualStory(Pair(selectedStoryId, title))

        // Created on first use just below; NONE skips locking because the delegate is local to
        // this call.
        val repository by lazy(LazyThreadSafetyMode.NONE) {
            SAGalleryPreferenceRepository(activity.applicationContext, mDeviceId)
        }

        repository.setGalleryManualSyncStory(true)
        // Sync is stopped before it is started again, so it restarts under the newly selected
        // story.
        SAGalleryAppFeatures.stopAutoSync(activity, true, mDeviceId)
        SAGalleryAppFeatures.startAutoSync(activity.applicationContext, mDeviceId, false)
    }
}
