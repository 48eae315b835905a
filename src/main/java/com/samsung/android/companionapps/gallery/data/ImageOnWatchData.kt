/*
 * Holds, in one process-wide object, the watch-side picture, album and story lists, each with its
 * own request state, reload flag and delete flag, selected by view type id. start and clear count
 * observers: the first start asks SenderMessages to begin observing media changes, and the last
 * clear stops it and resets every value. Producers report results through postStateData, which
 * moves to the main thread and drops the update once no observer is left. Screens read the
 * LiveData returned by getStateData, getData and getReloadAction.
 */
package com.samsung.android.companionapps.gallery.data

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionapps.gallery.transfer.SenderMessages
import com.samsung.android.companionapps.gallery.utils.Log
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object ImageOnWatchData {

    /**
     * Available is the idle value used at creation and after a reset; only Done carries a list,
     * which postStateData also copies into the matching data LiveData, while Loading and Fail
     * leave the list as it was.
     */
    sealed class RequestState {
        object Available : RequestState()
        object Loading : RequestState()
        data class Done(val data: List<GalleryItem>?) : RequestState()
        data class Fail(val message: String) : RequestState()
    }

    private const val TAG = "ImageOnWatchData"

    /**
     * Counts start calls not yet matched by clear; 0 means nobody observes, and postStateData then
     * discards updates.
     */
    private var mRefCount = AtomicInteger(0)

    private val mWatchPictureState: MutableLiveData<RequestState> =
        MutableLiveData(RequestState.Available)
    private val mWatchAlbumState: MutableLiveData<RequestState> =
        MutableLiveData(RequestState.Available)
    private val mWatchStoryState: MutableLiveData<RequestState> =
        MutableLiveData(RequestState.Available)

    private val mWatchPictureData: MutableLiveData<List<GalleryItem>?> = MutableLiveData(null)
    private val mWatchAlbumData: MutableLiveData<List<GalleryItem>?> = MutableLiveData(null)
    private val mWatchStoryData: MutableLiveData<List<GalleryItem>?> = MutableLiveData(null)

    private val mReloadPicture: MutableLiveData<Boolean> = MutableLiveData(false)
    private val mReloadAlbums: MutableLiveData<Boolean> = MutableLiveData(false)
    private val mReloadStory: MutableLiveData<Boolean> = MutableLiveData(false)
    private val mAddImagesType: MutableLiveData<String> = MutableLiveData("")
    /**
     * Exposed with its inferred MutableLiveData type, so callers can write it directly as well as
     * through postAddImagesType.
     */
    val addImagesType = mAddImagesType

    /**
     * Raised by setDeleteAction and read-and-reset by getAndSetDeleteAction; the atomics let both
     * run from any thread.
     */
    private var isDeletePicture = AtomicBoolean(false)
    private var isDeleteAlbum = AtomicBoolean(false)
    private var isDeleteStory = AtomicBoolean(false)

    /**
     * Drops one observer; when none is left, stops observing media changes and resets all data.
     */
    fun clear(context: Context) {
        Log.i(TAG, "clear# ${mRefCount.get()}")
        // Assigning value needs the main thread, so clear must run there. Example: two starts give
        // 2; the first clear leaves 1 and does nothing, and the second reaches 0 and resets. An
        // unmatched clear drops the count to -1, still sends the stop message and resets, and the
        // count is then put back to 0.
        if (mRefCount.decrementAndGet() <= 0) {
            SenderMessages.sendMessageObserverMediaChange(context, false)
            mWatchPictureState.value = RequestState.Available
            mWatchAlbumState.value = RequestState.Available
            mWatchStoryState.value = RequestState.Available
            mWatchPictureData.value = null
            mWatchAlbumData.value = null
            mWatchStoryData.value = null
            mReloadStory.value = false
            mReloadAlbums.value = false
            mReloadPicture.value = false
            mAddImagesType.value = ""
            isDeletePicture.set(false)
            isDeleteAlbum.set(false)
            isDeleteStory.set(false)
            mRefCount.set(0)
        }
    }

    /**
     * Return the delete action state of the view type and set it to [delete].
     *
     * @param viewTypeId View type id: 0 and 3 pictures, 1 albums, others stories.
     */
    fun getAndSetDeleteAction(viewTypeId: Int, delete: Boolean): Boolean {
        return when (viewTypeId) {
            1 -> isDeleteAlbum.getAndSet(delete)
            0, 3 -> isDeletePicture.getAndSet(delete)
            else -> isDeleteStory.getAndSet(delete)
        }
    }

    /**
     * Return the LiveData object that contains GalleryItem list.
     */
    fun getData(viewTypeId: Int): LiveData<List<GalleryItem>?> {
        return when (viewTypeId) {
            0, 3 -> mWatchPictureData
            1 -> mWatchAlbumData
            2 -> mWatchStoryData
            else -> {
                Log.e(TAG, "getData: cannot find view type: $viewTypeId")
                mWatchPictureData
            }
        }
    }

    /**
     * Return the reload LiveData object.
     */
    fun getReloadAction(viewTypeId: Int): MutableLiveData<Boolean> {
        return when (viewTypeId) {
            0, 3 -> mReloadPicture
            1 -> mReloadAlbums
            2 -> mReloadStory
            else -> {
                Log.e(TAG, "getReloadAction: cannot find view type: $viewTypeId")
                mReloadPicture
            }
        }
    }

    /** Return the state LiveData object of the request data. */
    fun getStateData(viewTypeId: Int): LiveData<RequestState> {
        return when (viewTypeId) {
            3, 0 -> mWatchPictureState
            1 -> mWatchAlbumState
            2 -> mWatchStoryState
            else -> {
                Log.e(TAG, "getStateData: cannot find view type: $viewTypeId")
                mWatchPictureState
            }
        }
    }

    fun onWatchDataChange(viewTypeId: Int) {
        // postValue works from any thread; the flag stays true until removeReloadAction posts
        // false.
        getReloadAction(viewTypeId).postValue(true)
    }

    fun postAddImagesType(type: String) {
        addImagesType.postValue(type)
    }

    /**
     * Set the state data to specific view type. A [RequestState.Done] state also posts its data.
     */
    fun postStateData(viewTypeId: Int, state: RequestState) {

        // Checked on the calling thread so that no Runnable is queued while nothing observes; the
        // count can still change before the Runnable runs, hence the second check inside it.
        if (mRefCount.get() == 0) {
            // return when has no data observer
            return
        }

        Handler(Looper.getMainLooper()).post {
            // Checked again on the main thread, where clear() runs, so nothing lands after it.
            if (mRefCount.get() <= 0) return@post
            (getStateData(viewTypeId) as MutableLiveData<RequestState>).value = state
            // The casts hold because the getters hand out the private MutableLiveData fields.
            // State is set before data, so a state observer that reads getData(...).value inside
            // its callback still sees the previous list.
            if (state is RequestState.Done) {
                (getData(viewTypeId) as MutableLiveData<List<GalleryItem>?>).value = state.data
            }
        }
    }

    /**
     * Remove the reload flag of the view type.
     */
    fun removeReloadAction(viewTypeId: Int) {
        getReloadAction(viewTypeId).postValue(false)
    }

    /**
     * Raises several flags at once: album id 1 marks pictures and albums, picture ids 0 and 3 mark
     * all three, and any other id marks pictures and stories; getAndSetDeleteAction later reads
     * and resets each flag.
     */
    fun setDeleteAction(viewTypeId: Int) {
        when (viewTypeId) {
            1 -> {
                isDeletePicture.set(true)
                isDeleteAlbum.set(true)
            }
            0, 3 -> {
                isDeletePicture.set(true)
                isDeleteAlbum.set(true)
                isDeleteStory.set(true)
            }
            else -> {
                isDeletePicture.set(true)
                isDeleteStory.getAndSet(true)
            }
        }
    }

    /**
     * Adds one observer; the first one starts observing media changes.
     */
    fun start(context: Context) {
        Log.i(TAG, "start# ${mRefCount.get()}")
        // Repairs a negative count so that getAndIncrement still sees 0; only the call that moves
        // the count from 0 to 1 sends the start message.
        if (mRefCount.get() < 0) {
            mRefCount.set(0)
        }
        if (mRefCount.getAndIncrement() == 0) {
            SenderMessages.sendMessageObserverMediaChange(context, true)
        }
    }
}
